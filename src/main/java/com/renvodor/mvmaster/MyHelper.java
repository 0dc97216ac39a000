/*
 * Sets up the app process when it starts. It initializes ads, Firebase and OneSignal, opens the
 * preferences file, and fills shared static lists from JSON files whose paths are kept in those
 * preferences. Other code reads the public static fields directly, so the lists, counters and
 * key-name strings act as shared state for the whole process. onCreate must run before any static
 * pref helper or loader, because they all use prefs or prefsEditor, which it assigns. Each loader
 * reads a whole file and clears its target lists only when the text it read is non-empty. A
 * missing file therefore keeps earlier contents, while malformed JSON leaves the lists partly
 * rebuilt.
 */
package com.renvodor.mvmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.OneSignal;

import app.callbacks.ConfigCallback;
import app.callbacks.LoginCallback;

import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.network.ApiService;
import com.renvodor.mvmaster.network.RetroClient;
import com.renvodor.mvmaster.network.card.WhishingCardTextModel;
import com.renvodor.mvmaster.network.card.WhishingCardTypeModel;
import com.renvodor.mvmaster.network.paheli.PaheliCategoryModel;
import com.renvodor.mvmaster.network.paheli.PaheliTextModel;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;
import com.renvodor.mvmaster.network.whising.WhishingCategoryModel;
import com.renvodor.mvmaster.network.whising.WhishingTextModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state here is static, so values set once stay visible to every component while the process
 * lives. The static block below runs when the class loads, before attachBaseContext and onCreate.
 */
public class MyHelper extends MultiDexApplication {
    /**
     * Assigned in onCreate, so it is null for any code that runs earlier.
     */
    public static Context appContext;
    /**
     * Created when the class loads, so every user of this field shares one player instance.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * This field and the other String fields ending in Key hold preference key names set in the
     * static block. The values stored under several of them are read and written through prefs
     * below.
     */
    public static String adClickKey;
    public static String admobAppOpenKey;
    public static String admobAppOpenStatusKey;
    public static String admobBannerKey;
    public static String admobBannerStatusKey;
    public static String admobFullAdStatusKey;
    public static String admobInterstitialKey;
    public static String admobInterstitialStatusKey;
    public static String admobNativeKey;
    public static String admobNativeStatusKey;
    public static String admobRewardKey;
    public static String admobRewardStatusKey;
    /**
     * Assigned only on the online branch of onCreate. It stays null when there is no connected
     * network or a tunnel interface is up.
     */
    public static ApiService apiService;
    /**
     * Rebuilt by loadWishCards together with wishCardTypes, from the same JSON file.
     */
    public static List<WhishingCardTextModel> wishCards;
    public static List<WhishingCardTypeModel> wishCardTypes;
    public static String adxAppOpenKey;
    public static String adxAppOpenStatusKey;
    public static String adxBannerKey;
    public static String adxBannerStatusKey;
    public static String adxFullAdStatusKey;
    public static String adxInterstitialKey;
    public static String adxInterstitialStatusKey;
    public static String adxNativeKey;
    public static String adxNativeStatusKey;
    public static String adxRewardKey;
    public static String adxRewardStatusKey;
    /**
     * Set in onCreate from the mvmaster.baseUrl system property when that property exists,
     * otherwise from the built-in literal after replace.
     */
    public static String baseUrl;
    /**
     * The four audio lists are rebuilt together. audioNames, audioUrls and audioCategories get one
     * entry each per audio, at the same index. audioCategoryNames gets one entry per category.
     */
    public static List<String> audioCategories;
    public static List<String> audioCategoryNames;
    public static List<String> audioNames;
    public static List<String> audioUrls;
    public static int adCounter;
    /**
     * adInterval and adPosition decide where the effect loaders insert ad slots. With interval 10
     * and position 7, a slot goes before effects 7, 17, 27 and so on. If the position is at or
     * above the interval, no slot is ever added.
     */
    public static int adInterval;
    public static int adOffset;
    public static int adPosition;
    /**
     * Gets one entry per effect for each category listed in that effect's effect_category array,
     * tagged with that category.
     */
    public static List<SearchEffect> effects;
    /**
     * Gets one entry per effect, tagged main, plus empty placeholder entries wherever the ad rule
     * matches.
     */
    public static List<SearchEffect> effectsWithAdSlots;
    public static List<PaheliCategoryModel> paheliCategories;
    public static List<PaheliTextModel> paheliTexts;
    public static String fullAdStatusKey;
    public static String firebaseStatusKey;
    /**
     * Filled index-aligned with effectCategoryIcons, one pair per category object.
     */
    public static List<String> effectCategories;
    public static List<String> effectCategoryIcons;
    public static String listAdStatusKey;
    public static String mosaicAdKey;
    public static String totalPositionKey;
    public static String whichPositionKey;
    public static String oneSignalKey;
    public static String shareTextKey;
    /**
     * A separate preferences file, assigned as the last step of onCreate.
     */
    public static SharedPreferences appPrefs;
    /**
     * Opened in onCreate. Every static getter, setter and stored-path loader below goes through
     * it.
     */
    public static SharedPreferences prefs;
    /**
     * One editor shared by all writers. Puts from different callers accumulate on this same editor
     * until the next commit or apply.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static List<ReadyVideoModel.VideoCategoryItem> readyVideoCategories;
    public static List<ReadyVideoModel.VideosItem> readyVideos;
    public static List<ReadyVideoModel.VideosItem> readyVideosAll;
    public static String soundPathKey;
    public static String tokenKey;
    public static String tokenSetupKey;
    public static String updateStatusKey;
    public static String updateVersionCodeKey;
    public static String updateWhatsNewKey;
    /**
     * Rebuilt by the wish-text loaders, one entry per category, with wishTexts holding the texts.
     */
    public static List<WhishingCategoryModel> wishTextCategories;
    public static List<WhishingTextModel> wishTexts;

