/*
 * Full-screen callback for the rewarded ad started through AdLoadListener. It reaches
 * SelectImageActivity only through owner.activity.
 */
package app.selectimage.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedAdDismissCallback extends FullScreenContentCallback {

    public final AdLoadListener owner;

    public RewardedAdDismissCallback(AdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing rewardedAd makes a later AdClickListener tap report no ad. Video creation
        // follows only when rewardEarned is 1.
        this.owner.activity.rewardedAd = null;
        if (this.owner.activity.rewardEarned == 1) {
            this.owner.activity.openVideoCreation(false);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    /**
     * A failed show leaves rewardedAd set, unlike a dismissal.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
