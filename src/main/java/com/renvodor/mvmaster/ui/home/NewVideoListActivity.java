/*
 * Runs the home screen: a tabbed category pager, a navigation drawer with links and shortcuts to
 * other screens, and an exit dialog on back. onCreate works through its setup in order. While
 * MyHelper.adCounter is 0 it starts an app-open ad manager, then writes two watermark PNGs into
 * the external DCIM files directory and deletes StorageHelper's root and download directories if
 * present. It then calls MyHelper.loadEffects, wires the pager and the drawer, prepares the sound
 * folder, requests an instance id and logs signing-certificate digests. Every drawer entry and the
 * menu icon route to onClick. ensureSoundDirectory and onRequestPermissionsResult are linked
 * through request code 1.
 */
package com.renvodor.mvmaster.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.TokenFetchListener;
import app.ads.InterstitialAdManager;
import app.nativeads.NativeAdActivity;
import app.nativeads.StorageHelper;
import app.home.adapters.HomePagerAdapter;
import app.ui.lists.DismissDialogListener;
import app.ui.lists.FinishAppListener;
import app.ui.lists.OpenSearchListener;
import app.ui.lists.OpenVideoStatusListener;
import app.ui.lists.OpenWishCatListener;

import com.renvodor.mvmaster.AppUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.adsmanager.App_Open_Manager;
import com.renvodor.mvmaster.fragment.FavoritesActivity;
import com.renvodor.mvmaster.ui.download_video.DownloadedVideoActivity;
import com.renvodor.mvmaster.ui.my_creation.VideoCreationActivity;
import com.renvodor.mvmaster.ui.search.SearchActivity;
import com.renvodor.mvmaster.ui.wishing_text.WishCatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NewVideoListActivity extends NativeAdActivity implements View.OnClickListener {
    public View drawerView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ViewPager categoryPager;

    /**
     * On M or later without write-storage permission, this asks for it with request code 1 and
     * stops. Otherwise it creates a sound folder named after the app_name string under public DCIM
     * and saves the folder's path under soundPathKey.
     */
    public final void ensureSoundDirectory() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            granted = false;
        }
        if (granted) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + MyHelper.appContext.getResources().getString(R.string.app_name) + "/sound");
            if (!file.exists()) {
                file.mkdirs();
            }
            MyHelper.putStringPrefCommit(MyHelper.soundPathKey, file.getPath());
            MyHelper.putStringPrefCommit(MyHelper.soundPathKey, file.getPath());
        }
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FEATURE_NO_TITLE must be requested before setContentView, which rejects
        // a later request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exit_dialog);
        // The size is set after setContentView so the dialog window fills the screen, and the
        // transparent background set above keeps the area around the content see-through.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ad frame is made visible and the custom ad view hidden before loadAdOrFallback fills
        // the placeholder inside that frame.
        dialog.findViewById(R.id.frame_ad_container).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.customeAdView).setVisibility(View.GONE);
        loadAdOrFallback(dialog.findViewById(R.id.fl_adplaceholder), dialog.findViewById(R.id.frame_ad_container));
        // Yes finishes through FinishAppListener and Continue only dismisses; because the dialog
        // is cancelable, back dismisses it too.
        dialog.findViewById(R.id.tvYes).setOnClickListener(new FinishAppListener(this, dialog));
        dialog.findViewById(R.id.tvContinue).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        Class<?> activityClass;
        // Link cases and the drawer toggle return inside the switch; only the cases that open a
        // screen break out to the shared openActivity call at the end.
        switch (view.getId()) {

            case R.id.tvInstagram:
                // A launch failure, such as no app being able to open the link, is caught so that
                // the drawer still closes afterwards.
                try {
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW);
                    instagramIntent.setData(Uri.parse("https://www.instagram.com/samplestudio/"));
                    startActivity(instagramIntent);
                } catch (Exception e) {
                    e.getStackTrace();
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            case R.id.tvFB:
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    facebookIntent.setData(Uri.parse("https://www.facebook.com/samplestudio"));
                    startActivity(facebookIntent);
                } catch (Exception e) {
                    e.getStackTrace();
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            case R.id.iv_rate:
            case R.id.tv_rate:
                drawerLayout.closeDrawer(Gravity.LEFT);
                // The store page address is built from this app's own package name.
                String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse(storeLink));
                startActivity(rateIntent);
                return;
            // Unlike the other entries, sharing leaves the drawer open and shows a system chooser
            // titled Share.
            case R.id.rl_share_app:
                try {
                    String shareText = "MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW  " + " \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(shareIntent, "Share"));
                    return;
                } catch (Exception e) {
                    e.getStackTrace();
                    return;
                }
            case R.id.tv_privacy_policy:
                drawerLayout.closeDrawer(Gravity.LEFT);
                try {
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                    privacyIntent.setData(Uri.parse("https://privacy-policy.example/policy.html"));
                    startActivity(privacyIntent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            // This entry opens a fixed store page through InterstitialAdManager instead of
            // startActivity.
            case R.id.tv_creation:
                drawerLayout.closeDrawer(Gravity.LEFT);
                try {
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp"));
                    InterstitialAdManager.startWithAdOrFallback(storeIntent, this);
                    return;
                } catch (Exception e) {
                    e.getStackTrace();
                    return;
                }
            case R.id.tv_home:
                // The home entry starts a new instance of this same activity.
                activityClass = NewVideoListActivity.class;
                break;
            case R.id.tvPhotoCreate:
                activityClass = WishCatActivity.class;
                break;
            case R.id.tvMyVideo:
                activityClass = VideoCreationActivity.class;
                break;
            case R.id.tvfavourite:
                activityClass = FavoritesActivity.class;
                break;
            case R.id.tv_radial:
                activityClass = SearchActivity.class;
                break;
            case R.id.tv_glow_radial:
                activityClass = DownloadedVideoActivity.class;
                break;
            // The menu icon toggles the drawer from the start edge: closed if it is open, opened
            // otherwise.
            case R.id.loader_main:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                }
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            default:
                return;
        }
        // Shared path for screen entries: openActivity starts the chosen class, then the drawer
        // closes.
        openActivity(activityClass);
        drawerLayout.closeDrawer(Gravity.LEFT);
        return;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.new_activity_video_list);
        AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        // Setting the counter to 1 right away means only the first home creation while it is 0
        // constructs an App_Open_Manager.
        if (MyHelper.adCounter == 0) {
            MyHelper.adCounter = 1;
            new App_Open_Manager(getApplication());
        }
        // Each watermark write has its own try, so a failure on the first does not stop the
        // second; failures are ignored, and the quality argument has no effect for lossless PNG.
        try {
            ContextWrapper contextWrapper = new ContextWrapper(this);
            Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString(), "watermark.png"));
            watermark.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
        }
        try {
            Bitmap watermark1 = BitmapFactory.decodeResource(getResources(), R.drawable.wat1);
            ContextWrapper contextWrapper = new ContextWrapper(this);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString(), "watermark1.png"));
            watermark1.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
        }
        try {
            // File.delete removes a directory only when it is empty; for a directory that still
            // has contents it returns false, which is ignored here.
            File rootDirectory = StorageHelper.rootDirectory;
            if (rootDirectory != null && rootDirectory.exists()) {
                StorageHelper.rootDirectory.delete();
            }
            File downloadDirectory = StorageHelper.downloadDirectory;
            if (downloadDirectory != null && downloadDirectory.exists()) {
                StorageHelper.downloadDirectory.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTransparentStatusBar(this);
        if (isNetworkConnected()) {
            AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        }
        MyHelper.loadEffects();
        findViewById(R.id.iv_search).setOnClickListener(new OpenSearchListener(this));
        this.categoryPager = findViewById(R.id.frMaincatagory);
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        this.categoryPager.setAdapter(homePagerAdapter);
        ((TabLayout) findViewById(R.id.tabsmv)).setupWithViewPager(this.categoryPager);
        findViewById(R.id.ivEffectTrending).setOnClickListener(new OpenVideoStatusListener(this));
        findViewById(R.id.ivAddPhoto).setOnClickListener(new OpenWishCatListener(this));
        findViewById(R.id.loader_main).setOnClickListener(this);
        this.navigationView = findViewById(R.id.nv_drawer);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer content is inflated on its own and added into the NavigationView by hand;
        // each entry's clicks go to onClick.
        this.drawerView = LayoutInflater.from(this).inflate(R.layout.drawer_view, null);
        ((TextView) this.drawerView.findViewById(R.id.tvVersionCode)).setText("Version : 3.6");
        this.drawerView.findViewById(R.id.tv_home).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tvPhotoCreate).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tv_radial).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tvMyVideo).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tvfavourite).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tvInstagram).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tvFB).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tv_glow_radial).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tv_creation).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tv_rate).setOnClickListener(this);
        this.drawerView.findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        this.drawerView.findViewById(R.id.rl_share_app).setOnClickListener(this);
        this.navigationView.addView(this.drawerView);
        // Without write permission this only sends the request with code 1, and the folder may be
        // created later from onRequestPermissionsResult.
        ensureSoundDirectory();
        // Requests the instance id and delivers the result to the listener on the main executor.
        TokenFetchListener tokenListener = new TokenFetchListener(this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(tokenListener);
        try {
            // For each signing certificate of the named package, logs its SHA digest in Base64; if
            // that package is not installed, the NameNotFoundException is caught and logged
            // instead.
            for (Signature signature : getPackageManager().getPackageInfo("com.renvodor.momentsvideostatusmaker", PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                Log.e("hash key", new String(Base64.encode(digest.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Reports connected only when there is an active network and it says it is connected; no
        // active network gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one ensureSoundDirectory uses.
        if (requestCode == 1) {
            // Becomes true only on M or later when read storage, write storage or camera is still
            // denied, whatever grantResults[0] holds.
            boolean missingPermission = false;
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                missingPermission = true;
            }
            // In that case ensureSoundDirectory either asks for write permission again or, if
            // write is already granted, creates the folder; when all three are granted nothing
            // runs here.
            if (missingPermission) {
                ensureSoundDirectory();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume lets InterstitialAdManager.showAdOnCount decide whether to show an ad.
        InterstitialAdManager.showAdOnCount(this);
    }
}
