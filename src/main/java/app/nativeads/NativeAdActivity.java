/*
 * A base activity that loads native ads into a caller's container, fills an inflated ad layout
 * from each loaded ad, and offers small helpers for the status bar, network checks and opening
 * screens through InterstitialAdManager. The load methods read preference flags and ad unit ids
 * through MyHelper, then build an AdLoader whose callbacks run later. loadAdOrFallback and
 * loadAdListOrFallback try the first unit and, on failure, chain into loadNativeAd or
 * loadNativeAdList. Every success goes through replaceContainerAd and then a bind method. Each
 * container keeps its own current ad as a view tag, while the nativeAd field always holds the
 * newest ad from any container.
 */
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ExitAdHandler;
import app.ads.InterstitialAdManager;
import app.db.EffectDatabaseHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;


public class NativeAdActivity extends AppCompatActivity {

    /**
     * Shared by every loader below: the newest ad. Each successful load calls destroy() on the ad
     * its own container showed before (kept as that container's R.id.uadview tag), not on this one.
     */
    public NativeAd nativeAd;
    /**
     * Created in onCreate, so it is null until onCreate has run.
     */
    public EffectDatabaseHelper favourites;
    /**
     * The back gate of screens that leave through an interstitial: see ExitAdHandler.
     */
    public ExitAdHandler exitAdHandler = new ExitAdHandler(this);


    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * the activity. onStop drops everything still queued on it.
     */
    public Handler handler = new Handler();

    /** Destroys the ad this container showed before and keeps nativeAd as its R.id.uadview tag. */
    public static void replaceContainerAd(ViewGroup container, NativeAd nativeAd) {
        // The view id R.id.uadview doubles as the tag key. The tag is null on a container's first
        // load, so nothing is destroyed then.
        NativeAd prevAd = (NativeAd) container.getTag(R.id.uadview);
        if (prevAd != null) {
            prevAd.destroy();
        }
        container.setTag(R.id.uadview, nativeAd);
    }

    /**
     * Replaces whatever the container holds with a freshly inflated ad layout and fills it from
     * nativeAd.
     */
    public static void bindNativeAd(NativeAdActivity activity, NativeAd nativeAd, final ViewGroup container) {
        // The container is shown first because an earlier failed load may have set it GONE.
        container.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        // Inflating with a null root drops the layout_ attributes of the layout's root, so addView
        // gives it the container's default layout params.
        View adLayout = layoutInflater.inflate(R.layout.admob_native_ad, null);
        // Clearing the container first means each call leaves exactly one ad layout in it, however
        // often an ad is rebound.
        container.removeAllViews();
        container.addView(adLayout);
        NativeAdView nativeAdView = adLayout.findViewById(R.id.uadview);

        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);


