/*
 * Plays a saved video in a loop and lets the user share it or leave the screen. onCreate loads the
 * layout and banner, keeps the screen on and wires every button. onResume builds a fresh player
 * from the "saved_file_path" intent extra each time the screen comes back, and onPause and
 * onDestroy stop and release it, so a player lives only from resume to pause. The path decides the
 * media source: an existing file on disk goes through a local data source factory, anything else
 * through an HTTP one. The four share buttons send the same file through a FileProvider URI with a
 * fixed text, and three of them are pinned to one target app package.
 */
package com.renvodor.mvmaster.ui.save_video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import app.nativeads.NativeAdActivity;
import app.ui.savevideo.SaveVideoPlayerListener;
import app.ui.savevideo.ZeroBandwidthMeter;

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

import com.google.android.exoplayer2.ui.PlayerView;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;

import java.io.File;

public class SaveVideoActivity extends NativeAdActivity {
    /**
     * True while the play icon is gone; starts false, and each tap on the main layout flips it.
     */
    public boolean playButtonHidden;
    public RelativeLayout mainLayout;
    /**
     * Set in onResume from the "saved_file_path" extra. The share buttons read it as a plain file
     * path, while playback parses it as a URI.
     */
    public String savedFilePath;
    public ImageView homeButton;
    public TrackSelector trackSelector;
    /**
     * Null until the first onResume; each resume replaces it with a newly built instance after
     * onPause released the previous one.
     */
    public SimpleExoPlayer player;
    public DefaultHttpDataSource.Factory dataSourceFactory;
    public ExtractorsFactory extractorsFactory;
    public MediaSource mediaSource;
    public PlayerView playerView;
    public ImageView nextButton;
    public ImageView backButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView moreButton;
    public ImageView playButton;
    public ImageView whatsappButton;

    @Override
    public void onDestroy()
    {
        // Stops and releases the player before the base class tears the activity down.
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Releasing here frees the decoder whenever the screen is left, and onResume then builds a
        // new player, so playback restarts from the start after every return.
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    @Override
    public void onPostResume()
    {
        super.onPostResume();
    }

    @Override
    public void onResume()
    {
        // Rebuilds the whole playback chain on every resume. The player must exist before it is
        // attached to the view and prepared, and the later seekTo(0, 0) plus prepare with
        // resetPosition true put playback back at the beginning.
        super.onResume();
        playerView = findViewById(R.id.pv_video_player);
        savedFilePath = getIntent().getStringExtra("saved_file_path");
        try {
            // Uses adaptive track selection and a ZeroBandwidthMeter. A failure anywhere in this
            // block is only logged, and the player field keeps whatever value it had before.
            trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this);
            DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer.Builder(this, defaultRenderersFactory).setTrackSelector(trackSelector).setLoadControl(defaultLoadControl).setBandwidthMeter(new ZeroBandwidthMeter(this)).build();
        } catch (Exception e) {
            Log.e("videoActivity", "exp_player".concat(e.toString()));
        }
        // The HTTP factory and its user agent are used only when the path does not name an
        // existing file.
        dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer_video");
        extractorsFactory = new DefaultExtractorsFactory();
        Uri fileUri = Uri.parse(savedFilePath);
        File file = new File(fileUri.toString());
        // A local file is read directly, anything else is streamed
        MediaSource source;
        if (file.exists()) {
            source = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "ua"), new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(fileUri));
            mediaSource = source;
        } else {
            source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(savedFilePath)));
            mediaSource = source;
        }
        playerView.setPlayer(player);
        player.prepare(source, true, false);
        // Loops the video without end, and playback begins as soon as the source is ready.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        // Each resume attaches a new SaveVideoPlayerListener, built with this activity, to the new
        // player.
        player.addListener(new SaveVideoPlayerListener(this));
        player.seekTo(0, 0L);
        player.prepare(mediaSource, true, false);
    }

    @Override
    public void onBackPressed()
    {
        // RESULT_OK is reported to whichever screen started this one for a result.
        setResult(RESULT_OK);
        // Back always lands on NewVideoListActivity and closes this screen, instead of returning
        // to whatever sits below it in the stack.
        startActivity(new Intent(this, NewVideoListActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);
        LinearLayout bannerAdContainer = findViewById(R.id.adViewContainer);
        AppUtils.loadBanner(this, bannerAdContainer);
        // Keep the screen on while the video is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTransparentStatusBar(this);
        mainLayout = findViewById(R.id.rlMain);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Releases the player first; onBackPressed then opens the list screen and
                // finishes.
                if (player != null) {
                    player.stop();
                    player.release();
                }
                onBackPressed();
            }
        });
        homeButton = findViewById(R.id.iv_home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Does the same as back but without finish(), so this activity stays in the back
                // stack under the list screen.
                if (player != null) {
                    player.stop();
                    player.release();
                }
                setResult(RESULT_OK);
                startActivity(new Intent(SaveVideoActivity.this, NewVideoListActivity.class));
            }
        });
        playButton = findViewById(R.id.iv_play);
        // A tap anywhere on the main layout toggles the play icon between visible and gone.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                if (playButtonHidden) {
                    playButtonHidden = false;
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    playButtonHidden = true;
                    playButton.setVisibility(View.GONE);
                }
            }
        });
        nextButton = findViewById(R.id.cv_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Finishes with RESULT_OK and opens no other screen, so control returns to
                // whatever started this one.
                setResult(RESULT_OK);
                finish();
            }
        });
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                File saveVideoFile = new File(savedFilePath);
                // Shares the saved file as video/mp4, limited to one target app package. The
                // FileProvider authority is the package name plus ".provider". It must match a
                // provider declared for the app, and getUriForFile throws if the file lies outside
                // that provider's configured paths.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SaveVideoActivity.this, getPackageName() + ".provider", saveVideoFile));
                intent.putExtra(Intent.EXTRA_TEXT, " MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share MV Video Master With"));
            }
        });
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                File saveVideoFile = new File(savedFilePath);
                // Same share as the button above, pinned to a different target package.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.setPackage("com.facebook.katana");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SaveVideoActivity.this, getPackageName() + ".provider", saveVideoFile));
                intent.putExtra(Intent.EXTRA_TEXT, " MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share MV Video Master With"));
            }
        });
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                File saveVideoFile = new File(savedFilePath);
                // Same share again, with yet another target package.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.setPackage("com.instagram.android");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SaveVideoActivity.this, getPackageName() + ".provider", saveVideoFile));
                intent.putExtra(Intent.EXTRA_TEXT, " MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share MV Video Master With"));
            }
        });
        moreButton = findViewById(R.id.iv_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                File saveVideoFile = new File(savedFilePath);
                // No package is set here, so the chooser offers every app that accepts video/mp4.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SaveVideoActivity.this, getPackageName() + ".provider", saveVideoFile));
                intent.putExtra(Intent.EXTRA_TEXT, " MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share MV Video Master With"));
            }
        });
    }
}
