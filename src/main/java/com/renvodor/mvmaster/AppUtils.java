/*
 * Static helpers with no state of their own. The banner methods read both their on/off flags and
 * their unit ids from MyHelper's preferences. loadBanner's listener falls back to loadAdxBanner.
 * The file helpers work on plain paths.
 */
package com.renvodor.mvmaster;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.BannerContainerListener;
import app.ads.BannerLoadListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's own static helpers: the banner in a screen's container, unzipping a downloaded effect and reading a
 * template's text file.
 */
public class AppUtils {

    /** Loads the first network's banner into the layout; BannerLoadListener tries the second one when it fails. */
    public static void loadBanner(Activity activity, LinearLayout layout) {
        // Both flags must be set. Otherwise the container is hidden and no ad request is made.
        if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.admobBannerStatusKey)) {
            addBanner(activity, layout, MyHelper.getStringPrefOrOne(MyHelper.admobBannerKey), new BannerLoadListener(layout, activity));
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /** Loads the second network's banner into the layout, which is emptied and hidden when that fails too. */
    public static void loadAdxBanner(Activity activity, LinearLayout layout) {
        // There is no flag check here, unlike loadBanner; only the second unit id pref is read.
        addBanner(activity, layout, MyHelper.getStringPrefOrOne(MyHelper.adxBannerKey), new BannerContainerListener(layout));
    }

    private static void addBanner(Activity activity, LinearLayout layout, String unitId, AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        adView.setAdListener(listener);
        // The container is emptied first, so a fallback banner replaces the failed one instead of
        // sitting beside it.
        layout.removeAllViews();
        layout.addView(adView);
        // The listener is set before the load starts, so no callback is missed.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Unzips the archive into the folder, keeping the archive's folders. */
    public static void unzip(File zip, File folder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Entry names are joined to the folder as written. Directory entries create
                // folders, and file entries create their parents, for archives that list no
                // directories.
                File out = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // read returns -1 at the end of the entry, which stops the loop. An existing
                    // file is truncated and overwritten.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** The whole text of the file, or an empty string when it can't be read. */
    public static String readText(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever the file's encoding.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // A failure returns an empty string, so callers can't tell an unreadable file from an
            // empty one.
            return "";
        }
    }
}
