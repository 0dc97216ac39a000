package com.renvodor.mvmaster.ui.download_video;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.nativeads.NativeAdActivity;
import app.nativeads.StorageHelper;
import app.ui.downloads.DownloadedVideoAdapter;

import com.renvodor.mvmaster.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the videos saved in the app's DCIM files directory. When none qualify, it shows an
 * empty-state view instead.
 */
public class DownloadedVideoActivity extends NativeAdActivity implements DownloadedVideoAdapter.OnVideoActionListener {
    public DownloadedVideoAdapter adapter;
    public ImageButton backButton;
    public Handler handler2 = new Handler();
    public RecyclerView videoList;
    public RelativeLayout noVideoView;
    public ArrayList<String> videoPaths = new ArrayList<>();
    public static int initialized = 1;

    public void loadDownloadedVideos() {
        for (int i = 0; i < this.videoPaths.size(); i++) {
            new StringBuilder("fetchDownloadedVideosList: ").append(this.videoPaths.get(i));
        }
        this.videoPaths.clear();
        StorageHelper.statusPath = new ContextWrapper(this).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString();
        StringBuilder sb = new StringBuilder();
        sb.append(StorageHelper.statusPath);
        String str = File.separator;
        sb.append(str);
        sb.append(getResources().getString(R.string.saved_directory));
        StorageHelper.statusFile = new File(sb.toString());
        if (!StorageHelper.statusFile.exists()) {
            StorageHelper.statusFile.mkdirs();
        }
        // The trailing separator still names the same directory as statusFile.
        String str2 = StorageHelper.statusFile.getAbsolutePath() + str;
        File file = new File(str2);
        // Any exception in this block is swallowed and leaves the current list on screen. This
        // includes listFiles returning null for an unreadable directory.
        try {
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                int length = listFiles.length;
                for (int i2 = 0; i2 < length; i2++) {
                    File file2 = listFiles[i2];
                    String guessContentTypeFromName = URLConnection.guessContentTypeFromName(file2.getPath());
                    // A file counts only if its guessed content type starts with "video"
                    // and it is larger than 1024 bytes. Unknown extensions give null and are
                    // skipped.
                    boolean isVideo = guessContentTypeFromName != null && guessContentTypeFromName.startsWith("video");
                    if (isVideo && file2.length() > 1024) {
                        this.videoPaths.add(file2.getPath());
                        // The list is reversed after every add, not once after the loop. Files a,
                        // b, c end up ordered c, a, b.
                        Collections.reverse(this.videoPaths);
                    }
                }
                // If nothing qualified, the grid is hidden and the adapter keeps its earlier list.
                if (this.videoPaths.size() == 0) {
                    this.noVideoView.setVisibility(0);
                    this.videoList.setVisibility(View.GONE);
                    return;
                }
                this.noVideoView.setVisibility(View.GONE);
                this.videoList.setVisibility(View.VISIBLE);
                DownloadedVideoAdapter downloadedVideoAdapter = this.adapter;
                // The adapter holds the same list object that this activity clears and refills.
                downloadedVideoAdapter.videoPaths = this.videoPaths;
                downloadedVideoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloaded_video);
        initialized = 1;
        // An empty VM policy turns off all StrictMode VM detections for the whole process, not
        // just this screen.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.videoList = (RecyclerView) findViewById(R.id.rv_video_list);
        this.noVideoView = (RelativeLayout) findViewById(R.id.rv_no_video_view);
        this.backButton = (ImageButton) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadedVideoActivity.this.onBackPressed();
            }
        });
        this.videoList.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        this.adapter = new DownloadedVideoAdapter(this, this, this.videoPaths);
        this.videoList.setAdapter(this.adapter);
        loadDownloadedVideos();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Reloads only when request 12 returns RESULT_OK (-1).
        if (i2 == -1 && i == 12) {
            loadDownloadedVideos();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller on every back press.
        setResult(-1);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message.
        this.handler2.removeCallbacksAndMessages(null);
    }
}
