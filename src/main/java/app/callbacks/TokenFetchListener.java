/*
 * Receives the Firebase instance-id token. On success it uploads it through the API together with
 * the stored auth token, with TokenCallback handling the reply. It then saves the token under
 * "notify_tocken" in preferences. A failed task only reads the exception message and stores
 * nothing.
 */
package app.callbacks;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.RetroClient;

public class TokenFetchListener implements OnCompleteListener<InstanceIdResult> {
    public final Activity activity;

    public TokenFetchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            task.getException().getMessage();
        } else {
            String newToken = task.getResult().getToken();
            MyHelper.apiService = RetroClient.getApiService();
            // Enqueuing returns at once, so the local save below runs whether or not the upload
            // later succeeds.
            MyHelper.apiService.setDeviceTocken(MyHelper.getStringPref(MyHelper.tokenKey), newToken).enqueue(new TokenCallback());

            MyHelper.prefsEditor.putString("notify_tocken", newToken);
            MyHelper.prefsEditor.apply();
            MyHelper.prefsEditor.commit();
        }
    }
}
