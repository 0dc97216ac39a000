/*
 * Renders a video from a template project and the user's chosen images with mobile-ffmpeg, then
 * previews it in ExoPlayer. onCreate reads the image list, thumbnail URL and watermark flag from
 * the Intent and starts ProjectLoadTask. That task parses the project's JSON config into
 * mediaObjects, aspectRatios and textsArray, and its onPostExecute calls executeFfmpegEffect when
 * at least one image was passed in. executeFfmpegEffect builds the ffmpeg argument list from the
 * config arrays and runs it asynchronously; finishRendering is the completion step that saves a
 * thumbnail, registers the file, starts playback and empties the working folders. The static
 * isActivityVisible flag and isRendered decide whether finishRendering or onResume starts the
 * player, and each re-render started from onActivityResult releases the current player first.
 */
package com.renvodor.mvmaster.ui.video_create;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.selectimage.adapter.EditFieldAdapter;
import app.gallery.selection.EmptyTaskCallback;
import app.gallery.selection.ImageDeleteListener;
import app.gallery.selection.SelectedImageAdapter;
import app.gallery.selection.VideoCreateCallback;
import app.gallery.selection.VideoCreatePlayerListener;
import app.nativeads.NativeAdActivity;
import app.nativeads.StorageHelper;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.renvodor.mvmaster.AppUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.AspectRatioClass;
import com.renvodor.mvmaster.modalclass.EffectBundle;
import com.renvodor.mvmaster.modalclass.WhatsNewObject;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.save_video.SaveVideoActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCreatingActivity extends NativeAdActivity implements ImageDeleteListener {
    public ImageView backButton;
    public LinearLayout nextButton;



    /**
     * Assigned in onCreate while projectFolder is still empty, then reassigned in ProjectLoadTask
     * once projectFolder holds StorageHelper.mediaPath.
     */
    public File projectDir;
    /**
     * Filled from the optional "aspect" object of each config image; only the first entry is used,
     * as the crop ratio in onActivityResult.
     */
    public ArrayList<AspectRatioClass> aspectRatios = new ArrayList<>();
    public TextView progressText;

    /**
     * Created in the constructor and cleared in onDestroy, so no queued callback outlives the
     * activity.
     */
    public Handler progressHandler, playbackHandler, delayHandler;

    /**
     * Static, so it is shared by every instance of this activity; it is false between onPause and
     * onResume.
     */
    public static boolean isActivityVisible;
    /**
     * Replaced in onCreate by the list decoded from the "imageArray" extra; index 0 is the slot
     * that crop and picker results overwrite.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * False from the start of a render until finishRendering; onResume only rebuilds the player
     * while it is true.
     */
    public boolean isRendered = false;
    /**
     * One entry per config "images" item, plus a trailing "text" entry when the config has texts;
     * executeFfmpegEffect skips that text entry.
     */
    public ArrayList<WhatsNewObject> mediaObjects = new ArrayList<>();
    public ArrayList<EffectBundle> staticInputs = new ArrayList<>();
    /**
     * Parsed config file; executeFfmpegEffect reads its "e", "static_inputs", "m", "r" and "d"
     * arrays, and it stays null if no config file was found.
     */
    public JSONObject projectConfig;
    /**
     * Set from the "video_path" extra, overwritten by an output.mp4 found in the project folder,
     * and set again by initPlayer to the path it plays.
     */
    public String videoPath = "";

    public PlayerView playerView;
    public TrackSelector trackSelector;
    public SimpleExoPlayer player;
    public DefaultHttpDataSource.Factory dataSourceFactory;
    public ExtractorsFactory extractorsFactory;
    public MediaSource mediaSource;
    /**
     * Default 16:9 crop ratio, used only when the config defines no "aspect" object.
     */
    public float aspectRatioX = 16;
    public float aspectRatioY = 9;
    /**
     * Empty means no music input: the "r" template arguments are then added and the audio stream
     * is copied rather than re-encoded.
     */
    public String musicPath = "";
    public LottieAnimationView bubbleAnimation;


    /**
     * Read from the "watermark" extra with default true; it picks which of two watermark images is
     * added as an ffmpeg input.
     */
    public boolean hasWatermark;
    public RelativeLayout loadingView;
    /**
     * Path of the most recent render, rebuilt by each executeFfmpegEffect call and passed to the
     * save screen by the next button.
     */
    public String outputPath = "";
    /**
     * Remote thumbnail location from the "image_thumb" extra; finishRendering downloads it beside
     * the rendered video.
     */
    public String thumbPath;

    /**
     * When not empty, written as "-ss" before the music input, so ffmpeg seeks within the music
     * file.
     */
    public String startTime = "";
    /**
     * Empty until ProjectLoadTask sets it; static input paths are built from it.
     */
    public String projectFolder = "";

    /**
     * Built once in onCreate; both back paths show it instead of leaving straight away.
     */
    public Dialog goBackDialog;
    /**
     * Null when the config has no "texts" array; otherwise each entry carries a replace_key that
     * resolveTemplate substitutes.
     */
    public JSONArray textsArray;




    // replaces the template placeholders with filter names, the entered texts and the media folder
    public final String resolveTemplate(String command) {
        // The four filter placeholders are swapped first, so a value typed by the user can still
        // contain {pythonf} and have it turned into fade below.
        command = command
                .replace("{pythoncomplex}", "filter_complex")
                .replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay")
                .replace("{pythonz}", "zoom");


        // Text entry j is paired with EditFieldAdapter.editModels entry j by position, so both
        // lists must keep the same order; an entry without replace_key throws JSONException and is
        // skipped.
        if (textsArray != null)
            for (int j = 0; j < textsArray.length(); j++) {
                try {
                    String replaceKey = textsArray.getJSONObject(j).getString("replace_key");
                    String replacedValue = EditFieldAdapter.editModels.get(j).getValue();

                    command = command
                            .replace(replaceKey, replacedValue);

                    getFilesDir().getAbsolutePath();
                    // {folder_path} is resolved only inside this loop, so it stays unreplaced when
                    // textsArray is null or empty.
                    command = command
                            .replace("{folder_path}", StorageHelper.mediaName + "/");
                } catch (JSONException e) {
                    continue;
                }
            }
        // For example "[1]{pythonf}=t=in:d=1" becomes "[1]fade=t=in:d=1".
        command = command.replace("{pythonf}", "fade");


        return command;
    }



    /**
     * Argument order: config "e" entries, each image's effects, label and categories, each static
     * input, the watermark input, the optional music input, then "m", "r" (without music only),
     * "d", codec flags and the output path.
     */
    public void executeFfmpegEffect() {

        // Output folder is named after app_name under the public Pictures directory and is created
        // on first use.
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + "/" + getResources().getString(R.string.app_name));
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // hh is the 12-hour hour and the trailing a adds the AM/PM marker, which keeps morning and
        // evening names apart; two renders started in the same second would get the same name.
        String timestamp = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault())
                .format(Calendar.getInstance().getTime());
        this.outputPath = outputDir.getPath() + '/' + timestamp + ".mov";
        // The new file is not written yet, so onResume must not play it before finishRendering.
        isRendered = false;


        ArrayList<String> cmdArray = new ArrayList<>();
        try {


            // Entries of "e" open the command, ahead of every input.
            JSONArray leadingArgs = projectConfig.getJSONArray("e");
            if (leadingArgs.length() != 0) {
                for (int i = 0; i < leadingArgs.length(); i++) {
                    cmdArray.add(toFfmpegFilter(leadingArgs.getString(i)));
                }
            }
            for (int i = 0; i < mediaObjects.size(); i++) {
                // The "text" entry carries no media file, so it contributes no arguments here; its
                // texts reach ffmpeg through resolveTemplate.
                if (!mediaObjects.get(i).getName().equals("text")){
                    if (mediaObjects.get(i).getEffects().length() != 0) {
                        for (int j = 0; j < mediaObjects.get(i).getEffects().length(); j++) {
                            cmdArray.add(toFfmpegFilter(mediaObjects.get(i).getEffects().getString(j)));
                        }
                    }
                    // The label is used when set, otherwise the thumb value, so each image adds
                    // exactly one argument between its effects and its categories.
                    String label = mediaObjects.get(i).getLabel() != null ? mediaObjects.get(i).getLabel() : mediaObjects.get(i).getThumb();
                    cmdArray.add(label);
                    if (mediaObjects.get(i).getCategories().length() != 0) {
                        for (int j = 0; j < mediaObjects.get(i).getCategories().length(); j++) {
                            cmdArray.add(toFfmpegFilter(mediaObjects.get(i).getCategories().getString(j)));
                        }
                    }
                }

            }

            // Static inputs are read fresh from the config and resolved inside projectFolder;
            // their categories come before the path and their effects after it, the reverse of the
            // image loop.
            JSONArray staticInputs = projectConfig.getJSONArray("static_inputs");
            for (int i = 0; i < staticInputs.length(); i++) {
                JSONObject staticInput = staticInputs.getJSONObject(i);
                this.staticInputs.add(new EffectBundle(staticInput.getString("name"), StorageHelper.getRootDirectoryPath(VideoCreatingActivity.this) + projectFolder + File.separator + staticInput.getString("name"), staticInput.getJSONArray("prefix"), staticInput.getJSONArray("postfix")));
                if (this.staticInputs.get(i).getCategories().length() != 0) {
                    for (int t = 0; t < this.staticInputs.get(i).getCategories().length(); t++) {
                        cmdArray.add(toFfmpegFilter(this.staticInputs.get(i).getCategories().getString(t)));
                    }
                }
                cmdArray.add(this.staticInputs.get(i).getThumb());
                if (this.staticInputs.get(i).getEffects().length() != 0) {
                    for (int t = 0; t < this.staticInputs.get(i).getEffects().length(); t++) {
                        cmdArray.add(toFfmpegFilter(this.staticInputs.get(i).getEffects().getString(t)));
                    }
                }

            }
            ContextWrapper cw = new ContextWrapper(this);

            // The watermark image is always added as an input, from the app's external DCIM files
            // directory.
            cmdArray.add("-i");
            cmdArray.add(cw.getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + (hasWatermark ? getString(R.string.watermark_image1) : getString(R.string.watermark_image)));
            if (!musicPath.equals("")) {

                if (!startTime.equals("")) {
                    cmdArray.add("-ss");
                    cmdArray.add(startTime);
                }
                cmdArray.add("-i");
                cmdArray.add(musicPath);

            }

            // Entries of "m" follow every input.
            JSONArray output = projectConfig.getJSONArray("m");
            if (output.length() != 0) {
                for (int j = 0; j < output.length(); j++) {
                    cmdArray.add(toFfmpegFilter(output.getString(j)));
                }
            }
            if (musicPath.equals("")){
                // Entries of "r" go through resolveTemplate, so they are the only ones that
                // receive the typed texts and the folder path.
                JSONArray templateArgs = projectConfig.getJSONArray("r");
                if (templateArgs.length() != 0) {
                    for (int j = 0; j < templateArgs.length(); j++) {
                        cmdArray.add(resolveTemplate(templateArgs.getString(j)));
                    }
                }
            }


            // Entries of "d" are passed through toFfmpegFilterArgs, which replaces the same five
            // placeholders.
            JSONArray args = projectConfig.getJSONArray("d");
            if (args.length() != 0) {
                for (int i = 0; i < args.length(); i++) {
                    cmdArray.add(toFfmpegFilterArgs(args.getString(i)));
                }
            }



            if (musicPath.equals("")) {
                cmdArray.add("-c:a");
                cmdArray.add("copy");
            }

            // global_header puts codec headers in the container header, and qscale:v 3 sets a
            // fixed video quality level; the output path must stay last.
            cmdArray.add("-flags");
            cmdArray.add("+global_header");
            cmdArray.add("-qscale:v");
            cmdArray.add("3");
            cmdArray.add(outputPath);
            String[] cmd = cmdArray.toArray(new String[cmdArray.size()]);
            progressText.setText("Effect Apply ...");
            // executeAsync returns at once, so the loading view shown below stays up while ffmpeg
            // runs.
            FFmpeg.executeAsync(cmd, new VideoCreateCallback(VideoCreatingActivity.this));
            loadingView.setVisibility(View.VISIBLE);
            bubbleAnimation.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completion step of a render: marks it done, saves a thumbnail beside the video, registers
     * the file, starts playback if visible and empties the working folders.
     */
    public void finishRendering() {
        loadingView.setVisibility(View.GONE);

        bubbleAnimation.setVisibility(View.GONE);

        isRendered = true;
        String filePath = thumbPath;
        int i = filePath.lastIndexOf('/');
        filePath.substring(i + 1, filePath.length());
        filePath = outputPath;
        i = filePath.lastIndexOf('/');
        // For example an outputPath of "/x/123.mov" gives "123.mov", and the thumbnail is then
        // saved as "123.jpg".
        String videoFileName = filePath.substring(i + 1, filePath.length());

        // The thumbnail is downloaded only when a file of that name does not exist yet in the
        // fixed "MV Video Master" Pictures folder.
        if (!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + "/MV Video Master/" + videoFileName.replace(".mov", ".jpg")).exists()) {

            String thumbDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                    + "/MV Video Master/";
            if (!new File(thumbDir).exists()) {
                new File(thumbDir).mkdirs();
            }

            // download the thumbnail next to the rendered video
            DownloadRequestBuilder downloadBuilder = new DownloadRequestBuilder<>(thumbPath, thumbDir, videoFileName.replace(".mov", ".jpg"));
            // The download runs in the background with a callback that takes no action on its
            // result.
            new DownloadRequest<>(downloadBuilder).start(new EmptyTaskCallback(VideoCreatingActivity.this));
        }
        // Registers the new video so it can show up in media listings.
        StorageHelper.scanMediaFile(this, new File(outputPath));
        // While paused, playback is left to onResume, which sees isRendered already true.
        if (isActivityVisible && isRendered) {
            initPlayer(outputPath);


        }
        loadingView.setVisibility(View.GONE);

        bubbleAnimation.setVisibility(View.GONE);

        // Only the direct children of the default media folder are deleted; File.delete fails on a
        // folder that still has content, so subfolders remain.
        File defaultMediaDir = new File(StorageHelper.getRootDirectoryPath(this) + StorageHelper.defaultPath);
        if (defaultMediaDir.isDirectory()) {
            String[] children = defaultMediaDir.list();
            for (i = 0; i < children.length; i++) {
                new File(defaultMediaDir, children[i]).delete();
            }
        }
        // File.delete removes only an empty directory, so the root is kept whenever anything is
        // left inside it.
        File rootDir = new File("" + StorageHelper.getRootDirectoryPath(this));
        if (rootDir.exists()) {
            rootDir.delete();
        }
    }

    /**
     * Builds a new player on each call and stores it in player; callers release the previous
     * player before a new render, and onPause releases it before onResume calls here again.
     */
    public void initPlayer(String path) {

        // set up track selection, renderers and load control for playing the video

        playerView = findViewById(R.id.pv_video_player);
        videoPath = path;
        // A failure while building the player is only logged.
        try {
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            trackSelector = defaultTrackSelector;
            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(VideoCreatingActivity.this);
            DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer.Builder(this, defaultRenderersFactory).setTrackSelector(defaultTrackSelector).setLoadControl(defaultLoadControl).build();
        } catch (Exception e) {
            Log.e("videoActivity", "exp_player" + e.toString());
        }

        // local files are read directly, anything else through the HTTP data source
        dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer_video");

        extractorsFactory = new DefaultExtractorsFactory();
        // Uri.parse keeps a plain absolute path unchanged, so an existing local file takes the
        // local data source and anything else, such as a URL, takes the HTTP factory.
        Uri videoPathUri = Uri.parse(videoPath);
        if (new File(videoPathUri.toString()).exists()) {
            mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "ua"), new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(videoPathUri));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)));
        }
        playerView.setPlayer(player);
        player.prepare(mediaSource, true, false);
        // Repeat mode loops the preview until the player is stopped or released.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        player.addListener(new VideoCreatePlayerListener(this));
        player.seekTo(0, 0L);
        player.prepare(mediaSource, true, false);

    }

    /**
     * Loads the project template and its media inputs from storage.
     */
    public class ProjectLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and fills the fields that executeFfmpegEffect later reads on the
         * main thread in onPostExecute.
         */
        @Override
        public Void doInBackground(Void... voids) {
            // projectFolder must be set here, before executeFfmpegEffect builds the static input
            // paths from it.
            projectFolder = StorageHelper.mediaPath;
            projectDir = new File(StorageHelper.getRootDirectoryPath(VideoCreatingActivity.this) + projectFolder);
            if (projectDir.exists()) {
                // fill the video path and the media list from the project folder
                for (File file : projectDir.listFiles())
                    if (file.getName().equals("output.mp4")) {
                        videoPath = file.getAbsolutePath();

                    } else {
                        // Any file whose name contains "python" is taken as the config; the return
                        // after a successful parse ends the scan, so files listed after it,
                        // output.mp4 included, are not visited.
                        if (file.getName().contains("python")) {

                            String content = null;
                            try {
                                content = AppUtils.readText(file.getAbsolutePath());

                                projectConfig = new JSONObject(content);
                                JSONArray imagesArray = projectConfig.getJSONArray("images");
                                for (int i = 0; i < imagesArray.length(); i++) {
                                    JSONObject imageObject = imagesArray.getJSONObject(i);

                                    // Each image's path is built from the storage root, mediaPath
                                    // and the image name in the config.
                                    mediaObjects.add(new WhatsNewObject(imageObject.getString("name"), imageObject.getInt("w"), imageObject.getInt("h"),
                                            StorageHelper.getRootDirectoryPath(VideoCreatingActivity.this) + StorageHelper.mediaPath + File.separator + imageObject.getString("name"), imageObject.getJSONArray("prefix"), imageObject.getJSONArray("postfix")
                                    ));
                                    if (imageObject.has("aspect")) {
                                        JSONObject aspectObject = imageObject.getJSONObject("aspect");
                                        AspectRatioClass ratioClass = new Gson().fromJson(aspectObject.toString(), AspectRatioClass.class);
                                        aspectRatios.add(ratioClass);
                                    }

                                }
                                // A duration that is not a whole number makes parseLong throw,
                                // which the outer catch logs, skipping the texts and going on to
                                // the next file.
                                String duration = projectConfig.getJSONObject("video").getString("duration");
                                Long.parseLong(duration);

                                // The texts block is optional: a missing "texts" key is swallowed,
                                // leaving textsArray null.
                                try {
                                    textsArray = projectConfig.getJSONArray("texts");
                                    if (textsArray != null)
                                        if (textsArray.length() > 0) {
                                            // The text entry is appended after every image, so
                                            // image indexes in mediaObjects match the "images"
                                            // array.
                                            mediaObjects.add(new WhatsNewObject("text", textsArray));
                                            for (int j = 0; j < textsArray.length(); j++) {
                                                // Every text entry gets empty or zero starting
                                                // values for the edited text and the date and time
                                                // fields.
                                                textsArray.getJSONObject(j).put("replaced_value", "");
                                                textsArray.getJSONObject(j).put("date", 0);
                                                textsArray.getJSONObject(j).put("month", 0);
                                                textsArray.getJSONObject(j).put("year", 0);
                                                textsArray.getJSONObject(j).put("hour", 0);
                                                textsArray.getJSONObject(j).put("minutes", 0);
                                            }
                                        }
                                } catch (Exception e) {
                                }
                                return null;


                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            if (imagePaths.size() > 0) {
                executeFfmpegEffect();
            }
        }
    }

    /**
     * Closes the back dialog and stays on this screen; the player released on back is not rebuilt
     * here.
     */
    public void onCancelGoBackDialog(View view) {
        if (goBackDialog != null && goBackDialog.isShowing())
            goBackDialog.dismiss();
    }

    /**
     * Closes the dialog and opens the video list screen.
     */
    public void onConfirmGoBack(View view) {
        if (goBackDialog != null && goBackDialog.isShowing())
            goBackDialog.dismiss();
        openActivity(NewVideoListActivity.class);
    }

    /**
     * Replaces the five placeholders with their ffmpeg words, for example "{pythono}=10:10"
     * becomes "overlay=10:10".
     */
    public final String toFfmpegFilter(String command) {
        return command.replace("{pythoncomplex}", "filter_complex")
                .replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay")
                .replace("{pythonz}", "zoom")
                .replace("{pythonf}", "fade");
    }

    /**
     * Same five replacements as toFfmpegFilter, used for the config "d" array.
     */
    public final String toFfmpegFilterArgs(String command) {
        return command.replace("{pythoncomplex}", "filter_complex")
                .replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay")
                .replace("{pythonz}", "zoom")
                .replace("{pythonf}", "fade");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the save screen reports success, this screen reports success to its caller and
        // closes.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            finish();

        } else if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri selectedImage = data.getData();

                if (selectedImage != null) {
                    String folderPath = StorageHelper.getReadyVideoDirectory(VideoCreatingActivity.this);
                    // The crop output always goes to image0.png in the ready-video folder, so each
                    // new crop overwrites the previous one.
                    String imagePath = folderPath + "image" + String.valueOf(0) + ".png";
                    Intent cropIntent;
                    // The first template aspect ratio wins; without one the crop uses the 16:9
                    // defaults.
                    if (aspectRatios.size() != 0 && aspectRatios.size() > 0) {
                        Uri outputUri = Uri.parse(imagePath);
                        cropIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, selectedImage);
                        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri);
                        float x = aspectRatios.get(0).getX();
                        float y = aspectRatios.get(0).getY();
                        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, x);
                        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, y);
                        cropIntent.setClass(VideoCreatingActivity.this, UCropActivity.class);
                        cropIntent.putExtras(bundle);
                    } else {
                        Uri outputUri = Uri.parse(imagePath);
                        cropIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, selectedImage);
                        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri);
                        float x = aspectRatioX;
                        float y = aspectRatioY;
                        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, x);
                        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, y);
                        cropIntent.setClass(VideoCreatingActivity.this, UCropActivity.class);
                        cropIntent.putExtras(bundle);
                    }
                    startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
                } else {
                    Toast.makeText(VideoCreatingActivity.this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped image's path replaces the first image, or is added when the list is
                // empty, then the video is rendered again.
                final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                if (resultUri != null) {
                    String croppedPath = resultUri.getPath();

                    if (imagePaths.size() > 0 && imagePaths.get(0) != null) {
                        imagePaths.remove(0);
                        imagePaths.add(0, croppedPath);
                    } else {
                        imagePaths.add(croppedPath);
                    }
                    // The running player is released before re-rendering, since finishRendering
                    // builds a new one.
                    if (player != null) {
                        player.stop();
                        player.release();
                    }


                    executeFfmpegEffect();
                }
            } else if (requestCode == 18) {
                // Drops the first image and renders again with the remaining ones.
                imagePaths.remove(0);
                if (player != null) {
                    player.stop();
                    player.release();
                }

                executeFfmpegEffect();
            }
            else if (requestCode == 21) {
                // The path comes from the "selected_image" extra and takes the first slot, like a
                // crop result.
                String selectedPath = data.getStringExtra("selected_image");
                if (imagePaths.size() > 0 && imagePaths.get(0) != null) {
                    imagePaths.remove(0);
                    imagePaths.add(0, selectedPath);
                } else {
                    imagePaths.add(selectedPath);
                }
                if (player != null) {
                    player.stop();
                    player.release();
                }

                executeFfmpegEffect();
            }

        }


    }

    @Override
    public void onDeleteRequested(SelectedImageAdapter.SelectedImageViewHolder holder) {

    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            player.stop();
            player.release();
        }

        goBackDialog.show();
    }

    /**
     * The Handlers are created here, so they bind to the looper of the thread that constructs the
     * activity.
     */
    public VideoCreatingActivity() {
        isRendered = false;
        projectFolder = "";
        progressHandler = new Handler();
        playbackHandler = new Handler();
        delayHandler = new Handler();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creating);
        isActivityVisible = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setTransparentStatusBar(this);
        LinearLayout mAdContainer = findViewById(R.id.adViewContainer);
        AppUtils.loadBanner(this, mAdContainer);

        bubbleAnimation = findViewById(R.id.lavBubble);

        nextButton = findViewById(R.id.cv_next);
        // Playback stops before the save screen opens; request code 1002 lets onActivityResult
        // close this screen when saving succeeds.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null) {
                    player.stop();
                    player.release();
                }
                final Intent intent = new Intent(VideoCreatingActivity.this, SaveVideoActivity.class);
                intent.putExtra("saved_file_path", outputPath);
                startActivityForResult(intent, 1002);

            }
        });




        backButton = findViewById(R.id.ib_icon_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null) {
                    player.stop();
                    player.release();
                }
                goBackDialog.show();
            }
        });


        projectDir = new File(StorageHelper.getRootDirectoryPath(VideoCreatingActivity.this) + projectFolder);

        // Gson decodes the "imageArray" extra, a JSON array of path strings, into the image list.
        imagePaths = new Gson().fromJson(getIntent().getStringExtra("imageArray"), new TypeToken<ArrayList<String>>() {}.getType());



        videoPath = getIntent().getStringExtra("video_path");
        thumbPath = getIntent().getStringExtra("image_thumb");
        hasWatermark = getIntent().getBooleanExtra("watermark", true);

        goBackDialog = new Dialog(this);
        goBackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goBackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        goBackDialog.setContentView(R.layout.dialog_go_back);
        // The dialog cannot be dismissed by back or an outside tap, so only its two buttons close
        // it.
        goBackDialog.setCancelable(false);
        goBackDialog.findViewById(R.id.bt_cancel).setOnClickListener(this::onCancelGoBackDialog);
        goBackDialog.findViewById(R.id.bt_yes).setOnClickListener(this::onConfirmGoBack);



        loadingView = findViewById(R.id.video_create_looding_view);
        progressText = findViewById(R.id.txt_progress);

        // Loading runs off the main thread; the render starts from onPostExecute.
        new ProjectLoadTask().execute();


    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
        }
        progressHandler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        isActivityVisible = false;
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again after onPause, so a render that finishes from now on starts playback.
        isActivityVisible = true;
        if (isRendered) {
            initPlayer(outputPath);
        }
    }
}
