/*
 * Reads the remote configuration from a Firebase Realtime Database snapshot and copies each entry
 * into preferences. The entries are the push and share text, the list-ad interval and position,
 * and ad unit strings with on/off flags for two ad groups. On success the Firebase status becomes
 * "data", the interval and position are loaded into MyHelper's static fields, and a toast is
 * shown. An empty snapshot or a cancelled read marks the status "0", shows a "fail" toast and
 * falls back to MyHelper.setAdDefaults.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.renvodor.mvmaster.MyHelper;

import java.util.HashMap;

public class ConfigCallback implements ValueEventListener {
    /**
     * Runs when the read is refused or fails. After logging the message, it takes the same
     * fallback as the empty-snapshot branch of onDataChange.
     */
    @Override
    public void onCancelled(DatabaseError exception) {
        Log.w("JordanJordan", "" + exception.getMessage());
        MyHelper.putStringPrefApply(MyHelper.firebaseStatusKey, "0");
        Toast.makeText(MyHelper.appContext.getApplicationContext(), "fail", Toast.LENGTH_SHORT).show();
        MyHelper.setAdDefaults();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // The cast needs the node to hold child keys. Firebase gives nested nodes as maps and
            // leaves as String, Boolean, Long or Double, so every cast below needs the stored type
            // to match.
            HashMap<String, Object> dataHashMap = (HashMap<String, Object>) snapshot.getValue();

            String oneSignal = (String) dataHashMap.get("app_onesignal");
            MyHelper.putStringPrefApply(MyHelper.oneSignalKey, oneSignal);

            String shareText = (String) dataHashMap.get("app_sharetext");
            MyHelper.putStringPrefApply(MyHelper.shareTextKey, shareText);

            String listAd = (String) dataHashMap.get("list_ad");
            // split("") breaks the string into single characters, so only the first two count. For
            // "52" the interval is stored as "5" and the position as "2". A value shorter than two
            // characters fails at index 1.
            MyHelper.putStringPrefApply(MyHelper.totalPositionKey, listAd.split("")[0]);
            MyHelper.putStringPrefApply(MyHelper.whichPositionKey, listAd.split("")[1]);

            String adClick = (String) dataHashMap.get("monatise_click");
            MyHelper.putStringPrefApply(MyHelper.adClickKey, adClick);


            // Each boolean cast unboxes a Boolean. An absent key yields null, which throws and
            // skips every write after it, including the "data" status.
            boolean fullAdStatus = (boolean) dataHashMap.get("ad_manager_full_status");
            MyHelper.putBooleanPref(MyHelper.fullAdStatusKey, fullAdStatus);

            boolean listAdStatus = (boolean) dataHashMap.get("list_ad_status");
            MyHelper.putBooleanPref(MyHelper.listAdStatusKey, listAdStatus);

            boolean admobFullAdStatus = (boolean) dataHashMap.get("admob_full_ad_status");
            MyHelper.putBooleanPref(MyHelper.admobFullAdStatusKey, admobFullAdStatus);

            String admobBanner = (String) dataHashMap.get("admob_banner");
            MyHelper.putStringPrefApply(MyHelper.admobBannerKey, admobBanner);

            boolean admobBannerStatus = (boolean) dataHashMap.get("admob_banner_status");
            MyHelper.putBooleanPref(MyHelper.admobBannerStatusKey, admobBannerStatus);

            String admobNative = (String) dataHashMap.get("admob_native");
            MyHelper.putStringPrefApply(MyHelper.admobNativeKey, admobNative);

            boolean admobNativeStatus = (boolean) dataHashMap.get("admob_native_status");
            MyHelper.putBooleanPref(MyHelper.admobNativeStatusKey, admobNativeStatus);

            String admobInterstitial = (String) dataHashMap.get("admob_intrestial");
            MyHelper.putStringPrefApply(MyHelper.admobInterstitialKey, admobInterstitial);

            boolean admobInterstitialStatus = (boolean) dataHashMap.get("admob_intrestial_status");
            MyHelper.putBooleanPref(MyHelper.admobInterstitialStatusKey, admobInterstitialStatus);

            String admobAppOpen = (String) dataHashMap.get("admob_open");
            MyHelper.putStringPrefApply(MyHelper.admobAppOpenKey, admobAppOpen);

            boolean admobAppOpenStatus = (boolean) dataHashMap.get("admob_open_staus");
            MyHelper.putBooleanPref(MyHelper.admobAppOpenStatusKey, admobAppOpenStatus);

            String admobReward = (String) dataHashMap.get("admob_reword");
            MyHelper.putStringPrefApply(MyHelper.admobRewardKey, admobReward);

            boolean admobRewardStatus = (boolean) dataHashMap.get("admob_rewarded_status");
            MyHelper.putBooleanPref(MyHelper.admobRewardStatusKey, admobRewardStatus);


            // The monatise_ entries fill the adx preference keys, in the same string and status
            // pairs as the admob group above.
            boolean adxFullAdStatus = (boolean) dataHashMap.get("monatise_full_ad_status");
            MyHelper.putBooleanPref(MyHelper.adxFullAdStatusKey, adxFullAdStatus);

            String adxBanner = (String) dataHashMap.get("monatise_banner");
            MyHelper.putStringPrefApply(MyHelper.adxBannerKey, adxBanner);

            boolean adxBannerStatus = (boolean) dataHashMap.get("monatise_banner_status");
            MyHelper.putBooleanPref(MyHelper.adxBannerStatusKey, adxBannerStatus);

            String adxNative = (String) dataHashMap.get("monatise_native");
            MyHelper.putStringPrefApply(MyHelper.adxNativeKey, adxNative);

            boolean adxNativeStatus = (boolean) dataHashMap.get("monatise_native_status");
            MyHelper.putBooleanPref(MyHelper.adxNativeStatusKey, adxNativeStatus);

            String adxInterstitial = (String) dataHashMap.get("monatise_intrestial");
            MyHelper.putStringPrefApply(MyHelper.adxInterstitialKey, adxInterstitial);

            boolean adxInterstitialStatus = (boolean) dataHashMap.get("monatise_intrestial_status");
            MyHelper.putBooleanPref(MyHelper.adxInterstitialStatusKey, adxInterstitialStatus);

            String adxAppOpen = (String) dataHashMap.get("monatise_openad");
            MyHelper.putStringPrefApply(MyHelper.adxAppOpenKey, adxAppOpen);

            boolean adxAppOpenStatus = (boolean) dataHashMap.get("monatise_openad_status");
            MyHelper.putBooleanPref(MyHelper.adxAppOpenStatusKey, adxAppOpenStatus);

            String adxReward = (String) dataHashMap.get("monatise_reward");
            MyHelper.putStringPrefApply(MyHelper.adxRewardKey, adxReward);

            boolean adxRewardStatus = (boolean) dataHashMap.get("monatise_reward_status");
            MyHelper.putBooleanPref(MyHelper.adxRewardStatusKey, adxRewardStatus);


            // Written only after every entry above has been stored, so "data" marks a complete
            // load.
            MyHelper.putStringPrefApply(MyHelper.firebaseStatusKey, "data");

            // Reads the two values stored above as integers: for "52", adInterval becomes 5 and
            // adPosition 2. parseInt throws if the stored character is not a digit.
            MyHelper.adInterval = Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.totalPositionKey));
            MyHelper.adPosition = Integer.parseInt(MyHelper.getStringPrefOrOne(MyHelper.whichPositionKey));

            Toast.makeText(MyHelper.appContext.getApplicationContext(), "DOne", Toast.LENGTH_SHORT).show();
        } else {
            // An absent node is treated as a failed load, just like onCancelled.
            MyHelper.putStringPrefApply(MyHelper.firebaseStatusKey, "0");
            Toast.makeText(MyHelper.appContext.getApplicationContext(), "fail", Toast.LENGTH_SHORT).show();
            MyHelper.setAdDefaults();
        }
    }
}
