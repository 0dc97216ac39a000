/*
 * Load callback for the rewarded ad. A loaded ad is stored on the activity with a dismiss callback
 * attached. A failed load starts another load only while both ad preference flags are on.
 */
package app.selectimage.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class AdLoadListener extends RewardedAdLoadCallback {

    public final SelectImageActivity activity;

    public AdLoadListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // If either flag is off, a failure ends loading. Otherwise each failure starts one more
        // load.
        if (!MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) || !MyHelper.getBooleanPref(MyHelper.adxRewardStatusKey)) {
            return;
        }
        this.activity.loadAd();
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        this.activity.rewardedAd = rewardedAd;
        // RewardedAdDismissCallback receives this listener and so reaches the activity through it.
        rewardedAd.setFullScreenContentCallback(new RewardedAdDismissCallback(this));
    }
}
