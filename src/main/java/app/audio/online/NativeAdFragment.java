package app.audio.online;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import c.i.a.b.a.t;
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvodor.mvmaster.MyHelper;

/**
 * Shows one native ad at a time. The AdMob unit is tried first, and the ADX unit is tried when
 * AdMob is off or fails. nativeAd holds the ad that is currently shown.
 */
public class NativeAdFragment extends b.p.b.m {



        public c.i.a.b.a.d0.b_2 nativeAd;


        /**
         * Static so that both loaders share it. Each call replaces everything in
         * nativeAdContainer. The headline and media views are filled without a null check, so the
         * layout must contain every id used below.
         */
        public static void populateNativeAd(NativeAdFragment nativeAdFragment, c.i.a.b.a.d0.b_2 nativeAd, ViewGroup nativeAdContainer)
                {
                    // Undoes a GONE left by an earlier failed load.
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    LayoutInflater inflater = LayoutInflater.from(nativeAdFragment.f());
                    // Inflate the native ad layout
                    View adView = inflater.inflate(com.renvodor.mvmaster.R.layout.admob_native_ad_list2, null);

                    // Clearing first means repeated loads never stack ad views in the container.
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);

                    // Apply the native ad template to the adView:

                    NativeAdView nativeAdView = adView.findViewById(com.renvodor.mvmaster.R.id.uadview);
                        // Every asset view is registered here, before any of them is filled and
                        // before setNativeAd below.
                        nativeAdView.setMediaView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_media));
                        nativeAdView.setHeadlineView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_headline));
                        nativeAdView.setBodyView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_body));
                        nativeAdView.setCallToActionView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_call_to_action));
                        nativeAdView.setIconView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_app_icon));
                        nativeAdView.setPriceView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_price));
                        nativeAdView.setStarRatingView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_stars));
                        nativeAdView.setStoreView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_store));
                        nativeAdView.setAdvertiserView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_advertiser));

                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.e());
                    // The media view is given the ad's media on every call, whether or not the ad
                    // has video.
                    nativeAdView.getMediaView().setMediaContent(nativeAd.f());



                    // Optional assets are checked before they are shown.
                    if (nativeAd.c() == null) {
                        // INVISIBLE keeps the row's space, so the layout does not shift when an
                        // optional asset is missing.
                        nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.c());
                    }

                    if (nativeAd.d() == null) {
                        nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.d());
                    }
                    // This cast assumes the loaded ad is a w80; any other type throws
                    // ClassCastException.
                    w80 nativeAdImpl = (w80) nativeAd;
                    if (nativeAdImpl.c_4 == null) {
                        // The icon uses GONE rather than INVISIBLE, so a missing icon frees its
                        // space.
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.g() == null) {
                        nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) nativeAdView.getStarRatingView())
                                .setRating(nativeAd.g().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.b() == null) {
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.b());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }



                    // Called only after every asset view is registered and filled.
                    nativeAdView.setNativeAd(nativeAd);

                    // Get the video controller for the ad.
                    c.i.a.b.a.s videoController = ((yt) nativeAd.f()).a();

                    // Video callbacks are only registered when the ad has video content.
                    if (videoController.a()) {
                        // Without video content no listener is attached.
                        videoController.b(new VideoEndListener(nativeAdFragment));
                    }
                }



        /**
         * Loads the ADX unit. On failure it hides both containers and tries nothing further.
         */
        public void loadNativeAd(ViewGroup adContainer, ViewGroup nativeAdContainer2) {

            Context context = f();

            String adUnitId = MyHelper.getStringPrefOrOne(MyHelper.adxNativeKey);


            c.i.a.b.c.k.l(context, "context cannot be null");
            br adClient = dr.f.b;
            t50 adapterCreator = new t50();
            ur adLoaderBuilder = (ur) new uq(adClient, context, adUnitId, adapterCreator).d(context, false);

            c.i.a.b.a.d0.b_2.c_2 nativeCallback = new c.i.a.b.a.d0.b_2.c_2() {
                @Override
                public void a(c.i.a.b.a.d0.b_2 loadedAd) {
                    // release the previously shown ad before replacing it
                    c.i.a.b.a.d0.b_2 previousAd = NativeAdFragment.this.nativeAd;
                    if (previousAd != null) {
                        previousAd.a();
                    }
                    NativeAdFragment.this.nativeAd = loadedAd;
                    try {
                        adContainer.removeAllViews();
                        populateNativeAd(NativeAdFragment.this, NativeAdFragment.this.nativeAd, adContainer);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                }
            };

            // Each builder call has its own try block, so a RemoteException in one still lets the
            // later steps and the request run.
            try {
                adLoaderBuilder.j4(new x80(nativeCallback));
            } catch (RemoteException e) {
                c.i.a.b.c.k.N3("Failed to add google native ad listener", e);
            }


            c.i.a.b.a.w.d_2.a_2 adOptions = new c.i.a.b.a.w.d_2.a_2();
            t.a_2 videoOptions = new t.a_2();
            videoOptions.a = true;
            adOptions.e = new t(videoOptions);
            c.i.a.b.a.w.d_2 adOpt = new c.i.a.b.a.w.d_2(adOptions);

            try {
                adLoaderBuilder.k1(new px(adOpt));
            } catch (RemoteException e) {
                c.i.a.b.c.k.N3("Failed to specify native ad options", e);
            }

            // Failure here is final: both containers are hidden.
            c.i.a.b.a.c_2 adListener = new c.i.a.b.a.c_2() {
                @Override
                public void c(c.i.a.b.a.m error) {
                    adContainer.setVisibility(View.GONE);
                    nativeAdContainer2.setVisibility(View.GONE);

                }

            };

            try {
                adLoaderBuilder.j1(new rp(adListener));
            } catch (RemoteException e) {
                c.i.a.b.c.k.N3("Failed to set AdListener.", e);
            }


            c.i.a.b.a.e_2 adLoader;
            // If building fails, a loader is still made from new bu(new cu()). So adLoader is
            // always assigned before the request below.
            try {
                adLoader = new c.i.a.b.a.e_2(context, adLoaderBuilder.b(), aq.a);
            } catch (RemoteException e) {
                c.i.a.b.c.k.C3("Failed to build AdLoader.", e);
                adLoader = new c.i.a.b.a.e_2(context, new bu(new cu()),
                        aq.a);
            }
            c.i.a.b.a.f_2.a_2 builder = new c.i.a.b.a.f_2.a_2();
            adLoader.a(new c.i.a.b.a.f_2(builder));

        }

        /**
         * Order of choice: AdMob when both AdMob flags are true. Otherwise ADX when both ADX flags
         * are true. Otherwise both containers are hidden.
         */
        public void loadAdsOrHide(ViewGroup adContainer, ViewGroup nativeAdContainer2) {


            Log.w("Alexalex", "Full Ad Status : "+MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey));
            Log.w("Alexalex", "Native Ad Status  : "+MyHelper.getBooleanPref(MyHelper.admobNativeStatusKey));
            Log.w("Alexalex","Native Status : "+MyHelper.getStringPrefOrOne(MyHelper.admobNativeKey));


            if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey)&&MyHelper.getBooleanPref(MyHelper.admobNativeStatusKey)) {

                Context context = f();

                String admobNativeKey = MyHelper.getStringPrefOrOne(MyHelper.admobNativeKey);


                c.i.a.b.c.k.l(context, "context cannot be null");
                br adClient = dr.f.b;
                t50 adapterCreator = new t50();
                ur adLoaderBuilder = (ur) new uq(adClient, context, admobNativeKey, adapterCreator).d(context, false);

                // Unlike loadNativeAd, exceptions from populateNativeAd are not caught in this
                // callback.
                c.i.a.b.a.d0.b_2.c_2 nativeCallback = new c.i.a.b.a.d0.b_2.c_2() {
                    @Override
                    public void a(c.i.a.b.a.d0.b_2 loadedAd) {
                        // release the previously shown ad before replacing it
                        c.i.a.b.a.d0.b_2 previousAd = NativeAdFragment.this.nativeAd;
                        if (previousAd != null) {
                            previousAd.a();
                        }
                        NativeAdFragment.this.nativeAd = loadedAd;

                        adContainer.removeAllViews();
                        populateNativeAd(NativeAdFragment.this, NativeAdFragment.this.nativeAd, adContainer);


                    }
                };

                try {
                    adLoaderBuilder.j4(new x80(nativeCallback));
                } catch (RemoteException e) {
                    c.i.a.b.c.k.N3("Failed to add google native ad listener", e);
                }


                c.i.a.b.a.w.d_2.a_2 adOptions = new c.i.a.b.a.w.d_2.a_2();
                t.a_2 videoOptions = new t.a_2();
                videoOptions.a = true;
                adOptions.e = new t(videoOptions);
                c.i.a.b.a.w.d_2 adOpt = new c.i.a.b.a.w.d_2(adOptions);

                try {
                    adLoaderBuilder.k1(new px(adOpt));
                } catch (RemoteException e) {
                    c.i.a.b.c.k.N3("Failed to specify native ad options", e);
                }

                c.i.a.b.a.c_2 adListener = new c.i.a.b.a.c_2() {
                    @Override
                    public void c(c.i.a.b.a.m error) {
                        Log.e("AlexAlex",error.b+"");
                        // The ADX flags are read again when the failure arrives, not when the
                        // request started.
                        if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey)&&MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)){
                            loadNativeAd(adContainer, nativeAdContainer2);

                        } else {
                            adContainer.setVisibility(View.GONE);
                            nativeAdContainer2.setVisibility(View.GONE);
                        }

                    }

                };

                try {
                    adLoaderBuilder.j1(new rp(adListener));
                } catch (RemoteException e) {
                    c.i.a.b.c.k.N3("Failed to set AdListener.", e);
                }


                c.i.a.b.a.e_2 adLoader;
                try {
                    adLoader = new c.i.a.b.a.e_2(context, adLoaderBuilder.b(), aq.a);
                } catch (RemoteException e) {
                    c.i.a.b.c.k.C3("Failed to build AdLoader.", e);
                    adLoader = new c.i.a.b.a.e_2(context, new bu(new cu()),
                            aq.a);
                }
                c.i.a.b.a.f_2.a_2 builder = new c.i.a.b.a.f_2.a_2();
                adLoader.a(new c.i.a.b.a.f_2(builder));

            }

            else if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey)&&MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)) {
                loadNativeAd(adContainer, nativeAdContainer2);
            } else {
                adContainer.setVisibility(View.GONE);
                nativeAdContainer2.setVisibility(View.GONE);
            }
        }


    }
