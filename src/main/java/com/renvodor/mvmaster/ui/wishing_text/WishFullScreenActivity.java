/*
 * Shows one wishing text at a time from the list held in WishingAdapter.wishes, starting at the
 * position passed as whisingPosition. Next and previous step through the list and wrap around at
 * either end. A null entry is an ad slot: the text is hidden, and the ad placeholder and container
 * are shown and passed to loadAdOrFallback. Edit opens ImageMakerNewActivity with the current
 * text, and share sends it through a chooser.
 */
package com.renvodor.mvmaster.ui.wishing_text;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.nativeads.NativeAdActivity;
import app.wishing.adapter.WishingAdapter;

import com.renvodor.mvmaster.AppUtils;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.whising.WhishingTextModel;
import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

import java.util.ArrayList;
import java.util.List;

public class WishFullScreenActivity extends NativeAdActivity implements View.OnClickListener {

    public List<WhishingTextModel> wishList = new ArrayList<>();

    public String wishType;
    /**
     * Index into wishList of the entry on screen; every button handler reads or moves it.
     */
    public int position;

    public TextView wishTextView;

    public FrameLayout adContainer;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llEdit:
                try {
                    // On an ad slot, getWishingText is called on a null entry and throws; an
                    // out-of-range index also throws. The catch turns either case into a toast.
                    startActivity(new Intent(this, ImageMakerNewActivity.class).putExtra("Text", wishList.get(position).getWishingText()));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Click on next text status", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.llNext:
                // With 5 entries and position 4 this gives 5, which the check below wraps to 0, so
                // next moves from the last entry back to the first.
                position = position < wishList.size() ? position + 1 : 0;
                if (position == wishList.size()) {
                    position = 0;
                }
                // For an ad slot, the placeholder and container are made visible before the ad is
                // requested, and the text is hidden.
                if (wishList.get(position) == null) {

                    findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                    loadAdOrFallback(findViewById(R.id.fl_adplaceholder), adContainer);

                    wishTextView.setVisibility(View.GONE);
                    return;
                }
                // Visibility is reset for a text entry, since the previous entry may have been an
                // ad slot.
                wishTextView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
                findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);

                wishTextView.setText(wishList.get(position).getWishingText());
                return;
            case R.id.llPrevious:
                // From 0 this gives size - 1, so previous moves from the first entry to the last;
                // otherwise it is position - 1.
                position = (position == 0 ? wishList.size() : position) - 1;
                if (wishList.get(position) == null) {

                    wishTextView.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);

                    loadAdOrFallback(findViewById(R.id.fl_adplaceholder), adContainer);
                    return;
                }

                findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
                wishTextView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);

                wishTextView.setText(wishList.get(position).getWishingText());
                return;
            case R.id.llShare:
                try {
                    // shareText reads the current entry, so on an ad slot it throws and the catch
                    // shows the toast.
                    shareText();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Click on next text status", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whising_full_screen);

        // The adapter's static field is assigned, not copied, so this screen sees whatever list
        // that field refers to when it opens.
        wishList = WishingAdapter.wishes;

        wishTextView = findViewById(R.id.tvWhisingType);
        AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        wishType = getIntent().getStringExtra("whisingType");
        position = getIntent().getIntExtra("whisingPosition", 0);

        ((TextView) findViewById(R.id.tvType)).setText(wishType);

        adContainer = findViewById(R.id.frame_ad_container);

        // The starting entry must be a text: a null ad slot or an out-of-range position throws
        // here.
        wishTextView.setText(wishList.get(position).getWishingText());

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.llPrevious).setOnClickListener(this);
        findViewById(R.id.llEdit).setOnClickListener(this);
        findViewById(R.id.llNext).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
    }

    public void shareText() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        String shareBody = wishList.get(position).getWishingText() + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\nEk Paheli- बूझो तो जानें Awesome Puzzle with Answers. Make Status & Enjoy Others Response & Increase knowledge INSTALL NOW👍";
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Your Friends"));
    }

}
