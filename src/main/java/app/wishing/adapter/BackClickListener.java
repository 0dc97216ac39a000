/*
 * Click listener that forwards a tap to the wishing category activity's onBackPressed, so the tap
 * acts like the system back key, including any override.
 */
package app.wishing.adapter;

import android.view.View;

import com.renvodor.mvmaster.ui.wishing_text.WishCatActivity;

public class BackClickListener implements View.OnClickListener {

    public final WishCatActivity activity;

    public BackClickListener(WishCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
