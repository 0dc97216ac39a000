/*
 * Screen that lists saved favourite effects in a two-column staggered grid. On every onResume it
 * reloads the list from favourites, reverses it, builds a new FavoritesAdapter over it, sets
 * itself as the adapter's listener, and switches between the grid and an empty-state layout.
 * openPreview copies the chosen SearchEffect's fields into intent extras and starts
 * VideoPreviewActivity.
 */
package com.renvodor.mvmaster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.home.fragments.FavoritesCloseClickListener;
import app.home.fragments.FavoritesExitClickListener;
import app.home.fragments.FavoritesFinishClickListener;
import app.nativeads.NativeAdActivity;
import app.ui.preview.FavoritesAdapter;
import app.ui.preview.VideoPreviewAdapter;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoritesActivity extends NativeAdActivity  implements VideoPreviewAdapter.OnVideoClickListener, FavoritesAdapter.FavoritesHost {
    /**
     * Static, so every instance shares the last loaded list, and the list outlives the activity.
     */
    public static List<SearchEffect> favoriteEffects = new ArrayList<>();
    public FavoritesAdapter adapter;
    public RelativeLayout errorLayout;
    public RecyclerView recyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_favorites);
        findViewById(R.id.ib_icon_back).setOnClickListener(new FavoritesCloseClickListener(this));
        findViewById(R.id.ivaddToFavourite).setOnClickListener(new FavoritesFinishClickListener(this));

    }


    @Override
    public void onResume() {
        super.onResume();

        // The reversal happens in place on the list that getAllEffects returns, and the adapter
        // receives that same list.
        Collections.reverse(favoriteEffects = favourites.getAllEffects());

        errorLayout = findViewById(R.id.rlErrorImage);
        recyclerView = findViewById(R.id.rvCreation1);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));

        recyclerView.setHasFixedSize(true);


        // A new adapter is built on every resume, so changes made elsewhere since the last visit
        // appear.
        adapter = new FavoritesAdapter(favoriteEffects, favourites);
        adapter.listener = this;

        recyclerView.setAdapter(adapter);
        // An empty list shows the error layout and hides the grid; a tap on that layout goes to
        // FavoritesExitClickListener.
        if (adapter.getItemCount() <= 0) {
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        errorLayout.setOnClickListener(new FavoritesExitClickListener(this));
    }

    @Override
    public void onVideoSelected(String url) {

    }

    public void openPreview(SearchEffect item) {
        Intent intent = new Intent(this, VideoPreviewActivity.class);

        // These extra keys, including the text_alow and text_place spellings, are what the preview
        // screen receives, with actionType set to fav.
        intent.putExtra("actionType", "fav");

        intent.putExtra("effect_name", item.getEffectName());
        intent.putExtra("video_thumb", item.getEffectVideoThumb());
        intent.putExtra("zip_path", item.getEffectFileZip());
        intent.putExtra("image_thumb", item.getEffectThumb());
        intent.putExtra("text_alow", item.getTextAlow());
        intent.putExtra("text_place", item.getTextPlace());
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {

        // Back goes to NewVideoListActivity through openActivity instead of the default finish.
        openActivity(NewVideoListActivity.class);

    }
}
