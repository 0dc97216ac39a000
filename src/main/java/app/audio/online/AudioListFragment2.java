/*
 * Hosts the online audio list and drives playback through the shared MyHelper.mediaPlayer.
 * togglePlayback keeps playingPosition and pausedPosition and moves a row through play, pause and
 * resume, replacing the player when a different row is chosen. playOrDownload either opens the
 * reused AudioCutFragment dialog with the file's duration, or downloads the file into the Music
 * folder, where DownloadCallback relabels the row. onCreateView must run before either method,
 * since it creates playerDialog and audioAdapter. onPause and onDestroy pause the shared player
 * but keep it.
 */
package app.audio.online;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.audio_list.CustomTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioListFragment2 extends NativeAdFragment {
    /**
     * Static, so it is shared by every instance of this fragment. -1 means no row is playing.
     */
    public static int playingPosition = -1;
    /**
     * Static path of the last file opened in the player dialog, set just before the dialog is
     * shown.
     */
    public static String selectedAudioPath;
    public final ArrayList<String> allSongs = new ArrayList<>();
    /**
     * Row whose audio is paused, or -1. After each togglePlayback call, at most one of
     * playingPosition and pausedPosition is not -1.
     */
    public int pausedPosition = -1;

    public RelativeLayout noAudioView;
    public AudioCutFragment playerDialog;
    public AudioListAdapter2 audioAdapter;
    /**
     * Passed to the player dialog in its arguments as "fixGap".
     */
    public int fixGap = 22;
    public Handler handler = new Handler();

    /**
     * The adapter keeps these same list objects, so both sides read the same entries at the same
     * positions.
     */
    public List<String> titles = new ArrayList<>();
    public List<String> urls = new ArrayList<>();
    public RecyclerView recyclerView;


    /**
     * Only "play", in any case, opens the player. Any other label, including "Download" and
     * "Error", starts a download. playerDialog must already be created by onCreateView.
     */
    public void playOrDownload(String action,String url, String name, File file, ProgressBar progressBar, CustomTextView actionView) {
        if (action.equalsIgnoreCase("play")) {
            Toast.makeText(getActivity(), "play", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            selectedAudioPath = file.getPath(); // Set the path for the new audio

            Bundle bundle = new Bundle();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
            // extractMetadata yields null when the file has no duration tag; the length is then
            // the player's, which togglePlayback has just given this audio.
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A duration tag of "183000" gives 183000 ms. The cast to int below holds values up to
            // about 24.8 days.
            long timeInMilliseconds = duration != null ? Long.parseLong(duration) : MyHelper.mediaPlayer.getDuration();
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bundle.putInt("duration", (int) timeInMilliseconds); // Store duration for playback

            bundle.putInt("fixGap", fixGap);
            // The fragment's flag applies when its dialog is created, and a dialog that already
            // exists is set directly as well.
            playerDialog.setCancelable(false);  // Dialog is not cancelable
            Dialog dialog = playerDialog.getDialog();
            if (dialog != null) {
                dialog.setCancelable(false); // Keep the shown dialog from being cancelled
            }
            // The same AudioCutFragment instance is given fresh arguments on every play.
            playerDialog.setArguments(bundle); // Set bundle to dialog fragment
            playerDialog.show(getParentFragmentManager(), playerDialog.getTag()); // Show the dialog fragment
        } else {
            Toast.makeText(getActivity(), "Download", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // This must be the same folder the adapter checks, or finished downloads would not
            // switch the row to "Play".
            sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/MV Video Master");
            sb.append("/");
            // mkdirs also creates any missing parent folders.
            if (!new File(sb.toString()).exists()) {
                new File(sb.toString()).mkdirs();
            }
            String path = sb.toString();
            // The file is saved under the folder with the URL's last segment as its name, which is
            // the file the adapter looks for.
            DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url, path, name);
            // The callback hides the progress bar and sets the label to "Play" or "Error". The
            // next bind also labels the row by whether the file exists.
            new DownloadRequest(requestBuilder).start(new DownloadCallback(this, progressBar, actionView));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magicalaudiolist_fragtment, container, false);
        this.noAudioView = view.findViewById(R.id.no_audio_view);
        this.recyclerView = view.findViewById(R.id.rv_audio_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // One dialog instance, linked back to this fragment, serves every row.
        this.playerDialog = new AudioCutFragment();
        this.playerDialog.audioSource = "OnlineAudio";
        this.playerDialog.audioListFragment = this;

        this.audioAdapter = new AudioListAdapter2(this, getActivity(), titles, urls, this); // Pass data here
        this.recyclerView.setAdapter(this.audioAdapter);

        // The empty view is decided only here, from the lists' sizes when the view is created.
        if (this.audioAdapter.getItemCount() > 0) {
            this.noAudioView.setVisibility(View.GONE);
        } else {
            this.noAudioView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);  // Pause media and remove handler
        // The player is paused, not released, because it stays shared in MyHelper.
        if (MyHelper.mediaPlayer.isPlaying()) {
            MyHelper.mediaPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause media that is still playing
        if (MyHelper.mediaPlayer.isPlaying()) {
            MyHelper.mediaPlayer.pause();
        }
    }

    public void togglePlayback(String url, int position, ProgressBar progressBar, String action) {
        // The paused check must come first. For example, tapping row 3 plays it, a second tap
        // pauses it (paused=3), and a third tap resumes it. Tapping row 5 at any point falls
        // through to a new player.
        if (pausedPosition == position) {
            // Resume paused position
            pausedPosition = -1;
            playingPosition = position;
            audioAdapter.selectPosition(position, -1);
            MyHelper.mediaPlayer.start();
        } else if (playingPosition == position) {
            // Pause current audio
            playingPosition = -1;
            pausedPosition = position;
            audioAdapter.selectPosition(-1, position);
            MyHelper.mediaPlayer.pause();
        } else {
            // Play new audio URL
            playingPosition = position;
            pausedPosition = -1;
            // The previous player is paused and released before it is replaced.
            if (MyHelper.mediaPlayer.isPlaying()) {
                MyHelper.mediaPlayer.pause();
            }
            // The old player is released, so the data source and listeners must all be set again
            // on the new object.
            MyHelper.mediaPlayer.release();
            MyHelper.mediaPlayer = new MediaPlayer();
            MyHelper.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // This comparison is case-sensitive. "Download" streams asynchronously from the URL,
            // and any other label prepares synchronously from the given source, which the card
            // passes as the local path.
            if (action.equals("Download")) {
                progressBar.setVisibility(View.VISIBLE);
                try {
                    MyHelper.mediaPlayer.setDataSource(url);
                    // prepareAsync() returns at once. A failure hides the progress and marks no
                    // row playing.
                    MyHelper.mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    playingPosition = -1;
                }

                // reset returns the player to idle. Returning false lets MediaPlayer go on to call
                // its completion listener, if one is set.
                MyHelper.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mp.reset();
                        progressBar.setVisibility(View.GONE);
                        playingPosition = -1;
                        audioAdapter.selectPosition(playingPosition, pausedPosition);
                        return false;
                    }
                });

                // Playback starts only once the stream is prepared, and the progress bar hides at
                // that moment.
                MyHelper.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        progressBar.setVisibility(View.GONE);
                        mp.start();
                    }
                });
            } else {

                progressBar.setVisibility(View.GONE);
                try {
                    MyHelper.mediaPlayer.setDataSource(url);
                    // prepare blocks until the local file is ready, so start can follow at once.
                    MyHelper.mediaPlayer.prepare();
                    MyHelper.mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure clears only playingPosition, so the refresh below shows no row as
                    // playing.
                    playingPosition = -1;
                }

            }

            // During streaming the row shows its pause icon straight away, even while preparation
            // is still running.
            audioAdapter.selectPosition(playingPosition, pausedPosition);
        }
    }
}
