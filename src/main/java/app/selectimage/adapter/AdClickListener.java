/*
 * Handles the watermark panel's add button. If a rewarded ad is loaded, it shows the ad and sets
 * rewardEarned to 1 when the user earns the reward. If no ad is loaded, it resets rewardEarned to
 * 0 and shows an "Ad not found" toast.
 */
package app.selectimage.adapter;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class AdClickListener implements View.OnClickListener {

    public final SelectImageActivity activity;

    public AdClickListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RewardedAd rewardedAd = this.activity.rewardedAd;
        if (rewardedAd != null) {
            // The reward callback only sets the flag; the dismiss callback does the follow-up
            // work.
            rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The ad's dismiss callback opens video creation without the watermark.
                    activity.rewardEarned = 1;
                }
            });
            return;
        }
        // With rewardEarned at 0, the dismiss callbacks in RewardedAdDismissCallback and AdDismissCallback skip
        // openVideoCreation.
        this.activity.rewardEarned = 0;

        Toast.makeText(this.activity.getApplicationContext(), "Ad not found", Toast.LENGTH_SHORT).show();
    }
}
