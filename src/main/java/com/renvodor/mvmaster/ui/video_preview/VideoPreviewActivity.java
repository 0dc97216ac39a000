/*
 * Previews an effect video with ExoPlayer and lets the user favourite the effect, save or share a
 * watermarked copy, or fetch the effect's zip archive before image selection. onResume reads
 * zip_path, video_thumb and image_thumb into fields that the favourite, save and share handlers
 * use, so those handlers see the values from the latest resume. The player is built anew in each
 * onResume, then stopped and released in onPause, onBackPressed, onDestroy and before image
 * selection. onCreate builds the download manager and dialog only when online, and downloadZip
 * depends on them. Several of those fields are public static, so any class can reach them.
 */
package com.renvodor.mvmaster.ui.video_preview;

import android.Manifest;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renvodor.mvmaster.AppUtils;
import com.downloader.Error;
import com.downloader.request.DownloadRequestBuilder;
import com.downloader.OnDownloadListener;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.NetworkFetcher;
import com.coolerfall.download.Priority;
import com.coolerfall.download.TaskQueue;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import app.ads.InterstitialAdManager;
import app.nativeads.NativeAdActivity;
import app.nativeads.StorageHelper;
import app.video.preview.DownloadDialogCancelListener;
import app.video.preview.DownloadDialogClickListener;
import app.video.preview.DownloadProgressListener;
import app.video.preview.NetworkCheckClickListener;
import app.video.preview.PreviewPlayerListener;
import app.video.preview.WatermarkTask;
import app.video.preview.WatermarkTaskShare;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.ui.matireal.RoundedHorizontalProgressBar;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import okhttp3.OkHttpClient;

import java.io.File;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * favourites, exitAdHandler, isNetworkConnected, loadAdOrFallback and setTransparentStatusBar are
 * used without a declaration here, so they come from the NativeAdActivity parent.
 */
public class VideoPreviewActivity extends NativeAdActivity {

    public RoundedHorizontalProgressBar progressBar;
    /**
     * Archive file name with ".zip" removed, set by downloadZip; for example ".../zip-abc.zip"
     * gives "zip-abc".
     */
    public static String zipName;
    /**
     * Stays null until the connected branch of onCreate builds it, which is why the cancel handler
     * and downloadZip's catch check for null.
     */
    public static Dialog downloadDialog;
    public SimpleExoPlayer player;
    /**
     * The "zip_path" extra as read in onResume, stored into the favourite record.
     */
    public static String zipPath;
    /**
     * Id returned by fetcher.enqueue; onDownloadCancelClicked uses it to find the queued request.
     */
    public static int downloadId;
    /**
     * Holds the "video_thumb" extra, which onResume plays and the save and share handlers
     * download.
     */
    public static String videoThumbPath;
    public int shownPercent = 0;

    public RelativeLayout createButton;
    public PlayerView playerView;
    public RelativeLayout bubbleLayout;
    /**
     * Download manager for effect archives, built in onCreate with at most three concurrent tasks.
     */
    public static DownloadManager fetcher;
    public boolean selectingOneImage = false;
    public long downloadPercent = 0;
    public static TextView progressText;
    /**
     * Playback position in whole seconds, sent to SelectImageActivity as "duration1".
     */
    public static int durationSeconds = 0;
    /**
     * Filled from the "text_alow" extra; like textPlace it is null when the extra is absent, and
     * both are passed on to image selection and favourites.
     */
    public String textAllow = "";
    public String textPlace = "";
    public String imageThumb = "";
    public RelativeLayout loaderLayout;
    public ImageView favIcon;
    public String effectName = "";
    public LottieAnimationView loaderAnimation;

    /**
     * Frees the player before leaving, since the next screen does not need it and onResume builds
     * a new one on return.
     */
    public void openSelectImage(boolean oneImage) {
        if (player != null) {
            // Read before the release below. Integer division truncates: a position of 12345 ms
            // gives 12 seconds.
            durationSeconds = (int) (player.getCurrentPosition() / 1000);
            player.stop();
            player.release();
        }
        selectingOneImage = oneImage;

        // With oneImage true only the flag changes and no activity starts.
        if (!selectingOneImage) {

            Intent selectImageIntent = new Intent(VideoPreviewActivity.this, SelectImageActivity.class);
            selectImageIntent.putExtra("SelectingOneImage", selectingOneImage);
            selectImageIntent.putExtra("PreViewViewo", videoThumbPath);
            selectImageIntent.putExtra("image_thumb", imageThumb);
            selectImageIntent.putExtra("duration1", durationSeconds);
            selectImageIntent.putExtra("textAllow", textAllow);
            selectImageIntent.putExtra("textPlace", textPlace);
            // Started for a result under request code 1001.
            startActivityForResult(selectImageIntent, 1001);
        }
    }

