/*
 * Launches the app, checks that the launcher opens the splash screen, then lets two seconds of
 * looper time pass and creates the home screen it started. Once the effects list has loaded, the
 * home screen must show two tabs with the given texts. reached prints each activity and writes its
 * screenshot; the native graphics mode makes the drawing real pixels.
 */
package com.renvodor.mvmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J1, and the README's start command: the Application, then the launcher's activity, then the home screen it opens.
 * Prints each activity reached and writes its screenshot to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void serve() {
        AppRun.serve();
    }

    @Test
    public void launcherOpensTheHomeScreenWithItsTwoTabs() throws IOException {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashScreen);
        reached(splash);

        AppRun.idleFor(2000);
        NewVideoListActivity home = AppRun.next();
        // Waits up to 20 seconds for the effects list from the background call before the tabs are
        // read.
        AppRun.waitUntil(() -> !MyHelper.effects.isEmpty(), 20000);
        TabLayout tabs = home.findViewById(R.id.tabsmv);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(0).getText().toString());
        assertEquals("Catagories", tabs.getTabAt(1).getText().toString());
        reached(home);
    }

    private static void reached(Activity activity) throws IOException {
        System.out.println("Reached " + activity.getClass().getName() + ", screenshot "
                + AppRun.screenshot(activity, activity.getClass().getSimpleName()));
    }
}
