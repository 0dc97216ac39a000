/*
 * Tests the My creations screen, its viewer and the downloaded-videos screen by copying real media
 * from stubs/server-data/media into the folders each screen scans, then tapping through them.
 * place writes a video and a matching .jpg thumbnail, open taps the single thumbnail and returns
 * the viewer, played runs the looper until the player is ready, and length reads a shared content
 * URI back so its byte count can be compared with the file's. Order matters throughout: files must
 * exist before a screen is created, and each delete changes what the next list shows.
 */
package com.renvodor.mvmaster.ui.my_creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.download_video.DownloadedVideoActivity;
import com.renvodor.mvmaster.ui.home.HomeTest;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16 My creations and its viewer, J17 the downloaded-videos screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    /**
     * A path relative to the test's working directory; each media name is read from here as
     * name.mp4 and name.jpg.
     */
    static final File MEDIA = new File("stubs/server-data/media");

    @BeforeClass
    public static void serve() {
        AppRun.serve();
    }

    @Test
    public void myCreationsTabsListTheirFoldersAndTheViewerPlaysSharesAndDeletes() throws Exception {
        AppRun.launch();
        // Created videos go in Pictures/MV Video Master, while the Download and Status tabs read
        // Ready Video and Video Status under the app's download_directory, also in Pictures.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File downloads = new File(pictures, RuntimeEnvironment.getApplication().getString(R.string.download_directory));
        // The created video uses .mov and the other two use .mp4, and the delete check below finds
        // the thumbnail by swapping .mov for .jpg.
        File created = place("effect_hearts", new File(pictures, "MV Video Master"), "20260101120000PM", ".mov");
        File ready = place("effect_balloons", new File(downloads, "Ready Video"), "vid_effect_balloons", ".mp4");
        File status = place("status_rain", new File(downloads, "Video Status"), "vid_status_rain", ".mp4");
        // Lets the launch run for 2 seconds before taking the home screen.
        AppRun.idleFor(2000);
        NewVideoListActivity home = AppRun.next();
        home.drawerView.findViewById(R.id.tvMyVideo).performClick();
        VideoCreationActivity creations = AppRun.next();
        AppRun.screenshot(creations, "VideoCreationActivity");

        // Created (the first tab): the render's thumbnail; a tap opens the viewer on its .mov.
        VideoViewActivity viewer = open(creations, created);
        // played must finish first: playWhenReady is checked only once the thumbnail is hidden.
        played(viewer);
        assertTrue(viewer.player.getPlayWhenReady());
        // The label reads "Pause" right after the tap that pauses and "Play" right after the tap
        // that resumes, so it names the action just taken.
        viewer.playButton.performClick();
        assertEquals("Pause", viewer.playButton.getText().toString());
        assertFalse(viewer.player.getPlayWhenReady());
        viewer.playButton.performClick();
        assertEquals("Play", viewer.playButton.getText().toString());
        assertTrue(viewer.player.getPlayWhenReady());

        // Share sends the video by its content URI.
        viewer.findViewById(R.id.ivShare).performClick();
        // The share arrives wrapped in a chooser intent, and the ACTION_SEND is inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // Matching the byte count read through the content resolver with the file's length ties
        // the URI to this file.
        assertEquals(created.length(), length(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        // Delete removes the video and its thumbnail and returns to the list, now empty.
        viewer.findViewById(R.id.ivDelete).performClick();
        assertTrue(viewer.isFinishing());
        // Both the .mov and its .jpg must be gone; the .jpg path comes from swapping the
        // extension.
        assertFalse(created.exists() || new File(created.getPath().replace(".mov", ".jpg")).exists());
        // Delete finishes the viewer and a new VideoCreationActivity is taken as the next screen,
        // so the emptied list is read from that one and not from creations.
        VideoCreationActivity emptied = AppRun.next();
        assertEquals(0, list(emptied).getChildCount());

        // Download and Status: their folders' videos; back returns to the list.
        emptied.downloadTab.performClick();
        // open expects exactly one child, so each tab may list only its own folder's single video.
        VideoViewActivity downloaded = open(emptied, ready);
        downloaded.findViewById(R.id.ib_icon_back).performClick();
        assertTrue(downloaded.isFinishing());
        VideoCreationActivity back = AppRun.next();
        back.statusTab.performClick();
        open(back, status);
    }

    @Test
    public void offlineAndAfterARotationTheCreatedTabStillListsAndTheViewerStillPlays() throws Exception {
        // AppRun.host is used instead of launch, and the screen is built straight from an intent
        // instead of through home.
        AppRun.host();
        File created = place("effect_hearts", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MV Video Master"), "20260101120000PM", ".mov");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCreationActivity.class);
        // setup and then recreate rebuild the activity as a configuration change would, before its
        // list is read.
        VideoViewActivity viewer = open(Robolectric.buildActivity(VideoCreationActivity.class, intent).setup().recreate().get(), created);
        played(viewer);
    }

    /** The drawer's Downloaded Videos item, tapped where the open drawer shows it. */
    static DownloadedVideoActivity downloaded(NewVideoListActivity home) {
        AppRun.tap(home, home.findViewById(R.id.loader_main));
        // settle runs on drawer_layout between the two taps, so the drawer has finished opening
        // before tv_glow_radial is tapped.
        HomeTest.settle(home.findViewById(R.id.drawer_layout));
        AppRun.tap(home, home.drawerView.findViewById(R.id.tv_glow_radial));
        return AppRun.next();
    }

    @Test
    public void downloadedVideosFromTheDrawerListOpenShareAndDeleteAfterConfirm() throws IOException {
        NewVideoListActivity home = HomeTest.home(false);
        DownloadedVideoActivity empty = downloaded(home);
        // Nothing has been saved yet, so the first visit shows noVideoView.
        assertEquals(View.VISIBLE, empty.noVideoView.getVisibility());
        AppRun.tap(empty, empty.findViewById(R.id.iv_back));
        assertTrue(empty.isFinishing());

        // Saved videos are read from the app's own DCIM files folder plus saved_directory, not
        // from the public Pictures tree.
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM), RuntimeEnvironment.getApplication().getString(R.string.saved_directory));
        File first = place("effect_hearts", saved, "first", ".mp4");
        place("status_rain", saved, "second", ".mp4");
        // A 100-byte file of zeros in the same folder is left out of the list, which the count of
        // 2 checks.
        Files.write(new File(saved, "tiny.mp4").toPath(), new byte[100]);
        DownloadedVideoActivity screen = downloaded(home);
        AppRun.screenshot(screen, "DownloadedVideoActivity");
        RecyclerView rows = screen.videoList;
        assertEquals(2, rows.getChildCount());

        // The thumbnail opens the video; share sends it by its content URI.
        int index = screen.videoPaths.indexOf(first.getPath());
        View row = rows.getChildAt(index);
        AppRun.tap(screen, row.findViewById(R.id.iv_theme_image));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        // The view intent carries a file URI, while the share below carries a content URI.
        assertEquals(Uri.fromFile(first), view.getData());
        AppRun.tap(screen, row.findViewById(R.id.cut_imgShare));
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(first.length(), length(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        // Delete asks first: No keeps the video, Yes deletes it; the last one gone, the screen says so.
        AppRun.tap(screen, row.findViewById(R.id.cut_imgDelete));
        // answer idles 100 ms after the click, so the file and the list are checked after the
        // click's work has run.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        AppRun.tap(screen, row.findViewById(R.id.cut_imgDelete));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows.getChildCount());
        assertFalse(first.exists());
        assertEquals(1, screen.videoPaths.size());
        AppRun.tap(screen, rows.getChildAt(0).findViewById(R.id.cut_imgDelete));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, screen.videoPaths.size());
        assertFalse(new File(saved, "second.mp4").exists());
        // Deleting the last video leaves videoPaths empty and shows this toast.
        assertEquals("No Video Found..", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the given button of the most recent AlertDialog and then runs the looper 100 ms.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppRun.idleFor(100);
    }

    /** A video and its .jpg thumbnail, as the app writes them, in the folder. */
    static File place(String media, File folder, String name, String extension) throws IOException {
        // mkdirs does nothing if the folder exists, but Files.copy without REPLACE_EXISTING throws
        // if the target exists, so each name can be placed only once per test.
        folder.mkdirs();
        File video = new File(folder, name + extension);
        Files.copy(new File(MEDIA, media + ".mp4").toPath(), video.toPath());
        Files.copy(new File(MEDIA, media + ".jpg").toPath(), new File(folder, name + ".jpg").toPath());
        return video;
    }

    static RecyclerView list(Activity creations) {
        // Idles 100 ms first so queued loading has run before the list is read.
        AppRun.idleFor(100);
        return creations.findViewById(R.id.rvCreation);
    }

    /** Taps the list's only thumbnail: the viewer on that video. */
    static VideoViewActivity open(Activity creations, File video) {
        RecyclerView grid = list(creations);
        // Exactly one child is required, so open fails on a folder with more or fewer videos.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.ivImage).performClick();
        VideoViewActivity viewer = AppRun.next();
        // The viewer gets the video's own path in the extra named video_thumb.
        assertEquals(video.getPath(), viewer.getIntent().getStringExtra("video_thumb"));
        return viewer;
    }

    /** The player's clock runs on the looper's: lets it run until the video is ready and the thumbnail hidden. */
    static void played(VideoViewActivity viewer) throws InterruptedException {
        // Up to 200 rounds, each running the looper 50 ms and sleeping 20 ms of real time, then
        // the final assertion fails if the thumbnail is still shown.
        for (int i = 0; i < 200 && viewer.thumbView.getVisibility() != View.GONE; i++) {
            AppRun.idleFor(50);
            Thread.sleep(20);
        }
        assertEquals(View.GONE, viewer.thumbView.getVisibility());
    }

    static long length(Uri uri) throws IOException {
        // Only content URIs are accepted; a file URI fails here.
        assertEquals("content", uri.getScheme());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // Reads the whole stream, and the number of bytes read is the length returned.
            return in.readAllBytes().length;
        }
    }
}
