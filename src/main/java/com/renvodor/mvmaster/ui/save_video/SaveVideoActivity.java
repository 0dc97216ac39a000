package com.renvodor.mvmaster.ui.save_video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import c.i.a.a.d0;
import c.i.a.a.i0.c_2;
import c.i.a.a.i0.g_2;
import c.i.a.a.l0.d_2;
import c.i.a.a.l0.f_2;
import c.i.a.a.n0.h_2;
import c.i.a.a.p0.l;
import c.i.a.a.p0.n;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.utils.BaseActivity;

import java.io.File;

/**
 * Plays the just-saved video and offers share targets. The player is built in onResume and
 * released in onPause, so it exists only while this screen is in the foreground.
 */
public class SaveVideoActivity extends BaseActivity {
    public boolean playButtonHidden;
    public RelativeLayout mainLayout;
    public String savedFilePath;
    public ImageView homeButton;
    public h_2 trackSelector;
    public d0 player;
    public n dataSourceFactory;
    public g_2 extractorsFactory;
    public f_2 mediaSource;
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
        // Stops and releases before super.onDestroy. The null check covers a player that was never
        // built.
        d0 simpleExoPlayer = player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.b.stop();
            player.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Runs after super. onResume builds a new player every time, so releasing here keeps at
        // most one alive across pause and resume cycles.
        d0 simpleExoPlayer = player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.b.stop();
            player.a();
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
        super.onResume();
        playerView = findViewById(R.id.pv_video_player);
        // Requires the "saved_file_path" extra. The same string is used below both as a file path
        // and as a Uri.
        savedFilePath = getIntent().getStringExtra("saved_file_path");
        try {
            c.i.a.a.n0.c_2 defaultTrackSelector = new c.i.a.a.n0.c_2(new c.i.a.a.n0.a_2.a_3(new VideoBandwidthMeter(this)));
            trackSelector = defaultTrackSelector;
            c.i.a.a.g_2 defaultRenderersFactory = new c.i.a.a.g_2(this);
            c.i.a.a.e_2 defaultLoadControl = new c.i.a.a.e_2();
            d0 simpleExoPlayer = new d0(defaultRenderersFactory, defaultTrackSelector, defaultLoadControl);
            player = simpleExoPlayer;
        } catch (Exception e) {
            Log.e("videoActivity", "exp_player".concat(e.toString()));
        }
        dataSourceFactory = new n("exoplayer_video");
        extractorsFactory = new c_2();
        Uri fileUri = Uri.parse(savedFilePath);
        File file = new File(fileUri.toString());
        // A local file is read directly, anything else is streamed
        f_2 source;
        if (file.exists()) {
            source = new d_2(fileUri, new l(this, "ua"), new c_2(), null, null);
            mediaSource = source;
        } else {
            source = new d_2(Uri.parse(savedFilePath), dataSourceFactory, extractorsFactory, null, null);
            mediaSource = source;
        }
        playerView.setPlayer(player);
        player.b.b(source, true, false);
        player.b.o(2);
        player.b.e(true);
        player.b.q(new SaveVideoPlayerListener(this));
        player.b.i(0, 0L);
        player.b.b(mediaSource, true, false);
    }

    @Override
    public void onBackPressed()
    {
        // -1 is Activity.RESULT_OK, reported to whichever screen started this one for a result.
        setResult(-1);
        startActivity(new Intent(this, NewVideoListActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);
        LinearLayout bannerAdContainer = findViewById(R.id.adViewContainer);
        c.i.a.c.a_2.S(this, bannerAdContainer);
        // Keep the screen on while the video is shown
        getWindow().addFlags(128);
        setTransparentStatusBar(this);
        mainLayout = findViewById(R.id.rlMain);
        backButton = findViewById(R.id.iv_back);
        // Back releases the player before leaving, and onBackPressed then finishes this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                d0 simpleExoPlayer = player;
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.b.stop();
                    player.a();
                }
                onBackPressed();
            }
        });
        homeButton = findViewById(R.id.iv_home);
        // Home also releases the player, but it does not call finish, so this activity stays in
        // the task.
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                d0 simpleExoPlayer = player;
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.b.stop();
                    player.a();
                }
                setResult(-1);
                startActivity(new Intent(SaveVideoActivity.this, NewVideoListActivity.class));
            }
        });
        playButton = findViewById(R.id.iv_play);
        // A tap anywhere on the layout toggles the play icon. playButtonHidden starts false, so
        // the first tap hides it.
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
        // Next only returns RESULT_OK and closes, without opening the list screen.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                setResult(-1);
                finish();
            }
        });
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Every share button wraps the saved file with FileProvider. The authority is the
                // package name plus ".provider" and must match the provider the app declares. The
                // file must also lie under that provider's configured paths, or getUriForFile
                // throws IllegalArgumentException.
                File saveVideoFile = new File(SaveVideoActivity.this.savedFilePath);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                // setPackage limits the send to this one app, so the chooser lists only that app's
                // matching targets.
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
                File saveVideoFile = new File(SaveVideoActivity.this.savedFilePath);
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
                File saveVideoFile = new File(SaveVideoActivity.this.savedFilePath);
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
                File saveVideoFile = new File(SaveVideoActivity.this.savedFilePath);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                // No package is set here, so any app that accepts video/mp4 can appear in the
                // chooser.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SaveVideoActivity.this, getPackageName() + ".provider", saveVideoFile));
                intent.putExtra(Intent.EXTRA_TEXT, " MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share MV Video Master With"));
            }
        });
    }
}
