/*
 * Runs the app under Robolectric as on a device. serve must run in each test class's @BeforeClass
 * before launch, since it sets the system properties that point the app at the API replacement;
 * launch then calls host to set up storage, providers and media and creates the launcher's
 * activity. next and create turn the intents that activities start into created activities, while
 * waitUntil and idleFor advance the main looper as background work answers. tap and screenshot lay
 * the window out at the screen's size first.
 */
package com.renvodor.mvmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.startup.InitializationProvider;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs the app under Robolectric as Android would: the API replacement is up before the Application starts, the
 * launcher intent opens the first activity, and each activity an activity starts is created in turn.
 */
public final class AppRun {
    /**
     * Null until the first serve; later calls reuse it, so every test in a class talks to the same
     * server.
     */
    private static ApiServer server;

    private AppRun() {
    }

    /**
     * Starts the API replacement once per Robolectric sandbox and points the app's base URL and settings database at
     * it. The properties are the JVM's, so each test class sets them again for its own sandbox's server.
     */
    public static synchronized ApiServer serve() {
        if (server == null) {
            try {
                server = ApiServer.start();
            } catch (IOException e) {
                // A server that cannot start fails the test class at once instead of letting it
                // launch against nothing.
                throw new AssertionError(e);
            }
        }
        System.setProperty("mvmaster.baseUrl", server.url());
        // The database URL loses one trailing slash while the base URL keeps it: a url ending in
        // :5000/ becomes one ending in :5000.
        System.setProperty("firebase.database.url", server.url().replaceAll("/$", ""));
        return server;
    }

    /**
     * The device's part that Robolectric lacks or lays out otherwise: public folders under the external storage root,
     * the manifest's FileProvider and the androidx.startup initializers (Robolectric starts no provider), and MediaStore.
     */
    public static void host() {
        // The storage root becomes the parent of the public Pictures folder, so public folders and
        // external storage share one root.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        try {
            // FileProvider keeps each authority's roots for the process; each test has new folders.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Resolved from the manifest with its meta-data, so FileProvider can read its path rules
        // when created with this info.
        ProviderInfo files = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.renvodor.mvmaster.provider", PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(FileProvider.class).create(files);
        // Runs the initializers the manifest lists, which on a device run when the process starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.renvodor.mvmaster.androidx-startup");
        // Media is emptied on every host call, so a test must add its images and audio after
        // launch.
        HostMedia.install();
    }

    /** The activity that the launcher intent names, created, started and resumed, on the host set up as a device. */
    public static Activity launch() {
        // host runs first, so every launch starts on fresh folders, providers and empty media.
        host();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return create(intent);
    }

    /**
     * Creates the app's activity that the app started last, as Android would, or fails when none was started. Intents
     * that name no component of the app (the system's permission request) are passed over.
     */
    public static <T extends Activity> T next() {
        Intent intent;
        // Drops intents with no component until one names an activity; running out of intents
        // fails the test.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                throw new AssertionError("no activity was started");
            }
        } while (intent.getComponent() == null);
        return create(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T create(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, postCreate, resume and visible, so
            // it is on screen when returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An intent naming a class missing from the test class path fails the test.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, with real time passing for the app's background threads, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        // A wall-clock limit, since background threads run in real time while the looper is idled
        // by hand.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            // Each pass runs what the background threads posted, then sleeps 20 ms to give them
            // time; a condition true on entry costs no sleep.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by the given time (delayed runnables run). */
    public static void idleFor(long millis) {
        // Moves the looper's own clock; background threads get no extra real time from this.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Lays the activity's window out on the whole screen, as the device shows it. */
    private static View layout(Activity activity) {
        // Uses the display's pixel size, unlike AdsTest's fixed 1080 by 1920.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        return root;
    }

    /**
     * A finger's tap at the middle of the view's place on the screen: the touch goes to the window, so whatever view
     * is shown there takes it, as on a device.
     */
    public static void tap(Activity activity, View view) {
        // Layout first, so the view's place and size are real; a view never laid out has width and
        // height 0.
        layout(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre: at (100, 200) with size 300 by 60 it gets x 250 and y 230.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well under the long-press timeout, so it counts as a tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click that the up event posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into target/screenshots/<name>.png (needs the native graphics mode). */
    public static File screenshot(Activity activity, String name) throws IOException {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name + ".png");
        // Creates target/screenshots under the working directory on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
