package com.renvodor.mvmaster.ui.home;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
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
import android.widget.FrameLayout;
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
import java.util.concurrent.Executor;

/**
 * Home screen. It sets up ads, writes the watermark files, builds the category pager and tabs, and
 * wires the navigation drawer to onClick.
 */
public class NewVideoListActivity extends NativeAdActivity implements View.OnClickListener {
    public View drawerView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ViewPager categoryPager;

    /**
     * On API 23+ without write permission, it only requests the permission (request code 1), and
     * the directory is not created on this call. Otherwise it creates the folder and saves its
     * path.
     */
    public final void ensureSoundDirectory() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean granted = true;
        if (sdkInt >= 23 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            granted = false;
        }
        if (granted) {
            MediaPlayer mediaPlayer = MyHelper.mediaPlayer;
            // Builds the path public DCIM/<app_name>/sound.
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
        // The exit dialog has a transparent background and no title.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView, which rejects
        // a later request.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setLayout(-1, -1);
        ((FrameLayout) dialog.findViewById(R.id.frame_ad_container)).setVisibility(View.VISIBLE);
        ((LinearLayout) dialog.findViewById(R.id.customeAdView)).setVisibility(View.GONE);
        loadAdOrFallback((FrameLayout) dialog.findViewById(R.id.fl_adplaceholder), (ViewGroup) dialog.findViewById(R.id.frame_ad_container));
        ((TextView) dialog.findViewById(R.id.tvYes)).setOnClickListener(new FinishAppListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.tvContinue)).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        Class<?> activityClass;
        // Cases that act directly return early. Cases that only set activityClass break to the
        // shared open-and-close-drawer step after the switch.
        switch (view.getId()) {

            // If no app can open the link, the error is swallowed, and the drawer still closes.
            case R.id.tvInstagram:
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://www.instagram.com/samplestudio/"));
                    startActivity(intent2);
                } catch (Exception e) {
                    e.getStackTrace();
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            case R.id.tvFB:
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse("https://www.facebook.com/samplestudio"));
                    startActivity(intent3);
                } catch (Exception e2) {
                    e2.getStackTrace();
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            case R.id.iv_rate:
            case R.id.tv_rate:
                drawerLayout.closeDrawer(Gravity.LEFT);
                // The store link is built from this app's own package name.
                String str = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent4 = new Intent("android.intent.action.VIEW");
                intent4.setData(Uri.parse(str));
                startActivity(intent4);
                return;
            // The share case returns without closing the drawer.
            case R.id.rl_share_app:
                try {
                    String str2 = "MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW  " + " \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent intent5 = new Intent("android.intent.action.SEND");
                    intent5.setType("text/plain");
                    intent5.putExtra("android.intent.extra.TEXT", str2);
                    startActivity(Intent.createChooser(intent5, "Share"));
                    return;
                } catch (Exception e3) {
                    e3.getStackTrace();
                    return;
                }
            case R.id.tv_privacy_policy:
                drawerLayout.closeDrawer(Gravity.LEFT);
                try {
                    Intent intent6 = new Intent("android.intent.action.VIEW");
                    intent6.setData(Uri.parse("https://privacy-policy.example/policy.html"));
                    startActivity(intent6);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case R.id.tv_creation:
                drawerLayout.closeDrawer(Gravity.LEFT);
                try {
                    Intent intent7 = new Intent("android.intent.action.VIEW");
                    intent7.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp"));
                    // The store page opens through InterstitialAdManager, not startActivity.
                    InterstitialAdManager.startWithAdOrFallback(intent7, this);
                    return;
                } catch (Exception e4) {
                    e4.getStackTrace();
                    return;
                }
            case R.id.tv_home:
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
            // Toggles the drawer. If the START drawer is open, it closes. Otherwise the LEFT
            // drawer opens animated, and a layout without one throws IllegalArgumentException.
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
        openActivity(activityClass);
        drawerLayout.closeDrawer(Gravity.LEFT);
        return;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.new_activity_video_list);
        AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        // adCounter works as a once-per-process flag, so App_Open_Manager is created only on the
        // first onCreate.
        if (MyHelper.adCounter == 0) {
            MyHelper.adCounter = 1;
            new App_Open_Manager(getApplication());
        }
        try {
            ContextWrapper contextWrapper = new ContextWrapper(this);
            // Both watermark drawables are rewritten as PNG files in the app's DCIM files
            // directory on every onCreate. PNG is lossless, so the quality value 100 has no
            // effect. Any failure is swallowed.
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString(), "watermark.png"));
            decodeResource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
        }
        try {
            Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), R.drawable.wat1);
            ContextWrapper contextWrapper2 = new ContextWrapper(this);
            FileOutputStream fileOutputStream2 = new FileOutputStream(new File(contextWrapper2.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString(), "watermark1.png"));
            decodeResource2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
            fileOutputStream2.flush();
            fileOutputStream2.close();
        } catch (Exception e2) {
        }
        try {
            // The fields are null-checked because they may not be set yet. File.delete removes
            // only files or empty directories, so a non-empty directory stays.
            File file = StorageHelper.rootDirectory;
            if (file != null && file.exists()) {
                StorageHelper.rootDirectory.delete();
            }
            File file2 = StorageHelper.downloadDirectory;
            if (file2 != null && file2.exists()) {
                StorageHelper.downloadDirectory.delete();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        setTransparentStatusBar(this);
        if (isNetworkConnected()) {
            AppUtils.loadBanner(this, (LinearLayout) findViewById(R.id.adViewContainer));
        }
        getApplicationContext();
        MyHelper.loadEffects();
        findViewById(R.id.iv_search).setOnClickListener(new OpenSearchListener(this));
        this.categoryPager = (ViewPager) findViewById(R.id.frMaincatagory);
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        this.categoryPager.setAdapter(homePagerAdapter);
        ((TabLayout) findViewById(R.id.tabsmv)).setupWithViewPager(this.categoryPager);
        findViewById(R.id.ivEffectTrending).setOnClickListener(new OpenVideoStatusListener(this));
        findViewById(R.id.ivAddPhoto).setOnClickListener(new OpenWishCatListener(this));
        findViewById(R.id.loader_main).setOnClickListener(this);
        this.navigationView = (NavigationView) findViewById(R.id.nv_drawer);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerView = LayoutInflater.from(this).inflate(R.layout.drawer_view, null);
        ((TextView) this.drawerView.findViewById(R.id.tvVersionCode)).setText("Version : 3.6");
        // Listeners go on views inside the inflated drawer content, which onClick then handles by
        // view id.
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
        // On a first launch without write permission, this triggers the permission prompt.
        ensureSoundDirectory();
        // Requests the instance id and delivers the result to the listener on the main executor.
        TokenFetchListener tokenListener = new TokenFetchListener(this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(tokenListener);
        try {
            // For the named package, logs the Base64 SHA-1 digest of each signing certificate at
            // error level. If that package is not installed, only the NameNotFoundException is
            // logged.
            for (Signature signature : getPackageManager().getPackageInfo("com.renvodor.momentsvideostatusmaker", PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(signature.toByteArray());
                Log.e("hash key", new String(Base64.encode(instance.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e4) {
            Log.e("name not found", e4.toString());
        } catch (NoSuchAlgorithmException e5) {
            Log.e("no such an algorithm", e5.toString());
        } catch (Exception e6) {
            Log.e("exception", e6.toString());
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // No active network, or one that is not connected, gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one ensureSoundDirectory uses.
        if (requestCode == 1) {
            boolean missingPermission = false;
            // Both arms of the conditional test the same thing. The result depends only on whether
            // read, write or camera is still denied on API 23+. grantResults must still hold at
            // least one entry.
            if (grantResults[0] == 0 ? Build.VERSION.SDK_INT >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0 || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0 || checkSelfPermission("android.permission.CAMERA") != 0) : Build.VERSION.SDK_INT >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0 || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0 || checkSelfPermission("android.permission.CAMERA") != 0)) {
                missingPermission = true;
            }
            // ensureSoundDirectory asks for write permission again if it is still missing.
            // Otherwise it creates the sound directory.
            if (missingPermission) {
                ensureSoundDirectory();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        InterstitialAdManager.showAdOnCount(this);
    }
}
