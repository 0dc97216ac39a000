package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import c.i.a.b.a.c_2;
import c.i.a.b.a.m;

public class BannerContainerListener extends c_2 {
    public final LinearLayout layout;
    
    public BannerContainerListener(LinearLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public void c(m adError) {
        // On c the layout is emptied as well as hidden. On e it is only made visible again.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }
    
    @Override
    public void e() {
        layout.setVisibility(View.VISIBLE);
    }
}
