package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import c.i.a.b.a.c_2;
import c.i.a.b.a.m;

import c.i.a.c.a_2;

import com.renvodor.mvmaster.MyHelper;

/**
 * On c, another banner is loaded into the same layout when both secondary keys are on; otherwise
 * the layout is hidden.
 */
public class BannerLoadListener extends c_2 {
    public final LinearLayout layout;
    public final Activity activity;
    
    public BannerLoadListener(LinearLayout layout, Activity activity) {
        this.layout = layout;
        this.activity = activity;
    }
    
    @Override
    public void c(m adError) {
        if (MyHelper.isEnabled(MyHelper.secondaryAdsEnabledKey) && MyHelper.isEnabled(MyHelper.secondaryBannerEnabledKey)) {
            a_2.R(activity, layout);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void e() {
        layout.setVisibility(View.VISIBLE);
    }
}
