package app.selectimage.adapter;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

public class AdLoadListener extends c.i.a.b.a.f0.b_2 {

    public final SelectImageActivity activity;

    public AdLoadListener(SelectImageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(c.i.a.b.a.m loadAdError) {
        // Retries loading only when both the full-ad and reward preference flags are on.
        if (!MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) || !MyHelper.getBooleanPref(MyHelper.adxRewardStatusKey)) {
            return;
        }
        this.activity.loadAd();
    }

    @Override
    public void b(Object ad) {
        c.i.a.b.a.f0.a_2 rewardedAd = (c.i.a.b.a.f0.a_2) ad;
        // Video creation opens as soon as a load succeeds, before loadedItem is stored and the
        // callback is attached.
        this.activity.openVideoCreation(false);
        this.activity.loadedItem = rewardedAd;
        rewardedAd.b(new AdLoadCallback(this));
    }
}
