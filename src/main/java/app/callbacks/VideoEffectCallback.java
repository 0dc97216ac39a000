/*
 * Caches the video-effect reply. The body is turned back into JSON with Gson, written to a file in
 * the external cache and loaded through MyHelper.loadEffectsFromFile. The home screen's effect and
 * category adapters are then told to redraw, and the file path is stored in preferences last. A
 * failed call or false status does nothing, and an IOException is printed with nothing loaded.
 */
package app.callbacks;

import android.content.Context;

import com.google.gson.Gson;

import app.home.fragments.CategoriesFragment;
import app.home.fragments.VideosFragment;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.videoeffetct_model.EffectModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class VideoEffectCallback implements Callback<EffectModel> {
    public final Context context;

    public VideoEffectCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<EffectModel> call, Response<EffectModel> response) {


        if (response.isSuccessful()) {
            if (response.body().isStatus()) {
                String filename = "JsonApi";


                String data = new Gson().toJson(response.body());

                // Write the response as JSON into the external cache
                try {
                    File dir = new File(context.getExternalCacheDir(), "sddd5");
                    if (!dir.exists()) dir.mkdirs();

                    File file = new File(dir, filename);
                    // Truncates any earlier cached file of this name. The finally closes the
                    // writer even when append throws.
                    FileWriter writer = new FileWriter(file);
                    try {
                        writer.append(data);
                        writer.flush();
                    } finally {
                        writer.close();
                    }

                    // Loading must finish before the notify calls, because the adapters redraw
                    // from the refilled lists. Each adapter is checked for null in case its
                    // fragment has not set it yet.
                    MyHelper.loadEffectsFromFile(file);
                    // The home lists were refilled in place: their adapters redraw them.
                    if (VideosFragment.effectAdapter != null) VideosFragment.effectAdapter.notifyDataSetChanged();
                    if (CategoriesFragment.categoryAdapter != null) CategoriesFragment.categoryAdapter.notifyDataSetChanged();

                    // Remember where the file was written
                    MyHelper.putStringPrefApply("path_file_offline", file.getAbsolutePath());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<EffectModel> call, Throwable t) {
    }
}
