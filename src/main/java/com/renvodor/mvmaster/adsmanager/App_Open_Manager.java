/*
 * Loads app-open ads and shows them when the whole app comes to the foreground. The constructor
 * registers the object for activity callbacks, which keep currentActivity set to the last started
 * or resumed activity. It also registers for process lifecycle events, and ON_START calls onStart.
 * onStart shows a loaded ad over currentActivity, or else starts fetchAd when two stored flags
 * allow it; if that load fails and two other flags are on, fetchAd falls back to fetchSecondAd
 * with a different ad unit id.
 */
package com.renvodor.mvmaster.adsmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppOpenCallback;

import com.renvodor.mvmaster.MyHelper;

public class App_Open_Manager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The shared slot that every load fills and every availability check reads; while it is
     * non-null, both fetch paths return early.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Application application;
    /**
     * Static, so every instance shares the showing state; a failed primary load resets it to
     * false.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;

    public App_Open_Manager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {

        if (isAdAvailable()) {
            return;
        }

        // Each fetch replaces this shared callback, so the field holds only the latest one.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                appOpenAd=null;
                isShowingAd=false;

                // The fallback runs only when both adx flags are true; otherwise the slot stays
                // empty until the next fetch from onStart.
                if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)) {
                    fetchSecondAd();
                }

            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

        };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application,

                MyHelper.getStringPrefOrOne(MyHelper.admobAppOpenKey),
                request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void fetchSecondAd() {

        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The fallback load is not retried; its failure is only logged.
                Log.w("AdsTag123", "Error second" );

            }
        };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application,

                MyHelper.getStringPrefOrOne(MyHelper.adxAppOpenKey),
                request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Showing needs no ad already on screen, a loaded ad and a live activity. If an ad is
        // loaded but no activity is present, the else branch reaches fetchAd, which returns at
        // once, so the ad is kept for a later start.
        if (!isShowingAd && isAdAvailable() && currentActivity != null) {

            AppOpenCallback fullScreenContentCallback = new AppOpenCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else if (MyHelper.getBooleanPref(MyHelper.admobInterstitialStatusKey) && MyHelper.getBooleanPref(MyHelper.admobNativeStatusKey)) {
            fetchAd();
        }
        Log.d("App_Open_Manager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Cleared whenever any activity is destroyed, even one that is not the current activity.
        currentActivity = null;
    }
}
