/*
 * Drives the category, search and favourites screens by real taps from the home screen, on the
 * data AppRun.serve sets up once for the class. Each test starts from HomeTest.home(false), takes
 * each newly opened screen with AppRun.next, and reads list rows with HomeTest's row and name
 * helpers. All three lists must open VideoPreviewActivity with the tapped effect's data, which
 * assertPreviewOf checks, and each list sends its own actionType. The favourites test reads the
 * same database the app writes through EffectDatabaseHelper, so the order in which hearts are
 * tapped decides the order the favourites screen shows.
 */
package com.renvodor.mvmaster.ui.home;

import static com.renvodor.mvmaster.ui.home.HomeTest.home;
import static com.renvodor.mvmaster.ui.home.HomeTest.name;
import static com.renvodor.mvmaster.ui.home.HomeTest.row;
import static com.renvodor.mvmaster.ui.home.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.db.EffectDatabaseHelper;

import com.google.android.material.tabs.TabLayout;
import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.fragment.FavoritesActivity;
import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.ui.category_ui.CategoryActivity;
import com.renvodor.mvmaster.ui.search.SearchActivity;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J7 category screen, J8 search and J9 favourites, reached from the home screen as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {

    /**
     * Runs once before any test in the class, so the served data exists before the first home
     * screen loads.
     */
    @BeforeClass
    public static void serve() {
        AppRun.serve();
    }

    /** The intent opens the preview with its seven extras: the named effect's, and the list it came from. */
    static void assertPreviewOf(String effectName, String actionType, Intent intent) {
        assertEquals(VideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // Finds the effect by name in MyHelper.effects; if several share a name the last one wins,
        // and if none matches, effect stays null and the thumb checks below throw instead of
        // failing an assertion.
        SearchEffect effect = null;
        for (SearchEffect each : MyHelper.effects) {
            if (each.getEffectName().equals(effectName)) {
                effect = each;
            }
        }
        // actionType names the list that opened the preview: "category", "search" or "fav" in the
        // tests below.
        assertEquals(actionType, intent.getStringExtra("actionType"));
        assertEquals(effectName, intent.getStringExtra("effect_name"));
        assertEquals(effect.getEffectVideoThumb(), intent.getStringExtra("video_thumb"));
        assertEquals(effect.getEffectFileZip(), intent.getStringExtra("zip_path"));
        assertEquals(effect.getEffectThumb(), intent.getStringExtra("image_thumb"));
        // Both text flags are expected to be "1" whichever list opened the preview.
        assertEquals("1", intent.getStringExtra("text_alow"));
        assertEquals("1", intent.getStringExtra("text_place"));
    }

    /**
     * Selects the tab at index 1 of tabsmv, whose grid is rv_category, then clicks the background
     * of the given tile; in the served data tile 0 is Love and tile 1 is Birthday.
     */
    static CategoryActivity openCategory(NewVideoListActivity home, int tile) {
        ((TabLayout) home.findViewById(R.id.tabsmv)).getTabAt(1).select();
        row(home.findViewById(R.id.rv_category), tile).findViewById(R.id.cat_bg).performClick();
        return AppRun.next();
    }

    @Test
    public void categoryTileListsItsEffectsWithAdSlotsAndOpensThePreview() {
        NewVideoListActivity home = home(false);
        CategoryActivity love = openCategory(home, 0);
        assertEquals("Love", ((TextView) love.findViewById(R.id.tv_category)).getText().toString());
        RecyclerView list = love.findViewById(R.id.rv_effect1);
        // Settings: list ads on, interval 2, position 1: a slot before the second effect.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Hearts", name(list, 0));
        assertNotNull(row(list, 1).findViewById(R.id.adContainerNativeAd));
        assertEquals("Love Birthday", name(list, 2));
        // The click on the row at index 2, past the ad slot, must still open Love Birthday, so the
        // adapter maps rows after the ad back to the second effect.
        row(list, 2).performClick();
        assertPreviewOf("Love Birthday", "category", started());
        love.findViewById(R.id.back_iv).performClick();
        // The back arrow finishes the category screen and starts nothing, so home stays open for
        // the next openCategory.
        assertTrue(love.isFinishing());

        // With list ads switched off, the other tile lists its effects alone.
        MyHelper.putBooleanPref(MyHelper.listAdStatusKey, false);
        CategoryActivity birthday = openCategory(home, 1);
        RecyclerView birthdays = birthday.findViewById(R.id.rv_effect1);
        assertEquals(2, birthdays.getAdapter().getItemCount());
        assertEquals("Balloons", name(birthdays, 0));
        assertEquals("Love Birthday", name(birthdays, 1));
    }

    @Test
    public void searchFiltersAsTheUserTypesShowsTheEmptyStateAndOpensThePreview() {
        NewVideoListActivity home = home(false);
        AppRun.tap(home, home.findViewById(R.id.iv_search));
        SearchActivity search = AppRun.next();
        SearchView field = search.findViewById(R.id.search);
        RecyclerView results = search.findViewById(R.id.rv_effect);
        View empty = search.findViewById(R.id.loader);

        field.setQuery("bIr", false);
        // Filtering does not finish inside setQuery, so every query waits up to 5 seconds for the
        // expected count; "bIr" matching Love Birthday shows the match ignores case.
        AppRun.waitUntil(() -> results.getAdapter().getItemCount() == 1, 5000);
        assertEquals("Love Birthday", name(results, 0));
        assertEquals(View.GONE, empty.getVisibility());
        field.setQuery("zzz", false);
        AppRun.waitUntil(() -> results.getAdapter().getItemCount() == 0, 5000);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // An emptied field lists every effect again, the ad slot with them.
        field.setQuery("", false);
        // Four items: the three served effects plus one ad slot at index 1.
        AppRun.waitUntil(() -> results.getAdapter().getItemCount() == 4, 5000);
        assertEquals(View.GONE, empty.getVisibility());
        assertNotNull(row(results, 1).findViewById(R.id.adContainerNativeAd));
        field.setQuery("b", false);
        // "b" matches Balloons and Love Birthday; the count of 2 shows this filtered list holds no
        // ad slot, unlike the full one.
        AppRun.waitUntil(() -> results.getAdapter().getItemCount() == 2, 5000);
        assertEquals("Balloons", name(results, 0));
        row(results, 0).performClick();
        assertPreviewOf("Balloons", "search", started());

        search.findViewById(R.id.ib_icon_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void heartsInListsAndPreviewStoreFavouritesWhichTheFavouritesScreenListsAndRemoves() {
        NewVideoListActivity home = home(false);
        EffectDatabaseHelper favourites = new EffectDatabaseHelper(RuntimeEnvironment.getApplication());
        RecyclerView videos = home.findViewById(R.id.rv_effect);
        // Rows 0 and 2 of the home Videos grid hold Hearts and Balloons, as the hasEffect checks
        // confirm.
        row(videos, 0).findViewById(R.id.iv_favour).performClick();
        row(videos, 2).findViewById(R.id.iv_favour).performClick();
        assertTrue(favourites.hasEffect("Hearts"));
        assertTrue(favourites.hasEffect("Balloons"));

        // The category list's heart removes and adds again.
        CategoryActivity love = openCategory(home, 0);
        View heart = row(love.findViewById(R.id.rv_effect1), 0).findViewById(R.id.iv_favour);
        // The heart toggles: the first click removes Hearts and the second stores it again, now
        // after Balloons, which is why the favourites screen lists Balloons first.
        heart.performClick();
        assertFalse(favourites.hasEffect("Hearts"));
        heart.performClick();
        assertTrue(favourites.hasEffect("Hearts"));

        // The preview's heart, opened from the Videos grid.
        row(videos, 3).performClick();
        VideoPreviewActivity preview = AppRun.next();
        AppRun.tap(preview, preview.findViewById(R.id.ibFav));
        assertEquals("Favourite!", ShadowToast.getTextOfLatestToast());
        assertTrue(favourites.hasEffect("Love Birthday"));

        // The click on loader_main comes before the drawer item, so tvfavourite is tapped on the
        // opened drawer.
        home.findViewById(R.id.loader_main).performClick();
        home.drawerView.findViewById(R.id.tvfavourite).performClick();
        FavoritesActivity screen = AppRun.next();
        RecyclerView list = screen.findViewById(R.id.rvCreation1);
        View empty = screen.findViewById(R.id.rlErrorImage);
        // In the order they were added (Hearts again after Balloons), and so again on return to the screen.
        for (int resume = 0; resume < 2; resume++) {
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("Balloons", name(list, 0));
            assertEquals("Hearts", name(list, 1));
            assertEquals("Love Birthday", name(list, 2));
            screen.onPause();
            screen.onResume();
        }
        row(list, 1).performClick();
        // Row 1 is Hearts, and the favourites screen sends "fav" as its actionType.
        assertPreviewOf("Hearts", "fav", started());

        // Each removal shifts the rest up, so row 0 is checked and un-hearted twice, Balloons then
        // Hearts, and only Love Birthday is left.
        for (String removed : new String[]{"Balloons", "Hearts"}) {
            assertEquals(removed, name(list, 0));
            row(list, 0).findViewById(R.id.iv_favour).performClick();
            assertFalse(favourites.hasEffect(removed));
        }
        assertEquals("Love Birthday", name(list, 0));
        assertEquals(View.GONE, empty.getVisibility());
        // Removing the last one shows the empty view.
        row(list, 0).findViewById(R.id.iv_favour).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The database must be empty as well as the list.
        assertTrue(favourites.getAllEffects().isEmpty());
    }
}
