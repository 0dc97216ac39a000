package com.renvodor.mvmaster.ui.swip_viewpager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.v.b.u;

import c.c.a.d_2;
import c.i.a.a.d0;
import c.i.a.a.e0;
import c.i.a.a.g_2;
import c.i.a.a.l0.s;
import c.i.a.a.p0.l;
import c.i.a.a.w;
import c.i.a.a.y;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;
import com.renvodor.mvmaster.ui.videos.VideoListHolder;
import com.renvodor.mvmaster.utils.BaseActivity;
import com.renvodor.mvmaster.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Vertically paged full-screen video list. One player is bound to whichever page is in view, and
 * this activity receives that player's events.
 */
public class VidFullScreenActivity extends BaseActivity implements y.b_2 {
    public Activity activity;
    public ImageView backButton;
    public int currentPage = -1;
    public RecyclerView recyclerView;
    public boolean playWhenReady = true;
    public LinearLayoutManager layoutManager;
    public int initialPosition;
    public RelativeLayout progressLayout;
    public List<ReadyVideoModel.VideosItem> videos;
    public VideoAdapter videoAdapter;
    public d0 player;

    /**
     * Downloads the thumbnail once into the app folder, named "vid_" plus the video file name with
     * ".mp4" replaced by ".jpg", e.g. clip.mp4 gives vid_clip.jpg. An existing file skips the
     * download, and the callbacks ignore both success and failure.
     */
    public void createThumbnail(String thumbnailUrl, String videoUrl)
    {
        // lastIndexOf returns -1 when character 47 is absent, so +1 keeps the whole string.
        String thumbnailFileName = thumbnailUrl.substring(thumbnailUrl.lastIndexOf(47) + 1, thumbnailUrl.length());
        String videoThumbnailName = videoUrl.substring(videoUrl.lastIndexOf(47) + 1, videoUrl.length());
        String fileName = FileUtils.getFolderPath(this) + "/vid_" + videoThumbnailName.replace(".mp4", ".jpg");
        File thumbnailImage = new File(fileName);
        if (!thumbnailImage.exists()) {
            StringBuilder filePath = new StringBuilder();
            filePath.append(FileUtils.getFolderPath(this));
            File file = new File(filePath.toString());
            // The folder is created before the request writes into it.
            if (!file.exists()) {
                file.mkdirs();
            }
            String thumbnailName = "vid_" + videoThumbnailName.replace(".mp4", ".jpg");
            d_2.a_2 filePathBaseRequest = new d_2.a_2<>(thumbnailUrl, filePath.toString(), thumbnailName);
            (new d_2<>(filePathBaseRequest)).e(new c.c.d.b_2() {
                @Override
                public void a(c.c.c.a_2 error) {}

                @Override
                public void b() {}
            });
        }
    }

    @Override
    public void onBackPressed()
    {
        i.a();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vid_full_screen);
        activity = this;
        LinearLayout bannerAdContainer = findViewById(R.id.adViewContainer);
        c.i.a.c.a_2.S(this, bannerAdContainer);
        backButton = findViewById(R.id.ib_icon_back);
        recyclerView = findViewById(R.id.recyclerview);
        progressLayout = findViewById(R.id.progressbar_rl);
        recyclerView = findViewById(R.id.recyclerview);
        backButton.setOnClickListener(new FullScreenBackClickListener(this));
        Intent recevierIntent = getIntent();
        if(recevierIntent != null) {
            // The list comes from the static holder, not from the intent. Only the start index
            // travels as an extra, and it defaults to 0.
            videos = VideoListHolder.videos;
            initialPosition = recevierIntent.getIntExtra("position", 0);
        }
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        (new Handler()).postDelayed(new Runnable() {
            public void run()
            {
                recyclerView.i0(initialPosition);
            }
        }, (long)200);

