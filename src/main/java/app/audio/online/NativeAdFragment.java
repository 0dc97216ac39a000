/*
 * Loads a Google Mobile Ads native ad into a given container and fills the ad layout with its
 * assets. loadAdsOrHide picks the source from stored flags and tries the admob unit first. If that
 * fails to load and the adx flags allow, it falls back to loadNativeAd with the adx unit;
 * otherwise it hides both the container and its socket. Each loaded ad replaces the container's
 * previous one, is kept in nativeAd and is bound by populateNativeAd. onDestroy releases the last
 * ad kept, and both loaders request muted video.
 */
package app.audio.online;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvodor.mvmaster.MyHelper;

import app.nativeads.NativeAdActivity;

public class NativeAdFragment extends Fragment {



        /**
         * Each load overwrites this field, so only the latest ad loaded through this fragment is
         * destroyed in onDestroy.
         */
        public NativeAd nativeAd;

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The ad shown last is released with the fragment.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }

        /**
         * Inflates the ad layout into the container and registers each asset view with the
         * NativeAdView. It always fills the headline and media, fills the optional assets only
         * when present, then attaches the ad. The layout must contain a NativeAdView with the ids
         * used here, and the fragment must be attached so getActivity returns its activity.
         */
        public static void populateNativeAd(NativeAdFragment nativeAdFragment, NativeAd nativeAd, ViewGroup nativeAdContainer)
                {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    LayoutInflater inflater = LayoutInflater.from(nativeAdFragment.getActivity());
                    // Inflate the native ad layout
                    View adView = inflater.inflate(com.renvodor.mvmaster.R.layout.admob_native_ad_list2, null);

                    // Clears earlier children so the container holds one ad layout at a time.
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);

                    // Apply the native ad template to the adView:

                    NativeAdView nativeAdView = adView.findViewById(com.renvodor.mvmaster.R.id.uadview);
                        nativeAdView.setMediaView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_media));
                        nativeAdView.setHeadlineView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_headline));
                        nativeAdView.setBodyView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_body));
                        nativeAdView.setCallToActionView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_call_to_action));
                        nativeAdView.setIconView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_app_icon));
                        nativeAdView.setPriceView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_price));
                        nativeAdView.setStarRatingView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_stars));
                        nativeAdView.setStoreView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_store));
                        nativeAdView.setAdvertiserView(nativeAdView.findViewById(com.renvodor.mvmaster.R.id.ad_advertiser));

                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());



                    // Optional assets are checked before they are shown.
                    if (nativeAd.getBody() == null) {
                        // INVISIBLE keeps the view's space, so the layout does not shift when an
                        // ad has no body; the same holds for call to action, rating and
                        // advertiser.
                        nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                    }

                    if (nativeAd.getCallToAction() == null) {
                        nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    NativeAd.Image icon = nativeAd.getIcon();
                    if (icon == null) {
                        // Unlike the other optional assets, a missing icon uses GONE and gives up
                        // its space.
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }

                    // The rating comes as a Double; floatValue turns, for example, 4.5 into 4.5f
                    // for the RatingBar.
                    if (nativeAd.getStarRating() == null) {
                        nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) nativeAdView.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getAdvertiser() == null) {
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }



                    // Called only after every asset view is registered and filled, so the ad is
                    // attached to a fully built view.
                    nativeAdView.setNativeAd(nativeAd);

                    // Get the video controller for the ad.
                    VideoController videoController = nativeAd.getMediaContent().getVideoController();

                    // Video callbacks are only registered when the ad has video content.
                    if (videoController.hasVideoContent()) {
                        videoController.setVideoLifecycleCallbacks(new VideoEndListener(nativeAdFragment));
                    }
                }



        /**
         * Requests one native ad from the unit stored under adxNativeKey. A loaded ad fills
         * adContainer; a failure hides both adContainer and adSocket and makes no further attempt.
         */
        public void loadNativeAd(ViewGroup adContainer, ViewGroup adSocket) {

            Context context = getActivity();

            String adUnitId = MyHelper.getStringPrefOrOne(MyHelper.adxNativeKey);


            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adUnitId);

            NativeAd.OnNativeAdLoadedListener nativeCallback = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd loadedAd) {
                    // release the ad this container showed before; ads in other rows stay
                    NativeAdActivity.replaceContainerAd(adContainer, loadedAd);
                    NativeAdFragment.this.nativeAd = loadedAd;
                    // Exceptions thrown while binding are caught here and not rethrown, so they do
                    // not leave the load callback.
                    try {
                        adContainer.removeAllViews();
                        populateNativeAd(NativeAdFragment.this, NativeAdFragment.this.nativeAd, adContainer);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                }
            };

            adLoaderBuilder.forNativeAd(nativeCallback);


            NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
            VideoOptions.Builder videoOptions = new VideoOptions.Builder();
            // Video ads begin without sound.
            videoOptions.setStartMuted(true);
            adOptions.setVideoOptions(videoOptions.build());
            NativeAdOptions adOpt = adOptions.build();

            adLoaderBuilder.withNativeAdOptions(adOpt);

            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Both the ad container and the socket around it are hidden so no empty space
                    // is left.
                    adContainer.setVisibility(View.GONE);
                    adSocket.setVisibility(View.GONE);

                }

            };

            adLoaderBuilder.withAdListener(adListener);


            AdLoader adLoader = adLoaderBuilder.build();
            AdRequest.Builder builder = new AdRequest.Builder();
            adLoader.loadAd(builder.build());

        }

        /**
         * Picks the ad source from four stored flags. If both admob flags are on, it sends an
         * admob request; should that fail and both adx flags be on, loadNativeAd runs once. If the
         * admob flags are not both on but the adx flags are, loadNativeAd runs directly. If
         * neither pair is fully on, both views are hidden and no request is made.
         */
        public void loadAdsOrHide(ViewGroup adContainer, ViewGroup adSocket) {


            Log.w("Alexalex", "Full Ad Status : "+MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey));
            Log.w("Alexalex", "Native Ad Status  : "+MyHelper.getBooleanPref(MyHelper.admobNativeStatusKey));
            Log.w("Alexalex","Native Status : "+MyHelper.getStringPrefOrOne(MyHelper.admobNativeKey));


            // Both admob flags must be true; if either is false, control falls through to the adx
            // check.
            if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey)&&MyHelper.getBooleanPref(MyHelper.admobNativeStatusKey)) {

                Context context = getActivity();

                String admobNativeKey = MyHelper.getStringPrefOrOne(MyHelper.admobNativeKey);


                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, admobNativeKey);

                NativeAd.OnNativeAdLoadedListener nativeCallback = new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd loadedAd) {
                        // release the ad this container showed before; ads in other rows stay
                        NativeAdActivity.replaceContainerAd(adContainer, loadedAd);
                        NativeAdFragment.this.nativeAd = loadedAd;

                        adContainer.removeAllViews();
                        populateNativeAd(NativeAdFragment.this, NativeAdFragment.this.nativeAd, adContainer);


                    }
                };

                adLoaderBuilder.forNativeAd(nativeCallback);


                NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
                VideoOptions.Builder videoOptions = new VideoOptions.Builder();
                videoOptions.setStartMuted(true);
                adOptions.setVideoOptions(videoOptions.build());
                NativeAdOptions adOpt = adOptions.build();

                adLoaderBuilder.withNativeAdOptions(adOpt);

                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e("AlexAlex",error.getMessage()+"");
                        // The adx flags are read again when the failure arrives, not when the
                        // request was sent.
                        if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey)&&MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)){
                            // loadNativeAd only hides the views on its own failure and never calls
                            // back here, so this fallback happens at most once per loadAdsOrHide
                            // call.
                            loadNativeAd(adContainer, adSocket);

                        } else {
                            adContainer.setVisibility(View.GONE);
                            adSocket.setVisibility(View.GONE);
                        }

                    }

                };

                adLoaderBuilder.withAdListener(adListener);


                AdLoader adLoader = adLoaderBuilder.build();
                AdRequest.Builder builder = new AdRequest.Builder();
                // The result arrives later through the loaded and failed callbacks set above, not
                // as a return value.
                adLoader.loadAd(builder.build());

            }

            else if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey)&&MyHelper.getBooleanPref(MyHelper.adxNativeStatusKey)) {
                loadNativeAd(adContainer, adSocket);
            } else {
                adContainer.setVisibility(View.GONE);
                adSocket.setVisibility(View.GONE);
            }
        }


    }
