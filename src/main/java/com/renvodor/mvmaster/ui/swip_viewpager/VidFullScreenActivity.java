/*
 * Shows a vertical, page-snapping list of videos taken from VideoStatusAdapter.opened, and jumps
 * to the "position" intent extra after 200 ms. Only one SimpleExoPlayer exists at a time: when
 * scrolling brings a new page into view, the scroll listener releases the old player and builds
 * one bound to that page's PlayerView, looping the video from its URL. This activity listens to
 * the current player to show the progress overlay while buffering and hide it once ready. The
 * lifecycle callbacks pause and resume that player and release it on destroy. createThumbnail
 * downloads a thumbnail into the status video directory when none is there yet.
 */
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
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.nativeads.NativeAdActivity;
import app.nativeads.StorageHelper;
import app.status.adapter.VideoStatusAdapter;
import app.video.download.BackPressClickListener;
import app.video.download.DownloadActionHandler;
import app.video.download.GestureTouchListener;
import app.video.download.VideoAdapter;

import com.renvodor.mvmaster.AppUtils;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class VidFullScreenActivity extends NativeAdActivity implements Player.Listener {
    public Activity activity;
    public ImageView backButton;
    /**
     * Starts at -1 so the first computed page, even page 0, counts as a change and gets the first
     * player.
     */
    public int currentPage = -1;
    public RecyclerView recyclerView;
    /**
     * Starting play state handed to each new page player.
     */
    public boolean playWhenReady = true;
    public LinearLayoutManager layoutManager;
    /**
     * Page to open on, from the "position" extra; it defaults to 0.
     */
    public int initialPosition;
    public RelativeLayout progressLayout;
    /**
     * The adapter and the scroll listener index this same list, so a page number is a list index.
     */
    public List<ReadyVideoModel.VideosItem> videos;
    public VideoAdapter videoAdapter;
    public SimpleExoPlayer player;
    /** The page's player view, whose controller a tap shows or hides. */
    public PlayerView playerView;

    /**
     * The saved name comes from the video URL, not the thumbnail URL. For a video ending in
     * /clip.mp4 it downloads to vid_clip.jpg in the status video directory, and it skips the
     * download when that file already exists. The empty callbacks mean neither success nor error
     * triggers any follow-up.
     */
    public void createThumbnail(String thumbnailUrl, String videoUrl)
    {
        // lastIndexOf returns -1 when '/' is absent, so +1 keeps the whole string.
        String thumbnailFileName = thumbnailUrl.substring(thumbnailUrl.lastIndexOf('/') + 1, thumbnailUrl.length());
        String videoFileName = videoUrl.substring(videoUrl.lastIndexOf('/') + 1, videoUrl.length());
        String thumbnailPath = StorageHelper.getStatusVideoDirectory(this) + "/vid_" + videoFileName.replace(".mp4", ".jpg");
        File thumbnailFile = new File(thumbnailPath);
        if (!thumbnailFile.exists()) {
            StringBuilder directoryPath = new StringBuilder();
            directoryPath.append(StorageHelper.getStatusVideoDirectory(this));
            File directory = new File(directoryPath.toString());
            if (!directory.exists()) {
                // mkdirs creates the whole directory chain before the download writes into it.
                directory.mkdirs();
            }
            String thumbnailName = "vid_" + videoFileName.replace(".mp4", ".jpg");
            DownloadRequestBuilder filePathBaseRequest = new DownloadRequestBuilder<>(thumbnailUrl, directoryPath.toString(), thumbnailName);
            (new DownloadRequest<>(filePathBaseRequest)).start(new OnDownloadListener() {
                @Override
                public void onError(Error error) {}

                @Override
                public void onDownloadComplete() {}
            });
        }
    }

    @Override
    public void onBackPressed()
    {
        // Forwards to the back dispatcher, which runs any registered callbacks or else the default
        // back handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vid_full_screen);
        activity = this;
        LinearLayout bannerAdContainer = findViewById(R.id.adViewContainer);
        AppUtils.loadBanner(this, bannerAdContainer);
        backButton = findViewById(R.id.ib_icon_back);
        recyclerView = findViewById(R.id.recyclerview);
        progressLayout = findViewById(R.id.progressbar_rl);
        recyclerView = findViewById(R.id.recyclerview);
        backButton.setOnClickListener(new BackPressClickListener(this));
        Intent receivedIntent = getIntent();
        if(receivedIntent != null) {
            // Only the page index travels in the intent; the video list is read from the static
            // field.
            videos = VideoStatusAdapter.opened;
            initialPosition = receivedIntent.getIntExtra("position", 0);
        }
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        (new Handler()).postDelayed(new Runnable() {
            public void run()
            {
                // Runs 200 ms after scheduling, by which time the adapter set at the end of
                // onCreate is in place.
                recyclerView.scrollToPosition(initialPosition);
            }
        }, 200L);

        (new PagerSnapHelper()).attachToRecyclerView(recyclerView);
        // The page index below divides by the list's own height, so it assumes every item is
        // exactly as tall as the list. The PagerSnapHelper attached above makes scrolls settle on
        // those item boundaries.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                int pageHeight = recyclerView.getHeight();
                // With a 1920 px list scrolled 3840 px, newPage is 2. A partial scroll of 2500 px
                // still gives 1 because integer division rounds down, so the player changes only
                // once the next page's top reaches the top of the list.
                int newPage = recyclerView.computeVerticalScrollOffset() / pageHeight;
                // Start a fresh player for the page that came into view
                if(newPage != currentPage) {
                    currentPage = newPage;
                    if (player != null) {
                        // The old player's listener is removed before release, so no later
                        // callback from it reaches the overlay handlers.
                        player.removeListener(VidFullScreenActivity.this);
                        player.release();
                    }
                    int pagePosition = currentPage;
                    if (activity != null &&  videos.get(pagePosition) != null) {
                        ReadyVideoModel.VideosItem currentVideo = videos.get(pagePosition);
                        SimpleExoPlayer pagePlayer = new SimpleExoPlayer.Builder(VidFullScreenActivity.this, new DefaultRenderersFactory(VidFullScreenActivity.this)).setTrackSelector(new DefaultTrackSelector(VidFullScreenActivity.this)).setLoadControl(new DefaultLoadControl()).build();
                        // The page's view comes from the layout manager, so the item at
                        // pagePosition must already be laid out.
                        PlayerView pagePlayerView = layoutManager.findViewByPosition(pagePosition).findViewById(R.id.player_view);

                        pagePlayerView.setPlayer(pagePlayer);
                        pagePlayer.setPlayWhenReady(playWhenReady);
                        // This MediaPlayer only probes the video's height from the same URL; the
                        // video itself plays through the ExoPlayer.
                        MediaPlayer mp = new MediaPlayer();
                        try {
                            mp.setDataSource(activity, Uri.parse(currentVideo.getVideo()));
                            int videoHeight = mp.getVideoHeight();
                            // A height of 600 or more selects the zoom resize mode. Anything shorter, and
                            // any failed probe, selects fixed width.
                            if(videoHeight >= 600)
                                pagePlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                            else
                                pagePlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);

                        } catch (Exception e) {
                            e.printStackTrace();
                            pagePlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                        } finally {
                            // The probe's native player is let go on every page change.
                            mp.release();
                        }

                        pagePlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                        pagePlayer.seekTo(0, 0L);
                        pagePlayer.addListener(VidFullScreenActivity.this);
                        // The new player is stored only after setup, and the lifecycle methods and
                        // onLoadingChanged act on it from then on.
                        player = pagePlayer;
                        playerView = pagePlayerView;

                        getString(R.string.app_name);
                        try {
                            String packageName = getPackageName();
                            String versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        String release = Build.VERSION.RELEASE;
                        new HashMap<>();
                        getApplicationContext();
                        // The user agent passed to the data source factory is the app name string.
                        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                                new DefaultDataSourceFactory(VidFullScreenActivity.this, getResources().getString(R.string.app_name)),
                                new DefaultExtractorsFactory())
                                .createMediaSource(MediaItem.fromUri(Uri.parse(currentVideo.getVideo())));

                        // resetPosition true starts the video from its beginning, and it plays
                        // once ready if playWhenReady was true.
                        pagePlayer.prepare(videoSource, true, false);
                        // Touches on the page go to a GestureTouchListener that holds this page's
                        // player.
                        pagePlayerView.setOnTouchListener(new GestureTouchListener(VidFullScreenActivity.this, pagePlayer));
                    }
                }
            }

            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
            }
        });

        // The adapter gets the same videos list and a DownloadActionHandler bound to this
        // activity.
        videoAdapter = new VideoAdapter(activity, videos, new DownloadActionHandler(this));
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases whichever page player is current. Earlier players were released when their page
        // was left.
        if (player != null) {
            player.removeListener(this);
            player.release();
        }
    }

    @Override
    public void onPause()
    {
        // onPause and onStop only pause the current player rather than releasing it, so a return
        // resumes the same page where it left off.
        super.onPause();
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (player != null)
            player.setPlayWhenReady(true);
    }

    @Override
    public void onStart()
    {
        // onStart and onResume both restart play, so a return through either path resumes the
        // current page.
        super.onStart();
        if (player != null)
            player.setPlayWhenReady(true);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Shows the overlay while loading before the player is ready, never over a playing video.
        // State 3 in onPlayerStateChanged hides it again.
        if (isLoading && player.getPlaybackState() != Player.STATE_READY)
            progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Show the progress overlay while buffering, hide it once ready
        switch (playbackState) {
            case Player.STATE_READY:
                progressLayout.setVisibility(View.GONE);
                break;
            case Player.STATE_BUFFERING:
                progressLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Playback errors are not handled here, and the overlay keeps whatever state it had.
     */
    @Override
    public void onPlayerError(PlaybackException error) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) { }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {}

    @Override
    public void onTracksChanged(Tracks tracks) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

}
