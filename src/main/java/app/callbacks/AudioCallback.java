package app.callbacks;

import android.content.Context;
import android.media.MediaPlayer;

import c.i.d.i_2;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.audio.AudioModel;

import h.a0;
import h.d_2;
import h.f_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Saves a successful audio response as JSON in the external cache, then loads audio from that
 * file.
 */
public class AudioCallback implements f_2<AudioModel> {
    public final Context context;

    public AudioCallback(Context context) {
        this.context = context;
    }

    @Override
    public void a(d_2<AudioModel> call, a0<AudioModel> response) {
        if (response.a()) {
            MediaPlayer mediaPlayer = MyHelper.mediaPlayer;

            if (response.b.isStatus()) {
                String filename = "JsonApiAudio";

                String data = new i_2().g(response.b);

                try {
                    File dest = new File(context.getExternalCacheDir(), "sdddd55");
                    if (!dest.exists()) {
                        dest.mkdirs();
                    }
                    File mfile = new File(dest, filename);
                    // Opening without append mode truncates, so each response replaces the
                    // previous file.
                    FileWriter fw = new FileWriter(mfile);
                    fw.append(data);
                    fw.flush();
                    fw.close();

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
    public void b(d_2<AudioModel> call, Throwable t) {
    }
}
