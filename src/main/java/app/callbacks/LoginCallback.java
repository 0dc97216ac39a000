package app.callbacks;

import android.content.Context;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.RetroClient;
import com.renvodor.mvmaster.network.login.Login;

import h.a0;
import h.d_2;
import h.f_2;

public class LoginCallback implements f_2<Login> {
    public final Context context;

    /**
     * helper is not kept; only context is stored.
     */
    public LoginCallback(MyHelper helper, Context context) {
        this.context = context;
    }

    @Override
    public void a(d_2<Login> call, a0<Login> response) {
        // Status must be non-null; the match ignores case.
        if (response.a() && response.b.getStatus().equalsIgnoreCase("SUCCESS")) {
            // Stored before the requests below because each one reads the token back from
            // preferences with its "Bearer " prefix.
            MyHelper.putStringPrefCommit(MyHelper.tokenKey, "Bearer " + response.b.getToken());

            // Five requests are sent, each with its own callback instance; only the VideoEffect,
            // Wishing and Audio callbacks receive the context.
            MyHelper.apiService = RetroClient.getApiService();
            MyHelper.apiService.getVideoEffect(MyHelper.getStringPref(MyHelper.tokenKey)).E(new VideoEffectCallback(context));

            MyHelper.apiService = RetroClient.getApiService();
            MyHelper.apiService.getWhising(MyHelper.getStringPref(MyHelper.tokenKey)).E(new WishingCallback(context));

            MyHelper.apiService = RetroClient.getApiService();
            MyHelper.apiService.getAudio(MyHelper.getStringPref(MyHelper.tokenKey)).E(new AudioCallback(context));

            MyHelper.apiService = RetroClient.getApiService();
            MyHelper.apiService.getSetting(MyHelper.getStringPref(MyHelper.tokenKey)).E(new AdCallback());

            MyHelper.apiService = RetroClient.getApiService();
            MyHelper.apiService.getVideoReady(MyHelper.getStringPref(MyHelper.tokenKey)).E(new ReadyVideoCallback());
        }
    }


    @Override
    public void b(d_2<Login> call, Throwable t) {

    }
}
