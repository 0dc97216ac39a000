package app.ads;

import c.i.a.b.a.m;
import c.i.a.b.a.b0.a_2;
import c.i.a.b.a.b0.b_2;

public class InterstitialPreloadCallback extends b_2 {
    
    @Override
    public void a(m error) {
        // No retry happens here, which ends the fallback chain after one attempt.
        InterstitialAdManager.interstitialAd = null;
    }
    
    @Override
    public void b(Object adObject) {
        InterstitialAdManager.interstitialAd = (a_2) adObject;
    }
}
