/*
 * Shows the effects of one category in a two-column staggered grid and opens a preview when an
 * effect is chosen. onCreate filters the shared MyHelper.effects list into categoryEffects,
 * keeping entries whose category matches the category_name extra without regard to case. It then
 * copies them into displayEffects, adding null placeholders for list ads when both ad preference
 * flags are on. The adapter receives displayEffects and reports back through the
 * CategoryEffectListener interface. openVideoPreview copies one effect's fields into extras for
 * VideoPreviewActivity.
 */
package com.renvodor.mvmaster.ui.category_ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.InterstitialAdManager;
import app.nativeads.NativeAdActivity;
import app.ui.categoryclick.CategoryBackListener;
import app.ui.lists.CategoryEffectAdapter;

import com.renvodor.mvmaster.AppUtils;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends NativeAdActivity implements CategoryEffectAdapter.CategoryEffectListener {
    /**
     * Both lists are static, so they outlive the activity; onCreate clears them first so effects
     * from a previously opened category do not stay.
     */
    public static List<SearchEffect> categoryEffects = new ArrayList<>();
    public static List<SearchEffect> displayEffects = new ArrayList<>();
    public CategoryEffectAdapter adapter;

    public ImageView backButton;
    public RecyclerView recyclerView;
    public TextView titleView;

    public void openVideoPreview(SearchEffect searchEffect) {
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra("actionType", "category");
        intent.putExtra("effect_name", searchEffect.getEffectName());
        intent.putExtra("video_thumb", searchEffect.getEffectVideoThumb());
        intent.putExtra("zip_path", searchEffect.getEffectFileZip());
        intent.putExtra("image_thumb", searchEffect.getEffectThumb());
        intent.putExtra("text_alow", searchEffect.getTextAlow());
        intent.putExtra("text_place", searchEffect.getTextPlace());
        // The preview starts through InterstitialAdManager instead of startActivity, so any ad
        // shown before it is handled inside that call.
        InterstitialAdManager.startWithAdOrFallback(intent, this);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly but hands off to exitAdHandler, which decides how the
        // screen closes.
        exitAdHandler.handle();
    }

    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category);
        
        AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        NativeAdActivity.setTransparentStatusBar(this);
        this.backButton = findViewById(R.id.back_iv);
        backButton.setOnClickListener(new CategoryBackListener(this));
        this.recyclerView = findViewById(R.id.rv_effect1);
        this.recyclerView.setHasFixedSize(true);
        this.titleView = findViewById(R.id.tv_category);
        titleView.setText(getIntent().getStringExtra("category_name"));
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        categoryEffects.clear();
        displayEffects.clear();
        for (int i = 0; i < MyHelper.effects.size(); i++) {
            // Both sides are lowercased, so for example "Love" and "love" count as the same
            // category.
            if (MyHelper.effects.get(i).effectCategory.toLowerCase().equals(getIntent().getStringExtra("category_name").toLowerCase())) {
               categoryEffects.add(MyHelper.effects.get(i));
            }
        }
        // With both ad flags set, a null entry is inserted at every ad position.
        if (MyHelper.getBooleanPref(MyHelper.fullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.listAdStatusKey)) {
            for (int i = 0; i < categoryEffects.size(); i++) {
                // Example with adInterval 5 and adPosition 0: a null goes before items 0, 5 and
                // 10, so 12 effects become 15 entries, and the adapter must treat null rows as ad
                // slots.
                if (i % MyHelper.adInterval == MyHelper.adPosition) {
                    displayEffects.add(null);
                }
                displayEffects.add(categoryEffects.get(i));
            }
        } else {
            displayEffects.addAll(categoryEffects);
        }
        CategoryEffectAdapter effectAdapter = new CategoryEffectAdapter(this, displayEffects, favourites);
        this.adapter = effectAdapter;
        effectAdapter.listener = this;
        effectAdapter.notifyItemRangeChanged(0, effectAdapter.getItemCount());
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen lets InterstitialAdManager.showAdOnCount decide whether to
        // show an ad.
        InterstitialAdManager.showAdOnCount(this);
    }
}
