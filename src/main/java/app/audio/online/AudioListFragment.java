/*
 * Lists device audio from 22 seconds up to just under 7 minutes and plays a tapped entry through
 * the shared MyHelper.mediaPlayer. onCreateView resets state and starts LoadAudioTask. Its
 * background step queries the media store into audioItems, and its main-thread step hands that
 * list to a new AudioListAdapter or shows the empty view. Taps reach PlayPauseClickListener, which
 * drives the player, sets selectedItem and then calls showTrimDialog, which reads selectedItem.
 * The player is paused in onPause, onStop and onDestroy.
 */
package app.audio.online;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;

import java.util.ArrayList;

public class AudioListFragment extends Fragment {

    public ArrayList<AudioItem> audioItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public AudioListAdapter adapter;
    /**
     * Index of the row whose playback is paused and can be resumed without reloading; -1 means
     * none. PlayPauseClickListener reads and writes it together with currentPlayingIndex.
     */
    public int pausedPosition = -1;
    public Context context;
    public ContentResolver contentResolver;

    public Cursor cursor;
    public Uri mediaUri;
    public AudioItem selectedItem;

    public RelativeLayout noAudioView;
    /**
     * Static, so its value outlives this fragment instance and is shared by every instance.
     */
    public static int currentPlayingIndex = -1;
    


    public AudioCutFragment trimDialog;

    /**
     * Base content uri for album art; each track's album id is appended to it, so album id 5 gives
     * a path ending in albumart/5.
     */
    public Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    public Handler handler = new Handler();

    /**
     * Lower bound in whole seconds for listed audio, also sent to the trim dialog as fixGap.
     */
    public int minDurationSeconds = 22;


    /**
     * Puts the selected item's duration and the minimum length into the arguments, then shows the
     * dialog. It needs selectedItem already set and trimDialog already created by onCreateView.
     */
    public void showTrimDialog() {


        Bundle bundle = new Bundle();
        bundle.putInt("duration", selectedItem.duration);
        bundle.putInt("fixGap", minDurationSeconds);


        // make the dialog non-cancelable
        trimDialog.setCancelable(false);
        Dialog dialog = trimDialog.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        trimDialog.setArguments(bundle);
        trimDialog.show(getParentFragmentManager(), trimDialog.getTag());
    }
    
    
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.magicalaudiolist_fragtment, container, false);

        // Stored for LoadAudioTask, whose background step gets its content resolver from it.
        context = getActivity();

        noAudioView = view.findViewById(R.id.no_audio_view);
        recyclerView = view.findViewById(R.id.rv_audio_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        trimDialog = new AudioCutFragment();
        trimDialog.audioSource = "LocalAudio";
        trimDialog.audioListFragment=this;
        // A new list plays nothing yet: an index left by an earlier screen (a trim does not reset
        // it) would make the first tap take the pause branch with no selected item.
        currentPlayingIndex = -1;

        // A view made again for the same fragment lists the audio afresh, not after the old items.
        audioItems.clear();
        new LoadAudioTask().execute();


        return view;
    }

    @Override
    public void onDestroy() {
        // marks the lifecycle callback as handled, as the base implementation does
        super.onDestroy();
        // Drops anything still posted to this handler so no queued work runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (MyHelper.mediaPlayer.isPlaying()) {
            MyHelper.mediaPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared player is paused whenever this screen leaves the foreground, whether or not
        // this fragment started it.
        if (MyHelper.mediaPlayer.isPlaying()) {
            MyHelper.mediaPlayer.pause();
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        if (MyHelper.mediaPlayer.isPlaying()) {
            MyHelper.mediaPlayer.pause();
        }

    }


    public class LoadAudioTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // The background task to load audio files
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread; every matching row is appended to audioItems, which
            // onPostExecute hands to the adapter once the query is done.
            contentResolver = context.getContentResolver();

            mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            cursor = contentResolver.query(mediaUri, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                    int durationInMillis = cursor.getInt(durationColumnIndex);
                    // Integer division truncates, so 21999 ms becomes 21 s and is left out, while
                    // 22000 ms becomes 22 s and is kept.
                    int durationInSeconds = durationInMillis / 1000;


                    // The upper bound is exclusive: 419999 ms (419 s) is listed, 420000 ms (420 s)
                    // is not.
                    if (durationInSeconds >= minDurationSeconds && durationInSeconds < 7 * 60) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        String audioPath = cursor.getString(columnIndex);

                        columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                        String audioTitle = cursor.getString(columnIndex);

                        columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                        String album = cursor.getString(columnIndex);

                        long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                        // Built from the album id alone, so a uri exists whether or not the album
                        // has art; the adapter passes it to Glide as it is.
                        Uri artUri = ContentUris.withAppendedId(albumArtUri, albumId);
                        audioItems.add(new AudioItem(audioTitle, audioPath, durationInMillis, artUri, album));
                    }
                }
                // Closed after the loop so the cursor's resources are freed once every row has
                // been read.
                cursor.close();
            }

            return null;
        }

        // After the background task is completed
        @Override
        protected void onPostExecute(Void aVoid) {
            // With no items the list is hidden and the empty view shown; the adapter is still
            // attached, with zero rows.
            if (audioItems.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noAudioView.setVisibility(View.VISIBLE);
            }
            adapter = new AudioListAdapter(getActivity(), audioItems, AudioListFragment.this);
            recyclerView.setAdapter(adapter);
        }
    }
}
