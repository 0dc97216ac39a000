/*
 * Lists video effects in a two-column staggered grid backed by MyHelper's effect list and a
 * favourites database helper, and registers itself as the adapter's effect listener.
 * openVideoPreview packs the chosen effect's fields into an intent for VideoPreviewActivity. It
 * then passes that intent to InterstitialAdManager together with the host activity. A promo image
 * is shown or hidden from a stored boolean preference and opens a store page when tapped.
 */
package app.home.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.audio.online.NativeAdFragment;
import app.db.EffectDatabaseHelper;
import app.ads.InterstitialAdManager;
import app.ui.lists.EffectAdapter;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.util.Objects;

public class VideosFragment extends NativeAdFragment implements EffectAdapter.EffectListener{

    // Static so that VideoEffectCallback can redraw the grid when the effects arrive after login.
    public static EffectAdapter effectAdapter;
    public EffectDatabaseHelper favourites;
    public RecyclerView recyclerView;

    /**
     * Each extra is stored under a fixed key such as zip_path or text_alow, and the preview screen
     * must read them under the same keys.
     */
    public void openVideoPreview(SearchEffect effect) {
        Intent intent = new Intent(getActivity(), VideoPreviewActivity.class);
        intent.putExtra("actionType", "main");
        intent.putExtra("effect_name", effect.getEffectName());
        intent.putExtra("video_thumb", effect.getEffectVideoThumb());
        intent.putExtra("zip_path", effect.getEffectFileZip());
        intent.putExtra("image_thumb", effect.getEffectThumb());
        intent.putExtra("text_alow", effect.getTextAlow());
        intent.putExtra("text_place", effect.getTextPlace());
        // The host must be a NewVideoListActivity or the cast throws ClassCastException. If the
        // fragment is detached, getActivity returns null and requireNonNull throws.
        InterstitialAdManager.startWithAdOrFallback(intent, Objects.requireNonNull((NewVideoListActivity) getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.renvodor.mvmaster.R.layout.fragment_videos, container, false);
        // A new database helper is made on each view creation and handed to the adapter together
        // with the effect list.
        favourites = new EffectDatabaseHelper(getActivity());
         recyclerView = view.findViewById(com.renvodor.mvmaster.R.id.rv_effect);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        effectAdapter = new EffectAdapter(this, MyHelper.effectsWithAdSlots, favourites);
        effectAdapter.listener = this;
        // notify the adapter's observers about its whole item range
        effectAdapter.notifyItemRangeChanged(0, effectAdapter.getItemCount());
        recyclerView.setAdapter(effectAdapter);
        ImageView ivMosaicAds=view.findViewById(com.renvodor.mvmaster.R.id.ivMosaicAds);
        // The preference is read each time the view is created, and a false value hides the image.
        boolean showMosaicAd= MyHelper.getBooleanPref(MyHelper.mosaicAdKey);
        if (showMosaicAd)
        {
            ivMosaicAds.setVisibility(View.VISIBLE);
        }
        else
        {
            ivMosaicAds.setVisibility(View.GONE);
        }

        ivMosaicAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting the viewer, such as ActivityNotFoundException when
                // no app handles ACTION_VIEW, is printed and the tap has no further effect.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW );
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return view;
    }


}
