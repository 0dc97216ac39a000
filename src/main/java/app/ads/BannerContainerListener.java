package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerContainerListener extends AdListener {
    public final LinearLayout layout;
    
    public BannerContainerListener(LinearLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // On failure the layout is emptied as well as hidden. On load it is only made visible again.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }
    
    @Override
    public void onAdLoaded() {
        layout.setVisibility(View.VISIBLE);
    }
}
