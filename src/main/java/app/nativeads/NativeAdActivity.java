package app.nativeads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import b.b.c.j;

import app.ads.InterstitialAdManager;
import app.db.EffectDatabaseHelper;

import c.i.a.b.a.e_2;
import c.i.a.b.a.f_2;
import c.i.a.b.a.m;
import c.i.a.b.a.s;
import c.i.a.b.a.t;
import c.i.a.b.a.w.d_2;
import c.i.a.b.c.k;
import c.i.a.b.f.a.aq;
import c.i.a.b.f.a.br;
import c.i.a.b.f.a.bu;
import c.i.a.b.f.a.cu;
import c.i.a.b.f.a.dr;
import c.i.a.b.f.a.px;
import c.i.a.b.f.a.rp;
import c.i.a.b.f.a.t50;
import c.i.a.b.f.a.uq;
import c.i.a.b.f.a.ur;
import c.i.a.b.f.a.w80;
import c.i.a.b.f.a.x80;
import c.i.a.b.f.a.yt;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;

import java.util.ArrayList;
import java.util.Objects;

public class NativeAdActivity extends j {

    /**
     * Shared by every loader below. Each successful load calls a() on the ad held here before
     * replacing it, even when that ad was bound into a different container.
     */
    public c.i.a.b.a.d0.b_2 nativeAd;
    public EffectDatabaseHelper adManager;


    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the activity.
     */
    public Handler handler = new Handler();
    /**
     * Replaces whatever the container holds with a freshly inflated ad layout and fills it from
     * nativeAd. Requires nativeAd to be a w80 and nativeAd.f() to be a yt; anything else throws
     * ClassCastException at the casts below.
     */
    public static void bindNativeAd(NativeAdActivity mainActivity, c.i.a.b.a.d0.b_2 nativeAd, final ViewGroup mediationNativeAdView) {
        mediationNativeAdView.setVisibility(View.VISIBLE);
        // The application context inflates with the application theme, not this activity's theme.
        LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater.from(mainActivity.getApplicationContext());
        // Inflated with a null parent, so the layout_* attributes on the layout's root element are
        // dropped; the view gets the container's default layout params when added.
        View inflate = layoutInflater.inflate(R.layout.admob_native_ad, null);
        // Clearing first keeps repeated binds from stacking one ad layout on top of another.
        mediationNativeAdView.removeAllViews();
        mediationNativeAdView.addView(inflate);
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.uadview);

        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);


        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.e());
        nativeAdView.getMediaView().setMediaContent(nativeAd.f());
        if (nativeAd.c() == null) {
            // Missing optional assets use INVISIBLE, keeping their space so the layout does not
            // shift; only the icon below uses GONE and collapses.
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        }
        else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.d());
        }

        w80 nativeAdImpl = (w80) nativeAd;
        if (nativeAdImpl.c_4 == null) {
            // GONE here, unlike the other assets, so a missing icon frees its space.
            nativeAdView.getIconView().setVisibility(View.GONE);
        }
        else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        }
        else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        }
        else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.b());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Must stay after every asset view is registered and filled, because NativeAdView takes
        // the registered views at this call.
        nativeAdView.setNativeAd(nativeAd);
        s controller = ((yt) nativeAd.f()).a();
        if (controller.a()) {
            FirstVideoCallback firstVideoCallback=new FirstVideoCallback(mainActivity);
            controller.b(firstVideoCallback);
        }
    }

    /**
     * Same as bindNativeAd except for the admob_native_ad_list2 layout and registering a
     * SecondVideoCallback. The same casting preconditions apply.
     */
    public static void bindNativeAdList(NativeAdActivity mainActivity, c.i.a.b.a.d0.b_2 nativeAd, final ViewGroup mediationNativeAdView) {
        mediationNativeAdView.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater.from(mainActivity.getApplicationContext());
        View inflate = layoutInflater.inflate(R.layout.admob_native_ad_list2, null);
        mediationNativeAdView.removeAllViews();
        mediationNativeAdView.addView(inflate);
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.uadview);

        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);


        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.e());
        nativeAdView.getMediaView().setMediaContent(nativeAd.f());
        if (nativeAd.c() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        }
        else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.d());
        }

        w80 nativeAdImpl = (w80) nativeAd;
        if (nativeAdImpl.c_4 == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        }
        else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        }
        else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        }
        else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.b());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        nativeAdView.setNativeAd(nativeAd);
        s controller = ((yt) nativeAd.f()).a();
        if (controller.a()) {
            SecondVideoCallback secondVideoCallback=new SecondVideoCallback(mainActivity);
            controller.b(secondVideoCallback);
        }
    }



    /**
     * Loads one native ad from the second unit id into container. On failure both container and
     * fallback are hidden; this method never makes fallback visible.
     */
    public void loadNativeAd(final ViewGroup container, final ViewGroup fallback) {

        Context applicationContext = getApplicationContext();
        String adUnitId = MyHelper.getValue(MyHelper.secondNativeUnitId);
        k.l(applicationContext, "context cannot be null");
        br adsCreator = dr.f.b;
        t50 adOptions = new t50();
        // Throws NullPointerException if dr.f.b is null, so no loader is built without it.
        Objects.requireNonNull(adsCreator);
        ur adLoaderImpl = (ur) new uq(adsCreator, applicationContext, adUnitId, adOptions).d(applicationContext, false);
        c.i.a.b.a.d0.b_2.c_2 loadedListener = new c.i.a.b.a.d0.b_2.c_2() {
            @Override
            public void a(c.i.a.b.a.d0.b_2 nativeAd) {
                // The previous ad gets a() before the field is overwritten, so nativeAd only ever
                // refers to the newest ad.
                c.i.a.b.a.d0.b_2 prevAd = NativeAdActivity.this.nativeAd;
                if (prevAd != null) {
                    prevAd.a();
                }
                NativeAdActivity.this.nativeAd = nativeAd;
                container.removeAllViews();
                NativeAdActivity.bindNativeAd(NativeAdActivity.this, NativeAdActivity.this.nativeAd, container);
            }
        };
        // A RemoteException while configuring is only logged; loading continues with whichever
        // settings were applied.
        try {
            adLoaderImpl.j4(new x80((c.i.a.b.a.d0.b_2.c_2) loadedListener));
        } catch (RemoteException e) {
            k.N3("Failed to add google native ad listener", e);
        }

        d_2.a_2 nativeAdOptionsBuilder = new d_2.a_2();
        t.a_2 videoOptionsBuilder = new t.a_2();
        videoOptionsBuilder.a = true;
        nativeAdOptionsBuilder.e = new t(videoOptionsBuilder);
        d_2 nativeAdOptions = new d_2((d_2.a_2) nativeAdOptionsBuilder);

        try {
            adLoaderImpl.k1(new px(nativeAdOptions));
        } catch (RemoteException e) {
            k.N3("Failed to specify native ad options", e);
        }
        c.i.a.b.a.c_2 adListener = new c.i.a.b.a.c_2() {
            @Override
            public void c(m error) {
                Log.w("NativeAdLog", "onAdFailedToLoad : " + error.b);
                container.setVisibility(View.GONE);
                fallback.setVisibility(View.GONE);
            }
        };
        try {
            adLoaderImpl.j1(new rp(adListener));
        } catch (RemoteException e) {
            k.N3("Failed to set AdListener.", e);
        }

        e_2 adLoader;
        try {
            // If building throws, an e_2 around bu(new cu()) is used instead, so adLoader is never
            // null when a() is called below.
            adLoader = new e_2(applicationContext, adLoaderImpl.b(), aq.a);
        } catch (RemoteException e) {
            k.C3("Failed to build AdLoader.", e);
            adLoader = new e_2(applicationContext, new bu(new cu()), aq.a);
        }
        // The builder keeps its defaults before f_2 is built from it.
        f_2.a_2 builder = new f_2.a_2();

        adLoader.a(new f_2(builder));


    }

    /**
     * Same as loadNativeAd but binds through bindNativeAdList, and a failure is not logged.
     */
    public void loadNativeAdList(final ViewGroup container, final ViewGroup fallback) {

        Context applicationContext = getApplicationContext();
        String adUnitId = MyHelper.getValue(MyHelper.secondNativeUnitId);
        k.l(applicationContext, "context cannot be null");
        br adsCreator = dr.f.b;
        t50 adOptions = new t50();
        Objects.requireNonNull(adsCreator);
        ur adLoaderImpl = (ur) new uq(adsCreator, applicationContext, adUnitId, adOptions).d(applicationContext, false);
        c.i.a.b.a.d0.b_2.c_2 loadedListener = new c.i.a.b.a.d0.b_2.c_2() {
            @Override
            public void a(c.i.a.b.a.d0.b_2 nativeAd) {
                c.i.a.b.a.d0.b_2 prevAd = NativeAdActivity.this.nativeAd;
                if (prevAd != null) {
                    prevAd.a();
                }
                NativeAdActivity.this.nativeAd = nativeAd;
                // Any exception thrown while binding is caught here and does not leave the load
                // callback. nativeAd has already been replaced, and the container may be left
                // partly filled.
                try {
                    container.removeAllViews();
                    NativeAdActivity.bindNativeAdList(NativeAdActivity.this, NativeAdActivity.this.nativeAd, container);
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        };
        try {
            adLoaderImpl.j4(new x80((c.i.a.b.a.d0.b_2.c_2) loadedListener));
        } catch (RemoteException e) {
            k.N3("Failed to add google native ad listener", e);
        }

        d_2.a_2 nativeAdOptionsBuilder = new d_2.a_2();
        t.a_2 videoOptionsBuilder = new t.a_2();
        videoOptionsBuilder.a = true;
        nativeAdOptionsBuilder.e = new t(videoOptionsBuilder);
        d_2 nativeAdOptions = new d_2((d_2.a_2) nativeAdOptionsBuilder);

        try {
            adLoaderImpl.k1(new px(nativeAdOptions));
        } catch (RemoteException e) {
            k.N3("Failed to specify native ad options", e);
        }
        c.i.a.b.a.c_2 adListener = new c.i.a.b.a.c_2() {
            @Override
            public void c(m error) {
                container.setVisibility(View.GONE);
                fallback.setVisibility(View.GONE);
            }
        };
        try {
            adLoaderImpl.j1(new rp(adListener));
        } catch (RemoteException e) {
            k.N3("Failed to set AdListener.", e);
        }

        e_2 adLoader;
        try {
            adLoader = new e_2(applicationContext, adLoaderImpl.b(), aq.a);
        } catch (RemoteException e) {
            k.C3("Failed to build AdLoader.", e);
            adLoader = new e_2(applicationContext, new bu(new cu()), aq.a);
        }

        f_2.a_2 builder = new f_2.a_2();

        adLoader.a(new f_2(builder));


    }

    // Tries the first native ad unit and falls back to the second one when it is disabled or fails.
    public void loadAdOrFallback(final ViewGroup container, final ViewGroup fallback) {
        // Only the first unit's flags decide this branch. The second unit's flags are read again
        // only if the first load fails.
        if (MyHelper.isEnabled(MyHelper.firstNetworkEnabled) && MyHelper.isEnabled(MyHelper.firstNativeEnabled)) {
            Context applicationContext = getApplicationContext();
            String adUnitId = MyHelper.getValue(MyHelper.firstNativeUnitId);
            k.l(applicationContext, "context cannot be null");
            br adsCreator = dr.f.b;
            t50 adOptions = new t50();
            Objects.requireNonNull(adsCreator);
            ur adLoaderImpl = (ur) new uq(adsCreator, applicationContext, adUnitId, adOptions).d(applicationContext, false);
            c.i.a.b.a.d0.b_2.c_2 loadedListener = new c.i.a.b.a.d0.b_2.c_2() {
                @Override
                public void a(c.i.a.b.a.d0.b_2 nativeAd) {
                    c.i.a.b.a.d0.b_2 prevAd = NativeAdActivity.this.nativeAd;
                    if (prevAd != null) {
                        prevAd.a();
                    }
                    NativeAdActivity.this.nativeAd = nativeAd;
                    container.removeAllViews();
                    NativeAdActivity.bindNativeAd(NativeAdActivity.this, NativeAdActivity.this.nativeAd, container);
                }
            };
            try {
                adLoaderImpl.j4(new x80((c.i.a.b.a.d0.b_2.c_2) loadedListener));
            } catch (RemoteException e) {
                k.N3("Failed to add google native ad listener", e);
            }

            d_2.a_2 nativeAdOptionsBuilder = new d_2.a_2();
            t.a_2 videoOptionsBuilder = new t.a_2();
            videoOptionsBuilder.a = true;
            nativeAdOptionsBuilder.e = new t(videoOptionsBuilder);
            d_2 nativeAdOptions = new d_2((d_2.a_2) nativeAdOptionsBuilder);

            try {
                adLoaderImpl.k1(new px(nativeAdOptions));
            } catch (RemoteException e) {
                k.N3("Failed to specify native ad options", e);
            }
            c.i.a.b.a.c_2 adListener = new c.i.a.b.a.c_2() {
                @Override
                public void c(m error) {
                    // Flags are read again at failure time, so a change made after the first
                    // request still decides whether the second unit is tried.
                    if (MyHelper.isEnabled(MyHelper.secondNetworkEnabled) && MyHelper.isEnabled(MyHelper.secondNativeEnabled)) {
                        // A failure of the second unit ends in loadNativeAd's own listener, which
                        // hides both views. There is no further retry.
                        loadNativeAd(container, fallback);
                    }
                    else {
                        container.setVisibility(View.GONE);
                        fallback.setVisibility(View.GONE);
                    }
                }
            };
            try {
                adLoaderImpl.j1(new rp(adListener));
            } catch (RemoteException e) {
                k.N3("Failed to set AdListener.", e);
            }

            e_2 adLoader;
            try {
                adLoader = new e_2(applicationContext, adLoaderImpl.b(), aq.a);
            } catch (RemoteException e) {
                k.C3("Failed to build AdLoader.", e);
                adLoader = new e_2(applicationContext, new bu(new cu()), aq.a);
            }
            f_2.a_2 builder = new f_2.a_2();
            adLoader.a(new f_2(builder));
        }
        else if (MyHelper.isEnabled(MyHelper.secondNetworkEnabled) && MyHelper.isEnabled(MyHelper.secondNativeEnabled)) {
            loadNativeAd(container, fallback);
        }
        else {
            container.setVisibility(View.GONE);
            fallback.setVisibility(View.GONE);
        }

    }

    /**
     * Same shape as loadAdOrFallback, binding with bindNativeAdList on success.
     */
    public void loadAdListOrFallback(final ViewGroup container, final ViewGroup fallback) {
        if (MyHelper.isEnabled(MyHelper.firstNetworkEnabled) && MyHelper.isEnabled(MyHelper.firstNativeEnabled)) {
            Context applicationContext = getApplicationContext();
            String adUnitId = MyHelper.getValue(MyHelper.firstNativeUnitId);
            k.l(applicationContext, "context cannot be null");
            br adsCreator = dr.f.b;
            t50 adOptions = new t50();
            Objects.requireNonNull(adsCreator);
            ur adLoaderImpl = (ur) new uq(adsCreator, applicationContext, adUnitId, adOptions).d(applicationContext, false);
            c.i.a.b.a.d0.b_2.c_2 loadedListener = new c.i.a.b.a.d0.b_2.c_2() {
                @Override
                public void a(c.i.a.b.a.d0.b_2 nativeAd) {
                    c.i.a.b.a.d0.b_2 prevAd = NativeAdActivity.this.nativeAd;
                    if (prevAd != null) {
                        prevAd.a();
                    }
                    NativeAdActivity.this.nativeAd = nativeAd;
                    try {
                        container.removeAllViews();
                        NativeAdActivity.bindNativeAdList(NativeAdActivity.this, NativeAdActivity.this.nativeAd, container);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            };
            try {
                adLoaderImpl.j4(new x80((c.i.a.b.a.d0.b_2.c_2) loadedListener));
            } catch (RemoteException e) {
                k.N3("Failed to add google native ad listener", e);
            }

            d_2.a_2 nativeAdOptionsBuilder = new d_2.a_2();
            t.a_2 videoOptionsBuilder = new t.a_2();
            videoOptionsBuilder.a = true;
            nativeAdOptionsBuilder.e = new t(videoOptionsBuilder);
            d_2 nativeAdOptions = new d_2((d_2.a_2) nativeAdOptionsBuilder);

            try {
                adLoaderImpl.k1(new px(nativeAdOptions));
            } catch (RemoteException e) {
                k.N3("Failed to specify native ad options", e);
            }
            c.i.a.b.a.c_2 adListener = new c.i.a.b.a.c_2() {
                @Override
                public void c(m error) {
                    // Unlike loadAdOrFallback, the second unit is tried here without rechecking
                    // the second-network flags.
                    loadNativeAdList(container, fallback);
                }
            };
            try {
                adLoaderImpl.j1(new rp(adListener));
            } catch (RemoteException e) {
                k.N3("Failed to set AdListener.", e);
            }

            e_2 adLoader;
            try {
                adLoader = new e_2(applicationContext, adLoaderImpl.b(), aq.a);
            } catch (RemoteException e) {
                k.C3("Failed to build AdLoader.", e);
                adLoader = new e_2(applicationContext, new bu(new cu()), aq.a);
            }
            f_2.a_2 builder = new f_2.a_2();
            adLoader.a(new f_2(builder));
        }
        else if (MyHelper.isEnabled(MyHelper.secondNetworkEnabled) && MyHelper.isEnabled(MyHelper.secondNativeEnabled)) {
            loadNativeAdList(container, fallback);
        }
        else {
            container.setVisibility(View.GONE);
            fallback.setVisibility(View.GONE);
        }

    }


    public NativeAdActivity() {
        ArrayList arrayList = new ArrayList();
    }

    /**
     * TargetApi only silences lint. setStatusBarColor and setNavigationBarColor need API 21, so
     * callers on older devices must check the version themselves.
     */
    @TargetApi(21)
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        Drawable drawable = activity.getResources().getDrawable(R.drawable.status_bg);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Integer.MIN_VALUE);
        // The flag added above must be set for these bar colours to take effect.
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.white));
        window.setNavigationBarColor(activity.getResources().getColor(android.R.color.white));
        window.setBackgroundDrawable(drawable);
    }

    public void openActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        InterstitialAdManager.startWithAdOrFallback(intent, this);
    }

    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case reports
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adManager = new EffectDatabaseHelper(this);

        // The completion callback is empty, so nothing in this activity waits for initialization
        // before a load is requested.
        c.i.a.a.o0.b_2.l(this, new c.i.a.b.a.z.c_2() {

            @Override
            public void a(c.i.a.b.a.z.b_2 initializationStatus) {
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // A null token removes every pending callback and message, so nothing queued on handler
        // runs after the activity stops.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
