/*
 * Shows online audio rows mixed with ad rows, where a row is an ad when its entry in urls is
 * empty. Each audio row looks for a file named after the URL's last path segment in the public
 * Music folder under "MV Video Master", and labels its action "Play" or "Download" from that. Taps
 * go to the fragment's togglePlayback and playOrDownload. The fragment calls selectPosition, which
 * sets the one row that shows the pause icon. titles and urls are parallel lists handed over by
 * the fragment and read at the same positions.
 */
package app.audio.online;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.audio_list.CustomTextView;

import java.io.File;
import java.util.List;

public class AudioListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> titles;
    public List<String> urls;
    /**
     * -1 means no row is selected, so every audio row shows its play icon.
     */
    public int selectedPosition = -1;
    /**
     * onCreateView passes the same fragment for both handlers: this one gets playback and download
     * taps, and adHandler fills ad rows.
     */
    public final AudioListFragment2 audioHandler;
    public final AudioListFragment2 adHandler;

    public AudioListAdapter2(AudioListFragment2 adHandler, Activity activity, List<String> titles, List<String> urls, AudioListFragment2 audioHandler) {
        this.context = activity;
        this.adHandler = adHandler;
        this.audioHandler = audioHandler;
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        // The count follows titles alone, so urls must hold at least as many entries or
        // getItemViewType fails on the extra positions.
        if (titles != null) {
            return titles.size();
        }
        return 0;
    }

    /**
     * Rebinds every row rather than one, so the row that was selected before also flips back to
     * its play icon. Passing -1 clears the selection.
     */
    public void selectPosition(int selectedPosition, int pausedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so both mark an ad slot. Types 1 and 2 must
        // match the branches in onCreateViewHolder.
        if (TextUtils.isEmpty(urls.get(position))) {
            return 2; // Ad view
        } else {
            return 1; // Audio item
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            AudioViewHolder audioHolder = (AudioViewHolder) holder;
            String url = urls.get(position);
            // The file name is everything after the last '/', for example "a/b/song.mp3" gives
            // "song.mp3". With no slash, lastIndexOf gives -1, so the whole string is used.
            String name = url.substring(url.lastIndexOf('/') + 1, url.length());
            StringBuilder sb = new StringBuilder();
            // This folder must match the one playOrDownload downloads into, or a finished download
            // would still be labelled "Download".
            sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/MV Video Master");
            sb.append("/");
            sb.append(name);
            final File file = new File(sb.toString());
            // The label doubles as the row's state, because both click handlers read it back to
            // choose between streaming the URL and playing the local file.
            if (file.exists()) {
                audioHolder.actionText.setText("Play");
            } else {
                audioHolder.actionText.setText("Download");
            }
            audioHolder.nameText.setText(titles.get(position));
            audioHolder.albumText.setMaxLines(1);
            if (selectedPosition == position) {
                audioHolder.playIcon.setVisibility(View.GONE);
                audioHolder.pauseIcon.setVisibility(View.VISIBLE);
            } else {
                audioHolder.playIcon.setVisibility(View.VISIBLE);
                audioHolder.pauseIcon.setVisibility(View.GONE);
            }
            audioHolder.useCard.setVisibility(View.VISIBLE);
            // A tap on the row acts only while the label reads "Download". It streams the URL
            // through togglePlayback without saving it, and once the file exists, row taps do
            // nothing.
            audioHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (audioHolder.actionText.getText().toString().equalsIgnoreCase("Download")) {
                        String audioUrl = urls.get(position);
                        audioHandler.togglePlayback(audioUrl, position, audioHolder.progressBar, audioHolder.actionText.getText().toString()); // Toggle playback and update UI
                    }
                }
            });

           // A tap on the card does both steps with the same label. "Download" streams the remote
           // URL and starts the download. Any other label, such as "Play", hands togglePlayback
           // the local path and then opens the player through playOrDownload. The position is the
           // one captured at bind time.
           audioHolder.useCard.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    String source = audioHolder.actionText.getText().toString().equalsIgnoreCase("Download") ? urls.get(position) : sb.toString();
                    audioHandler.togglePlayback(source, position, audioHolder.progressBar, audioHolder.actionText.getText().toString()); // Toggle playback and update UI
                    audioHandler.playOrDownload(audioHolder.actionText.getText().toString(), url, name, file, audioHolder.progressBar, audioHolder.actionText); // Play the file or start its download
                }
            });
        } else {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Ad rows are left entirely to the fragment, which gets both the container and the
            // socket view.
            adHandler.loadAdsOrHide(adHolder.adContainer, adHolder.adSocket);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the audio layout, and any other type gets the ad layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.audio_online_list_adapter, parent, false);
            return new AudioViewHolder(view);
        } else {
            // Inflate ad layout
            View view = LayoutInflater.from(this.context).inflate(R.layout.ad_view, parent, false);
            return new AdViewHolder(view);
        }
    }

    // ViewHolder for ad items
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adSocket;
        public FrameLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
             adContainer = view.findViewById(R.id.adContainerNativeAd);
            adSocket = view.findViewById(R.id.rlAdViewSocket1);
        }
    }


    // ViewHolder for audio items
    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

            public CustomTextView nameText;

        public CustomTextView actionText;
        public CustomTextView albumText;
         public ImageView playIcon;
        public ImageView pauseIcon;

        public CardView useCard;

        public AudioViewHolder(View itemView) {
            super(itemView);
            // Shown while a stream prepares or a download runs, and hidden by the fragment or
            // DownloadCallback.
            this.progressBar = itemView.findViewById(R.id.pbLoded);
            this.nameText = itemView.findViewById(R.id.tv_audio_name);
            this.actionText = itemView.findViewById(R.id.tvAction);
            this.albumText = itemView.findViewById(R.id.tv_audio_album);
            playIcon = itemView.findViewById(R.id.ic_action_play);
            pauseIcon = itemView.findViewById(R.id.ic_action_pause);

            useCard = itemView.findViewById(R.id.cv_use);
        }
    }
}
