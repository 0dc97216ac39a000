/*
 * Lists saved videos from a folder inside the app's external DCIM files directory, or shows an
 * empty-state view when there are none. onCreate builds the adapter on the videoPaths list and
 * then calls loadDownloadedVideos. That method rebuilds the folder path into the static
 * StorageHelper fields, creates the folder if needed, scans it, and makes either the list or the
 * empty view visible. A result with request code 12 and RESULT_OK runs the scan again. Leaving the
 * screen always reports RESULT_OK to the caller.
 */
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
        // Cleared before rescanning, so a repeat call, for example after an activity result, does
        // not add duplicate paths.
        this.videoPaths.clear();
        // The path is stored in StorageHelper's static fields, so other code that reads statusPath
        // or statusFile sees this folder after a scan.
        StorageHelper.statusPath = new ContextWrapper(this).getExternalFilesDir(Environment.DIRECTORY_DCIM).toString();
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(StorageHelper.statusPath);
        String separator = File.separator;
        pathBuilder.append(separator);
        pathBuilder.append(getResources().getString(R.string.saved_directory));
        StorageHelper.statusFile = new File(pathBuilder.toString());
        if (!StorageHelper.statusFile.exists()) {
            StorageHelper.statusFile.mkdirs();
        }
        String folderPath = StorageHelper.statusFile.getAbsolutePath() + separator;
        File folder = new File(folderPath);
        try {
            if (folder.exists()) {
                File[] children = folder.listFiles();
                // listFiles returns null when the path cannot be listed as a directory; the
                // resulting exception is swallowed by the catch below and the visibility of the
                // views does not change.
                int length = children.length;
                for (int index = 0; index < length; index++) {
                    File child = children[index];
                    String contentType = URLConnection.guessContentTypeFromName(child.getPath());
                    // A file counts only if its guessed content type starts with "video"
                    // and it is larger than 1024 bytes. Unknown extensions give null and are
                    // skipped.
                    boolean isVideo = contentType != null && contentType.startsWith("video");
                    // Example: a file whose guessed type is video/mp4 and whose size is 2048 bytes
                    // is kept; the same file at 1000 bytes is skipped.
                    if (isVideo && child.length() > 1024) {
                        this.videoPaths.add(child.getPath());
                        Collections.reverse(this.videoPaths);
                    }
                }
                // With no matches, the empty-state view replaces the list and the method returns
                // without touching the adapter.
                if (this.videoPaths.size() == 0) {
                    this.noVideoView.setVisibility(View.VISIBLE);
                    this.videoList.setVisibility(View.GONE);
                    return;
                }
                this.noVideoView.setVisibility(View.GONE);
                this.videoList.setVisibility(View.VISIBLE);
                // Points the adapter at this same list object and redraws every row.
                adapter.videoPaths = this.videoPaths;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloaded_video);
        initialized = 1;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.videoList = findViewById(R.id.rv_video_list);
        this.noVideoView = findViewById(R.id.rv_no_video_view);
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadedVideoActivity.this.onBackPressed();
            }
        });
        this.videoList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets this activity as its action listener and the same videoPaths list that
        // loadDownloadedVideos refills.
        this.adapter = new DownloadedVideoAdapter(this, this, this.videoPaths);
        this.videoList.setAdapter(this.adapter);
        loadDownloadedVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 12) {
            loadDownloadedVideos();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before finishing, so a caller that waits for this screen's result sees
        // success on system back and on the back button, which routes here.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes anything still posted on handler2 so that nothing runs after the activity is
        // destroyed.
        this.handler2.removeCallbacksAndMessages(null);
    }
}
