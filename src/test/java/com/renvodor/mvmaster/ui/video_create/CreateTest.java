/*
 * Walks the whole creation path on served data: home, an effect's preview, Create fetching the
 * template, image selection and cropping, the render, and the save screen's shares.
 * openImageSelection puts two JPEGs in public DCIM through HostMedia and returns the picker;
 * twoPicked also crops both; crop runs the crop screen from the intent it started and hands its
 * result back, so SelectImageActivity's picks change only through that round trip. The rendered
 * video is checked from outside with the ffprobe command, which must be installed where the tests
 * run. The failure and rewarded-ad tests use the same setup, one deleting the template's
 * background video, the other handing the screen a RewardedAd that rewards at once.
 */
package com.renvodor.mvmaster.ui.video_create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.selectimage.adapter.AdLoadListener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.HostMedia;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.EditModel;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.save_video.SaveVideoActivity;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J12 select images, J13 create the video, J14 save and share it, from the app's start on the server's data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateTest {

    /**
     * Runs once before any test in the class.
     */
    @BeforeClass
    public static void serve() {
        AppRun.serve();
    }

    @Test
    public void picksTwoImagesRendersTheTemplateWithTheTextPlaysAndSharesTheVideo() throws Exception {
        SelectImageActivity select = openImageSelection();
        RecyclerView grid = select.findViewById(R.id.rv_image_list);
        layOut(grid);
        assertEquals(2, grid.getChildCount());
        RecyclerView folders = select.findViewById(R.id.rv_folder_name);
        layOut(folders);
        // Three folders: All Images first, then Camera and Screenshots, which the loop finds by
        // text because their order is not checked.
        assertEquals(3, folders.getChildCount());
        assertEquals("All Images", text(folders.getChildAt(0), R.id.tv_category_item));
        for (int i = 1; i < folders.getChildCount(); i++) {
            if (text(folders.getChildAt(i), R.id.tv_category_item).equals("Screenshots")) {
                folders.getChildAt(i).findViewById(R.id.tv_category_item).performClick();
            }
        }
        // The grid is laid out again after every folder change, because nothing else lays out
        // views here.
        layOut(grid);
        assertEquals(1, grid.getChildCount());
        // Only blue.jpg is listed for the Screenshots folder.
        assertTrue(select.albumFiles.get(0).getPath().endsWith("Screenshots/blue.jpg"));
        layOut(folders);
        folders.getChildAt(0).findViewById(R.id.tv_category_item).performClick();
        layOut(grid);
        assertEquals(2, grid.getChildCount());
        // The counter reads picks over the required count, 2 for this template.
        assertEquals("Photos 0/2", text(select, R.id.tv_selected_image_count));
        crop(select, grid, 0);
        assertEquals("Photos 1/2", text(select, R.id.tv_selected_image_count));
        // With one pick, export and then btCancel1, the button that later goes on to the render,
        // stops with a toast instead.
        AppRun.tap(select, select.findViewById(R.id.iv_exportvideo));
        select.findViewById(R.id.btCancel1).performClick();
        assertEquals("Please select 2 images", ShadowToast.getTextOfLatestToast());
        crop(select, grid, 1);
        assertEquals("Photos 2/2", text(select, R.id.tv_selected_image_count));
        AppRun.screenshot(select, "SelectImageActivity");
        // Crops are saved as img_0.jpg and img_1.jpg in one folder, numbered by pick order.
        File folder = new File(select.selectedImages.get(0)).getParentFile();
        assertTrue(new File(folder, "img_0.jpg").length() > 0 && new File(folder, "img_1.jpg").length() > 0);

        // The text panel: its close hides it, Text opens it again.
        AppRun.tap(select, select.findViewById(R.id.rlEditText));
        AppRun.tap(select, select.findViewById(R.id.iv_closeDialog));
        assertEquals(View.GONE, select.findViewById(R.id.addText).getVisibility());
        AppRun.tap(select, select.findViewById(R.id.rlEditText));
        RecyclerView texts = select.findViewById(R.id.rvText);
        layOut(texts);
        // The field recycled for a second text and back: it keeps its label and writes only its own text.
        select.editModels.add(new EditModel());
        RecyclerView.ViewHolder field = texts.getChildViewHolder(texts.getChildAt(0));
        TextView edit = field.itemView.findViewById(R.id.edBdayName);
        // The order matters: bind 1 and type Home, then bind 0 and type Our Day; if the field kept
        // writing to its first binding, Our Day would overwrite model 1, and the rendered title
        // below would not be Our Day.
        texts.getAdapter().onBindViewHolder(field, 1);
        edit.setText("Home");
        texts.getAdapter().onBindViewHolder(field, 0);
        edit.setText("Our Day");
        assertEquals("Title", String.valueOf(edit.getHint()));
        assertEquals("Home", select.editModels.get(1).getValue());
        // btAdd closes the text panel.
        select.findViewById(R.id.btAdd).performClick();
        assertEquals(View.GONE, select.findViewById(R.id.addText).getVisibility());

        AppRun.tap(select, select.findViewById(R.id.iv_exportvideo));
        select.findViewById(R.id.btCancel1).performClick();
        VideoCreatingActivity creating = AppRun.next();
        // The user leaves the screen and comes back while it renders.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(creating);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(creating);
        // isRendered becomes true when the render ends, even when it fails, as the failure test
        // shows; the wait allows 30 seconds.
        AppRun.waitUntil(() -> creating.isRendered, 30000);
        File video = new File(creating.outputPath);
        assertTrue(video.getParentFile().equals(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MV Video Master")) && video.getName().endsWith(".mov"));
        // With nw=1:nk=1 ffprobe prints bare values one per line: each stream's type and duration,
        // then the title tag, so this reads a 4-second video stream, a 4-second audio stream and
        // the title Our Day.
        assertEquals("video\n4.000000\naudio\n4.000000\nOur Day\n",
                probe(video, "stream=codec_type,duration:format_tags=title"));
        File thumb = new File(video.getPath().replace(".mov", ".jpg"));
        // The thumbnail is written after the video, so it gets its own wait of up to 10 seconds.
        AppRun.waitUntil(() -> thumb.length() > 0, 10000);
        PlayerView playerView = creating.findViewById(R.id.pv_video_player);
        // The player is loaded with the rendered file and set to play on its own.
        assertEquals(video.getPath(), creating.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(playerView.getPlayer() == creating.player && creating.player.getPlayWhenReady());
        AppRun.waitUntil(() -> creating.player.getPlaybackState() == Player.STATE_READY, 10000);
        AppRun.screenshot(creating, "VideoCreatingActivity");

        AppRun.tap(creating, creating.findViewById(R.id.cv_next));
        SaveVideoActivity save = AppRun.next();
        AppRun.waitUntil(() -> save.player.getPlaybackState() == Player.STATE_READY, 10000);
        AppRun.screenshot(save, "SaveVideoActivity");
        // Each pair is a button id name and the package the send intent must target; More has
        // null, so it targets no package.
        String[][] shares = {{"iv_whatsapp", "com.whatsapp"}, {"iv_facebook", "com.facebook.katana"},
                {"iv_instagram", "com.instagram.android"}, {"iv_more", null}};
        for (String[] share : shares) {
            // getIdentifier turns the id name into its resource id at run time.
            AppRun.tap(save, save.findViewById(save.getResources().getIdentifier(share[0], "id", save.getPackageName())));
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("video/mp4", send.getType());
            assertEquals(share[1], send.getPackage());
            // The stream is a provider URI for the Pictures/MV Video Master path, with the space
            // encoded as %20.
            assertEquals("content://com.renvodor.mvmaster.provider/external/Pictures/MV%20Video%20Master/"
                    + video.getName(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }
        AppRun.tap(save, save.findViewById(R.id.iv_home));
        assertNextActivity(NewVideoListActivity.class);
        // Home starts the home screen but leaves the save screen open; back below starts home too
        // and also finishes it with RESULT_OK.
        assertFalse(save.isFinishing());
        AppRun.tap(save, save.findViewById(R.id.iv_back));
        assertNextActivity(NewVideoListActivity.class);
        assertTrue(save.isFinishing() && shadowOf(save).getResultCode() == Activity.RESULT_OK);
        // Next only closes the screen with RESULT_OK; it opens nothing.
        SaveVideoActivity again = AppRun.create(save.getIntent());
        // Clearing the queue lets the null check below prove that Next started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tap(again, again.findViewById(R.id.cv_next));
        assertTrue(again.isFinishing() && shadowOf(again).getResultCode() == Activity.RESULT_OK);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Handing request code 1002 with RESULT_OK back to the creating screen finishes it.
        creating.onActivityResult(1002, Activity.RESULT_OK, null);
        assertTrue(creating.isFinishing());
    }

    @Test
    public void deletingAPickRenumbersTheRestAndTheRewardedAdExportsWithoutWatermark() throws Exception {
        SelectImageActivity select = twoPicked();
        RecyclerView grid = select.findViewById(R.id.rv_image_list);
        RecyclerView strip = select.findViewById(R.id.rv_image_selection);
        layOut(strip);
        // The first pick in the strip is the red image; after its delete the blue crop, once
        // img_1, is renamed img_0, as its width of 300 shows, and img_1 no longer exists.
        AppRun.tap(select, strip.getChildAt(0).findViewById(R.id.fl_img_delete));
        File folder = new File(select.selectedImages.get(0)).getParentFile();
        assertEquals(Collections.singletonList(new File(folder, "img_0.jpg").getPath()), select.selectedImages);
        assertFalse(new File(folder, "img_1.jpg").exists());
        assertEquals(300, BitmapFactory.decodeFile(select.selectedImages.get(0)).getWidth());
        assertEquals("Selected images : (1/2)", text(select, R.id.tv_selected_image_count));
        // Picking red again adds it as img_1, 400 wide.
        crop(select, grid, 0);
        assertEquals(Arrays.asList(new File(folder, "img_0.jpg").getPath(), new File(folder, "img_1.jpg").getPath()),
                select.selectedImages);
        assertEquals(400, BitmapFactory.decodeFile(select.selectedImages.get(1)).getWidth());

        // The watermark panel: its close hides it without a video; export shows it again.
        AppRun.tap(select, select.findViewById(R.id.iv_exportvideo));
        AppRun.tap(select, select.findViewById(R.id.iv_closeDialog1));
        assertEquals(View.GONE, select.watermarkView.getVisibility());
        AppRun.tap(select, select.findViewById(R.id.iv_exportvideo));
        select.findViewById(R.id.btAdd1).performClick();
        // With no rewarded ad loaded, btAdd1 only shows this toast.
        assertEquals("Ad not found", ShadowToast.getTextOfLatestToast());
        // This RewardedAd grants the reward and then dismisses inside show; the callback comes
        // from setFullScreenContentCallback, so the screen must call that before show, or callback
        // is null when show dismisses.
        new AdLoadListener(select).onAdLoaded(new RewardedAd() {
            FullScreenContentCallback callback;

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                listener.onUserEarnedReward(new RewardItem() { });
                callback.onAdDismissedFullScreenContent();
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        });
        select.findViewById(R.id.btAdd1).performClick();
        // The render is started for a result, and the earned reward turns the watermark extra off.
        Intent create = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(VideoCreatingActivity.class.getName(), create.getComponent().getClassName());
        assertFalse(create.getBooleanExtra("watermark", true));
        AppRun.tap(select, select.findViewById(R.id.ib_icon_back));
        assertTrue(select.isFinishing());
    }

    @Test
    public void aFailedRenderEndsTheWaitWithoutAVideoAndBackAsksFirst() throws Exception {
        SelectImageActivity select = twoPicked();
        // Removing background_video.mp4 from the crops' folder makes the render fail; the
        // assertTrue also checks that the file was there.
        assertTrue(new File(new File(select.selectedImages.get(0)).getParentFile(), "background_video.mp4").delete());
        AppRun.tap(select, select.findViewById(R.id.iv_exportvideo));
        select.findViewById(R.id.btCancel1).performClick();
        VideoCreatingActivity creating = AppRun.next();
        assertEquals(View.VISIBLE, creating.findViewById(R.id.video_create_looding_view).getVisibility());
        AppRun.waitUntil(() -> creating.isRendered, 30000);
        assertEquals(View.GONE, creating.findViewById(R.id.video_create_looding_view).getVisibility());
        // After a failed render the loading view is hidden and no file exists at outputPath.
        assertFalse(new File(creating.outputPath).exists());

        AppRun.tap(creating, creating.findViewById(R.id.ib_icon_back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // bt_cancel closes the dialog and stays; onBackPressed then shows the same dialog object
        // again, whose bt_yes closes it and starts the home screen.
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());
        creating.onBackPressed();
        dialog.findViewById(R.id.bt_yes).performClick();
        assertFalse(dialog.isShowing());
        assertNextActivity(NewVideoListActivity.class);
    }

    /** From the start: home, the first effect's preview, Create (the template downloads and unzips), image selection. */
    private static SelectImageActivity openImageSelection() throws IOException {
        // Clearing effects first makes the wait below see the list filled by this launch, not one
        // left by an earlier test.
        MyHelper.effects.clear();
        AppRun.launch();
        // Red is 400x300 with age 0 and blue 300x500 aged 60 seconds, so red is the newer image
        // and comes first in the picker.
        HostMedia.addImage(image("Camera", "red.jpg", 400, 300, Color.RED, 0), "Camera");
        HostMedia.addImage(image("Screenshots", "blue.jpg", 300, 500, Color.BLUE, 60), "Screenshots");
        AppRun.idleFor(2000);
        NewVideoListActivity home = AppRun.next();
        // Waits up to 20 seconds for the effects to arrive.
        AppRun.waitUntil(() -> !MyHelper.effects.isEmpty(), 20000);
        RecyclerView effects = home.findViewById(R.id.rv_effect);
        layOut(effects);
        effects.getChildAt(0).performClick();
        VideoPreviewActivity preview = AppRun.next();
        // The home screen's permission request is still listed; the wait below is for the screen Create opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        preview.findViewById(R.id.bt_create).performClick();
        // Create fetches and unzips the template before starting selection, so the wait polls the
        // preview's started activities for up to 20 seconds.
        AppRun.waitUntil(() -> shadowOf(preview).peekNextStartedActivity() != null, 20000);
        return AppRun.next();
    }

    /** Image selection with both images of the grid picked and cropped. */
    private static SelectImageActivity twoPicked() throws IOException {
        SelectImageActivity select = openImageSelection();
        RecyclerView grid = select.findViewById(R.id.rv_image_list);
        layOut(grid);
        crop(select, grid, 0);
        crop(select, grid, 1);
        return select;
    }

    private static void assertNextActivity(Class<?> type) {
        assertEquals(type.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the grid's image, creates the crop screen from the intent it starts and hands its result back. */
    private static void crop(SelectImageActivity select, RecyclerView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.iv_selected).performClick();
        // The pick starts the crop screen for a result.
        Intent intent = shadowOf(select).getNextStartedActivityForResult().intent;
        Activity crop = AppRun.create(intent);
        // The crop screen must finish during creation with its result already set.
        assertTrue(crop.isFinishing());
        shadowOf(select).receiveResult(intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Runs the main looper so the result's handling has run before the caller checks the
        // picks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        // Exact 1080x1920 measure and layout give the RecyclerView child views for getChildAt and
        // getChildCount.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        // Searches the window's decor view, so any view in the activity is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A JPEG in the public DCIM folder, as old as given (the picker lists the newest first). */
    private static File image(String folder, String name, int width, int height, int color, int ageSeconds)
            throws IOException {
        // Writes DCIM/folder/name as a JPEG at quality 90, filled with one color.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Sets the modification time ageSeconds back; 60 makes the file a minute older than one
        // written with 0.
        file.setLastModified(System.currentTimeMillis() - ageSeconds * 1000L);
        return file;
    }

    private static String probe(File file, String entries) throws Exception {
        // -v error hides all but errors, and redirectErrorStream mixes any error text into the
        // output, so an ffprobe error appears in the compared string.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1",
                file.getPath()).redirectErrorStream(true).start();
        // Output is read fully before waitFor, so the process never waits on a full pipe.
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return out;
    }
}
