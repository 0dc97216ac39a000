/*
 * Supplies the pages of a swipeable video list. Each page is inflated from one layout with share,
 * download and wpDownload buttons. Binding attaches click listeners that pass the page position,
 * the video URL and the clicked view to the shared action listener, which picks the action from
 * the view's id. Null list entries are bound with their listeners cleared.
 */
package app.video.download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    public List<ReadyVideoModel.VideosItem> videos;
    public VideoActionListener listener;

    /**
     * The interface declares nothing. Every click path casts it to DownloadActionHandler to call
     * onActionClick, so any other implementation fails with ClassCastException on the first click.
     */
    public interface VideoActionListener {

    }

    /**
     * The list and the listener are kept as given, not copied, and the activity argument is not
     * stored.
     */
    public VideoAdapter(Activity activity, List<ReadyVideoModel.VideosItem> videos, VideoActionListener videoActionListener) {
        this.videos = videos;
        this.listener = videoActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // It is inflated without a parent, so the XML layout params are dropped. The line below
        // sets MATCH_PARENT for width and height.
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_counter, null);
        page.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(page);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        // Any exception thrown while binding is caught and not rethrown, so a failed bind leaves
        // the page with whatever listeners it already had.
        try {
            videoViewHolder.bindVideo(position, videos.get(position), listener);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Null ad-slot entries count as pages too.
        return this.videos.size();
    }

    /**
     * Looks up the three buttons once for each inflated page. Their ids are the ones the action
     * handler switches on.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView wpDownloadButton;
        public ImageView shareButton;

        public VideoViewHolder(View view) {
            super(view);
            this.shareButton = view.findViewById(R.id.share);
            this.downloadButton = view.findViewById(R.id.download);
            this.wpDownloadButton = view.findViewById(R.id.wpDownload);
        }

        public void bindVideo(int position, ReadyVideoModel.VideosItem video, VideoActionListener listener) {
            // An ad slot's page has no video, so its taps do nothing.
            if (video == null) {
                // Holders are reused, so without this clearing an ad page could keep the previous
                // video's listeners.
                for (View view : new View[]{itemView, downloadButton, shareButton, wpDownloadButton}) {
                    view.setOnClickListener(null);
                }
                return;
            }
            // This is the whole-row click. Its view id matches none of the handler's cases, so it
            // does nothing.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = video.getVideo();
                    ((DownloadActionHandler) listener).onActionClick(position, url, view);
                }
            });
            this.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = video.getVideo();
                    ((DownloadActionHandler) listener).onActionClick(position, url, view);
                }
            });
            // These two classes do what the inline listeners above do. Only the clicked button's
            // id differs, and that id selects the action.
            this.shareButton.setOnClickListener(new ShareClickListener(listener, position, video));
            this.wpDownloadButton.setOnClickListener(new WhatsAppClickListener(listener, position, video));
        }
    }
}
