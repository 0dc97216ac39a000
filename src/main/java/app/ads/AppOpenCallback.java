package app.ads;

import android.util.Log;

import c.i.a.b.a.l;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.adsmanager.App_Open_Manager;

/**
 * Callbacks a and b both clear the ad and reset the static isShowingAd flag before any new fetch
 * starts. Only c sets the flag.
 */
public class AppOpenCallback extends l {
    public final App_Open_Manager manager;
    
    public AppOpenCallback(App_Open_Manager manager) {
        this.manager = manager;
    }
    
    @Override
    public void a() {
        manager.appOpenAd = null;
        App_Open_Manager.isShowingAd = false;
        
        // Load next open ad
        if (MyHelper.isEnabled(MyHelper.admobEnabledKey) && MyHelper.isEnabled(MyHelper.admobAppOpenEnabledKey)) {
            manager.fetchAd();
        }
    }
    
    @Override
    public void b(c.i.a.b.a.a_2 adError) {
        Log.w("Devdev123", "Error");
        
        // Reset ad reference
        manager.appOpenAd = null;
        App_Open_Manager.isShowingAd = false;
        
        // Load fallback ad
        if (MyHelper.isEnabled(MyHelper.secondaryAdsEnabledKey) && MyHelper.isEnabled(MyHelper.secondaryAppOpenEnabledKey)) {
            manager.fetchSecondAd();
        }
    }
    
    @Override
    public void c() {
        App_Open_Manager.isShowingAd = true;
    }
}
