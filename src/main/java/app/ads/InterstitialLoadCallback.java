package app.ads;

import android.app.Activity;

import c.i.a.b.a.m;
import c.i.a.b.a.b0.a_2;
import c.i.a.b.a.b0.b_2;

import com.renvodor.mvmaster.MyHelper;

public class InterstitialLoadCallback extends b_2 {
    public final Activity activity;
    
    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(m error) {
        // The stale ad is dropped before the retry. loadAd uses InterstitialPreloadCallback, so a
        // second failure does not retry again.
        InterstitialAdManager.interstitialAd = null;
        if (MyHelper.isEnabled(MyHelper.secondaryAdsEnabledKey) && MyHelper.isEnabled(MyHelper.secondaryInterstitialEnabledKey)) {
            InterstitialAdManager.loadAd(activity);
        }
    }
    
    @Override
    public void b(Object adObject) {
        InterstitialAdManager.interstitialAd = (a_2) adObject;
    }
}