        (new u()).a(recyclerView);
        recyclerView.h(new RecyclerView.q() {
            public void b(RecyclerView recyclerView, int dx, int dy)
            {
                int pageHeight = recyclerView.getHeight();
                // The page index is the scroll offset divided by the view height, which assumes
                // every item is exactly one view tall. A height of 1000 and an offset of 2400 give
                // page 2.
                int newPos = recyclerView.computeVerticalScrollOffset() / pageHeight;
                // Start a fresh player for the page that came into view
                if(newPos != currentPage) {
                    currentPage = newPos;
                    // The previous page's player is released before a new one replaces it, so at
                    // most one is held at a time.
                    if (player != null) {
                        player.b.w(VidFullScreenActivity.this);
                        player.a();
                    }
                    int pagePosition = currentPage;
                    if (activity != null &&  videos.get(pagePosition) != null) {
                        ReadyVideoModel.VideosItem currentVideo = videos.get(pagePosition);
                        d0 simpleExoPlayer = new d0(new g_2(VidFullScreenActivity.this), new c.i.a.a.n0.c_2(null), new c.i.a.a.e_2());
                        // The page's item view must already be laid out for its player view to be
                        // found.
                        PlayerView exoPlayerView = layoutManager.t(pagePosition).findViewById(R.id.player_view);

                        exoPlayerView.setPlayer(simpleExoPlayer);
                        simpleExoPlayer.b.e(playWhenReady);
                        try {
                            MediaPlayer mp = new MediaPlayer();
                            mp.setDataSource(activity, Uri.parse(currentVideo.getVideo()));
                            int videoHeight = mp.getVideoHeight();
                            // A height of 600 or more selects resize mode 4. Anything shorter, and
                            // any failed probe, selects mode 1.
                            if(videoHeight >= 600)
                                exoPlayerView.setResizeMode(4);
                            else
                                exoPlayerView.setResizeMode(1);

                        } catch (Exception e) {
                            e.printStackTrace();
                            exoPlayerView.setResizeMode(1);
                        }

                        simpleExoPlayer.b.o(2);
                        simpleExoPlayer.b.i(0, 0L);
                        simpleExoPlayer.b.q(VidFullScreenActivity.this);
                        // Stored only after setup, so the lifecycle methods act on the newest
                        // player.
                        player = simpleExoPlayer;

                        getString(R.string.app_name);
                        try {
                            String packageName = getPackageName();
                            String versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        String release = Build.VERSION.RELEASE;
                        new HashMap<>();
                        getApplicationContext();
                        c.i.a.a.l0.d_2 videoSource = new c.i.a.a.l0.d_2(Uri.parse(currentVideo.getVideo()),
                                new l(VidFullScreenActivity.this, getResources().getString(R.string.app_name)),
                                new c.i.a.a.i0.c_2(),
                                null, null);

                        simpleExoPlayer.b.b(videoSource, true, false);
                        exoPlayerView.setOnTouchListener(new GestureTouchListener(VidFullScreenActivity.this, simpleExoPlayer));
                    }
                }

                layoutManager.J();
                layoutManager.m1();
            }

            public void a(RecyclerView recyclerView, int newState)
            {
            }
        });

        videoAdapter = new VideoAdapter(activity, videos, new DownloadActionHandler(this));
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (player != null) {
            player.b.w(this);
            player.a();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pause and stop pass false, and start and resume pass true, to the same call used with
        // playWhenReady at page setup.
        if (player != null)
            player.b.e(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (player != null)
            player.b.e(true);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (player != null)
            player.b.e(true);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (player != null)
            player.b.e(false);
    }

    @Override
    public void d(boolean isLoading) {
        // Shows the overlay on every loading change, whether isLoading is true or false. Only
        // state 3 in b hides it again.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void A(w error) {

    }

    @Override
    public void b(boolean playWhenReady, int playbackState) {
        // Show the progress overlay while buffering, hide it once ready
        switch (playbackState) {
            case 3:
                progressLayout.setVisibility(View.GONE);
                break;
            case 2:
                progressLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * The remaining listener callbacks are left empty.
     */
    @Override
    public void s(c.i.a.a.h_2 playbackParameters) {}

    @Override
    public void k(int reason) {}

    @Override
    public void q(int repeatMode) { }

    @Override
    public void m(e0 timeline, Object manifest, int reason) {}

    @Override
    public void w(s trackGroups, c.i.a.a.n0.g_2 trackSelections) {}

    @Override
    public void z(boolean shuffleModeEnabled) {}

    @Override
    public void u() { }

}