        // Each asset view is registered on the NativeAdView so the SDK knows which views show
        // which asset. The price and store views are registered but never filled in this method.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        }
        else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        }
        else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // getStarRating() returns a Double that may be null, so it is checked before floatValue()
        // is called.
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        }
        else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        }
        else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all asset views are registered and filled, so the SDK ties the
        // ad to the finished views.
        nativeAdView.setNativeAd(nativeAd);
        VideoController controller = nativeAd.getMediaContent().getVideoController();
        // The lifecycle callback is attached only when the media content holds a video. Image-only
        // ads get no callback.
        if (controller.hasVideoContent()) {
            FirstVideoCallback firstVideoCallback=new FirstVideoCallback(activity);
            controller.setVideoLifecycleCallbacks(firstVideoCallback);
        }
    }

    /**
     * Same as bindNativeAd except for the admob_native_ad_list2 layout and registering a
     * SecondVideoCallback.
     */
    public static void bindNativeAdList(NativeAdActivity activity, NativeAd nativeAd, final ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        // The views are looked up by the same ids as in bindNativeAd, so admob_native_ad_list2
        // must contain every one of them. A missing id makes findViewById return null, and the
        // setVisibility or cast calls below then throw.
        View adLayout = layoutInflater.inflate(R.layout.admob_native_ad_list2, null);
        container.removeAllViews();
        container.addView(adLayout);
        NativeAdView nativeAdView = adLayout.findViewById(R.id.uadview);

        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);


        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        }
        else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        }
        else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        }
        else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        }
        else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        nativeAdView.setNativeAd(nativeAd);
        VideoController controller = nativeAd.getMediaContent().getVideoController();
        // This is the only other difference from bindNativeAd: a SecondVideoCallback is registered
        // instead of a FirstVideoCallback.
        if (controller.hasVideoContent()) {
            SecondVideoCallback secondVideoCallback=new SecondVideoCallback(activity);
            controller.setVideoLifecycleCallbacks(secondVideoCallback);
        }
    }



    /**
     * Requests one ad from the unit whose id is stored under adxNativeKey. On success the ad is
     * bound into container; on failure both views are hidden. The call returns at once, and its
     * results arrive through the listeners. It is the last step of the loadAdOrFallback chain,
     * because its own failure makes no further request.
     */
    public void loadNativeAd(final ViewGroup container, final ViewGroup fallback) {

        Context applicationContext = getApplicationContext();
        String adUnitId = MyHelper.getStringPrefOrOne(MyHelper.adxNativeKey);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(applicationContext, adUnitId);
        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The ad this container showed before gets destroy(); ads in other containers stay.
                replaceContainerAd(container, nativeAd);
                // The field is set after the container tag, so it points to this ad even when
                // several containers load at once.
                NativeAdActivity.this.nativeAd = nativeAd;
                container.removeAllViews();
                NativeAdActivity.bindNativeAd(NativeAdActivity.this, NativeAdActivity.this.nativeAd, container);
            }
        };
        adLoaderBuilder.forNativeAd(loadedListener);

        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads loaded through these options start without sound.
        videoOptionsBuilder.setStartMuted(true);
        nativeAdOptionsBuilder.setVideoOptions(videoOptionsBuilder.build());
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();

        adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.w("NativeAdLog", "onAdFailedToLoad : " + error.getMessage());
                // fallback is only ever set GONE, here and in the other failure branches, and it
                // is always hidden together with container.
                container.setVisibility(View.GONE);
                fallback.setVisibility(View.GONE);
            }
        };
        adLoaderBuilder.withAdListener(adListener);

        AdLoader adLoader = adLoaderBuilder.build();
        // The builder keeps its defaults before the request is built from it.
        AdRequest.Builder builder = new AdRequest.Builder();

        // loadAd only starts the request. Either onNativeAdLoaded or onAdFailedToLoad runs later.
        adLoader.loadAd(builder.build());


    }

    /**
     * Works like loadNativeAd but binds with bindNativeAdList, catches exceptions thrown while
     * binding, and logs nothing on failure.
     */
    public void loadNativeAdList(final ViewGroup container, final ViewGroup fallback) {

        Context applicationContext = getApplicationContext();
        String adUnitId = MyHelper.getStringPrefOrOne(MyHelper.adxNativeKey);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(applicationContext, adUnitId);
        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                replaceContainerAd(container, nativeAd);
                NativeAdActivity.this.nativeAd = nativeAd;
                // An exception thrown while binding is caught here and does not leave the
                // callback. The ad is still stored in the tag and the field, even if binding fails
                // partway.
                try {
                    container.removeAllViews();
                    NativeAdActivity.bindNativeAdList(NativeAdActivity.this, NativeAdActivity.this.nativeAd, container);
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        };
        adLoaderBuilder.forNativeAd(loadedListener);

        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        nativeAdOptionsBuilder.setVideoOptions(videoOptionsBuilder.build());
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();

        adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                container.setVisibility(View.GONE);
                fallback.setVisibility(View.GONE);
            }
        };
        adLoaderBuilder.withAdListener(adListener);

        AdLoader adLoader = adLoaderBuilder.build();

        AdRequest.Builder builder = new AdRequest.Builder();

        adLoader.loadAd(builder.build());


    }

    // Tries the first native ad unit and falls back to the second one when it is disabled or fails.
    public void loadAdOrFallback(final ViewGroup container, final ViewGroup fallback) {
        // Both first-unit flags must be true to request from admobNativeKey. For example,
        // admobFullAdStatus=true and admobNativeStatus=false skip straight to the else-if, which
        // needs both adx flags true to call loadNativeAd. With all four flags false, both views
        // are hidden and no request is made.
        if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.admobNativeStatusKey)) {
            Context applicationContext = getApplicationContext();
            String adUnitId = MyHelper.getStringPrefOrOne(MyHelper.admobNativeKey);
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(applicationContext, adUnitId);
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    replaceContainerAd(container, nativeAd);
                    NativeAdActivity.this.nativeAd = nativeAd;
                    container.removeAllViews();
                    NativeAdActivity.bindNativeAd(NativeAdActivity.this, NativeAdActivity.this.nativeAd, container);
                }
            };
            adLoaderBuilder.forNativeAd(loadedListener);

            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            nativeAdOptionsBuilder.setVideoOptions(videoOptionsBuilder.build());
            NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();

            adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // The adx flags are read when the failure arrives, not when this method was
                    // called. A preference change made in between therefore decides whether the
                    // second unit is tried. Because loadNativeAd never chains further, one call
                    // makes at most two requests.
                    if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)) {
                        loadNativeAd(container, fallback);
                    }
                    else {
                        container.setVisibility(View.GONE);
                        fallback.setVisibility(View.GONE);
                    }
                }
            };
            adLoaderBuilder.withAdListener(adListener);

            AdLoader adLoader = adLoaderBuilder.build();
            AdRequest.Builder builder = new AdRequest.Builder();
            adLoader.loadAd(builder.build());
        }
        else if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)) {
            loadNativeAd(container, fallback);
        }
        else {
            container.setVisibility(View.GONE);
            fallback.setVisibility(View.GONE);
        }

    }

    /**
     * Follows the same flag rules and chain as loadAdOrFallback, but with the list layout:
     * successes go through bindNativeAdList, and the second step is loadNativeAdList.
     */
    public void loadAdListOrFallback(final ViewGroup container, final ViewGroup fallback) {
        if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.admobNativeStatusKey)) {
            Context applicationContext = getApplicationContext();
            String adUnitId = MyHelper.getStringPrefOrOne(MyHelper.admobNativeKey);
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(applicationContext, adUnitId);
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    replaceContainerAd(container, nativeAd);
                    NativeAdActivity.this.nativeAd = nativeAd;
                    try {
                        container.removeAllViews();
                        NativeAdActivity.bindNativeAdList(NativeAdActivity.this, NativeAdActivity.this.nativeAd, container);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            };
            adLoaderBuilder.forNativeAd(loadedListener);

            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            nativeAdOptionsBuilder.setVideoOptions(videoOptionsBuilder.build());
            NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();

            adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // As in loadAdOrFallback, the second unit is tried only while its flags are on.
                    if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)) {
                        loadNativeAdList(container, fallback);
                    }
                    else {
                        container.setVisibility(View.GONE);
                        fallback.setVisibility(View.GONE);
                    }
                }
            };
            adLoaderBuilder.withAdListener(adListener);

            AdLoader adLoader = adLoaderBuilder.build();
            AdRequest.Builder builder = new AdRequest.Builder();
            adLoader.loadAd(builder.build());
        }
        else if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)) {
            loadNativeAdList(container, fallback);
        }
        else {
            container.setVisibility(View.GONE);
            fallback.setVisibility(View.GONE);
        }

    }


    /**
     * setStatusBarColor and setNavigationBarColor exist only from API 21. The annotation silences
     * lint but checks nothing at run time, so callers must be on API 21 or later.
     */
    @TargetApi(21)
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        Drawable drawable = activity.getResources().getDrawable(R.drawable.status_bg);
        // The window draws the colors set below into the system bars only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.white));
        window.setNavigationBarColor(activity.getResources().getColor(android.R.color.white));
        // The status_bg drawable becomes the window background behind the activity's content,
        // while both bars are painted white.
        window.setBackgroundDrawable(drawable);
    }

    public void openActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        // The intent is not started here. It is handed, together with this activity, to
        // InterstitialAdManager.startWithAdOrFallback.
        InterstitialAdManager.startWithAdOrFallback(intent, this);
    }

    public boolean isNetworkConnected() {
        // getActiveNetworkInfo() returns null when there is no default network, which the null
        // check turns into false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.favourites = new EffectDatabaseHelper(this);

        // The initialize call is repeated on every onCreate. Its completion callback is empty, so
        // nothing waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message, so nothing posted to handler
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
