/*
 * Drives the add-audio flow end to end under Robolectric: each test reaches image selection, opens
 * the music screen, and checks the list, playback, the trim dialog and the merge into the template
 * video. Real audio files are measured with the external ffprobe tool and made with ffmpeg.
 * Through decodable, the shadow media player and metadata retriever are primed so the app sees the
 * durations those tools read. The helpers imageSelection, localList and tap each return the live
 * activity or fragment at that step, so a test can keep driving it. The sample rate of the
 * template's audio stream shows whether a merge replaced that audio.
 */
package com.renvodor.mvmaster.ui.audio_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.online.AudioCutFragment;
import app.audio.online.AudioListFragment;
import app.audio.online.AudioListFragment2;
import app.audio.online.OnlineAudioFragment;

import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.HostMedia;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.home.HomeTest;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;
import com.renvodor.mvmaster.ui.video_create.VideoCreatingActivity;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J15: the add-audio screen reached from image selection, its local and online lists, the trim and its merge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioTest {
    /**
     * Sample media resolved against the test run's working directory; files are copied from here
     * into device storage and fed to ffprobe.
     */
    static final File MEDIA = new File("stubs/server-data/media");

    @BeforeClass
    public static void serve() {
        // Runs once for the class before any test; the third test builds its preview URL from the
        // url() this call returns.
        AppRun.serve();
    }

    @Test
    public void localAudioPlaysAndItsTrimGoesUnderTheVideoTheRenderMakes() throws Exception {
        SelectImageActivity select = imageSelection();
        // A static field of the activity; its audio is probed before and after each merge.
        File template = new File(SelectImageActivity.backgroundVideoPath);
        assertEquals("background_video.mp4", template.getName());
        // The baseline is 16 kHz, so a later "8000" can only come from the merged mp3.
        assertEquals("16000", sampleRate(template));
        File song = music("soft_strings.mp3", "song.mp3");
        File broken = new File(song.getParent(), "broken.mp3");
        // Plain text, which neither ffprobe nor the player can read; this is the row whose merge
        // fails.
        Files.write(broken.toPath(), "not audio".getBytes(StandardCharsets.UTF_8));
        // The second argument is a length in milliseconds, as the third test passes seconds *
        // 1000.
        HostMedia.addAudio(song, 24192, "Album");
        HostMedia.addAudio(broken, 30000, "Album");
        // Only the song is primed; the broken file gets a prepare failure instead.
        decodable(song.getPath(), song);
        // A device's player fails to prepare a file that is no audio.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getPath()), new IOException("not audio"));

        AudioListFragment local = localList(select);
        // Both files are listed, the unreadable one included, and the empty-list view stays
        // hidden.
        assertEquals(2, local.recyclerView.getChildCount());
        assertEquals(View.GONE, local.noAudioView.getVisibility());
        // Row 0 is song.mp3, so tap(local, 1) later picks broken.mp3.
        assertEquals("song.mp3", ((TextView) local.recyclerView.getChildAt(0).findViewById(R.id.tv_audio_name)).getText().toString());
        AppRun.screenshot(local.getActivity(), "AddAudioActivity");

        // The card plays the row and opens the trim dialog over the whole audio; Close pauses and dismisses.
        AudioCutFragment cut = tap(local, 0);
        // Kept so that reopening the row can be shown to release this player rather than reuse it.
        MediaPlayer first = MyHelper.mediaPlayer;
        assertTrue(first.isPlaying());
        // The dialog's maximum is 24 s, the same value the online test gets for this file.
        assertEquals(24f, cut.rangeSeekbar.absoluteMaxValue, 0);
        assertEquals("00:24", cut.endTimeText.getText().toString());
        cut.closeButton.performClick();
        // Dismissal goes through the fragment manager, so the player is checked only once the
        // dialog is detached.
        AppRun.waitUntil(() -> !cut.isAdded(), 2000);
        assertFalse(MyHelper.mediaPlayer.isPlaying());

        // Trim merges the audio into background_video.mp4 (ffmpeg keeps the mp3's 8 kHz); the
        // player the row had before is released.
        tap(local, 0).trimButton.performClick();
        // Reopening the row made a new player, and the earlier one is in END, meaning it was
        // released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The merge's end is awaited through the activity finishing, with up to 20 s allowed for
        // the real encode.
        AppRun.waitUntil(() -> local.getActivity().isFinishing(), 20000);
        assertEquals("8000", sampleRate(template));
        // Exactly one file whose name starts with background_video remains in that folder, so the
        // merge leaves no extra copy beside the template.
        assertEquals(1, template.getParentFile().listFiles((dir, name) -> name.startsWith("background_video")).length);

        // Opened again, the same row plays; a merge that fails finishes the screen and leaves the video as it was.
        AudioListFragment again = localList(select);
        // The same row still plays after the earlier player was released.
        AudioCutFragment second = tap(again, 0);
        assertTrue(MyHelper.mediaPlayer.isPlaying());
        second.closeButton.performClick();
        AppRun.waitUntil(() -> !second.isAdded(), 2000);
        // Row 1 is broken.mp3; its merge fails, yet the screen still finishes.
        tap(again, 1).trimButton.performClick();
        AppRun.waitUntil(() -> again.getActivity().isFinishing(), 20000);
        // Still 8000 from the first merge and still one file, so the failed merge left the
        // template as it was.
        assertEquals("8000", sampleRate(template));
        assertEquals(1, template.getParentFile().listFiles((dir, name) -> name.startsWith("background_video")).length);

        // The render that follows takes its audio from that video.
        RecyclerView images = select.findViewById(R.id.rv_image_list);
        // Each image tap starts a crop screen, and its result is handed back to the selection
        // screen by hand through receiveResult.
        for (int i = 0; i < 2; i++) {
            images.getChildAt(i).findViewById(R.id.iv_selected).performClick();
            // peekNextStartedActivity leaves the intent in the queue, unlike
            // getNextStartedActivity.
            Intent crop = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            Activity cropper = AppRun.next();
            shadowOf(select).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        }
        select.findViewById(R.id.iv_exportvideo).performClick();
        select.findViewById(R.id.btCancel1).performClick();
        VideoCreatingActivity render = AppRun.next();
        AppRun.waitUntil(() -> render.isRendered, 30000);
        // The rendered output carries 8 kHz audio, the rate of the merged template rather than the
        // original 16 kHz.
        assertEquals("8000", sampleRate(new File(render.outputPath)));
    }

    @Test
    public void onlineTabListsTheServersCategoriesDownloadsIntoMusicPlaysAndTrims() throws Exception {
        SelectImageActivity select = imageSelection();
        File template = new File(SelectImageActivity.backgroundVideoPath);
        AppRun.tap(select, select.findViewById(R.id.iv_music));
        AddAudioActivity audio = AppRun.next();
        // Tab 1 is the online page; the pager's slide is then stepped frame by frame with
        // HomeTest.settle.
        audio.tabLayout.getTabAt(1).select();
        AppRun.waitUntil(() -> audio.viewPager.getCurrentItem() == 1, 2000);
        HomeTest.settle(audio.viewPager);
        // Takes the first fragment of that class among those the activity's fragment manager
        // holds.
        OnlineAudioFragment online = page(audio.getSupportFragmentManager().getFragments(), OnlineAudioFragment.class);
        // The categories come from the served data: two tabs, in the order the server gives.
        assertEquals(2, online.tabLayout.getTabCount());
        assertEquals("Romantic", online.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Party", online.tabLayout.getTabAt(1).getText().toString());
        AudioListFragment2 romantic = page(audio.getSupportFragmentManager().getFragments(), AudioListFragment2.class);
        // Row 0 plays urls.get(0), whose title is the first of these.
        assertEquals(List.of("Soft Strings", "Evening Tune"), romantic.titles);
        AppRun.waitUntil(() -> romantic.recyclerView.getChildCount() == 2, 2000);
        View row = romantic.recyclerView.getChildAt(0);
        TextView label = row.findViewById(R.id.tvAction);
        assertEquals("Download", label.getText().toString());

        // The row streams the song once the player is prepared: a tap on its Play sign is the row's.
        String url = romantic.urls.get(0);
        // Primes the stream URL with the local file's duration so the shadow player can prepare
        // it.
        decodable(url, new File(MEDIA, "soft_strings.mp3"));
        AppRun.tap(audio, row.findViewById(R.id.ic_action_play));
        AppRun.waitUntil(() -> MyHelper.mediaPlayer.isPlaying(), 2000);
        // The row's loading indicator is hidden once playback has started.
        assertEquals(View.GONE, row.findViewById(R.id.pbLoded).getVisibility());
        AppRun.screenshot(audio, "AddAudioActivity-online");

        // Paused, then a stream that fails: that row shows no progress and the first player is
        // released; the first row then streams its own song again.
        MediaPlayer first = MyHelper.mediaPlayer;
        View other = romantic.recyclerView.getChildAt(1);
        // The second row's URL fails to prepare with an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(romantic.urls.get(1)), new IOException("unreachable"));
        // The first tap pauses the playing row; the second starts the failing stream.
        AppRun.tap(audio, row.findViewById(R.id.cv_play_pause));
        AppRun.tap(audio, other.findViewById(R.id.cv_play_pause));
        assertEquals(View.GONE, other.findViewById(R.id.pbLoded).getVisibility());
        // After the failure no row is selected; -1 is the adapter's value for no selection.
        assertEquals(-1, romantic.audioAdapter.selectedPosition);
        // Starting the other row released the first player, even though the new prepare failed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        AppRun.tap(audio, row.findViewById(R.id.cv_play_pause));
        AppRun.waitUntil(() -> MyHelper.mediaPlayer.isPlaying(), 2000);
        // A new player, pointed again at the first row's URL.
        assertEquals(DataSource.toDataSource(url), shadowOf(MyHelper.mediaPlayer).getDataSource());

        // The card downloads it into the Music folder; the label turns to Play.
        row.findViewById(R.id.cv_use).performClick();
        // The label turning from Download to Play signals that the download finished; up to 10 s
        // is allowed.
        AppRun.waitUntil(() -> label.getText().toString().equals("Play"), 10000);
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "MV Video Master/soft_strings.mp3");
        // The byte count equals the source's, so the whole file was written.
        assertEquals(new File(MEDIA, "soft_strings.mp3").length(), song.length());

        // Play opens the trim dialog over the downloaded file, whose length the player gives when
        // the file has no duration tag; Trim merges it into the template's video.
        row.findViewById(R.id.cv_use).performClick();
        // Waits until the trim dialog has a view before reading its controls.
        AppRun.waitUntil(() -> romantic.playerDialog.getView() != null, 2000);
        assertTrue(MyHelper.mediaPlayer.isPlaying());
        assertEquals(24f, romantic.playerDialog.rangeSeekbar.absoluteMaxValue, 0);
        romantic.playerDialog.trimButton.performClick();
        AppRun.waitUntil(audio::isFinishing, 20000);
        // The template's audio is now the 8 kHz mp3.
        assertEquals("8000", sampleRate(template));
    }

    @Test
    public void localListKeepsOnlyAudioWithinTheBoundsOfThePreviewsDuration() throws Exception {
        AppRun.host();
        // Extras as a preview would send them; duration1 of 5 is the length the local list filters
        // against.
        Intent fromPreview = new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class)
                .putExtra("SelectingOneImage", false).putExtra("PreViewViewo", AppRun.serve().url() + "media/effect_hearts.mp4")
                .putExtra("duration1", 5);
        SelectImageActivity select = AppRun.create(fromPreview);
        AudioListFragment none = localList(select);
        // With no music on the device the empty view shows, and a tap on loader_main finishes the
        // screen.
        assertEquals(View.VISIBLE, none.noAudioView.getVisibility());
        AppRun.tap(none.getActivity(), none.getActivity().findViewById(R.id.loader_main));
        assertTrue(none.getActivity().isFinishing());

        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Three tones of 4, 5 and 420 seconds, made at 8 kHz from ffmpeg's lavfi sine source, each
        // registered with its length in milliseconds.
        for (int seconds : new int[]{4, 5, 420}) {
            File tone = new File(folder, seconds + ".mp3");
            new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=" + seconds, "-ar", "8000", tone.getPath())
                    .inheritIO().start().waitFor();
            HostMedia.addAudio(tone, seconds * 1000L, "Tones");
        }
        AudioListFragment local = localList(select);
        // Only the 5-second tone is kept: 4 s is shorter than the preview's 5 s, and 420 s falls
        // outside the upper bound.
        assertEquals(1, local.audioItems.size());
        assertEquals("5.mp3", local.audioItems.get(0).title);
        // The page's view made again, as a pager does on detach and attach, lists it once.
        Object shown = local.adapter;
        local.getParentFragmentManager().beginTransaction().detach(local).commitNow();
        local.getParentFragmentManager().beginTransaction().attach(local).commitNow();
        // A new adapter means the list was loaded again; a count of 1 shows the items were not
        // appended twice.
        AppRun.waitUntil(() -> local.adapter != shown, 5000);
        assertEquals(1, local.adapter.getItemCount());
        decodable(local.audioItems.get(0).path, new File(local.audioItems.get(0).path));
        AudioCutFragment cut = tap(local, 0);
        // The trim window is fixed at the preview's 5 seconds.
        assertEquals(5f, cut.rangeSeekbar.fixGap, 0);
        assertEquals("00:05", cut.cutEndText.getText().toString());
    }

    /** From the launcher: home, the first effect's preview, Create (download and unzip), image selection. */
    static SelectImageActivity imageSelection() throws IOException {
        // The DCIM Camera folder, filled with two sample images for the selection screen.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The user accepts the storage prompt the home screen shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.launch();
        camera.mkdirs();
        for (String name : new String[]{"effect_hearts.jpg", "status_rain.jpg"}) {
            File image = new File(camera, name);
            Files.copy(new File(MEDIA, name).toPath(), image.toPath());
            // Registered in the host media store under the Camera bucket.
            HostMedia.addImage(image, "Camera");
        }
        // Two seconds of idle time pass before the home screen is taken.
        AppRun.idleFor(2000);
        NewVideoListActivity home = AppRun.next();
        RecyclerView effects = home.findViewById(R.id.rv_effect);
        AppRun.waitUntil(() -> effects.getChildCount() > 0, 20000);
        effects.getChildAt(0).performClick();
        VideoPreviewActivity preview = AppRun.next();
        preview.findViewById(R.id.bt_create).performClick();
        // Create downloads and unzips the template; this waits up to 20 s for the next started
        // activity to be queued.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
        SelectImageActivity select = AppRun.next();
        // A count above zero means the Camera images have loaded.
        AppRun.waitUntil(() -> select.imageCount > 0, 5000);
        return select;
    }

    /** The music button: the add-audio screen's local page, loaded. */
    static AudioListFragment localList(SelectImageActivity select) {
        AppRun.tap(select, select.findViewById(R.id.iv_music));
        AddAudioActivity audio = AppRun.next();
        AudioListFragment local = page(audio.getSupportFragmentManager().getFragments(), AudioListFragment.class);
        // A non-null adapter means the local audio has loaded.
        AppRun.waitUntil(() -> local.adapter != null, 5000);
        return local;
    }

    static AudioCutFragment tap(AudioListFragment local, int row) {
        local.recyclerView.getChildAt(row).findViewById(R.id.cv_use).performClick();
        // Clicks the row's card, then waits until the trim dialog fragment has a view before
        // returning it.
        AppRun.waitUntil(() -> local.trimDialog.getView() != null, 2000);
        return local.trimDialog;
    }

    /**
     * Returns the first match in list order; if there is none, the AssertionError fails the test
     * and names the missing class.
     */
    static <T> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Files.copy throws if the target already exists, so each name can be used only once in the
     * Music folder.
     */
    static File music(String source, String name) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        folder.mkdirs();
        File file = new File(folder, name);
        Files.copy(new File(MEDIA, source).toPath(), file.toPath());
        return file;
    }

    /** The device's media framework, which Robolectric lacks: players and the metadata retriever know the length ffprobe reads. */
    static void decodable(String source, File file) throws Exception {
        // ffprobe prints seconds as a decimal, so for example "5.000000" becomes 5000 ms.
        long millis = Math.round(Double.parseDouble(probe("format=duration", file)) * 1000);
        // MediaInfo takes the duration and a preparation delay, here 0, so prepare completes
        // without delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo((int) millis, 0));
        // The retriever is keyed by the same source string the app will open.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
    }

    static String sampleRate(File video) throws Exception {
        // With csv=p=0 the bare rate prints, for example "8000"; each audio stream gives one line.
        return probe("stream=sample_rate", video);
    }

    static String probe(String entries, File file) throws Exception {
        // -select_streams a limits the output to audio streams, and -v error keeps stderr to
        // errors only.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", entries,
                "-of", "csv=p=0", file.getPath()).start();
        // All of stdout is read before waitFor, so the process never stalls on a full pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        process.waitFor();
        return out;
    }
}
