/*
 * Handles the login reply. On success it stores the returned token with a "Bearer " prefix. It
 * then starts five requests with that token, for effects, wishing texts, audio, settings and ready
 * videos, each answered by its own callback in this package. A failed call or a status other than
 * SUCCESS starts nothing.
 */
package app.callbacks;

import android.content.Context;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.RetroClient;
import com.renvodor.mvmaster.network.login.Login;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<Login> {
    public final Context context;

    public LoginCallback(MyHelper helper, Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<Login> call, Response<Login> response) {
        // The status is compared ignoring case, so "success" also passes.
        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
            // Committed before the requests, because each of them reads the token back by its key.
            MyHelper.putStringPrefCommit(MyHelper.tokenKey, "Bearer " + response.body().getToken());

            MyHelper.apiService = RetroClient.getApiService();
            MyHelper.apiService.getVideoEffect(MyHelper.getStringPref(MyHelper.tokenKey)).enqueue(new VideoEffectCallback(context));

            MyHelper.apiService.getWhising(MyHelper.getStringPref(MyHelper.tokenKey)).enqueue(new WishingCallback(context));

            MyHelper.apiService.getAudio(MyHelper.getStringPref(MyHelper.tokenKey)).enqueue(new AudioCallback(context));

            MyHelper.apiService.getSetting(MyHelper.getStringPref(MyHelper.tokenKey)).enqueue(new AdCallback());

            MyHelper.apiService.getVideoReady(MyHelper.getStringPref(MyHelper.tokenKey)).enqueue(new ReadyVideoCallback());
        }
    }


    @Override
    public void onFailure(Call<Login> call, Throwable t) {

    }
}