    static {
        // Each list is created once, here. The loaders clear and refill these same instances, so
        // any reference held elsewhere sees the new contents rather than a stale copy.
        audioCategories = new ArrayList();
        audioCategoryNames = new ArrayList();
        audioNames = new ArrayList();
        audioUrls = new ArrayList();
        // Starting values only; onCreate replaces adPosition from prefs, and setAdDefaults
        // sets 7.
        adInterval = 10;
        adPosition = 5;
        adCounter = 0;
        adOffset = 0;
        tokenKey = "TOCKEN";
        tokenSetupKey ="TOCKEN_SETUP";
        effectCategories = new ArrayList();
        effectCategoryIcons = new ArrayList();
        effects = new ArrayList<>();
        effectsWithAdSlots = new ArrayList<>();
        paheliCategories = new ArrayList<>();
        paheliTexts = new ArrayList<>();
        wishTextCategories = new ArrayList<>();
        wishTexts = new ArrayList<>();
        wishCardTypes = new ArrayList<>();
        wishCards = new ArrayList<>();
        updateStatusKey = "UPDATESTATUS";
        updateVersionCodeKey = "UPDATEVERSIONCODE";
        updateWhatsNewKey = "UPDATEWHATSNEW";
        soundPathKey = "SOUNDPATH";
        readyVideoCategories = new ArrayList();
        readyVideos = new ArrayList();
        readyVideosAll = new ArrayList();
        mosaicAdKey = "MOSAIC_AD";
        totalPositionKey = "TOTAL_POSITION";
        whichPositionKey = "WHICH_POSITION";
        adClickKey = "ADClick";
        firebaseStatusKey = "FirebaseStatus";
        fullAdStatusKey = "FULL_AD_STATUS";
        listAdStatusKey = "List_AD_STATUS";
        admobFullAdStatusKey = "ADMOB_FULL_AD_STATUS";
        admobBannerKey = "ADMOB_BANNER";
        admobBannerStatusKey = "ADMOB_BANNER_STATUS";
        admobNativeKey = "ADMOB_NATIVE";
        admobNativeStatusKey = "ADMOB_NATIVE_STATUS";
        admobInterstitialKey = "ADMOB_INTRESTIAL";
        admobInterstitialStatusKey = "ADMOB_INTRESTIAL_STATUS";
        admobRewardKey = "ADMOB_REWORD";
        admobRewardStatusKey = "ADMOB_REWORD_STATUS";
        admobAppOpenKey = "ADMOB_App_Open";
        admobAppOpenStatusKey = "ADMOB_App_Open_Status";
        adxFullAdStatusKey = "ADX_FULL_AD_STATUS";
        adxBannerKey = "ADX_BANNER";
        adxBannerStatusKey = "ADX_BANNER_STATUS";
        adxNativeKey = "ADX_NATIVE";
        adxNativeStatusKey = "ADX_NATIVE_STATUS";
        adxInterstitialKey = "ADX_INTRESTIAL";
        adxInterstitialStatusKey = "ADX_INTRESTIAL_STATUS";
        adxRewardKey = "ADX_REWORD";
        adxRewardStatusKey = "ADX_REWORD_STATUS";
        adxAppOpenKey = "ADX_App_Open";
        adxAppOpenStatusKey = "ADX_App_Open_Status";
        oneSignalKey = "ONESIGNAL";
        shareTextKey = "SHARE_TEXT";
    }