    /**
     * Fetches the image at thumbUrl into the ready-video directory, but only if that thumbnail file
     * is not there yet. The callbacks are empty, so the outcome is not reported.
     */
    public void saveThumbnail(String thumbUrl, String videoUrl) {
        String thumbFileName = thumbUrl.substring(thumbUrl.lastIndexOf('/') + 1, thumbUrl.length());
        String videoFileName = videoUrl.substring(videoUrl.lastIndexOf('/') + 1, videoUrl.length());

        String filePath = StorageHelper.getReadyVideoDirectory(this) + "/" + "vid_" + videoFileName.replace(".mp4", ".jpg");
        File thumbFile = new File(filePath);
        if (!thumbFile.exists()) {
            String thumbDirectory = StorageHelper.getReadyVideoDirectory(this);
            if (new File(thumbDirectory).exists()) {
                new File(thumbDirectory).mkdirs();
            }
            // Writes to the same directory and vid_ name as the existence check above, so a second
            // call finds the file and skips the download.
            DownloadRequestBuilder requestThumb = new DownloadRequestBuilder<>(thumbUrl, thumbDirectory, "vid_" + videoFileName.replace(".mp4", ".jpg"));
            com.downloader.request.DownloadRequest downloaderThumb = new com.downloader.request.DownloadRequest<>(requestThumb);
            downloaderThumb.start(new OnDownloadListener() {
                @Override
                public void onError(Error result) {
                }

                @Override
                public void onDownloadComplete() {
                }
            });
        }
    }


