/*
 * Plays one saved video in a loop and offers share and delete for it. onResume reads the file path
 * from the intent and then, unless a VPN is reported active, builds a new ExoPlayer bound to the
 * player view. onPause, onDestroy and back each stop and release that player, so each resume
 * builds a fresh one. The path is kept in a static field that the share and delete buttons read.
 * onCreate also clears some of the app's storage folders when a network is reported.
 */
package com.renvodor.mvmaster.ui.my_creation;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.nativeads.NativeAdActivity;
import app.nativeads.StorageHelper;
import app.ui.creation.VideoPlayerListener;

import com.renvodor.mvmaster.AppUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;

import java.io.File;

public class VideoViewActivity extends NativeAdActivity {
    /**
     * The field is static, so it keeps the path from the last resumed screen; it is null until
     * some instance's onResume first runs.
     */
    public static String videoPath;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public ImageView thumbView;
    public TextView playButton;

    /**
     * Back does not call super: after releasing the player, it hands VideoCreationActivity to
     * openActivity and finishes this screen itself.
     */
    @Override
    public void onBackPressed() {
        if (player != null) {
            player.stop();
            this.player.release();
        }
        openActivity(VideoCreationActivity.class);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_view);
        playButton = findViewById(R.id.tvPlay);
        if (isNetworkConnected()) {
            AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        }
        findViewById(R.id.ib_icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setTransparentStatusBar(this);
        // This runs only when a network is reported. It removes the contents of the app-specific
        // DCIM folder named by root_directory, then tries to delete StorageHelper's root and
        // download directories, which File.delete manages only if they are empty. Any exception is
        // swallowed, including the one raised if getExternalFilesDir returns null.
        if (isNetworkConnected()) {
            try {
                File file = new File(new ContextWrapper(this).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString() + "/" + getString(R.string.root_directory) + "/");
                getString(R.string.root_directory);
                deleteRecursively(new File(file.getPath() + ""));
                StorageHelper.rootDirectory.delete();
                StorageHelper.downloadDirectory.delete();
            } catch (Exception ignored) {
            }
        }
        thumbView = findViewById(R.id.image_thumb);
        playerView = findViewById(R.id.vv_effect_viewer);
        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = VideoViewActivity.this;
                File file = new File(videoPath);
                // From Android 7.0 on, passing a file URI to another app throws, so a FileProvider
                // content URI is used there instead; its authority, the package name plus
                // .provider, must match a provider declared for the app.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file) : Uri.fromFile(file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/mp4");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.TEXT", " MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(intent, "Share video..."));
            }
        });
        findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the thumbnail next to the video, then the video. For clip.mp4 the .mov
                // replace changes nothing, so this first call deletes clip.mp4 itself, the next
                // call deletes clip.jpg, and the last call finds nothing left.
                new File(videoPath.replace(".mov", ".jpg")).delete();
                new File(videoPath.replace(".mp4", ".jpg")).delete();
                new File(videoPath).delete();
                openActivity(VideoCreationActivity.class);
                finish();
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No player is built while a VPN is active (see onResume): then the tap does nothing.
                if (VideoViewActivity.this.player == null) {
                    return;
                }
                // The comparison ignores case, so a label of Pause or pause both match. In that
                // case playback resumes and the label becomes Play; any other label halts playback
                // and sets the label to Pause.
                if (VideoViewActivity.this.playButton.getText().toString().equalsIgnoreCase("pause")) {
                    VideoViewActivity.this.playButton.setText("Play");
                    VideoViewActivity.this.player.setPlayWhenReady(true);
                    return;
                }
                VideoViewActivity.this.playButton.setText("Pause");
                VideoViewActivity.this.player.setPlayWhenReady(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            this.player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released here and rebuilt in onResume, so playback does not go on while
        // the screen is in the background.
        if (player != null) {
            player.stop();
            this.player.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires non-null extras; the "video_thumb" value is used as the video file path itself.
        // It is set before the VPN check, so share and delete act on this screen's video.
        videoPath = getIntent().getExtras().getString("video_thumb");
        // When a VPN is reported, the method returns before building anything, so this resume
        // creates no new player.
        if (MyHelper.isVpnActive()) {
            Toast.makeText(getApplicationContext(), "Network Not Connected", Toast.LENGTH_SHORT).show();
            return;
        }
        getIntent().getExtras().getInt("action", 0);
        // Builds a file URI from the stored path. The player reads the local file through a
        // progressive source with the default extractors, and the app name serves as the user
        // agent.
        Uri uri = Uri.parse(Uri.fromFile(new File(videoPath)).toString());
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        this.player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        // REPEAT_MODE_ALL restarts the video when it ends, so playback loops until it is paused or
        // released.
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, getResources().getString(R.string.app_name)), new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
        this.player.prepare(mediaSource);
        this.playerView.setPlayer(this.player);
        // Playback starts as soon as the player is ready, and the on-screen controls start out
        // hidden.
        this.playerView.hideController();
        this.player.setPlayWhenReady(true);
        this.player.addListener(new VideoPlayerListener(this));
    }

    // Deletes the directory's contents depth-first, then the directory itself.
    public final void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            // Children are visited from last to first. Each subdirectory is emptied by recursion
            // before the loop moves on, and each listed path is printed.
            for (int index = children.length - 1; index >= 0; index--) {
                String childPath = children[index].toString();
                File child = new File(childPath);
                if (child.isDirectory()) {
                    child.getName();
                    deleteRecursively(child);
                } else if (child.exists()) {
                    child.delete();
                }
                System.out.println(childPath);
            }
            // This runs after the loop, so the directory is already empty when it is deleted.
            if (file.exists()) {
                file.delete();
                return;
            }
            return;
        }
        // This is reached only when listFiles returns null, as for a missing path or a plain file;
        // an empty directory gives an empty array and is deleted above.
        System.out.println("Empty Folder");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 922 is handled, and the code reads grantResults[0], so an empty result
        // array would throw.
        if (requestCode != 922) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                checkSelfPermission("android.permission.CAMERA");
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            checkSelfPermission("android.permission.CAMERA");
        }
    }
}
