/*
 * Gates full-screen interstitial ads behind a click counter and launches activities around them.
 * showAdOnCount advances the shared MyHelper.adOffset on each call and starts a load once the
 * counter reaches the interval parsed from adClickKey. startWithAd and startWithAdOrFallback then
 * show the stored ad when the counter still equals that interval, resetting it to 0. Loads fill
 * the static interstitialAd field: the primary unit reports to InterstitialLoadCallback, which can
 * fall back to loadAd, and the adx unit reports to InterstitialPreloadCallback. The intent is
 * launched with request code 31, either directly or from the ad's dismiss or failed-to-show
 * callback.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.renvodor.mvmaster.MyHelper;

public class InterstitialAdManager {
    
    /**
     * Single ad slot shared by both load paths and both show methods. Null means nothing is ready;
     * the slot is cleared before each load and after each show.
     */
    public static InterstitialAd interstitialAd;
    
    public static void loadAd(Activity activity) {
        // Cleared before the request so that, until the adx load finishes, the show methods see no
        // ad and launch the intent directly.
        interstitialAd = null;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        InterstitialAd.load(activity, MyHelper.getStringPrefOrOne(MyHelper.adxInterstitialKey), adRequest,
                new InterstitialPreloadCallback());
    }
    
    public static void showAdOnCount(Activity activity) {
        if (MyHelper.getBooleanPref(MyHelper.fullAdStatusKey)) {
            if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.admobInterstitialStatusKey)) {
                // If the counter overshot the interval it restarts at 0 so the pre-increment below
                // can reach the interval again. Example: with interval 3, adOffset stays 3 when no
                // ad was consumed, the next call raises it to 4, and the call after that resets it
                // to 0 and then 1.
                if (MyHelper.adOffset > Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.adClickKey)))
                    MyHelper.adOffset = 0;
                
                // Pre-increment: with interval 3 and adOffset starting at 0, calls give 1, 2 and
                // 3, and only the third starts a load. The counter then stays at 3 for the show
                // methods to match and reset.
                if (++MyHelper.adOffset == Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.adClickKey))) {
                    interstitialAd = null;
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();
                    // Primary unit; if this load fails, InterstitialLoadCallback may try the adx
                    // unit once through loadAd.
                    InterstitialAd.load(activity, MyHelper.getStringPrefOrOne(MyHelper.admobInterstitialKey), adRequest,
                            new InterstitialLoadCallback(activity));
                }
            } else {
                // Reached only when the primary keys are off; the same counter rules apply, but
                // the adx unit is loaded directly.
                if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxInterstitialStatusKey)) {
                    if (MyHelper.adOffset > Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.adClickKey)))
                        MyHelper.adOffset = 0;
                    
                    if (++MyHelper.adOffset == Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.adClickKey))) {
                        loadAd(activity);
                    }
                }
            }
        }
    }
    
    /**
     * Shows only when adOffset equals the interval, and resets it to 0 even if no ad is loaded.
     * Each path launches the intent, either at once or from the ad's dismissed or failed-to-show callback.
     */
    public static void startWithAd(Intent intent, Activity activity) {
        if (MyHelper.adOffset == Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.adClickKey))) {
            MyHelper.adOffset = 0;
            try {
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    // The callback is attached to the ad that was just shown. On this path its
                    // dismiss and failed-to-show handlers are what launch the intent.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            activity.startActivityForResult(intent, 31);
                        }
                        
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            activity.startActivityForResult(intent, 31);
                        }
                        
                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                    // Normally the ad is still set after show, so the method returns here and
                    // leaves the launch to the callbacks above.
                    if (interstitialAd != null) {
                        return;
                    }
                } else {
                    interstitialAd = null;
                }
                
                activity.startActivityForResult(intent, 31);
                
            } catch (Exception e) {
                // An exception from showing still launches the intent, so navigation goes ahead
                // without the ad.
                activity.startActivityForResult(intent, 31);
                e.printStackTrace();
            }
        } else {
            activity.startActivityForResult(intent, 31);
        }
    }
    
    /**
     * Uses the same counter check as startWithAd when the primary keys are on. At each failure
     * point (no ad, failed show, exception) it hands over to startWithAd when both adx keys are
     * on, and otherwise launches directly. With the primary keys off it defers to startWithAd when
     * the adx keys are on.
     */
    public static void startWithAdOrFallback(Intent intent, Activity activity) {
        if (MyHelper.getBooleanPref(MyHelper.fullAdStatusKey)) {
            if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.admobInterstitialStatusKey)) {
                if (MyHelper.adOffset == Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.adClickKey))) {
                    MyHelper.adOffset = 0;
                    try {
                        if (interstitialAd != null) {
                            interstitialAd.show(activity);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    interstitialAd = null;
                                    activity.startActivityForResult(intent, 31);
                                }
                                
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    interstitialAd = null;
                                    if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxInterstitialStatusKey)) {
                                        // adOffset was already reset to 0, so startWithAd shows an
                                        // ad here only if the interval parses to 0. With interval
                                        // 3 it compares 0 to 3 and launches the intent at once.
                                        startWithAd(intent, activity);
                                    } else {
                                        activity.startActivityForResult(intent, 31);
                                    }
                                }
                                
                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                            
                            if (interstitialAd != null) {
                                return;
                            }
                            
                            // As in the failed-to-show handler, adOffset is already 0 here, so
                            // this startWithAd call launches the intent directly unless the
                            // interval is 0.
                            if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxInterstitialStatusKey)) {
                                startWithAd(intent, activity);
                                return;
                            }
                        } else {
                            interstitialAd = null;
                            if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxInterstitialStatusKey)) {
                                startWithAd(intent, activity);
                                return;
                            }
                        }
                        
                        activity.startActivityForResult(intent, 31);
                        
                    } catch (Exception e) {
                        if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxInterstitialStatusKey)) {
                            startWithAd(intent, activity);
                        } else {
                            activity.startActivityForResult(intent, 31);
                        }
                        e.printStackTrace();
                    }
                    // Returns so that the launch at the end of the method does not run again after
                    // this branch has already launched or handed off.
                    return;
                }
            } else {
                // Primary keys off: startWithAd does its own counter check against the current
                // adOffset, which has not been reset on this path.
                if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxInterstitialStatusKey)) {
                    startWithAd(intent, activity);
                    return;
                }
            }
        }
        // Reached when fullAdStatusKey is off, when the counter does not match on the primary
        // path, or when neither key pair applies.
        activity.startActivityForResult(intent, 31);
    }
}
