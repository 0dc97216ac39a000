package app.selectimage.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

/**
 * Same body as RewardedAdDismissCallback but owned by SelectImageActivity.AdLoadHandler. Keep the two in step
 * if the rewardEarned rule changes.
 */
public class AdDismissCallback extends FullScreenContentCallback {

    public final SelectImageActivity.AdLoadHandler owner;

    public AdDismissCallback(SelectImageActivity.AdLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.owner.activity.rewardedAd = null;
        if (this.owner.activity.rewardEarned == 1) {
            this.owner.activity.openVideoCreation(false);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
