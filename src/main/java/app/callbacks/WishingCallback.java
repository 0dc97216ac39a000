/*
 * Caches the wishing-text reply the same way as the audio and effect callbacks, using its own
 * folder under the external cache. The Gson JSON is written to a file, its path is saved under
 * "path_file_offline_wishes", and the file is loaded through MyHelper.loadWishTextsFromFile. A
 * failed call or false status does nothing, and I/O errors are only printed.
 */
package app.callbacks;

import android.content.Context;

import com.google.gson.Gson;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.whising.WishingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class WishingCallback implements Callback<WishingModel> {
    public final Context context;

    public WishingCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<WishingModel> call, Response<WishingModel> response) {
        if (response.isSuccessful()) {
            if (response.body().isStatus()) {
                String filename = "JsonApiWhising";
                String data = new Gson().toJson(response.body());
                try {
                    File dir = new File(context.getExternalCacheDir(), "sdddd55555");
                    if (!dir.exists()) dir.mkdirs();

                    File file = new File(dir, filename);
                    // Overwrites the earlier cached file. The finally closes the writer even when
                    // writing fails, and an IOException skips both the path save and the load.
                    FileWriter writer = new FileWriter(file);
                    try {
                        writer.append(data);
                        writer.flush();
                    } finally {
                        writer.close();
                    }

                    // Save path and load
                    MyHelper.putStringPrefApply("path_file_offline_wishes", file.getAbsolutePath());
                    MyHelper.loadWishTextsFromFile(file);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<WishingModel> call, Throwable t) {
    }
}
