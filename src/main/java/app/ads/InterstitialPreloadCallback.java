/*
 * Receives the adx-unit load started by InterstitialAdManager.loadAd. It stores the ad in the
 * shared static field or sets the field to null on failure, and unlike InterstitialLoadCallback it
 * starts no further load.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialPreloadCallback extends InterstitialAdLoadCallback {
    
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        InterstitialAdManager.interstitialAd = null;
    }
    
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAdManager.interstitialAd = ad;
    }
}
