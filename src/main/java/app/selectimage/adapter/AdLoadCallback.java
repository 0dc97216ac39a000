package app.selectimage.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdLoadCallback extends FullScreenContentCallback {

    public final AdLoadListener owner;

    public AdLoadCallback(AdLoadListener aOwner) {
        this.owner = aOwner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing loadedItem makes a later AdClickListener tap report no ad. Video creation
        // follows only when pendingIndex is 1.
        this.owner.activity.loadedItem = null;
        if (this.owner.activity.pendingIndex == 1) {
            this.owner.activity.openVideoCreation(false);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError aError) {
    }
}