    @Override
    public void onCreate() {
        // Runs after attachBaseContext, which has already installed MultiDex.
        super.onCreate();
        // The application context outlives activities, so keeping it in a static field holds no
        // activity alive.
        appContext = getApplicationContext();

        // Starts the Mobile Ads SDK. The completion listener is empty, so nothing here waits for
        // initialization to finish before startup continues.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        // This must come before every pref read below, because the OneSignal app id, adPosition
        // and every loader path are read through prefs.
        prefs = getApplicationContext().getSharedPreferences("all_effect_mvmaster",
                MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Firebase is initialized before the database reference below, which needs an initialized
        // default app.
        FirebaseApp.initializeApp(appContext);
        try {
            // Creates a folder named after app_name under the app's DCIM external files directory.
            // getExternalFilesDir returns null when shared storage is unavailable. The resulting
            // NullPointerException is caught like any other failure, so startup goes on without
            // the folder.
            File cacheDir = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).toString() + "/" + appContext.getResources().getString(R.string.app_name));
            if (!cacheDir.exists()) {
                // The mkdirs result is not checked. A failed creation leaves no folder and raises
                // no error.
                cacheDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resolve the realtime database and listen to its "setting" node
        // Values under the "setting" node are delivered to ConfigCallback.
        ConfigCallback configCallback = new ConfigCallback();
        // A single value event delivers the current snapshot once. Later changes to the node do
        // not reach ConfigCallback through this registration.
        FirebaseDatabase.getInstance().getReference().child("setting").addListenerForSingleValueEvent(configCallback);

        // The first level controls logcat output and the second controls on-screen alerts, which
        // are switched off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        // Falls back to a placeholder id whenever no value is stored under the ONESIGNAL key.
        OneSignal.setAppId(prefs.getString(oneSignalKey, "YOUR_ONESIGNAL_APP_ID"));

        // Reads the WHICH_POSITION pref, which defaults to "1" when unset, so a first launch gives
        // adPosition 1. A stored "0" maps to 7 and a stored "3" gives 3. The stored text must
        // parse as an int, or NumberFormatException escapes onCreate.
        adPosition = Integer.parseInt(getStringPrefOrOne(whichPositionKey)) != 0 ? Integer.parseInt(getStringPrefOrOne(whichPositionKey)) : 7;
        // A system property set for the process takes precedence over the built-in literal.
        baseUrl = System.getProperty("mvmaster.baseUrl", "ho-to-to-po-:o-/o-/o-apo-po-.o-bo-ho-aro-ao-to-iyo-ao-so-wo-ao-go-.co-omo-/o-".replace("o-", ""));

        // getActiveNetworkInfo returns null when no network is active. The null check below sends
        // that case to the offline branch.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The online branch needs a connected network and no up tunnel interface. An active VPN
        // sends startup down the offline branch even while connected.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && !isVpnActive()) {
            // An unset path reads back as "0", so the online branch parses effects only when a
            // path was saved before. The offline branch calls loadEffects regardless, and there an
            // unset path just fails to open and changes nothing.
            if (!getStringPrefOrZero("path_file_offline").equalsIgnoreCase("0")) {
                loadEffects();
            }
            // apiService is created only here, so it exists only when the online conditions held
            // at startup.
            apiService = RetroClient.getApiService();
            String loginName = "dj-ds-4s-d-s-d-s-5-d-4-s--5-d-s-@-b-a-l-m-a-.-c--o-m-".replace("-", "");
            String loginKey = "2ca-h.ca-.5*ca-3dca-j6^ca-d4dca-#5jca-h!ca-jca-1".replace("ca-", "");
            // enqueue runs the request asynchronously. LoginCallback receives the result after
            // onCreate has moved on to the loaders below.
            apiService.getLogin(loginName, loginKey).enqueue(new LoginCallback(this, this));
        } else {
            // With no network or with a tunnel up, effects come only from the stored offline file.
            loadEffects();
        }
        // These four loaders run on both branches, on the main thread, and each reads its file
        // synchronously.
        loadAudio();
        loadPaheli();
        loadWishTexts();
        loadWishCards();
        // This is a separate preferences file from prefs. putStringPrefCommit, putBooleanPref and putStringPrefApply
        // write only to prefs.
        appPrefs = getSharedPreferences("musicvideostatusmaker", MODE_PRIVATE);
    }

