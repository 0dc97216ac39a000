/*
 * Bottom sheet for picking a start point in an audio track with a range bar, then either handing
 * that choice back to a waiting caller or putting the audio under a video with FFmpeg. The caller
 * supplies the track length in milliseconds and a fixed gap in seconds as arguments. audioSource
 * decides whether audioListFragment is cast to AudioListFragment ("LocalAudio") or
 * AudioListFragment2 (anything else). SeekFinalValueListener updates the labels and seeks the
 * shared player when a thumb is released, and formatTime renders every time label. The close
 * button pauses playback and clears the list's playing index before dismissing.
 */
package app.audio.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.audio_list.AddAudioActivity;
import com.renvodor.mvmaster.ui.audio_list.CustomTextView;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import app.nativeads.StorageHelper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class AudioCutFragment extends BottomSheetDialogFragment {

    public TextView endTimeText;
    public CustomTextView trimButton;
    public CustomTextView closeButton;
    public DotProgressBar progressBar;
    public CrystalRangeSeekbar rangeSeekbar;
    /**
     * Any value other than "LocalAudio", including this empty default, sends the trim and close
     * handlers down the AudioListFragment2 branch.
     */
    public String audioSource = "";
    /**
     * Width of the range in seconds, read from the fixGap argument and copied into the bar's
     * fixGap.
     */
    public int gapSeconds;
    /**
     * Track length in milliseconds from the duration argument; only its whole-second part reaches
     * the bar.
     */
    public int durationMillis;
    public TextView cutStartText;
    public TextView cutEndText;
    /**
     * Must be an AudioListFragment when audioSource is "LocalAudio" and an AudioListFragment2
     * otherwise, or the casts in the click and seek handlers throw ClassCastException.
     */
    public Fragment audioListFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_cut_bottom, container, false);
        endTimeText = view.findViewById(R.id.tv_audio_end);
        closeButton = view.findViewById(R.id.bt_close);
        cutEndText = view.findViewById(R.id.tv_cut_end);
        rangeSeekbar = view.findViewById(R.id.rangeSeekbar);
        cutStartText = view.findViewById(R.id.tv_cut_start);
        trimButton = view.findViewById(R.id.bt_trim);
        progressBar = view.findViewById(R.id.dot_progress_bar);
        trimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing unless the host is AddAudioActivity; this also covers a
                // detached fragment, where getActivity returns null and instanceof is false.
                if (getActivity() instanceof AddAudioActivity) {
                    if (audioSource.equals("LocalAudio")) {
                        AudioListFragment localFragment = (AudioListFragment) audioListFragment;
                        // Only the left thumb is used as the start, and intValue drops any
                        // fraction.
                        int startSeconds = rangeSeekbar.getSelectedMinValue().intValue();
                        // Throws NullPointerException if audioListFragment was never set, since
                        // the cast above lets null through.
                        Objects.requireNonNull(localFragment);
                        // A non-zero pick mode means a caller is waiting for a result: the start
                        // second goes back as a decimal string (42 becomes "42") together with the
                        // track path, and the activity finishes.
                        if (StorageHelper.audioPickMode != 0) {
                            // hand the chosen audio back to the caller
                            String logTag = SelectImageActivity.logTag;
                            Intent intent = new Intent();
                            intent.putExtra("start_time", String.valueOf(startSeconds));
                            intent.putExtra("audio_path", localFragment.selectedItem.path);
                            localFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                            localFragment.getActivity().finish();
                        } else {
                            // put the chosen audio under the current video
                            String videoPath = SelectImageActivity.backgroundVideoPath;
                            String audioPath = localFragment.selectedItem.path;
                            String startTime = String.valueOf(startSeconds);
                            // The trim button is hidden and the dots are shown before the job
                            // starts; the callback receives both views.
                            trimButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            ArrayList<String> list = new ArrayList<>();
                            list.add("-i");
                            list.add(videoPath);
                            // Because it sits between the two inputs, -ss applies to the audio
                            // input, so the audio is read from startTime while the video starts at
                            // zero.
                            list.add("-ss");
                            list.add(startTime);
                            list.add("-i");
                            list.add(audioPath);
                            // The video is copied without re-encoding, and only the video's first
                            // video stream and the track's first audio stream are mapped.
                            // -shortest ends the output at the shorter of the two.
                            list.add("-c:v");
                            list.add("copy");
                            list.add("-map");
                            list.add("0:v:0");
                            list.add("-map");
                            list.add("1:a:0");
                            list.add("-shortest");
                            list.add("-qscale:v");
                            list.add("3");
                            // The output goes next to the input, so "/x/clip.mp4" becomes
                            // "/x/clip1.mp4"; replace changes every ".mp4" in the path, not only
                            // the suffix.
                            list.add(videoPath.replace(".mp4", "1.mp4"));
                            // The command runs asynchronously, so onClick returns at once and
                            // completion is handled by VideoRenameCallback.
                            FFmpeg.executeAsync(list.toArray(new String[list.size()]), new VideoRenameCallback(localFragment, trimButton, progressBar));
                        }
                    } else {
                        AudioListFragment2 onlineFragment = (AudioListFragment2) audioListFragment;
                        int startSeconds = rangeSeekbar.getSelectedMinValue().intValue();
                        Objects.requireNonNull(onlineFragment);
                        if (StorageHelper.audioPickMode != 0) {
                            // hand the chosen audio back to the caller
                            String logTag = SelectImageActivity.logTag;
                            Intent intent = new Intent();
                            intent.putExtra("start_time", String.valueOf(startSeconds));
                            // This branch takes the path from AudioListFragment2's static
                            // selectedAudioPath rather than from the fragment instance.
                            intent.putExtra("audio_path", AudioListFragment2.selectedAudioPath);
                            onlineFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                            onlineFragment.getActivity().finish();
                        } else {
                            // put the chosen audio under the current video
                            String videoPath = SelectImageActivity.backgroundVideoPath;
                            String audioPath = AudioListFragment2.selectedAudioPath;
                            String startTime = String.valueOf(startSeconds);
                            trimButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            ArrayList<String> list = new ArrayList<>();
                            list.add("-i");
                            list.add(videoPath);
                            list.add("-ss");
                            list.add(startTime);
                            list.add("-i");
                            list.add(audioPath);
                            list.add("-c:v");
                            list.add("copy");
                            list.add("-map");
                            list.add("0:v:0");
                            list.add("-map");
                            list.add("1:a:0");
                            list.add("-shortest");
                            list.add(videoPath.replace(".mp4", "1.mp4"));
                            // This is the same command as the local branch without the -qscale:v
                            // option, and completion goes to FfmpegCallback.
                            FFmpeg.executeAsync(list.toArray(new String[list.size()]), new FfmpegCallback(onlineFragment, trimButton, progressBar));
                        }
                    }
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared player is paused only if it is playing, then the static playing index
                // of the matching list is set to -1.
                if (MyHelper.mediaPlayer.isPlaying()) {
                    MyHelper.mediaPlayer.pause();
                }
                if (audioSource.equals("LocalAudio")) {
                    AudioListFragment.currentPlayingIndex = -1;
                } else {
                    AudioListFragment2.playingPosition = -1;
                }
                dismiss();
            }
        });
        Bundle arguments = getArguments();
        // getArguments must be non-null here; a missing key reads as 0 through Bundle.getInt.
        durationMillis = arguments.getInt("duration");
        gapSeconds = arguments.getInt("fixGap");
        // Integer division drops the milliseconds, so 185400 becomes 185 seconds.
        int videoDurationSeconds = durationMillis / 1000;
        // configure the range bar from the arguments
        rangeSeekbar.fixGap = gapSeconds;
        // The bar spans 0 to the track length in seconds with the start at 0, and apply pushes
        // these values into the widget.
        rangeSeekbar.absoluteMaxValue = rangeSeekbar.maxStartValue = videoDurationSeconds;
        rangeSeekbar.minStartValue = 0.0f;
        rangeSeekbar.absoluteMinValue = 0.0f;
        rangeSeekbar.setLeft(0);
        rangeSeekbar.setRight(12);
        rangeSeekbar.apply();
        // The labels start as the total length and the gap: 185 s shows "03:05" and a 30 s gap
        // shows "00:30".
        endTimeText.setText(formatTime(videoDurationSeconds));
        cutEndText.setText(formatTime(gapSeconds));

        // The change listener does nothing, so labels and seeking update only when a thumb is
        // released.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeChangeListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new SeekFinalValueListener(this));
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Values below 3599 render as mm:ss, so 125 gives "02:05". From 3599 upward the form is
     * hh:mm:ss, so 3599 gives "00:59:59" and 3725 gives "01:02:05".
     */
    public String formatTime(int seconds) {
        int minutes;
        String finalTimerString = "";
        String minutesString = "";
        String secondsString = "";
        DecimalFormat df = new DecimalFormat("00");
        if (seconds < 3599) {
            // Prepending 0 to seconds if it is one digit
            int remainingSeconds = seconds % 60;
            secondsString = df.format(remainingSeconds);
            // Prepending 0 to minutes if it is one digit
            minutes = (seconds / 60);
            minutesString = df.format(minutes);
            finalTimerString = minutesString + ":" + secondsString;
        } else {
            minutes = (seconds / 60);
            seconds = seconds % 60;
            int hours = minutes / 60;
            minutes = minutes % 60;
            secondsString = df.format(seconds);
            // Prepending 0 to minutes if it is one digit
            minutesString = df.format(minutes);
            // Prepending 0 to hours if it is one digit
            String hoursString = df.format(hours);
            finalTimerString = hoursString + ":" + minutesString + ":" + secondsString;
        }
        // return timer string
        return finalTimerString;
    }
}
