/*
 * Writes the audio reply, as Gson JSON, to a file in its own folder under the external cache. It
 * records that file's absolute path under "path_file_offline_audio" and hands the file to
 * MyHelper.loadAudioFromFile. A failed call or false status does nothing, and I/O errors are only
 * printed.
 */
package app.callbacks;

import android.content.Context;

import com.google.gson.Gson;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.audio.AudioModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class AudioCallback implements Callback<AudioModel> {
    public final Context context;

    public AudioCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<AudioModel> call, Response<AudioModel> response) {
        if (response.isSuccessful()) {
            if (response.body().isStatus()) {
                String filename = "JsonApiAudio";

                String data = new Gson().toJson(response.body());

                try {
                    File dir = new File(context.getExternalCacheDir(), "sdddd55");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, filename);
                    // FileWriter truncates any earlier file of this name, so each reply replaces
                    // the last cached copy. The finally closes the writer even when append throws,
                    // and an IOException skips both the path save and the load.
                    FileWriter writer = new FileWriter(file);
                    try {
                        writer.append(data);
                        writer.flush();
                    } finally {
                        writer.close();
                    }

                    MyHelper.putStringPrefApply("path_file_offline_audio", file.getAbsolutePath());
                    MyHelper.loadAudioFromFile(file);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AudioModel> call, Throwable t) {
    }
}
