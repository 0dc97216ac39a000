/*
 * Receives the primary-unit load started by InterstitialAdManager.showAdOnCount and writes the ad
 * into the shared static field. On failure it clears that field and, when both adx keys are on,
 * calls loadAd for the adx unit. That load reports to InterstitialPreloadCallback, which starts
 * nothing further, so the fallback runs at most once per attempt.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.renvodor.mvmaster.MyHelper;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    
    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        InterstitialAdManager.interstitialAd = null;
        if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxInterstitialStatusKey)) {
            InterstitialAdManager.loadAd(activity);
        }
    }
    
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAdManager.interstitialAd = ad;
    }
}
