/*
 * A Runnable that, when run, starts NewVideoListActivity from the splash screen it was given. The
 * splash screen itself is not finished here.
 */
package app.callbacks;

import android.content.Intent;

import com.renvodor.mvmaster.SplashScreen;
import com.renvodor.mvmaster.ui.home.NewVideoListActivity;

public class SplashLauncher implements Runnable {
    public final SplashScreen screen;

    public SplashLauncher(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.startActivity(new Intent(screen, NewVideoListActivity.class));
    }
}
