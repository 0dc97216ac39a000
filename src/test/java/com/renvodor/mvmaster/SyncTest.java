/*
 * Launches the app against the API replacement and checks what the start stores: the sign-in
 * token, the three offline file paths, the update and ad settings, and MyHelper's static lists,
 * each compared with the data files under stubs/server-data. emptyLists runs before each test
 * because those lists are static and outlive a test in the same JVM. waitForSync is the barrier
 * the tests here and SettingsTest wait on before reading anything. startAgainWithoutServer reruns
 * the Application's start with both URLs at a closed port; the offline test uses it to check that
 * the stored files alone rebuild the lists.
 */
package com.renvodor.mvmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import apiserver.ApiServer;
import app.callbacks.VideoEffectCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.network.RetroClient;
import com.renvodor.mvmaster.network.videoeffetct_model.EffectModel;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * J2 (login and the five token-based calls, stored and loaded into MyHelper's lists), J4 (the home screen's device
 * token), the server's refusal of a call without an issued token, and the loaders' offline start.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * This sandbox's server; tests ask it which device tokens arrived and compare download URLs
     * with its url.
     */
    private static ApiServer server;

    @BeforeClass
    public static void serve() {
        server = AppRun.serve();
    }

    /** A new process's lists: the static lists keep what an earlier test in this JVM loaded. */
    @Before
    public void emptyLists() {
        // Reset with the lists; the slot check later reads adInterval together with adPosition,
        // which is left as it stands.
        MyHelper.adInterval = 10;
        MyHelper.effectCategories.clear();
        MyHelper.effectCategoryIcons.clear();
        MyHelper.effects.clear();
        MyHelper.effectsWithAdSlots.clear();
        MyHelper.audioCategoryNames.clear();
        MyHelper.audioNames.clear();
        MyHelper.audioUrls.clear();
        MyHelper.audioCategories.clear();
        MyHelper.wishTextCategories.clear();
        MyHelper.wishTexts.clear();
        MyHelper.readyVideoCategories = new ArrayList<>();
        MyHelper.readyVideos = new ArrayList<>();
    }

    @Test
    public void startSignsInAndStoresEachResponseWhereItsCallbackStoresIt() throws IOException {
        AppRun.launch();
        waitForSync();
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // The stored token already carries the Bearer prefix that the calls send.
        assertTrue(MyHelper.getStringPref(MyHelper.tokenKey).startsWith("Bearer "));
        // Each response is saved in its own folder of the external cache, and the file's path is
        // stored so an offline start can find it.
        assertEquals(new File(cache, "sddd5/JsonApi").getPath(), MyHelper.getStringPref("path_file_offline"));
        assertEquals(new File(cache, "sdddd55/JsonApiAudio").getPath(), MyHelper.getStringPref("path_file_offline_audio"));
        assertEquals(new File(cache, "sdddd55555/JsonApiWhising").getPath(), MyHelper.getStringPref("path_file_offline_wishes"));

        JsonObject setting = data("ad_setting.json");
        JsonObject update = setting.getAsJsonObject("update");
        // The update flag and texts from ad_setting.json must match what the start stored.
        assertEquals(update.get("status").getAsBoolean(), MyHelper.getBooleanPref(MyHelper.updateStatusKey));
        assertEquals(update.get("version_code").getAsString(), MyHelper.getStringPref(MyHelper.updateVersionCodeKey));
        assertEquals(update.get("whats_new").getAsString(), MyHelper.getStringPref(MyHelper.updateWhatsNewKey));
        assertEquals(setting.getAsJsonObject("ad_network").get("admob_rv").getAsBoolean(),
                MyHelper.getBooleanPref(MyHelper.mosaicAdKey));

        assertListsHoldTheServersItems(true);
    }

    @Test
    public void homeScreenSendsTheDeviceTokenWithTheSignInToken() {
        AppRun.launch();
        waitForSync();
        AppRun.idleFor(2000);
        AppRun.<NewVideoListActivity>next();

        // The read defaults to true, so the wait ends only once the app has stored false for
        // tokenSetupKey.
        AppRun.waitUntil(() -> !MyHelper.prefs.getBoolean(MyHelper.tokenSetupKey, true), 20000);
        String deviceToken = MyHelper.getStringPref("notify_tocken");
        assertFalse(deviceToken.isEmpty());
        // The server must have received the same device token the app saved.
        assertTrue(server.devices().contains(deviceToken));
    }

    @Test
    public void serverRefusesACallWithoutAnIssuedTokenAndTheAppKeepsWhatItStored() throws IOException {
        AppRun.launch();
        waitForSync();
        File stored = new File(MyHelper.getStringPref("path_file_offline"));
        String before = new String(Files.readAllBytes(stored.toPath()));
        // Snapshot of the stored file and the list size, compared after the refused calls.
        int effects = MyHelper.effects.size();

        // No token at all, and a well-formed token the server never issued: both must get 401.
        for (String token : new String[]{null, "Bearer not-issued"}) {
            Call<EffectModel> call = RetroClient.getApiService().getVideoEffect(token);
            Response<EffectModel> response = call.execute();
            assertEquals(401, response.code());
            // The app's callback is handed the 401 response directly; afterwards the stored file
            // and the list must be unchanged.
            new VideoEffectCallback(RuntimeEnvironment.getApplication()).onResponse(call, response);
        }
        assertEquals(before, new String(Files.readAllBytes(stored.toPath())));
        assertEquals(effects, MyHelper.effects.size());
    }

    @Test
    public void offlineStartLoadsWhatTheLastSyncStored() throws IOException {
        AppRun.launch();
        waitForSync();

        // The next start of the app: a new process, no network, no server.
        emptyLists();
        // The lists are cleared and the active network removed, as a new offline start would find
        // them.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startAgainWithoutServer();
        // false: the ready videos must come back empty.
        assertListsHoldTheServersItems(false);
        // The settings read, sent before the properties were restored, ends in its failure path.
        AppRun.waitUntil(() -> MyHelper.getStringPref(MyHelper.firebaseStatusKey).equals("0"), 10000);
    }

    /** Runs the Application's start again with the API and the settings database at a closed local port. */
    static void startAgainWithoutServer() throws IOException {
        // Both properties are saved first, so the finally block can restore them even when
        // onCreate throws.
        String baseUrl = System.getProperty("mvmaster.baseUrl"), databaseUrl = System.getProperty("firebase.database.url");
        // Port 0 picks a free port; the socket closes at the end of the try, leaving nothing
        // listening there, so connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("mvmaster.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
            System.setProperty("firebase.database.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            // onCreate runs again on the existing Application; its requests read the properties
            // now, which is why they are restored only after it returns.
            RuntimeEnvironment.getApplication().onCreate();
        } finally {
            System.setProperty("mvmaster.baseUrl", baseUrl);
            System.setProperty("firebase.database.url", databaseUrl);
        }
    }

    /** Waits until every call of the start has answered: the settings node, the login and its five calls. */
    static void waitForSync() {
        // Each condition marks one answer: the three offline paths for effects, audio and wishes,
        // the mosaic key for the ad settings, the ready videos, and the status pref for the
        // settings node.
        AppRun.waitUntil(() -> MyHelper.prefs.contains("path_file_offline") && MyHelper.prefs.contains("path_file_offline_audio")
                && MyHelper.prefs.contains("path_file_offline_wishes") && MyHelper.prefs.contains(MyHelper.mosaicAdKey)
                && !MyHelper.readyVideos.isEmpty()
                && MyHelper.getStringPref(MyHelper.firebaseStatusKey).equals("data"), 20000);
    }

    /** The lists the screens read, against the data folder; the ready videos are kept in memory only. */
    private static void assertListsHoldTheServersItems(boolean readyVideos) throws IOException {
        JsonObject effects = data("effects.json");
        // Expected slot indexes in the combined list: each slot pushes later items on by one, so a
        // slot before source effect i lands at i plus the slots already placed.
        List<Integer> slots = new ArrayList<>();
        int perCategory = 0, i = 0;
        for (JsonElement effect : effects.getAsJsonArray("effects")) {
            // effects holds one entry per category an effect belongs to, so an effect in two
            // categories counts twice.
            perCategory += effect.getAsJsonObject().getAsJsonArray("categories").size();
            // A slot goes before effect i when i mod adInterval equals adPosition: with interval
            // 10 and position 7, slots sit at 7, 18 and 29.
            if (i % MyHelper.adInterval == MyHelper.adPosition) {
                slots.add(i + slots.size());
            }
            i++;
        }
        assertEquals(effects.getAsJsonArray("categories").size(), MyHelper.effectCategories.size());
        assertEquals(MyHelper.effectCategories.size(), MyHelper.effectCategoryIcons.size());
        assertEquals(perCategory, MyHelper.effects.size());
        // The combined list holds each source effect once plus its slots.
        assertEquals(i + slots.size(), MyHelper.effectsWithAdSlots.size());
        assertFalse(slots.isEmpty());
        for (int at = 0; at < MyHelper.effectsWithAdSlots.size(); at++) {
            SearchEffect effect = MyHelper.effectsWithAdSlots.get(at);
            // A slot row has an empty name and an empty category; every other row carries the
            // category main.
            assertEquals(slots.contains(at), effect.getEffectName().isEmpty());
            assertEquals(slots.contains(at) ? "" : "main", effect.getEffectCategory());
        }
        for (SearchEffect effect : MyHelper.effects) {
            assertTrue(MyHelper.effectCategories.contains(effect.getEffectCategory()));
            // Zip URLs must point at this server, so downloads reach the API replacement as well.
            assertTrue(effect.getEffectFileZip().startsWith(server.url()));
        }

        JsonObject audio = data("audio.json");
        assertEquals(audio.getAsJsonArray("categories").size(), MyHelper.audioCategoryNames.size());
        assertEquals(audio.getAsJsonArray("audios").size(), MyHelper.audioNames.size());
        assertEquals(MyHelper.audioNames.size(), MyHelper.audioUrls.size());
        // Every audio's category must be among the category names.
        assertTrue(MyHelper.audioCategoryNames.containsAll(MyHelper.audioCategories));
        assertEquals(MyHelper.audioNames.size(), MyHelper.audioCategories.size());

        JsonObject wishes = data("wishes.json");
        assertEquals(wishes.getAsJsonArray("categories").size(), MyHelper.wishTextCategories.size());
        assertEquals(wishes.getAsJsonArray("texts").size(), MyHelper.wishTexts.size());
        // The first wish text must have the same type as the first category.
        assertEquals(MyHelper.wishTextCategories.get(0).getWishtextType(), MyHelper.wishTexts.get(0).getWishtextType());

        JsonObject videos = data("videos.json");
        // Ready videos are compared only after a start that reached the server; otherwise both
        // lists must be empty.
        assertEquals(readyVideos ? videos.getAsJsonArray("categories").size() : 0, MyHelper.readyVideoCategories.size());
        assertEquals(readyVideos ? videos.getAsJsonArray("videos").size() : 0, MyHelper.readyVideos.size());
        if (readyVideos) {
            assertEquals(MyHelper.readyVideoCategories.get(0).getCategoryName(), MyHelper.readyVideos.get(0).getVideoCategory());
        }
    }

    private static JsonObject data(String name) throws IOException {
        // Reads from stubs/server-data, a path relative to the working directory.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server-data", name)))).getAsJsonObject();
    }
}