    /**
     * Clears the files at the top level of the root directory, then works out the effect name from
     * the "zip_path" extra. If that effect is not extracted and its archive is not in the download
     * directory, the dialog is shown and the archive is enqueued. Any exception closes the dialog
     * and says the download failed.
     */
    public final void downloadZip() {

        // Only direct children are deleted below; File.delete fails on a directory that still has
        // contents, so non-empty subfolders remain.
        File rootFile = new File(StorageHelper.getRootDirectory(this));

        if (rootFile.exists())
            for (File file : rootFile.listFiles()) {
                file.delete();
            }

        try {
            // A malformed "zip_path" throws MalformedURLException, which the catch below turns
            // into the failure toast.
            URL url = new URL(getIntent().getStringExtra("zip_path"));
            // getFile includes any query string, so "/p/zip-abc.zip?x=1" leaves "zip-abc?x=1"
            // after the replace below.
            zipName = new File(url.getFile()).getName();
            zipName = zipName.replace(".zip", "");
            // Image selection and rendering read the effect's folder from these two.
            StorageHelper.mediaPath = zipName;
            StorageHelper.mediaName = StorageHelper.getRootDirectoryPath(this) + zipName;

            // An already extracted folder skips the dialog and the download and goes straight to
            // image selection.
            if (!new File(StorageHelper.getRootDirectoryPath(this) + zipName).exists()) {
                downloadDialog.show();

                // Example: "zip-abc" splits into "" and "abc", so fileName[1] is "abc". A name
                // without "zip-" gives a one-element array, and the index throws into the catch
                // below, so nothing is enqueued.
                String[] fileName = zipName.split("zip-");
                // The part after "zip-" is joined directly to the download directory string.
                String downloadPath = StorageHelper.getDownloadDirectory(this) + fileName[1];
                // When the archive file already exists, nothing is enqueued and control falls
                // through to openSelectImage with the dialog still showing.
                if (!new File(downloadPath).exists()) {
                    // Fields are set on the builder directly; each check below throws an exception
                    // that the catch reports as a failed download.
                    DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
                    Uri zipUri = Uri.parse(getIntent().getStringExtra("zip_path"));
                    Objects.requireNonNull(zipUri, "uri == null");
                    requestBuilder.uri = zipUri;
                    String scheme = zipUri.getScheme();
                    if (!"http".equals(scheme) && !"https".equals(scheme)) {
                        throw new IllegalArgumentException("url should start with http or https");
                    }
                    // Up to 5 retries, 2 s apart; progress callbacks come every 1000 ms.
                    requestBuilder.retryTime = 5;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Objects.requireNonNull(unit, "unit == null");
                    long retryInterval = unit.toMillis(2L);
                    // 2000 ms is far below Integer.MAX_VALUE, so these checks never trip for these
                    // constants.
                    if (retryInterval > Integer.MAX_VALUE) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    requestBuilder.retryInterval = retryInterval;
                    long progressInterval = unit.toMillis(1L);
                    if (progressInterval > Integer.MAX_VALUE) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    requestBuilder.progressInterval = progressInterval;
                    requestBuilder.priority = Priority.HIGH;
                    requestBuilder.allowedNetworkTypes = 1;
                    if (new File(downloadPath).isDirectory()) {
                        throw new IllegalArgumentException("destinationFilePath cannot be a directory");
                    }
                    requestBuilder.destinationFilePath = downloadPath;
                    requestBuilder.downloadCallback = new DownloadProgressListener(this);
                    // The return keeps openSelectImage from running now; whatever follows
                    // completion is left to DownloadProgressListener.
                    downloadId = fetcher.enqueue(new DownloadRequest(requestBuilder, null));
                    return;
                }
            }
            // Reached when the effect folder exists or the archive file is already downloaded.
            openSelectImage(false);

        } catch (Exception ex) {
            // The dialog can be null when onCreate ran offline, hence the check.
            if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_SHORT).show();
        }
    }

    public ImageView thumbView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);


        String action = getIntent().getStringExtra("actionType");
        // getStringExtra returns null for a missing key, so these fields can be null.
        textAllow = getIntent().getStringExtra("text_alow");
        textPlace = getIntent().getStringExtra("text_place");
        effectName = getIntent().getStringExtra("effect_name");


        if (isNetworkConnected()) {
            AppUtils.loadBanner(VideoPreviewActivity.this, findViewById(R.id.adViewContainer));
        }

        loaderLayout = findViewById(R.id.loader1);
        favIcon = findViewById(R.id.ibFav);

        // The icon reflects saved state only as of creation; the click handler keeps it in step
        // afterwards.
        if (favourites.hasEffect(effectName)) {
            favIcon.setImageResource(R.drawable.favourite_select_icon);
        } else {
            favIcon.setImageResource(R.drawable.favourite_icon_btn);
        }


        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zipPath, videoThumbPath and imageThumb come from onResume, so this record uses
                // the values from the latest resume.
                SearchEffect favouriteEffect = new SearchEffect();
                favouriteEffect.setEffectName(effectName);
                favouriteEffect.setEffectThumb(imageThumb);
                favouriteEffect.setEffectVideoThumb(videoThumbPath);
                favouriteEffect.setEffectFileZip(zipPath);
                favouriteEffect.setTextPlace(textPlace);
                favouriteEffect.setTextAlow(textAllow);

                Toast toast;
                // This is a toggle. When saveEffect returns false, the effect is treated as
                // already saved and is removed instead.
                if (favourites.saveEffect(favouriteEffect)) {
                    favIcon.setImageResource(R.drawable.favourite_select_icon);
                    toast = Toast.makeText(getApplicationContext(), "Favourite!", Toast.LENGTH_SHORT);
                } else {
                    favourites.deleteEffect(favouriteEffect);
                    favIcon.setImageResource(R.drawable.favourite_icon_btn);
                    toast = Toast.makeText(getApplicationContext(), "Unfavourite!", Toast.LENGTH_SHORT);
                }

                toast.show();
            }
        });


        bubbleLayout = findViewById(R.id.lavBubble);
        loaderAnimation = findViewById(R.id.loader);

        // Routed through onBackPressed so the player is released and the exit ad handler runs.
        findViewById(R.id.ib_icon_back).setOnClickListener(view -> onBackPressed());



        NativeAdActivity.setTransparentStatusBar(this);
        thumbView = findViewById(R.id.image_thumb);
        playerView = findViewById(R.id.vv_effect_viewer);

        // When offline, only the loader is shown. The download manager, dialog and progress views
        // are set up only in the connected branch.
        if (!isNetworkConnected()) {
            loaderLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                ContextWrapper cw = new ContextWrapper(this);

                // getExternalFilesDir can return null when shared storage is unavailable; the
                // resulting exception lands in the catch below.
                String root = cw.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString() + "/";
                String rootPath = root + this.getString(R.string.root_directory) + "/";
                File rootDir = new File(String.format("%s", rootPath));


                // Removes the whole root tree, then tries to delete the two StorageHelper
                // directories, which succeeds only if they are empty.
                deleteFolder(rootDir);
                StorageHelper.rootDirectory.delete();
                StorageHelper.downloadDirectory.delete();
            } catch (Exception e) {
                // cleanup is best effort
            }



            // Downloads go through OkHttp with at most three running at once.
            DownloadManager.Builder builder = new DownloadManager.Builder();
            builder.context = this;
            builder.networkFetcher = new NetworkFetcher(new OkHttpClient.Builder().build());
            builder.concurrentMax = 3;

            fetcher = new DownloadManager(builder);

            createButton = findViewById(R.id.bt_create);
            createButton.setOnClickListener(new NetworkCheckClickListener(this));

            downloadDialog = new Dialog(this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.download_dialog);
            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Together with setCancelable(false), neither an outside tap nor the back key closes
            // the dialog; only its own buttons act on it.
            downloadDialog.setCanceledOnTouchOutside(false);

            FrameLayout frameLayout = downloadDialog.findViewById(R.id.fl_adplaceholder);
            ViewGroup viewGroupAdContainer = downloadDialog.findViewById(R.id.frame_ad_container);
            loadAdOrFallback(frameLayout, viewGroupAdContainer);

            // Static, so progress updates can reach this view.
            progressText = downloadDialog.findViewById(R.id.txt_progress);
            downloadDialog.setCancelable(false);
            progressBar = downloadDialog.findViewById(R.id.rh_progress_bar);

            Button cancelButton = downloadDialog.findViewById(R.id.bt_cancel);
            cancelButton.setOnClickListener(new DownloadDialogCancelListener(VideoPreviewActivity.this));

            Button playButton = downloadDialog.findViewById(R.id.bt_play);
            playButton.setOnClickListener(new DownloadDialogClickListener(VideoPreviewActivity.this));
        }

        // Save handler: fetches the thumbnail first, then the video unless a vid_ copy already
        // exists.
        findViewById(R.id.ivDownload).setOnClickListener(v -> {
            saveThumbnail(imageThumb, videoThumbPath);
            // The saved copy is vid_ plus the video's file name in the ready-video directory. If it
            // already exists, only a toast is shown and nothing is downloaded again.
            String videoFileName = videoThumbPath.substring(videoThumbPath.lastIndexOf('/') + 1, videoThumbPath.length());

            StringBuilder destinationPath = new StringBuilder();
            destinationPath.append(StorageHelper.getReadyVideoDirectory(VideoPreviewActivity.this));
            destinationPath.append("/");
            destinationPath.append(videoFileName);

            // The check looks for the vid_ name, while the raw download below goes under the plain
            // name at destinationPath, the path WatermarkTask is given.
            File savedVideo = new File(StorageHelper.getReadyVideoDirectory(VideoPreviewActivity.this) + "/vid_" + videoFileName);

            if (!savedVideo.exists()) {
                // Shown while the download and watermarking run.
                bubbleLayout.setVisibility(View.VISIBLE);

                String videoDirectory = StorageHelper.getReadyVideoDirectory(VideoPreviewActivity.this);
                if (new File(videoDirectory).exists()) {
                    new File(videoDirectory).mkdirs();
                }

                DownloadRequestBuilder requestVideo = new DownloadRequestBuilder<>(videoThumbPath, videoDirectory, videoFileName);

                com.downloader.request.DownloadRequest downloaderVideo = new com.downloader.request.DownloadRequest<>(requestVideo);
                downloaderVideo.start(new WatermarkTask(VideoPreviewActivity.this, videoThumbPath, destinationPath));
            } else {
                Toast.makeText(getApplicationContext(), "Video Downloaded", Toast.LENGTH_SHORT).show();
            }

        });


        // Share handler: the same download path as save but with WatermarkTaskShare; an existing
        // vid_ copy is shared at once.
        findViewById(R.id.ivShare).setOnClickListener(v -> {

            String videoFileName = videoThumbPath.substring(videoThumbPath.lastIndexOf('/') + 1, videoThumbPath.length());

            StringBuilder destinationPath = new StringBuilder();
            destinationPath.append(StorageHelper.getReadyVideoDirectory(VideoPreviewActivity.this));
            destinationPath.append("/");
            destinationPath.append(videoFileName);

            File savedVideo = new File(StorageHelper.getReadyVideoDirectory(VideoPreviewActivity.this) + "/vid_" + videoFileName);

            if (!savedVideo.exists()) {

                bubbleLayout.setVisibility(View.VISIBLE);

                // Unlike the save handler, the thumbnail is fetched only when the video is not yet
                // saved.
                saveThumbnail(imageThumb, videoThumbPath);

                String videoDirectory = StorageHelper.getReadyVideoDirectory(VideoPreviewActivity.this);
                if (new File(videoDirectory).exists()) {
                    new File(videoDirectory).mkdirs();
                }

                DownloadRequestBuilder requestVideo = new DownloadRequestBuilder<>(videoThumbPath, videoDirectory, videoFileName);

                com.downloader.request.DownloadRequest downloaderVideo = new com.downloader.request.DownloadRequest<>(requestVideo);
                downloaderVideo.start(new WatermarkTaskShare(VideoPreviewActivity.this, videoThumbPath, destinationPath));


            } else {
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(VideoPreviewActivity.this, VideoPreviewActivity.this.getPackageName() + ".provider", savedVideo);
                } else {
                    uri = Uri.fromFile(savedVideo);
                }

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("video/mp4");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                String shareBody = " MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=" + VideoPreviewActivity.this.getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share video..."));

            }

        });
    }

    /**
     * Marks only the first queued request with the stored id as canceled and leaves it in the
     * queue; if none matches, nothing changes, but the dialog is still closed.
     */
    public void onDownloadCancelClicked(View button) {
        if (fetcher != null) {
            int id = downloadId;
            TaskQueue queue = fetcher.queue;
            // Locks the task list while scanning it, so other code locking the same list waits
            // until the scan ends.
            synchronized (queue.tasks) {
                for (DownloadRequest request : queue.tasks) {
                    if (request.downloadId == id) {
                        request.canceled = true;
                        break;
                    }
                }
            }
        }

        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * super.onBackPressed is not called; leaving the screen is left to exitAdHandler.
     */
    @Override
    public void onBackPressed() {
        if (player != null) {
            player.stop();
            player.release();
        }
        exitAdHandler.handle();

    }

    /**
     * Rebuilds the player on each resume because onPause releases it. With a VPN active, no player
     * is created and only a toast appears.
     */
    @Override
    public void onResume() {

        super.onResume();


        if (!MyHelper.isVpnActive()) {
            zipPath = getIntent().getStringExtra("zip_path");
            videoThumbPath = getIntent().getExtras().getString("video_thumb");
            imageThumb = getIntent().getExtras().getString("image_thumb");


            // Plays the same address that the save and share handlers download.
            Uri videoUri = Uri.parse(videoThumbPath);

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            DefaultLoadControl loadControl = new DefaultLoadControl();

            // The player is built from default renderers, track selector and load control.
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, getResources().getString(R.string.app_name));
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(videoUri));

            player.prepare(mediaSource);

            playerView.setPlayer(player);
            playerView.hideController();

            // Playback starts as soon as the source has buffered.
            player.setPlayWhenReady(true);

            // A fresh player sits at position 0, so this resets durationSeconds to 0;
            // openSelectImage reads the real position later.
            durationSeconds = (int) (player.getCurrentPosition() / 1000);

            // Player events are handled by PreviewPlayerListener.
            player.addListener(new PreviewPlayerListener(this));
        } else {
            Toast.makeText(getApplicationContext(), "Network Not Connected", Toast.LENGTH_SHORT).show();
        }

        // Runs on every resume, in both branches.
        InterstitialAdManager.showAdOnCount(this);


    }


    @Override
    public void onDestroy() {

        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Releasing here means returning from SelectImageActivity leads to a new player in onResume.
     */
    @Override
    public void onPause() {

        super.onPause();

        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Deletes depth first, children from last to first, then the directory itself once emptied;
     * each child path is printed after its turn.
     */
    public final void deleteFolder(File file) {
        File[] files = file.listFiles();
        if (files != null) { // null when the path is not a directory or cannot be read
            for (int i = files.length - 1; i >= 0; i--) {
                String name = files[i].toString();
                // Built from the path string, so child refers to the same file as files[i].
                File child = new File(name);
                if (child.isDirectory()) {
                    deleteFolder(child);
                } else {
                    if (child.exists())
                        child.delete();
                }
                // On Android, System.out output shows up in logcat.
                System.out.println(name);
            }
            if (file.exists())
                file.delete();
        } else {
            System.out.println("Empty Folder");
        }

    }


    /**
     * Only request code 922 is handled; any other code returns at once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 922: {
                // Zero is PERMISSION_GRANTED. When the first result is granted and read, write and
                // camera are all held on API 23+, the archive download starts.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 && checkSelfPermission(Manifest.permission.CAMERA) == 0) {
                            downloadZip();
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0 || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 || checkSelfPermission(Manifest.permission.CAMERA) != 0)) {
                    downloadZip();
                    return;
                }
            }
            // Case 922 falls through to here when neither branch returned.
            default:
                return;
        }
    }

}
