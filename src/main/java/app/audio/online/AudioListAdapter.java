/*
 * Shows the fragment's loaded audio as rows with title, album and album art, plus a play or pause
 * icon on each row. The fragment builds the adapter once loading finishes. Each bind attaches a
 * PlayPauseClickListener that carries the row's position. That listener calls updatePlayingState,
 * which stores selectedPosition and redraws the rows so that only the selected one shows the pause
 * icon.
 */
package app.audio.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.audio_list.CustomTextView;

import java.util.ArrayList;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioViewHolder> {
    public Context context;
    /**
     * A copy of the list passed in, so row positions match the fragment's audioItems as they stood
     * when the adapter was built; PlayPauseClickListener indexes that list with these same
     * positions.
     */
    public ArrayList<AudioItem> items = new ArrayList<>();
    /**
     * -1 selects no row, so every row shows the play icon; any other value is the index of the row
     * drawn with the pause icon.
     */
    public int selectedPosition = -1;
    public final AudioListFragment fragment;




    public AudioListAdapter(Context context, ArrayList<AudioItem> items, AudioListFragment fragment) {
        this.context = context;
        this.fragment=fragment;
        this.items.addAll(items);
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AudioViewHolder audioViewHolder, int position) {
        AudioItem audioItem = items.get(position);
        audioViewHolder.titleView.setText(audioItem.title);
        audioViewHolder.albumView.setText(audioItem.album);
        audioViewHolder.albumView.setMaxLines(1);

        // Art loads only when there is a uri; without one a recycled row's art is cleared. Load
        // errors are ignored so that the row still binds.
        if (items.get(position).uri != null) {
            try {

                // load the album art into the background image
                Glide.with(context).load(audioItem.uri).centerCrop().into(audioViewHolder.backgroundImage);

            } catch (Exception ignored) {

            }
        } else {
            Glide.with(context).clear(audioViewHolder.backgroundImage);
        }


        // Both icons are set on every bind because holders are recycled; a holder last used for
        // the playing row would otherwise keep showing its pause icon.
        if (selectedPosition == position) {

            audioViewHolder.playIcon.setVisibility(View.GONE);
            audioViewHolder.pauseIcon.setVisibility(View.VISIBLE);

        } else {
            audioViewHolder.playIcon.setVisibility(View.VISIBLE);
            audioViewHolder.pauseIcon.setVisibility(View.GONE);

        }
        audioViewHolder.useCard.setVisibility(View.VISIBLE);
        // New listeners are made on each bind so that the position they hold is the one this
        // recycled holder now shows.
        audioViewHolder.itemView.setOnClickListener(new ItemClickListener(this,position));
        audioViewHolder.useCard.setOnClickListener(new PlayPauseClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
    
    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView titleView;
        public CustomTextView albumView;
        public CardView useCard;
        public ImageView playIcon,pauseIcon,backgroundImage;

        public AudioViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_audio_name);
            albumView = itemView.findViewById(R.id.tv_audio_album);
            playIcon = itemView.findViewById(R.id.ic_action_play);
            pauseIcon = itemView.findViewById(R.id.ic_action_pause);
            backgroundImage = itemView.findViewById(R.id.ic_background_image);
            useCard = itemView.findViewById(R.id.cv_use);
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the row losing the pause icon and the row
     * gaining it both update; for example, moving the selection from 2 to 5 redraws row 2 with
     * play and row 5 with pause.
     */
    public void updatePlayingState(int selectedPosition, int notifyPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