    /**
     * Returns false for a missing key. SharedPreferences throws ClassCastException if the key
     * holds a non-boolean value.
     */
    public static Boolean getBooleanPref(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Returns an empty string for a missing key.
     */
    public static String getStringPref(String key) {
        return prefs.getString(key, "");
    }

    /**
     * The "0" default is what the loaders receive for an unset path. Opening a file named "0"
     * fails, so nothing is loaded.
     */
    public static String getStringPrefOrZero(String key) {
        return prefs.getString(key, "0");
    }

    /**
     * The "1" default is why an unset WHICH_POSITION gives adPosition 1 in onCreate.
     */
    public static String getStringPrefOrOne(String key) {
        return prefs.getString(key, "1");
    }

    /**
     * Parses the audio JSON from the path stored under path_file_offline_audio. If the path is
     * unset or unreadable, the IOException is swallowed and the four audio lists keep their
     * current contents.
     */
    public static void loadAudio() {
        String json = "";
        try {
            InputStream stream = new FileInputStream(getStringPrefOrZero("path_file_offline_audio"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            // Lines are joined without separators. JSON treats line breaks as whitespace, so this
            // matters only if a string value spans lines.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            json = builder.toString();
        } catch (IOException e) {
        }
        // Empty text means nothing was read, so the lists are left untouched.
        if (!json.equalsIgnoreCase("")) {
            // Clearing happens before parsing, so a parse error part way through leaves only the
            // entries added before it.
            audioCategoryNames.clear();
            audioNames.clear();
            audioUrls.clear();
            audioCategories.clear();
            try {
                JSONObject object = new JSONObject(json);
                JSONArray categoryArray = object.getJSONArray("audio_category");
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject category = categoryArray.getJSONObject(i);
                    // The key is spelled catgeory_name, and the file must use that exact spelling.
                    // A category without it throws and ends parsing.
                    audioCategoryNames.add(category.getString("catgeory_name"));
                }
                JSONArray audioArray = object.getJSONArray("audios");
                for (int i = 0; i < audioArray.length(); i++) {
                    JSONObject audio = audioArray.getJSONObject(i);
                    // The three adds keep the lists index-aligned. If audio_category is missing,
                    // the throw comes after the name and URL were added, leaving those two lists
                    // one entry longer than audioCategories.
                    audioNames.add(audio.getString("audio_name"));
                    audioUrls.add(audio.getString("audio_url"));
                    audioCategories.add(audio.getString("audio_category"));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds paheliCategories and paheliTexts from the file stored under
     * path_file_offline_paheli. Read failures and empty text leave both lists unchanged.
     */
    public static void loadPaheli() {
        String json = "";
        try {
            InputStream stream = new FileInputStream(getStringPrefOrZero("path_file_offline_paheli"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            json = builder.toString();
        } catch (IOException e) {
        }
        if (!json.equalsIgnoreCase("")) {
            paheliCategories.clear();
            paheliTexts.clear();
            try {
                JSONObject object = new JSONObject(json);
                // Category objects carry a type and a URL. Each text object names its category
                // with the same paheli_type string, which is the only link between the two lists.
                JSONArray typeArray = object.getJSONArray("paheli_type");
                for (int i = 0; i < typeArray.length(); i++) {
                    JSONObject type = typeArray.getJSONObject(i);
                    PaheliCategoryModel model = new PaheliCategoryModel();
                    model.setPaheli_type(type.getString("paheli_type"));
                    model.setPaheli_url(type.getString("paheli_url"));
                    paheliCategories.add(model);
                }
                JSONArray paheliArray = object.getJSONArray("pahelis");
                for (int i = 0; i < paheliArray.length(); i++) {
                    JSONObject paheli = paheliArray.getJSONObject(i);
                    PaheliTextModel model = new PaheliTextModel();
                    model.setPaheli_type(paheli.getString("paheli_type"));
                    model.setPaheli_text(paheli.getString("paheli"));
                    // The answer key maps to setPaheli_anser. A missing key throws and stops the
                    // loop, leaving the texts added so far.
                    model.setPaheli_anser(paheli.getString("answer"));
                    paheliTexts.add(model);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses the stored effects file into three outputs: the category lists, the per-category
     * effects list and the main list with ad slots. A missing file or empty text leaves all of
     * them unchanged.
     */
    public static void loadEffects() {
        File file = new File(getStringPrefOrZero("path_file_offline"));
        String json = "";
        try {
            InputStream stream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            json = builder.toString();
        } catch (IOException e) {
        }
        if (!json.equalsIgnoreCase("")) {
            effectCategories.clear();
            effectCategoryIcons.clear();
            effects.clear();
            effectsWithAdSlots.clear();
            try {
                JSONObject object = new JSONObject(json);
                // Categories and icons are added in pairs, so their indices match. A missing icon
                // throws after the name was added, leaving the lists one apart.
                JSONArray categoryArray = object.getJSONArray("effect_category");
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject category = categoryArray.getJSONObject(i);
                    effectCategories.add(category.getString("category_name"));
                    effectCategoryIcons.add(category.getString("category_icon"));
                }
                JSONArray effectArray = object.getJSONArray("effects");
                // Suppose an effect is listed under two categories. This loop adds one main entry
                // to effectsWithAdSlots and two entries to effects, one per category.
                for (int i = 0; i < effectArray.length(); i++) {
                    JSONObject item = effectArray.getJSONObject(i);
                    SearchEffect effect = new SearchEffect();
                    effect.setEffectName(item.getString("effect_name"));
                    // Main-list entries always carry the category main, never the effect's own
                    // categories.
                    effect.setEffectCategory("main");
                    effect.setEffectThumb(item.getString("effect_thumb"));
                    effect.setEffectVideoThumb(item.getString("effect_video_thumb"));
                    effect.setEffectFileZip(item.getString("effect_file_zip"));
                    try {
                        // getString throws JSONException for a missing key instead of returning
                        // null. The catch then leaves the text-allow value unset.
                        if (item.getString("effect_text_allow") != null) {
                            effect.setTextAlow(item.getString("effect_text_allow"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A missing effect_text_places key sets "0" through the catch below.
                        if (item.getString("effect_text_places") != null) {
                            effect.setTextPlace(item.getString("effect_text_places"));
                        }
                    } catch (Exception e) {
                        effect.setTextPlace("0");
                        e.printStackTrace();
                    }
                    effect.setEffectFileZip(item.getString("effect_file_zip"));
                    // An empty entry reserves a list slot for an ad
                    if (getBooleanPref(fullAdStatusKey) && getBooleanPref(listAdStatusKey) && i % adInterval == adPosition) {
                        SearchEffect adSlot = new SearchEffect();
                        adSlot.setEffectName("");
                        adSlot.setEffectCategory("");
                        adSlot.setEffectThumb("");
                        adSlot.setEffectVideoThumb("");
                        adSlot.setEffectFileZip("");
                        effectsWithAdSlots.add(adSlot);
                    }
                    effectsWithAdSlots.add(effect);
                    // Each element of the effect's category array gives one entry. An empty array
                    // gives none, so that effect appears only in effectsWithAdSlots.
                    for (int categoryIndex = 0; categoryIndex < item.getJSONArray("effect_category").length(); categoryIndex++) {
                        SearchEffect categoryEffect = new SearchEffect();
                        categoryEffect.setEffectName(item.getString("effect_name"));
                        // toString turns each element into text, so a numeric category becomes its
                        // string form.
                        categoryEffect.setEffectCategory(item.getJSONArray("effect_category").get(categoryIndex).toString());
                        categoryEffect.setEffectThumb(item.getString("effect_thumb"));
                        try {
                            categoryEffect.setTextAlow(item.getString("effect_text_allow"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            categoryEffect.setTextPlace(item.getString("effect_text_places"));
                        } catch (Exception e) {
                            categoryEffect.setTextPlace("0");
                            e.printStackTrace();
                        }
                        categoryEffect.setEffectVideoThumb(item.getString("effect_video_thumb"));
                        categoryEffect.setEffectFileZip(item.getString("effect_file_zip"));
                        effects.add(categoryEffect);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds wishCardTypes and wishCards from the file stored under
     * path_file_offline_wishes_card, one model per JSON object. A failed read leaves both lists as
     * they were.
     */
    public static void loadWishCards() {
        String json = "";
        try {
            InputStream stream = new FileInputStream(getStringPrefOrZero("path_file_offline_wishes_card"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            json = builder.toString();
        } catch (IOException e) {
        }
        if (!json.equalsIgnoreCase("")) {
            wishCardTypes.clear();
            wishCards.clear();
            try {
                JSONObject object = new JSONObject(json);
                JSONArray typeArray = object.getJSONArray("wishcard_type");
                for (int i = 0; i < typeArray.length(); i++) {
                    JSONObject type = typeArray.getJSONObject(i);
                    WhishingCardTypeModel model = new WhishingCardTypeModel();
                    // Cards point to their type only through the matching wishcard_type string,
                    // not by index.
                    model.setWishcardType(type.getString("wishcard_type"));
                    model.setWishcardTypeURL(type.getString("wishcard_type_url"));
                    wishCardTypes.add(model);
                }
                JSONArray cardArray = object.getJSONArray("wishcards");
                for (int i = 0; i < cardArray.length(); i++) {
                    JSONObject card = cardArray.getJSONObject(i);
                    WhishingCardTextModel model = new WhishingCardTextModel();
                    model.setWishcardType(card.getString("wishcard_type"));
                    model.setWishcardURL(card.getString("wishcard_url"));
                    wishCards.add(model);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds wishTextCategories and wishTexts from the file stored under
     * path_file_offline_wishes. Empty or unreadable input keeps the previous lists.
     */
    public static void loadWishTexts() {
        String json = "";
        try {
            InputStream stream = new FileInputStream(getStringPrefOrZero("path_file_offline_wishes"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            json = builder.toString();
        } catch (IOException e) {
        }
        if (!json.equalsIgnoreCase("")) {
            wishTextCategories.clear();
            wishTexts.clear();
            try {
                JSONObject object = new JSONObject(json);
                JSONArray typeArray = object.getJSONArray("wishtext_type");
                for (int i = 0; i < typeArray.length(); i++) {
                    JSONObject type = typeArray.getJSONObject(i);
                    WhishingCategoryModel model = new WhishingCategoryModel();
                    model.setWishtextType(type.getString("wishtext_type"));
                    model.setWishtextUrl(type.getString("wishtext_url"));
                    wishTextCategories.add(model);
                }
                JSONArray textArray = object.getJSONArray("wishtexts");
                for (int i = 0; i < textArray.length(); i++) {
                    JSONObject text = textArray.getJSONObject(i);
                    WhishingTextModel model = new WhishingTextModel();
                    // Texts are grouped later only by matching this wishtext_type string against a
                    // category's type.
                    model.setWishtextType(text.getString("wishtext_type"));
                    model.setWishingText(text.getString("wishtext"));
                    wishTexts.add(model);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses audio exactly as loadAudio does, but from a file the caller passes in instead of the
     * stored path. It leaves path_file_offline_audio untouched, so the next loadAudio call reads
     * the stored path again.
     */
    public static void loadAudioFromFile(File file) {
        String json = "";
        try {
            InputStream stream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            json = builder.toString();
        } catch (IOException e) {
        }
        if (!json.equalsIgnoreCase("")) {
            audioCategoryNames.clear();
            audioNames.clear();
            audioUrls.clear();
            audioCategories.clear();
            try {
                JSONObject object = new JSONObject(json);
                JSONArray categoryArray = object.getJSONArray("audio_category");
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject category = categoryArray.getJSONObject(i);
                    // The key must use the catgeory_name spelling here too, or the category loop
                    // stops with the lists partly filled.
                    audioCategoryNames.add(category.getString("catgeory_name"));
                }
                JSONArray audioArray = object.getJSONArray("audios");
                for (int i = 0; i < audioArray.length(); i++) {
                    JSONObject audio = audioArray.getJSONObject(i);
                    audioNames.add(audio.getString("audio_name"));
                    audioUrls.add(audio.getString("audio_url"));
                    audioCategories.add(audio.getString("audio_category"));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses effects as loadEffects does, from a caller-supplied file. Its read step catches any
     * Exception, so a null file leaves the lists unchanged instead of throwing.
     */
    public static void loadEffectsFromFile(File file) {
        String json = "";
        try {
            InputStream stream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            json = builder.toString();
        } catch (Exception e) {
        }
        if (!json.equalsIgnoreCase("")) {
            effectCategories.clear();
            effectCategoryIcons.clear();
            effects.clear();
            effectsWithAdSlots.clear();
            try {
                JSONObject object = new JSONObject(json);
                JSONArray categoryArray = object.getJSONArray("effect_category");
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject category = categoryArray.getJSONObject(i);
                    effectCategories.add(category.getString("category_name"));
                    effectCategoryIcons.add(category.getString("category_icon"));
                }
                JSONArray effectArray = object.getJSONArray("effects");
                for (int i = 0; i < effectArray.length(); i++) {
                    JSONObject item = effectArray.getJSONObject(i);
                    SearchEffect effect = new SearchEffect();
                    effect.setEffectName(item.getString("effect_name"));
                    effect.setEffectCategory("main");
                    effect.setEffectThumb(item.getString("effect_thumb"));
                    effect.setEffectVideoThumb(item.getString("effect_video_thumb"));
                    effect.setEffectFileZip(item.getString("effect_file_zip"));
                    try {
                        // No null check is needed, because getString never returns null. A missing
                        // key lands in the catch and leaves text-allow unset.
                        effect.setTextAlow(item.getString("effect_text_allow"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        effect.setTextPlace(item.getString("effect_text_places"));
                    } catch (Exception e) {
                        effect.setTextPlace("0");
                        e.printStackTrace();
                    }
                    effect.setEffectFileZip(item.getString("effect_file_zip"));
                    // An empty entry reserves a list slot for an ad
                    if (getBooleanPref(fullAdStatusKey) && getBooleanPref(listAdStatusKey) && i % adInterval == adPosition) {
                        SearchEffect adSlot = new SearchEffect();
                        adSlot.setEffectName("");
                        adSlot.setEffectCategory("");
                        adSlot.setEffectThumb("");
                        adSlot.setEffectVideoThumb("");
                        adSlot.setEffectFileZip("");
                        effectsWithAdSlots.add(adSlot);
                    }
                    effectsWithAdSlots.add(effect);
                    // Category entries for an effect are added in array order after its main entry
                    // is placed.
                    for (int categoryIndex = 0; categoryIndex < item.getJSONArray("effect_category").length(); categoryIndex++) {
                        SearchEffect categoryEffect = new SearchEffect();
                        categoryEffect.setEffectName(item.getString("effect_name"));
                        categoryEffect.setEffectCategory(item.getJSONArray("effect_category").get(categoryIndex).toString());
                        categoryEffect.setEffectThumb(item.getString("effect_thumb"));
                        categoryEffect.setEffectVideoThumb(item.getString("effect_video_thumb"));
                        categoryEffect.setEffectFileZip(item.getString("effect_file_zip"));
                        try {
                            categoryEffect.setTextAlow(item.getString("effect_text_allow"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            categoryEffect.setTextPlace(item.getString("effect_text_places"));
                        } catch (Exception e) {
                            categoryEffect.setTextPlace("0");
                            e.printStackTrace();
                        }
                        categoryEffect.setEffectFileZip(item.getString("effect_file_zip"));
                        effects.add(categoryEffect);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds the wish-text lists from a caller-supplied file, with the same parsing as
     * loadWishTexts. It does not change the stored path.
     */
    public static void loadWishTextsFromFile(File file) {
        String json = "";
        try {
            InputStream stream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            json = builder.toString();
        } catch (IOException e) {
        }
        if (!json.equalsIgnoreCase("")) {
            wishTextCategories.clear();
            wishTexts.clear();
            try {
                JSONObject object = new JSONObject(json);
                JSONArray typeArray = object.getJSONArray("wishtext_type");
                for (int i = 0; i < typeArray.length(); i++) {
                    JSONObject type = typeArray.getJSONObject(i);
                    WhishingCategoryModel model = new WhishingCategoryModel();
                    model.setWishtextType(type.getString("wishtext_type"));
                    model.setWishtextUrl(type.getString("wishtext_url"));
                    wishTextCategories.add(model);
                }
                JSONArray textArray = object.getJSONArray("wishtexts");
                for (int i = 0; i < textArray.length(); i++) {
                    JSONObject text = textArray.getJSONObject(i);
                    WhishingTextModel model = new WhishingTextModel();
                    model.setWishtextType(text.getString("wishtext_type"));
                    model.setWishingText(text.getString("wishtext"));
                    wishTexts.add(model);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * commit writes to disk before returning, so the value is durable when this method returns.
     * The apply call after it schedules an asynchronous write of the same state.
     */
    public static void putBooleanPref(String key, boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
        prefsEditor.apply();
    }

    /**
     * Also flushes anything else pending on the shared editor, because every writer uses that one
     * editor.
     */
    public static void putStringPrefCommit(String key, String value) {
        prefsEditor.putString(key, value);
        prefsEditor.commit();
        prefsEditor.apply();
    }

    /**
     * apply comes first here, but the commit after it still blocks until the write completes. This
     * call is therefore synchronous, just like putStringPrefCommit.
     */
    public static void putStringPrefApply(String key, String value) {
        prefsEditor.putString(key, value);
        prefsEditor.apply();
        prefsEditor.commit();
    }

    /**
     * Sets the in-memory interval and position, then writes every ad flag true and placeholder
     * unit ids. adPosition 7 is not saved under WHICH_POSITION, so the next onCreate reads the
     * stored value again. Each of the thirteen put calls commits on its own.
     */
    public static void setAdDefaults() {
        adInterval = 10;
        adPosition = 7;
        // These two flags gate the ad slots in both effect loaders. Lists already built are not
        // rebuilt here, so the change shows only on the next load.
        putBooleanPref(fullAdStatusKey, true);
        putBooleanPref(listAdStatusKey, true);
        putBooleanPref(admobFullAdStatusKey, true);
        putStringPrefApply(admobBannerKey, "YOUR_ADMOB_BANNER_UNIT_ID");
        putBooleanPref(admobBannerStatusKey, true);
        putStringPrefApply(admobNativeKey, "YOUR_ADMOB_NATIVE_UNIT_ID");
        putBooleanPref(admobNativeStatusKey, true);
        putStringPrefApply(admobInterstitialKey, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        putBooleanPref(admobInterstitialStatusKey, true);
        putStringPrefApply(admobAppOpenKey, "YOUR_ADMOB_APP_OPEN_UNIT_ID");
        putBooleanPref(admobAppOpenStatusKey, true);
        putStringPrefApply(admobRewardKey, "YOUR_ADMOB_REWARDED_UNIT_ID");
        putBooleanPref(admobRewardStatusKey, true);
    }

    // True when an up network interface looks like a tunnel (tun, ppp, pptp)
    public static boolean isVpnActive() {
        try {
            // Any SocketException is logged and the method falls through to false, so startup
            // takes the online path.
            Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            String name = "";
            while (iterator.hasNext()) {
                NetworkInterface networkInterface = iterator.next();
                if (networkInterface.isUp()) {
                    // name is updated only for up interfaces. A down interface is tested against
                    // the name of the last up interface seen, so a down tun interface alone does
                    // not return true.
                    name = networkInterface.getName();
                }
                // This is a substring test, so tun0 and ppp0 both match while wlan0 does not.
                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // This loads secondary dex files before any class in them is needed, ahead of onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
