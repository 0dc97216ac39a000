/*
 * Exercises the video status lists and the full-screen viewer under Robolectric against a local
 * server started once for the class. home() nulls MyHelper.readyVideos, launches the app and waits
 * until the start has loaded ready videos and turned the list-ad setting on. openStatus and
 * openViewer build on it by tapping into the status list and then a grid row. Lists are compared
 * as names, with null standing for an ad slot, so expected positions match the adapter's.
 * Downloads are checked as files in the status video directory and as provider content Uris under
 * PROVIDER_FOLDER.
 */
package com.renvodor.mvmaster.ui.video_status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nativeads.StorageHelper;
import app.video.download.VideoDownloader;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;
import com.renvodor.mvmaster.ui.swip_viewpager.VidFullScreenActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J18 and J19 from the app's start on the server's data (categories "Love" and "Sad Love"; Rose and Together are
 * Love, Rain is Sad Love): the status lists, and the full-screen viewer with its download, share and WhatsApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * Prefix of every shared stream Uri: the provider authority, the external Pictures path and
     * the status folder, with spaces encoded as %20.
     */
    private static final String PROVIDER_FOLDER =
            "content://com.renvodor.mvmaster.provider/external/Pictures/MV%20Video%20Master%20Downloads/Video%20Status/";

    @BeforeClass
    public static void serve() {
        // Starts the server the app's start fetches from; tests call AppRun.serve() again only for
        // its url().
        AppRun.serve();
    }

    /** The home screen once this start's settings and ready videos are in. */
    private static Activity home() {
        // Nulling the list first means the wait below can only pass once this launch has loaded
        // ready videos, not on a value left by an earlier test.
        MyHelper.readyVideos = null;
        AppRun.launch();
        AppRun.idleFor(2000);
        Activity home = AppRun.next();
        // Both conditions are awaited because the ad slots in the lists depend on listAdStatusKey,
        // which the start's settings turn on.
        AppRun.waitUntil(() -> MyHelper.readyVideos != null && MyHelper.getBooleanPref(MyHelper.listAdStatusKey), 20000);
        return home;
    }

    private static VideoStatusActivity openStatus(Activity home) {
        AppRun.tap(home, home.findViewById(R.id.ivEffectTrending));
        return AppRun.next();
    }

    /** The viewer opened by a tap on the grid's row at the position, once it has scrolled there. */
    private static VidFullScreenActivity openViewer(int position) {
        RecyclerView grid = openStatus(home()).findViewById(R.id.rv_effect);
        // The position is an adapter position that counts ad slots, so 2 opens Together and 3
        // opens Rain.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        VidFullScreenActivity viewer = AppRun.next();
        // The viewer scrolls to the tapped video after it opens; 300 ms lets that scroll and the
        // player settle.
        AppRun.idleFor(300);
        return viewer;
    }

    private static List<String> names(List<ReadyVideoModel.VideosItem> videos) {
        List<String> names = new ArrayList<>();
        for (ReadyVideoModel.VideosItem video : videos) {
            // An ad slot is a null entry and stays null here, so the names line up with adapter
            // positions.
            names.add(video == null ? null : video.getVideoName());
        }
        return names;
    }

    private static String playing(VidFullScreenActivity viewer) {
        // The Uri of the media item the viewer's player has loaded, as a string for comparison
        // with server addresses.
        return viewer.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** A finger down at x 400 and up at x 100 ms later: a tap, or a fling to the left when x is far enough. */
    private static void touch(View view, float x) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 400, 200, 0));
        // The move at 50 ms sits halfway; with x 400 the finger never moves, giving a tap, while x
        // 200 travels 200 pixels left in 100 ms, which the viewer takes as a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (400 + x) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, 200, 0));
    }

    @Test
    public void listsShowAllVideosAndEachCategorysOwn() {
        VideoStatusActivity status = openStatus(home());
        RecyclerView strip = status.findViewById(R.id.rv_category);
        // Two rows, one per category in the server's data.
        assertEquals(2, strip.getChildCount());
        // The settings' list_ad "21" puts an ad slot before every second video.
        assertEquals(Arrays.asList("Rose", null, "Together", "Rain"), names(status.effectAdapter.videos));
        // All four rows are laid out, the ad slot included.
        assertEquals(4, ((RecyclerView) status.findViewById(R.id.rv_effect)).getChildCount());

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        VideoStatusCategoryActivity sad = AppRun.next();
        assertEquals("Sad Love", sad.categoryTitle.getText().toString());
        // With a single video no ad slot is added, so the Sad Love list is just Rain.
        assertEquals(Arrays.asList("Rain"), names(sad.effectAdapter.videos));
        assertEquals(1, sad.effectRecycler.getChildCount());
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoStatusCategoryActivity love = AppRun.next();
        // The Love screen keeps an ad slot between Rose and Together, the same as the main list's
        // first three rows.
        assertEquals(Arrays.asList("Rose", null, "Together"), names(love.effectAdapter.videos));

        // The category screens built their own lists: the main list's last row still opens its own video.
        status.effectRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
        VidFullScreenActivity viewer = AppRun.next();
        AppRun.idleFor(300);
        // Position 3 of Rose, null, Together, Rain is Rain, so the viewer must play
        // status_rain.mp4.
        assertEquals(AppRun.serve().url() + "media/status_rain.mp4", playing(viewer));
    }

    @Test
    public void adSlotsFollowTheSettingsAndNullListsShowNone() {
        Activity home = home();
        // The setting is turned off after home() has waited for it to be on; the next status
        // screen then lists the three videos with no ad slot.
        MyHelper.putBooleanPref(MyHelper.listAdStatusKey, false);
        assertEquals(Arrays.asList("Rose", "Together", "Rain"), names(openStatus(home).effectAdapter.videos));

        // Null category and video lists give empty grids rather than a failure.
        MyHelper.readyVideoCategories = null;
        MyHelper.readyVideos = null;
        VideoStatusActivity status = openStatus(home);
        assertEquals(0, ((RecyclerView) status.findViewById(R.id.rv_category)).getChildCount());
        assertEquals(0, ((RecyclerView) status.findViewById(R.id.rv_effect)).getChildCount());
    }

    @Test
    public void viewerPlaysTheTappedVideoAndTheNextAfterASwipeThenSharesIt() {
        VidFullScreenActivity viewer = openViewer(2);
        // Adapter position 2 is Together.
        assertEquals(AppRun.serve().url() + "media/status_together.mp4", playing(viewer));
        // Scrolling one page height moves the viewer from position 2 to 3, and playback must
        // switch to Rain.
        viewer.recyclerView.scrollBy(0, viewer.recyclerView.getHeight());
        AppRun.idleFor(300);
        assertEquals(AppRun.serve().url() + "media/status_rain.mp4", playing(viewer));
        // The same player is attached to the new page's view and keeps its play-when-ready flag.
        assertSame(viewer.player, viewer.playerView.getPlayer());
        assertTrue(viewer.player.getPlayWhenReady());
        // Once the video is ready and loaded, no loading overlay covers it.
        AppRun.waitUntil(() -> viewer.player.getPlaybackState() == Player.STATE_READY && !viewer.player.isLoading(), 10000);
        assertEquals(View.GONE, viewer.progressLayout.getVisibility());

        // A tap on the player hides or shows its controls; a tap on the page does nothing.
        boolean shown = viewer.playerView.isControllerVisible();
        touch(viewer.playerView, 400);
        AppRun.idleFor(300);
        assertNotEquals(shown, viewer.playerView.isControllerVisible());
        touch(viewer.playerView, 400);
        AppRun.idleFor(300);
        assertEquals(shown, viewer.playerView.isControllerVisible());
        View page = viewer.layoutManager.findViewByPosition(3);
        page.performClick();

        // Share downloads the video first, then offers it through the FileProvider.
        page.findViewById(R.id.share).performClick();
        // Share saves the video first and then starts the chooser, so the test waits for the
        // "Downloaded" toast before reading the intent.
        AppRun.waitUntil(() -> "Downloaded".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream names the saved file vid_status_rain.mp4 in the status folder.
        assertEquals(PROVIDER_FOLDER + "vid_status_rain.mp4", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // A fling to the left goes back.
        assertFalse(viewer.isFinishing());
        touch(viewer.playerView, 200);
        // The fling finishes the viewer at once, with no idle needed.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void downloadKeepsTheVideoAndItsThumbnailOnceThenWhatsAppSendsIt() throws IOException {
        VidFullScreenActivity viewer = openViewer(0);
        View page = viewer.layoutManager.findViewByPosition(0);
        // The status video directory, where downloads are saved with the prefix vid_.
        File folder = new File(StorageHelper.getStatusVideoDirectory(viewer));
        page.findViewById(R.id.download).performClick();
        // A progress dialog shows while downloading and is closed by the time the toast and
        // thumbnail exist.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Both the toast and the thumbnail are awaited, since the thumbnail may be written after
        // the toast.
        AppRun.waitUntil(() -> "Downloaded".equals(ShadowToast.getTextOfLatestToast())
                && new File(folder, "vid_status_rose.jpg").exists(), 10000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The saved video and thumbnail must have the same byte counts as the server's stub files,
        // read relative to the working directory.
        assertEquals(new File("stubs/server-data/media/status_rose.mp4").length(),
                new File(folder, "vid_status_rose.mp4").length());
        assertEquals(new File("stubs/server-data/media/status_rose.jpg").length(),
                new File(folder, "vid_status_rose.jpg").length());
        // A second tap finds the file already there and only says so.
        page.findViewById(R.id.download).performClick();
        assertEquals("Already Downloaded.", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        page.findViewById(R.id.wpDownload).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        // The wpDownload button sends the saved file straight to the com.whatsapp package.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(PROVIDER_FOLDER + "vid_status_rose.mp4", sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // With activity checks on, Robolectric's startActivity throws when no activity resolves
        // the intent, so the second tap ends in the app's not-installed toast.
        shadowOf(app).checkActivities(true);
        page.findViewById(R.id.wpDownload).performClick();
        assertEquals("Whatsapp Not Installed. Try Again.", ShadowToast.getTextOfLatestToast());

        // The next page is an ad slot: it plays nothing and its taps do nothing.
        viewer.recyclerView.scrollBy(0, viewer.recyclerView.getHeight());
        AppRun.idleFor(300);
        // One page height from position 0 reaches position 1, the ad slot between Rose and
        // Together.
        assertEquals(1, viewer.currentPage);
        View adPage = viewer.layoutManager.findViewByPosition(1);
        // No player is attached to the ad page's player view.
        assertNull(((PlayerView) adPage.findViewById(R.id.player_view)).getPlayer());
        adPage.findViewById(R.id.download).performClick();
        adPage.performClick();

        // A transfer cut off partway leaves no file that the next tap would take as downloaded.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = cut.accept()) {
                    // Reads the request up to the blank line that ends its headers, so the reply
                    // is sent only after the whole request has arrived.
                    new BufferedReader(new InputStreamReader(socket.getInputStream())).lines().anyMatch(String::isEmpty);
                    // The reply announces a chunk of hex 1000 bytes but sends only four, and
                    // closing the socket ends the transfer mid-chunk.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n1000\r\npart".getBytes());
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }).start();
            // VideoDownloader is started directly against that server, without going through a
            // page.
            new VideoDownloader(viewer, "http://127.0.0.1:" + cut.getLocalPort() + "/cut.mp4", 0, 0, 0);
            // String.valueOf turns a missing toast into "null", so startsWith does not throw while
            // waiting.
            AppRun.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download error"), 10000);
        }
        // After the error no vid_cut.mp4 is left in the status folder.
        assertFalse(new File(folder, "vid_cut.mp4").exists());
    }
}
