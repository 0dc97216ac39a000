package app.selectimage.adapter;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class AdClickListener implements View.OnClickListener {

    public final SelectImageActivity activity;

    public AdClickListener(SelectImageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        RewardedAd loadedItem = this.activity.loadedItem;
        if (loadedItem != null) {
            loadedItem.show(this.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The ad's dismiss callback opens video creation without the watermark.
                    activity.pendingIndex = 1;
                }
            });
            return;
        }
        // With pendingIndex at 0, the a() callbacks in AdLoadCallback and AdDismissCallback skip
        // openVideoCreation.
        this.activity.pendingIndex = 0;

        // Reached only when no item has been loaded or the last one was cleared.
        Toast.makeText(this.activity.getApplicationContext(), "Ad not found", 0).show();
    }
}
