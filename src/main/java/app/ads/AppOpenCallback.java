package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.adsmanager.App_Open_Manager;

/**
 * Dismissal and failure to show both clear the ad and reset the static isShowingAd flag before any
 * new fetch starts. Only showing sets the flag.
 */
public class AppOpenCallback extends FullScreenContentCallback {
    public final App_Open_Manager manager;
    
    public AppOpenCallback(App_Open_Manager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        App_Open_Manager.isShowingAd = false;
        
        // Load next open ad
        if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.admobAppOpenStatusKey)) {
            manager.fetchAd();
        }
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.w("Devdev123", "Error");
        
        // Reset ad reference
        manager.appOpenAd = null;
        App_Open_Manager.isShowingAd = false;
        
        // Load fallback ad
        if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxAppOpenStatusKey)) {
            manager.fetchSecondAd();
        }
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        App_Open_Manager.isShowingAd = true;
    }
}
