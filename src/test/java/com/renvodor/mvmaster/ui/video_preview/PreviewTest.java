/*
 * Exercises the effect preview screen under Robolectric against a local server that the class
 * starts once. Every test reaches the preview through tapFirstEffect. It launches the app, waits
 * for the effect list, taps the first grid row and returns the recorded intent, so the test
 * creates the activity itself, possibly after changing its extras. Tests then act through taps and
 * read results from static fields of VideoPreviewActivity (downloadDialog, progressText, fetcher),
 * from toasts, and from files under StorageHelper's directories. The watermarked output is checked
 * with the external ffprobe tool, which must be on the path.
 */
package com.renvodor.mvmaster.ui.video_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.nativeads.StorageHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J10 (effect preview, Create, cancel) and J11 (watermarked preview download and share), from the app's start on the
 * server's data, with the download and FFmpeg failure paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    /**
     * Runs before any test so the app's start has a server to fetch effects from; the tests call
     * AppRun.serve() again only to read its url() when building expected media addresses.
     */
    @BeforeClass
    public static void serve() {
        AppRun.serve();
    }

    /** Starts the app, waits for the effects and taps the first effect of the home grid: the preview's intent. */
    private static Intent tapFirstEffect() {
        // The write-storage permission is granted on the application before launch, so the app
        // starts with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.launch();
        AppRun.idleFor(2000);
        NewVideoListActivity home = AppRun.next();
        // The grid has no rows until MyHelper.effects is filled from the server, so the tap must
        // wait, here for at most 20 seconds.
        AppRun.waitUntil(() -> !MyHelper.effects.isEmpty(), 20000);
        RecyclerView grid = home.findViewById(R.id.rv_effect);
        // A RecyclerView only creates child views during layout, so the grid is measured and laid
        // out at an exact 1080 by 1920 before getChildAt(0) is read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        // Under Robolectric the click does not start the preview; the shadow application records
        // the intent, which is checked to name VideoPreviewActivity before it is returned.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The preview saves into the ready-video directory, under names such as vid_effect_hearts.mp4
     * that the tests check.
     */
    private static File readyVideo(VideoPreviewActivity preview, String name) {
        return new File(StorageHelper.getReadyVideoDirectory(preview), name);
    }

    @Test
    public void previewPlaysTheServersVideoAndCreateUnzipsTheTemplateIntoImageSelection() throws IOException {
        VideoPreviewActivity preview = AppRun.create(tapFirstEffect());
        AppRun.screenshot(preview, "VideoPreviewActivity");
        String video = AppRun.serve().url() + "media/effect_hearts.mp4";
        // The player's current item must point at the server's effect_hearts.mp4, and any state
        // other than idle shows the player was prepared.
        assertEquals(Uri.parse(video), preview.player.getCurrentMediaItem().localConfiguration.uri);
        assertNotEquals(Player.STATE_IDLE, preview.player.getPlaybackState());

        AppRun.tap(preview, preview.findViewById(R.id.bt_create));
        // The Create tap shows the shared static downloadDialog, which must be the most recent
        // dialog.
        assertSame(VideoPreviewActivity.downloadDialog, ShadowDialog.getLatestDialog());
        AppRun.waitUntil(() -> !VideoPreviewActivity.downloadDialog.isShowing(), 20000);
        // Once the dialog closes, the progress label reads " 100%", leading space included.
        assertEquals(" 100%", VideoPreviewActivity.progressText.getText().toString());
        // The template is unzipped into zip-hearts under the root directory, with its
        // python_config.json present.
        File template = new File(StorageHelper.getRootDirectoryPath(preview), "zip-hearts");
        assertTrue(new File(template, "python_config.json").isFile());
        // StorageHelper.mediaPath is left naming that same zip-hearts folder.
        assertEquals(template.getPath(), new File(StorageHelper.getRootDirectoryPath(preview), StorageHelper.mediaPath).getPath());
        // The downloaded archive named hearts is no longer in the download directory after
        // unzipping.
        assertFalse(new File(StorageHelper.getDownloadDirectory(preview), "hearts").exists());
        SelectImageActivity select = AppRun.next();
        // Image selection fills its count in the background, so the test waits for imageCount to
        // pass zero.
        AppRun.waitUntil(() -> select.imageCount > 0, 10000);

        // A second Create finds the unzipped template and opens image selection without a download.
        AppRun.tap(preview, preview.findViewById(R.id.bt_create));
        // The dialog staying hidden shows that no second download began.
        assertFalse(VideoPreviewActivity.downloadDialog.isShowing());
        assertTrue(AppRun.next() instanceof SelectImageActivity);

        // So does the user's grant of the storage and camera permissions.
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result is fed in with request code 922 and two results of 0, which is
        // PERMISSION_GRANTED, after the grants themselves are made on the application.
        preview.onRequestPermissionsResult(922, asked, new int[]{0, 0});
        assertTrue(AppRun.next() instanceof SelectImageActivity);
    }

    @Test
    public void cancelStopsTheTemplateDownload() {
        VideoPreviewActivity preview = AppRun.create(tapFirstEffect());
        // Cancel comes before the download ends: the tap's own wait could let a quick one end first.
        preview.findViewById(R.id.bt_create).performClick();
        // The dialog is read from the static field right after the click, while the download is
        // still running.
        Dialog dialog = VideoPreviewActivity.downloadDialog;
        ((Button) dialog.findViewById(R.id.bt_cancel)).performClick();
        assertFalse(dialog.isShowing());
        // Draining the fetcher's task queue and then idling three more seconds gives a download
        // that ignored the cancel time to unzip or start an activity before the checks below.
        AppRun.waitUntil(() -> VideoPreviewActivity.fetcher.queue.tasks.isEmpty(), 10000);
        AppRun.idleFor(3000);
        assertFalse(new File(StorageHelper.getRootDirectoryPath(preview), "zip-hearts").exists());
        assertFalse(new File(StorageHelper.getDownloadDirectory(preview), "hearts").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void downloadSavesTheWatermarkedVideoAndThumbnailOnceAndSaysSoOnTheSecondTap() throws Exception {
        VideoPreviewActivity preview = AppRun.create(tapFirstEffect());
        // The bubble layout is visible during the download and returns to GONE once the success
        // toast appears.
        AppRun.tap(preview, preview.findViewById(R.id.ivDownload));
        assertEquals(View.VISIBLE, preview.bubbleLayout.getVisibility());
        AppRun.waitUntil(() -> "Video Downloaded".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(View.GONE, preview.bubbleLayout.getVisibility());
        // The saved file takes the prefix vid_; the plain effect_hearts.mp4 is not left in the
        // folder, as checked below.
        File video = readyVideo(preview, "vid_effect_hearts.mp4");
        assertTrue(ffprobe(video).contains("codec_type=video"));
        // The thumbnail is written separately and may finish after the toast, so it gets its own
        // wait.
        AppRun.waitUntil(() -> readyVideo(preview, "vid_effect_hearts.jpg").length() > 0, 10000);
        assertFalse(readyVideo(preview, "effect_hearts.mp4").exists());
        // The save must be announced with a media-scanner broadcast whose data is exactly the
        // saved file's Uri.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(scan ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(scan.getAction()) && Uri.fromFile(video).equals(scan.getData())));

        // Resetting the toasts makes the next assertion read the second tap's toast, not the first
        // tap's.
        ShadowToast.reset();
        long modified = video.lastModified();
        AppRun.tap(preview, preview.findViewById(R.id.ivDownload));
        assertEquals("Video Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, preview.bubbleLayout.getVisibility());
        // An unchanged modification time shows the second tap reused the file without writing it
        // again.
        assertEquals(modified, video.lastModified());
    }

    @Test
    public void shareSendsTheWatermarkedVideoThroughTheFileProvider() {
        VideoPreviewActivity preview = AppRun.create(tapFirstEffect());
        File video = readyVideo(preview, "vid_effect_hearts.mp4");
        // First tap: downloaded and watermarked, then shared; second tap: the file there is shared.
        for (int tap = 0; tap < 2; tap++) {
            AppRun.tap(preview, preview.findViewById(R.id.ivShare));
            // Share may have to download and watermark first, so the chooser can appear only after
            // a wait of up to 20 seconds.
            AppRun.waitUntil(() -> shadowOf(preview).peekNextStartedActivity() != null, 20000);
            Intent chooser = shadowOf(preview).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream is a content Uri under the app's provider authority, not a file Uri, and
            // its path ends with the watermarked file's name.
            assertEquals("content", stream.getScheme());
            assertEquals("com.renvodor.mvmaster.provider", stream.getAuthority());
            assertTrue(stream.getPath().endsWith("/vid_effect_hearts.mp4"));
            assertTrue(video.length() > 0);
        }
    }

    @Test
    public void aMissingPreviewOrOneFfmpegCannotReadIsNotSaved() {
        Intent intent = tapFirstEffect();
        // The server answers 404: the download's failure message.
        intent.putExtra("video_thumb", AppRun.serve().url() + "media/missing.mp4");
        VideoPreviewActivity preview = AppRun.create(intent);
        AppRun.tap(preview, preview.findViewById(R.id.ivDownload));
        AppRun.waitUntil(() -> "Video Downloading Fail".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(View.GONE, preview.bubbleLayout.getVisibility());
        // After the failure the bubble is hidden and no vid_ file is saved.
        assertFalse(readyVideo(preview, "vid_missing.mp4").exists());

        // Audio has no picture to watermark: ffmpeg fails and the code only hides the bubble. Its thumbnail (404 here)
        // would be saved under the video's own name, as only ".mp4" is swapped for ".jpg".
        intent.putExtra("video_thumb", AppRun.serve().url() + "media/clap_along.mp3");
        intent.putExtra("image_thumb", AppRun.serve().url() + "media/clap_along.jpg");
        // Clears the first half's toast so the null check at the end reflects only the audio run.
        ShadowToast.reset();
        VideoPreviewActivity audio = AppRun.create(intent);
        AppRun.tap(audio, audio.findViewById(R.id.ivDownload));
        AppRun.waitUntil(() -> audio.bubbleLayout.getVisibility() == View.GONE, 20000);
        // The downloaded .mp3 stays in the ready-video folder under its own name, with no toast
        // shown.
        assertTrue(readyVideo(audio, "clap_along.mp3").exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs ffprobe on the file with its error stream merged into the output; a non-zero exit fails
     * the test with that output as the message. Each stream is printed with a codec_type line,
     * which the caller searches.
     */
    private static String ffprobe(File file) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_streams", file.getPath())
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
