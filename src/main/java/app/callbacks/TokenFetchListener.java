package app.callbacks;

import android.app.Activity;
import android.media.MediaPlayer;

import c.i.a.b.i.c_2;
import c.i.a.b.i.g_2;
import c.i.c.q.a_2;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.RetroClient;

/**
 * Sends a new device token to the server with the stored auth token, and keeps a copy locally.
 */
public class TokenFetchListener implements c_2<a_2> {
    public final Activity activity;

    public TokenFetchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2<a_2> task) {
        if (!task.m()) {
            // The message is read and discarded; a failure changes no state.
            task.h().getMessage();
        } else {
            String newToken = task.i().a();
            MediaPlayer mediaPlayer = MyHelper.mediaPlayer;
            MyHelper.apiService = RetroClient.getApiService();
            MyHelper.apiService.setDeviceTocken(MyHelper.getStringPref(MyHelper.tokenKey), newToken).E(new TokenCallback());

            // Stored right away, whatever the result of the request above.
            MyHelper.prefsEditor.putString("notify_tocken", newToken);
            MyHelper.prefsEditor.apply();
            MyHelper.prefsEditor.commit();
        }
    }
}
