/*
 * Sets the token-setup flag in preferences to false on any successful HTTP reply to the
 * device-token upload, writing it with both apply and commit. A failed call leaves the flag
 * unchanged.
 */
package app.callbacks;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.TokenModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenCallback implements Callback<TokenModel> {
    @Override
    public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
        if (response.isSuccessful()) {
            MyHelper.prefsEditor.putBoolean(MyHelper.tokenSetupKey, false);
            MyHelper.prefsEditor.apply();
            MyHelper.prefsEditor.commit();
        }
    }

    @Override
    public void onFailure(Call<TokenModel> call, Throwable t) {

    }
}
