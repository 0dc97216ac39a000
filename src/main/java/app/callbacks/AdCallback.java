/*
 * Handles the settings reply. When both the HTTP call and the body report success, it turns the
 * body back into JSON with Gson and reads that JSON with org.json. From it, the update flag,
 * version code and what's-new text are stored in preferences, along with one ad flag. A failed
 * call does nothing, and parse errors are only printed.
 */
package app.callbacks;

import com.google.gson.Gson;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.ad.AdModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class AdCallback implements Callback<AdModel> {
    @Override
    public void onResponse(Call<AdModel> call, Response<AdModel> response) {
        if (response.isSuccessful()) {
            // Reaching this line needs a non-null body once isSuccessful holds. isSuccess is the
            // model's flag, which reappears below as the "success" key after serialization.
            if (response.body().isSuccess()) {
                String json = new Gson().toJson(response.body());
                try {
                    // Each getJSONObject, getBoolean, getString or getInt below throws
                    // JSONException on a missing key or wrong type. The catch then skips every
                    // later step, while preferences already written stay stored.
                    JSONObject root = new JSONObject(json);

                    // Handle root success
                    if (root.getBoolean("success")) {
                        // Handle Update
                        JSONObject update = root.getJSONObject("update");
                        boolean updateStatus = update.getBoolean("status");
                        String versionCode = update.getString("version_code");
                        String whatsNew = update.getString("whats_new");

                        MyHelper.putBooleanPref(MyHelper.updateStatusKey, updateStatus);
                        MyHelper.putStringPrefCommit(MyHelper.updateVersionCodeKey, versionCode);
                        MyHelper.putStringPrefCommit(MyHelper.updateWhatsNewKey, whatsNew);

                        // Handle Ad Network
                        JSONObject adNetwork = root.getJSONObject("ad_network");
                        boolean adStatus = adNetwork.getBoolean("admob_rv");
                        // The value is discarded, but the read runs before the mosaic flag is
                        // stored. If native_view is absent, that flag is never written.
                        adNetwork.getInt("native_view");

                        MyHelper.putBooleanPref(MyHelper.mosaicAdKey, adStatus);

                        // Country market fields are read but not stored
                        JSONObject countryMarket = root.getJSONObject("country_market");
                        // These reads come after every preference write, so a missing key here
                        // only prints a stack trace.
                        countryMarket.getBoolean("status");
                        countryMarket.getString("maker_name");
                        countryMarket.getString("msg");
                        countryMarket.getString("flag_icon");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AdModel> call, Throwable t) {
    }
}
