package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.renvodor.mvmaster.AppUtils;

import com.renvodor.mvmaster.MyHelper;

/**
 * On failure, another banner is loaded into the same layout when both secondary keys are on; otherwise
 * the layout is hidden.
 */
public class BannerLoadListener extends AdListener {
    public final LinearLayout layout;
    public final Activity activity;
    
    public BannerLoadListener(LinearLayout layout, Activity activity) {
        this.layout = layout;
        this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxBannerStatusKey)) {
            AppUtils.loadAdxBanner(activity, layout);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onAdLoaded() {
        layout.setVisibility(View.VISIBLE);
    }
}
