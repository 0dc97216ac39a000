/*
 * Drives the app under Robolectric from its launcher to the home screen, then follows each path
 * that passes an interstitial gate and checks that the user reaches the target screen. home builds
 * the state each test starts from: it zeroes adOffset and the held interstitial, grants storage
 * permissions, waits for the effects list and the settings status, and turns the full-screen
 * switches off when asked. walk runs the same route with ads on and with ads off. The other tests
 * put a LoadedAd where the app keeps its ad and fire its callback by hand to release the gate.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.adsmanager.App_Open_Manager;
import com.renvodor.mvmaster.fragment.FavoritesActivity;
import com.renvodor.mvmaster.ui.category_ui.CategoryActivity;
import com.renvodor.mvmaster.ui.home.HomeTest;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.my_creation.VideoCreationActivity;
import com.renvodor.mvmaster.ui.search.SearchActivity;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;
import com.renvodor.mvmaster.ui.video_status.VideoStatusActivity;
import com.renvodor.mvmaster.ui.wishing_text.WishCatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J22: the ad paths from the app's start, with the settings node's ads on (ConfigCallback writes them after the
 * start) and off. The stand-in fills no ad, so each gate must let the user go on; a loaded ad is a test double put
 * where the app keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void serve() {
        // Sets the URL properties before any test here launches the app, so every launch talks to
        // this class's server.
        AppRun.serve();
    }

    /** A loaded full-screen ad: records where it was shown and the callback the app gave it. */
    static class LoadedAd extends InterstitialAd {
        /**
         * Stays null until the app calls show; tests compare it with assertSame to see on which
         * screen the ad appeared.
         */
        Activity shownOn;
        /**
         * Kept so a test can end the ad itself by calling dismissal or show failure, which is what
         * lets the gate go on.
         */
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            // Records the activity and shows nothing, so no window opens and the gate waits for
            // the test to fire the callback.
            shownOn = activity;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    /** The home screen once the settings node has been written, with the ads' master switches as asked. */
    private static NewVideoListActivity home(boolean adsOn) {
        // Both values are static and would otherwise carry over from an earlier test in this JVM
        // and make an ad due.
        MyHelper.adOffset = 0;
        InterstitialAdManager.interstitialAd = null;
        // Granted before the launch, so the app finds the storage permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.launch();
        // Two seconds of looper time let the launcher's activity start the home screen, which next
        // then creates.
        AppRun.idleFor(2000);
        NewVideoListActivity home = AppRun.next();
        // The lists and the settings node arrive from background calls; the wait ends once effects
        // is filled and the status pref reads data.
        AppRun.waitUntil(() -> !MyHelper.effects.isEmpty()
                && "data".equals(MyHelper.getStringPref(MyHelper.firebaseStatusKey)), 20000);
        // The server's settings node turns full-screen ads on, so the off case below is this
        // test's own change.
        assertTrue(MyHelper.getBooleanPref(MyHelper.fullAdStatusKey));
        if (!adsOn) {
            // Written only after the wait, so the values the settings node stores come first and
            // these replace them.
            MyHelper.putBooleanPref(MyHelper.fullAdStatusKey, false);
            MyHelper.putBooleanPref(MyHelper.admobFullAdStatusKey, false);
            MyHelper.putBooleanPref(MyHelper.adxFullAdStatusKey, false);
        }
        return home;
    }

    /** Clicks the view and returns the intent it started. */
    private static Intent started(View view) {
        view.performClick();
        // Ten milliseconds let work posted by the click run; the result is null when nothing was
        // started, as when a due ad holds the gate.
        AppRun.idleFor(10);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view and creates the activity it started, which must be of the given type. */
    private static <T extends Activity> T open(View view, Class<T> type) {
        Intent intent = started(view);
        // When nothing was started, the intent is null and this line throws instead of comparing
        // class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Created through AppRun, so the target runs through setup to resumed as it would on a
        // device.
        return type.cast(AppRun.create(intent));
    }

    private static void layOut(Activity activity) {
        // A fixed 1080 by 1920 layout makes the RecyclerViews bind rows; without a layout pass
        // getChildCount stays 0 and the row checks find nothing.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The list's ad rows (inflated from ad_view); each must be hidden, as the code hides a slot no ad fills. */
    private static int hiddenAdRows(RecyclerView list) {
        // Counts only rows that hold the ad container, since effect rows lack that id; 0 means no
        // ad row is among the laid-out children, which walk expects with ads off.
        int ads = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View ad = list.getChildAt(i).findViewById(R.id.adContainerNativeAd);
            if (ad != null) {
                ads++;
                assertEquals(View.GONE, ad.getVisibility());
                // The socket inside the ad row must also be gone, not only the container.
                assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.rlAdViewSocket1).getVisibility());
            }
        }
        return ads;
    }

    private static View firstEffectRow(RecyclerView list) {
        // Skips ad rows at the top and fails when no laid-out row shows an effect name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.txt_effect_name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no effect row");
    }

    /**
     * Every home button and drawer item passes the interstitial gate to its screen, the lists' ad slots are there
     * only with ads on and are hidden, preview and category back leave their screens, and the exit dialog's
     * Continue stays while Yes ends the app.
     */
    private static void walk(boolean adsOn) {
        NewVideoListActivity start = home(adsOn);
        // Home again from the drawer: its list is built with the switches as they now stand.
        NewVideoListActivity home = open(start.drawerView.findViewById(R.id.tv_home), NewVideoListActivity.class);
        AppRun.idleFor(100);
        // The banner container must be hidden whether ads are on or off.
        assertEquals(View.GONE, home.findViewById(R.id.adViewContainer).getVisibility());
        // With no interstitial held, each gate must start its target right away.
        open(home.findViewById(R.id.iv_search), SearchActivity.class);
        open(home.findViewById(R.id.ivEffectTrending), VideoStatusActivity.class);
        open(home.findViewById(R.id.ivAddPhoto), WishCatActivity.class);
        // The same screens as the buttons above: their intents are enough.
        assertEquals(WishCatActivity.class.getName(),
                started(home.drawerView.findViewById(R.id.tvPhotoCreate)).getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(),
                started(home.drawerView.findViewById(R.id.tv_radial)).getComponent().getClassName());
        open(home.drawerView.findViewById(R.id.tvMyVideo), VideoCreationActivity.class);
        open(home.drawerView.findViewById(R.id.tvfavourite), FavoritesActivity.class);
        // This drawer entry opens a store listing through the intent's data URI, not an activity
        // of the app.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.companionapp",
                started(home.drawerView.findViewById(R.id.tv_creation)).getDataString());

        layOut(home);
        AppRun.idleFor(100);
        RecyclerView effects = home.findViewById(R.id.rv_effect);
        // Ad rows appear only with ads on, and then every one of them must be hidden.
        assertEquals(adsOn, hiddenAdRows(effects) > 0);
        VideoPreviewActivity preview = open(firstEffectRow(effects), VideoPreviewActivity.class);
        // Back must finish the preview directly, since no interstitial is held.
        preview.onBackPressed();
        assertTrue(preview.isFinishing());

        ((ViewPager) home.findViewById(R.id.frMaincatagory)).setCurrentItem(1);
        layOut(home);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        // The first category tile opens that category's screen, whose list is checked the same way
        // as home's.
        CategoryActivity category = open(categories.getChildAt(0).findViewById(R.id.cat_bg), CategoryActivity.class);
        layOut(category);
        AppRun.idleFor(100);
        RecyclerView categoryEffects = category.findViewById(R.id.rv_effect1);
        assertEquals(adsOn, hiddenAdRows(categoryEffects) > 0);
        preview = open(firstEffectRow(categoryEffects), VideoPreviewActivity.class);
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        category.onBackPressed();
        assertTrue(category.isFinishing());

        home.onBackPressed();
        // The exit dialog is the latest one shown; its ad frame must be hidden in both cases.
        Dialog exit = ShadowDialog.getLatestDialog();
        AppRun.idleFor(100);
        assertEquals(View.GONE, exit.findViewById(R.id.frame_ad_container).getVisibility());
        HomeTest.continueThenYes(home, exit);
    }

    @Test
    public void withAdsOnEveryPathGoesOn() {
        walk(true);
    }

    @Test
    public void withAdsOffEveryPathGoesOn() {
        walk(false);
    }

    /**
     * When the interstitial is due (adOffset at the settings' interval) and loaded, the gate shows it and starts the
     * target only once it is dismissed or fails to show; the back gate likewise leaves only after the ad.
     */
    @Test
    public void aDueAdIsShownAndTheUserGoesOnAfterIt() {
        NewVideoListActivity home = home(true);
        // The settings' click count is stored as a string; putting adOffset at it makes the next
        // gate due.
        int interval = Integer.parseInt(MyHelper.getStringPref(MyHelper.adClickKey));
        Application app = RuntimeEnvironment.getApplication();

        LoadedAd ad = new LoadedAd();
        // Placed where the gate reads its ad, so the gate finds one loaded.
        InterstitialAdManager.interstitialAd = ad;
        MyHelper.adOffset = interval;
        // The gate shows the ad instead of starting anything, so no intent is pending.
        assertNull(started(home.findViewById(R.id.iv_search)));
        assertSame(home, ad.shownOn);
        // Only after dismissal does the target start; the app then drops its ad and sets adOffset
        // back to 0.
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(InterstitialAdManager.interstitialAd);
        assertEquals(0, MyHelper.adOffset);

        ad = new LoadedAd();
        InterstitialAdManager.interstitialAd = ad;
        MyHelper.adOffset = interval;
        assertNull(started(home.drawerView.findViewById(R.id.tvfavourite)));
        // A failed show must release the gate too, or the user would stay on the home screen.
        ad.callback.onAdFailedToShowFullScreenContent(new AdError("no fill"));
        assertEquals(FavoritesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) home.findViewById(R.id.frMaincatagory)).setCurrentItem(1);
        layOut(home);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        CategoryActivity category = open(categories.getChildAt(0).findViewById(R.id.cat_bg), CategoryActivity.class);
        AppRun.idleFor(100);
        ad = new LoadedAd();
        InterstitialAdManager.interstitialAd = ad;
        MyHelper.adOffset = interval;
        // Back on the category screen is gated as well: it shows the ad and the screen stays open
        // until dismissal.
        category.onBackPressed();
        assertSame(category, ad.shownOn);
        assertFalse(category.isFinishing());
        ad.callback.onAdDismissedFullScreenContent();
        assertTrue(category.isFinishing());
    }

    /** The app-open manager shows a held ad on the current screen, and on none once that screen is destroyed. */
    @Test
    public void appOpenAdNeverShowsOnANullActivity() {
        // Only the stored settings and the started app are needed; the returned screen is not
        // used.
        home(true);
        App_Open_Manager manager = new App_Open_Manager(RuntimeEnvironment.getApplication());
        AppRun.idleFor(100);
        List<Activity> shownOn = new ArrayList<>();
        // A held ad that records each activity it is shown on, instead of showing.
        AppOpenAd ad = new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                shownOn.add(activity);
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
        // A home screen taken through to destroy, so no live screen exists when onStart comes.
        Robolectric.buildActivity(NewVideoListActivity.class).setup().pause().stop().destroy();
        manager.appOpenAd = ad;
        manager.onStart();
        // With no live screen the ad must not be shown at all.
        assertTrue(shownOn.isEmpty());
        NewVideoListActivity screen = Robolectric.buildActivity(NewVideoListActivity.class).setup().get();
        manager.onStart();
        // Once a screen is resumed, onStart shows the held ad on exactly that screen.
        assertEquals(List.of(screen), shownOn);
    }
}
