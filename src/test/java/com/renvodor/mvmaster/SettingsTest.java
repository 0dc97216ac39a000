/*
 * Launches the app, waits for the start's calls, and compares the stored preferences with the
 * settings node of the server's data file: six text keys, four flags, and the list_ad value split
 * into two digits. It then reruns the Application's start with the database unreachable and checks
 * the toast and the values that replace the node's.
 */
package com.renvodor.mvmaster;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J3: the settings node that the start reads is stored by ConfigCallback; an unreadable node gives its defaults. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void serve() {
        AppRun.serve();
    }

    @Test
    public void startStoresTheSettingsNodeAndItsDefaultsWhenTheNodeCannotBeRead() throws IOException {
        AppRun.launch();
        SyncTest.waitForSync();
        JsonObject node = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server-data/firebase.json"))))
                .getAsJsonObject().getAsJsonObject("setting");
        // Each pair is a key of the node and the preference key its value is stored under.
        String[][] texts = {{"app_onesignal", MyHelper.oneSignalKey}, {"app_sharetext", MyHelper.shareTextKey},
                {"monatise_click", MyHelper.adClickKey}, {"admob_banner", MyHelper.admobBannerKey},
                {"admob_open", MyHelper.admobAppOpenKey}, {"monatise_reward", MyHelper.adxRewardKey}};
        for (String[] text : texts) {
            assertEquals(node.get(text[0]).getAsString(), MyHelper.getStringPref(text[1]));
        }
        String[][] flags = {{"ad_manager_full_status", MyHelper.fullAdStatusKey}, {"list_ad_status", MyHelper.listAdStatusKey},
                {"admob_open_staus", MyHelper.admobAppOpenStatusKey}, {"monatise_reward_status", MyHelper.adxRewardStatusKey}};
        for (String[] flag : flags) {
            assertEquals(node.get(flag[0]).getAsBoolean(), MyHelper.getBooleanPref(flag[1]));
        }
        // The first digit of list_ad is the interval, also stored as the total position pref, and
        // the second is the position: 37 gives interval 3 and position 7.
        String listAd = node.get("list_ad").getAsString();
        assertEquals(listAd.substring(0, 1), MyHelper.getStringPref(MyHelper.totalPositionKey));
        assertEquals(listAd.charAt(0) - '0', MyHelper.adInterval);
        assertEquals(listAd.charAt(1) - '0', MyHelper.adPosition);
        assertEquals("DOne", ShadowToast.getTextOfLatestToast());

        // The next start cannot reach the database: the defaults replace the node's values.
        SyncTest.startAgainWithoutServer();
        // The status pref reads 0 once the failed read has been handled.
        AppRun.waitUntil(() -> MyHelper.getStringPref(MyHelper.firebaseStatusKey).equals("0"), 10000);
        assertEquals("fail", ShadowToast.getTextOfLatestToast());
        assertEquals(10, MyHelper.adInterval);
        assertEquals(7, MyHelper.adPosition);
        assertEquals("YOUR_ADMOB_BANNER_UNIT_ID", MyHelper.getStringPref(MyHelper.admobBannerKey));
        assertEquals("YOUR_ADMOB_REWARDED_UNIT_ID", MyHelper.getStringPref(MyHelper.admobRewardKey));
    }
}
