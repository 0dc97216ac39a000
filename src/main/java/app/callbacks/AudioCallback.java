package app.callbacks;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.gson.Gson;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.audio.AudioModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Saves a successful audio response as JSON in the external cache, then loads audio from that
 * file.
 */
public class AudioCallback implements Callback<AudioModel> {
    public final Context context;

    public AudioCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<AudioModel> call, Response<AudioModel> response) {
        if (response.isSuccessful()) {
            MediaPlayer mediaPlayer = MyHelper.mediaPlayer;

            if (response.body().isStatus()) {
                String filename = "JsonApiAudio";

                String data = new Gson().toJson(response.body());

                try {
                    File dest = new File(context.getExternalCacheDir(), "sdddd55");
                    if (!dest.exists()) {
                        dest.mkdirs();
                    }
                    File mfile = new File(dest, filename);
                    // Opening without append mode truncates, so each response replaces the
                    // previous file.
                    FileWriter fw = new FileWriter(mfile);
                    try {
                        fw.append(data);
                        fw.flush();
                    } finally {
                        fw.close();
                    }

                    // The path is stored before loading, so it is kept even if the load fails. On
                    // IOException neither step runs.
                    MyHelper.putStringPrefApply("path_file_offline_audio", mfile.getAbsolutePath());
                    MyHelper.loadAudioFromFile(mfile);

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
