/*
 * Exercises the home screen and its side drawer under Robolectric against the locally served API
 * data. home() launches the app and waits until the remote settings, the promo switch and the
 * stored effects path are in preferences; with firstRun it then clears the effects to match a
 * first start. row() forces a measure and layout so view holders exist before lookup, and settle()
 * steps a drawer's or pager's scroll. Each intent a screen starts is checked through the
 * application shadow's queue and taken off it by started().
 */
package com.renvodor.mvmaster.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.VideoEffectCallback;

import com.google.android.material.tabs.TabLayout;
import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.fragment.FavoritesActivity;
import com.renvodor.mvmaster.ui.my_creation.VideoCreationActivity;
import com.renvodor.mvmaster.ui.search.SearchActivity;
import com.renvodor.mvmaster.ui.wishing_text.WishCatActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J5 home screen and J6 drawer, run from the launcher on the API replacement's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * The store page prefix to which a package id is appended.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    @BeforeClass
    public static void serve() {
        // Runs once for the class before any test.
        AppRun.serve();
    }

    /** The app from its launcher; when firstRun, the home screen is built before any effects file is stored. */
    public static NewVideoListActivity home(boolean firstRun) {
        AppRun.launch();
        // The start's remote settings (list ad interval "2", position "1"), the API's setting (promo on) and effects
        // have arrived.
        AppRun.waitUntil(() -> "data".equals(MyHelper.getStringPref(MyHelper.firebaseStatusKey))
                && MyHelper.getBooleanPref(MyHelper.mosaicAdKey)
                && !MyHelper.getStringPrefOrZero("path_file_offline").equals("0"), 20000);
        // Clears the effects after the wait, so the grid is built with none loaded yet.
        if (firstRun) {
            // As on a first start, the effects are neither on file nor loaded yet.
            MyHelper.putStringPrefCommit("path_file_offline", "0");
            // All four shared lists are cleared, so the first test sees an empty grid.
            MyHelper.effectCategories.clear();
            MyHelper.effectCategoryIcons.clear();
            MyHelper.effects.clear();
            MyHelper.effectsWithAdSlots.clear();
        }
        AppRun.idleFor(2000);
        return AppRun.next();
    }

    /** The row at the position, after the list's pending layout. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 size lays out enough rows; findViewHolderForAdapterPosition
        // returns null for a row not laid out, and itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txt_effect_name)).getText().toString();
    }

    static Intent started() {
        // getNextStartedActivity takes the intent off the queue, so successive calls read
        // successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs a drawer's or a pager's slide frame by frame (Robolectric draws no frames, and each frame scrolls it). */
    public static void settle(View sliding) {
        // 40 frames of 16 ms idle time each, about 640 ms in all.
        for (int frame = 0; frame < 40; frame++) {
            sliding.computeScroll();
            AppRun.idleFor(16);
        }
    }

    @Test
    public void videosGridFillsWhenEffectsArriveThenPromoCategoriesAndExitDialog() {
        NewVideoListActivity home = home(true);
        RecyclerView videos = home.findViewById(R.id.rv_effect);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        // Before the effects arrive the grid has no rows.
        assertEquals(0, videos.getChildCount());

        // The effects arrive after login, as LoginCallback asks for them; the grids redraw without a new layout pass.
        MyHelper.apiService.getVideoEffect(MyHelper.getStringPref(MyHelper.tokenKey)).enqueue(new VideoEffectCallback(home));
        // Four rows: three effects named below and, at position 1, a row holding a native ad
        // container.
        AppRun.waitUntil(() -> videos.getChildCount() == 4 && categories.getChildCount() == 2, 20000);
        assertEquals("Hearts", name(videos, 0));
        assertNotNull(row(videos, 1).findViewById(R.id.adContainerNativeAd));
        assertEquals("Balloons", name(videos, 2));
        assertEquals("Love Birthday", name(videos, 3));

        // The API's setting switched the promo image on; it opens its store page.
        ImageView promo = home.findViewById(R.id.ivMosaicAds);
        assertEquals(View.VISIBLE, promo.getVisibility());
        promo.performClick();
        // The promo's package comes from the served data.
        assertEquals(STORE + "com.example.promoapp", started().getDataString());

        ((TabLayout) home.findViewById(R.id.tabsmv)).getTabAt(1).select();
        // Waits until row 1's background has loaded as a bitmap drawable.
        AppRun.waitUntil(() -> ((ImageView) row(categories, 1).findViewById(R.id.cat_bg)).getDrawable() instanceof BitmapDrawable, 10000);
        assertEquals("Love", ((TextView) row(categories, 0).findViewById(R.id.tv_category_item)).getText().toString());
        assertEquals("Birthday", ((TextView) row(categories, 1).findViewById(R.id.tv_category_item)).getText().toString());

        home.onBackPressed();
        continueThenYes(home, ShadowDialog.getLatestDialog());
    }

    /** The exit dialog that back showed: Continue stays, and at the next back Yes leaves the app. */
    public static void continueThenYes(NewVideoListActivity home, Dialog exit) {
        // Continue hides the dialog without finishing the activity.
        exit.findViewById(R.id.tvContinue).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The second back shows a new dialog, which is fetched again.
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.tvYes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeWritesWatermarksAndMakesTheSoundFolderOnceWriteIsGranted() throws IOException {
        NewVideoListActivity home = home(false);
        File dcim = home.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // Both watermark images must decode as bitmaps, not just exist.
        for (String png : new String[]{"watermark.png", home.getString(R.string.watermark_image1)}) {
            byte[] bytes = Files.readAllBytes(new File(dcim, png).toPath());
            assertNotNull(png, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }

        // Without write permission the folder waits for the answer to request 1.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        // The sound path stays empty until the answer arrives.
        assertEquals("", MyHelper.getStringPref(MyHelper.soundPathKey));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Result 0 is PERMISSION_GRANTED; this delivers the answer that makes the folder.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        File sound = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MV Video Master/sound");
        assertTrue(sound.isDirectory());
        assertEquals(sound.getPath(), MyHelper.getStringPref(MyHelper.soundPathKey));
    }

    @Test
    public void drawerOpensClosesAndEachItemDoesItsCase() {
        NewVideoListActivity home = home(false);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View menu = home.findViewById(R.id.loader_main);
        AppRun.tap(home, menu);
        // Each open and close is stepped by settle before the drawer's state is read.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        menu.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Parallel arrays: item i must open the activity class at index i.
        int[] screens = {R.id.tv_home, R.id.tvPhotoCreate, R.id.tv_radial, R.id.tvMyVideo, R.id.tvfavourite};
        Class<?>[] opened = {NewVideoListActivity.class, WishCatActivity.class, SearchActivity.class,
                VideoCreationActivity.class, FavoritesActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.performClick();
            settle(drawer);
            home.drawerView.findViewById(screens[i]).performClick();
            settle(drawer);
            // Every item closes the drawer as it opens its screen.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Activity screen = AppRun.next();
            assertEquals(opened[i], screen.getClass());
        }

        int[] links = {R.id.tvInstagram, R.id.tvFB, R.id.tv_creation, R.id.tv_rate, R.id.tv_privacy_policy};
        String[] urls = {"https://www.instagram.com/samplestudio/", "https://www.facebook.com/samplestudio",
                STORE + "com.example.companionapp", STORE + "com.renvodor.mvmaster", "https://privacy-policy.example/policy.html"};
        for (int i = 0; i < links.length; i++) {
            // These are clicked on drawerView directly, without reopening the drawer first.
            home.drawerView.findViewById(links[i]).performClick();
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }

        home.drawerView.findViewById(R.id.rl_share_app).performClick();
        // The share intent arrives wrapped in a chooser, under EXTRA_INTENT.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // endsWith is used because the shared text holds more before the app's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + "com.renvodor.mvmaster"));
    }
}
