package app.callbacks;

import android.media.MediaPlayer;

import c.i.d.i_2;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.ad.AdModel;

import h.a0;
import h.d_2;
import h.f_2;

import org.json.JSONObject;

/**
 * Re-serialises the response and stores only the update fields and admob_rv. The country_market
 * fields are read but not kept.
 */
public class AdCallback implements f_2<AdModel> {
    @Override
    public void a(d_2<AdModel> call, a0<AdModel> response) {
        if (response.a()) {
            if (response.b.isSuccess()) {
                String JsonResponse = new i_2().g(response.b);
                MediaPlayer mediaPlayer = MyHelper.mediaPlayer;

                try {
                    JSONObject obj = new JSONObject(JsonResponse);

                    // Handle root success
                    if (obj.getBoolean("success")) {
                        // Handle Update
                        JSONObject updateObj = obj.getJSONObject("update");
                        boolean updateStatus = updateObj.getBoolean("status");
                        String versionCode = updateObj.getString("version_code");
                        String whatsNew = updateObj.getString("whats_new");

                        MyHelper.putBooleanPref(MyHelper.updateStatusKey, updateStatus);
                        MyHelper.putStringPrefCommit(MyHelper.updateVersionCodeKey, versionCode);
                        MyHelper.putStringPrefCommit(MyHelper.updateWhatsNewKey, whatsNew);

                        // Handle Ad Network
                        JSONObject adNetwork = obj.getJSONObject("ad_network");
                        boolean adStatus = adNetwork.getBoolean("admob_rv");
                        // The value is discarded, but a missing or non-numeric native_view throws
                        // here, so admob_rv is then not stored.
                        adNetwork.getInt("native_view");

                        MyHelper.putBooleanPref(MyHelper.mosaicAdKey, adStatus);

                        // Country market fields are read but not stored
                        JSONObject countryObj = obj.getJSONObject("country_market");
                        // These reads run after the stores above, so a missing field only stops
                        // the method after the prefs are written.
                        countryObj.getBoolean("status");
                        countryObj.getString("maker_name");
                        countryObj.getString("msg");
                        countryObj.getString("flag_icon");
                    }
                } catch (Exception e) {
                    // All errors are swallowed; prefs written before the failing read stay as
                    // written.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void b(d_2<AdModel> call, Throwable t) {
    }
}
