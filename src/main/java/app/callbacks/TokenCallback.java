package app.callbacks;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.TokenModel;

import h.a0;
import h.d_2;
import h.f_2;

/**
 * Clears the token-setup flag once the request succeeds; on failure the flag stays unchanged.
 */
public class TokenCallback implements f_2<TokenModel> {
    @Override
    public void a(d_2<TokenModel> call, a0<TokenModel> response) {
        if (response.a()) {
            String tokenSetupKey = MyHelper.tokenSetupKey;
            MyHelper.prefsEditor.putBoolean(tokenSetupKey, false);
            MyHelper.prefsEditor.apply();
            MyHelper.prefsEditor.commit();
        }
    }

    @Override
    public void b(d_2<TokenModel> call, Throwable t) {

    }
}
