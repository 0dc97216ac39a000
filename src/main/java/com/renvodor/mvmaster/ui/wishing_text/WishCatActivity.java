/*
 * Shows wishing texts grouped by type: a horizontal strip of MyHelper.wishTextCategories, with a
 * vertical list of one type's texts below it. On creation the list starts on the type of the first
 * text. Each call to filterByType rebuilds the static wishList and a fresh WishingAdapter, so
 * calling it again switches the type shown.
 */
package com.renvodor.mvmaster.ui.wishing_text;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.nativeads.NativeAdActivity;
import app.wishing.adapter.BackClickListener;
import app.wishing.adapter.WishCategoryAdapter;
import app.wishing.adapter.WishingAdapter;

import com.renvodor.mvmaster.AppUtils;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.whising.WhishingTextModel;

import java.util.ArrayList;
import java.util.List;

public class WishCatActivity extends NativeAdActivity implements WishCategoryAdapter.WishCategoryHost {

    public static List<WhishingTextModel> wishList = new ArrayList<>();

    public WishCategoryAdapter wishCatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whising_cat);

        AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        wishCatAdapter = new WishCategoryAdapter(this, MyHelper.wishTextCategories);
        RecyclerView categoryRecycler = findViewById(R.id.rvWhisingTypeCategory);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wishCatAdapter.host = this;
        categoryRecycler.setAdapter(wishCatAdapter);

        // Skipped when there are no texts, since get(0) would throw on an empty list.
        if (!MyHelper.wishTexts.isEmpty())
        filterByType(MyHelper.wishTexts.get(0).getWishtextType());
    }

    public void filterByType(String wishTextType) {
        // The static list is emptied so that each call shows only the chosen type.
        wishList.clear();

        for (int i = 0; i < MyHelper.wishTexts.size(); i++) {
            // Type names are matched case-insensitively.
            if (MyHelper.wishTexts.get(i).getWishtextType().equalsIgnoreCase(wishTextType)) {
                // i is the index in the whole wishTexts list, not among the matches. A null ad
                // slot is therefore added only when a matching text sits at index 7, 17, 27 and so
                // on.
                if (i % 10 == 7) {
                    wishList.add(null);
                }
                wishList.add(MyHelper.wishTexts.get(i));
            }
        }

        WishingAdapter adapter = new WishingAdapter(this, wishList);
        RecyclerView  wishRecycler = findViewById(R.id.rvWhisingDetail);
        wishRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        wishRecycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        InterstitialAdManager.showAdOnCount(this);
    }
}
