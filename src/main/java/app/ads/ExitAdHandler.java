/*
 * Decides on back whether to finish the activity at once or after the shared interstitial. The ad
 * comes from InterstitialAdManager and the counter from MyHelper; both are static, so the handler
 * holds only its activity.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.renvodor.mvmaster.MyHelper;

/**
 * The back gate of a screen: when the interstitial is due (adOffset at the interval) and loaded, it is
 * shown and the screen finishes once it closes; otherwise the screen finishes at once.
 */
public class ExitAdHandler {
    public final Activity activity;

    public ExitAdHandler(Activity activity) {
        this.activity = activity;
    }

    public void handle() {
        InterstitialAd ad = InterstitialAdManager.interstitialAd;
        // The ad shows only when it is loaded and the counter equals the interval exactly, e.g.
        // interval 3 and adOffset 3. parseInt throws NumberFormatException on a non-numeric pref.
        if (ad == null || MyHelper.adOffset != Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.adClickKey))) {
            activity.finish();
            return;
        }
        // The counter and the static ad are cleared before showing, so this ad can't be handed out
        // a second time.
        MyHelper.adOffset = 0;
        InterstitialAdManager.interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.finish();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                activity.finish();
            }
        });
        ad.show(activity);
    }
}
