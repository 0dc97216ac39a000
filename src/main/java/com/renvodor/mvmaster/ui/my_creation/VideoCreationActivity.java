/*
 * Shows the user's saved media in three tabs: created items from a folder under public Pictures,
 * and ready and status videos from folders that StorageHelper reports. A tab click restyles all
 * three tabs, rebuilds the shared static videoFiles list from that tab's folder, and then swaps in
 * a new VideoCreationFragment that carries an action code. onCreate wires up the tabs and sets the
 * starting state by loading the created folder with action 1.
 */
package com.renvodor.mvmaster.ui.my_creation;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.nativeads.NativeAdActivity;
import app.nativeads.StorageHelper;
import app.ui.creation.VideoCreationFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvodor.mvmaster.AppUtils;
import com.renvodor.mvmaster.R;

import java.io.File;
import java.util.ArrayList;

public class VideoCreationActivity extends NativeAdActivity {
    /**
     * This list is static and is replaced whole on every tab switch, so it holds the listing of
     * the tab chosen last, and it outlives any single activity instance.
     */
    public static ArrayList<File> videoFiles = new ArrayList<>();
    public RelativeLayout createdTab;
    public RelativeLayout downloadTab;
    public RelativeLayout statusTab;
    public TextView createdLabel;
    public TextView downloadLabel;
    public TextView statusLabel;

    /**
     * replace leaves a single fragment in the container. The transaction is not added to the back
     * stack, so back leaves the activity instead of returning to the previous tab. commit runs
     * asynchronously, so the fragment is attached after videoFiles has already been reassigned.
     */
    public void showFragment(int action) {
        VideoCreationFragment videoCreationFragment = new VideoCreationFragment(action);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fregmentView, videoCreationFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_creation);
        // The banner is loaded only if a network connection is reported when the activity is
        // created.
        if (isNetworkConnected()) {
            AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        }
        findViewById(R.id.ib_icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        createdTab = findViewById(R.id.rlCreted);
        downloadTab = findViewById(R.id.rlDownload);
        statusTab = findViewById(R.id.rlStatus);
        createdLabel = findViewById(R.id.tvCreted);
        downloadLabel = findViewById(R.id.tvDownload);
        statusLabel = findViewById(R.id.tvStatus);
        this.createdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab gets the filled background and white text; the other two get
                // the outline background and black text.
                statusTab.setBackgroundResource(R.drawable.main_catgory_bg1);
                statusLabel.setTextColor(getResources().getColor(R.color.black));
                downloadTab.setBackgroundResource(R.drawable.main_catgory_bg1);
                downloadLabel.setTextColor(getResources().getColor(R.color.black));
                createdTab.setBackgroundResource(R.drawable.main_catgory_bg1_fill);
                createdLabel.setTextColor(getResources().getColor(R.color.white));
                // This is the same folder as the initial load in onCreate, which builds the path
                // by concatenating the File instead of calling toString; both give the same path.
                videoFiles = listJpgFiles(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/MV Video Master/"));
                showFragment(1);
            }
        });
        this.downloadTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadTab.setBackgroundResource(R.drawable.main_catgory_bg1_fill);
                downloadLabel.setTextColor(getResources().getColor(R.color.white));
                createdTab.setBackgroundResource(R.drawable.main_catgory_bg1);
                createdLabel.setTextColor(getResources().getColor(R.color.black));
                statusTab.setBackgroundResource(R.drawable.main_catgory_bg1);
                statusLabel.setTextColor(getResources().getColor(R.color.black));
                videoFiles = listJpgFiles(new File(StorageHelper.getReadyVideoDirectory(VideoCreationActivity.this)));
                // The download and status tabs both pass action 3 and differ only in which folder
                // they list.
                showFragment(3);
            }
        });
        this.statusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusTab.setBackgroundResource(R.drawable.main_catgory_bg1_fill);
                statusLabel.setTextColor(getResources().getColor(R.color.white));
                createdTab.setBackgroundResource(R.drawable.main_catgory_bg1);
                createdLabel.setTextColor(getResources().getColor(R.color.black));
                downloadTab.setBackgroundResource(R.drawable.main_catgory_bg1);
                downloadLabel.setTextColor(getResources().getColor(R.color.black));
                videoFiles = listJpgFiles(new File(StorageHelper.getStatusVideoDirectory(VideoCreationActivity.this)));
                showFragment(3);
            }
        });
        setTransparentStatusBar(this);
        videoFiles = listJpgFiles(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MV Video Master/"));
        Log.e("TAG", "Size : " + videoFiles.size());
        // Action 1 matches the created tab, so the first screen lists the Pictures folder even
        // though no tab has been restyled yet.
        showFragment(1);
    }

    // Collects the .jpg files found directly inside the given directory.
    public static ArrayList<File> listJpgFiles(File directory) {
        ArrayList<File> jpgFiles = new ArrayList<>();
        File[] children = directory.listFiles();
        // listFiles returns null when the path is missing or is not a directory, which gives an
        // empty list instead of an exception.
        if (children != null) {
            for (File child : children) {
                // The test is a case-sensitive suffix match with no dot: photo.jpg and photojpg
                // pass, photo.JPG does not, and subfolders are not searched.
                if (child.getName().endsWith("jpg")) {
                    if (!jpgFiles.contains(child)) {
                        jpgFiles.add(child);
                    }
                    if (!jpgFiles.contains(child)) {
                        jpgFiles.add(child);
                    }
                }
            }
        }
        return jpgFiles;
    }
}
