/*
 * Fills a list of video thumbnails mixed with ad slots. Non-null entries inflate a thumbnail row
 * that Glide loads. Null entries inflate an ad row whose two containers are handed to the owning
 * activity to fill. Tapping a thumbnail stores this adapter's list in the static opened field and
 * starts the full-screen player with the tapped index. The player therefore indexes the same list
 * the tap came from. The mode field chooses which activity type the ad request is cast to.
 */
package app.status.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;
import com.renvodor.mvmaster.ui.swip_viewpager.VidFullScreenActivity;
import com.renvodor.mvmaster.ui.video_status.VideoStatusActivity;
import com.renvodor.mvmaster.ui.video_status.VideoStatusCategoryActivity;

import java.util.List;
import java.util.Objects;

public class VideoStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * The list of the adapter whose row was tapped last; VidFullScreenActivity reads it.
     */
    public static List<ReadyVideoModel.VideosItem> opened;
    /**
     * May be null, in which case the count is zero. Null elements are ad slots, not missing data.
     */
    public List<ReadyVideoModel.VideosItem> videos;
    /**
     * A value of 1 means the owner is VideoStatusCategoryActivity, and any other value means
     * VideoStatusActivity. If mode and the real activity type do not match, binding an ad row
     * throws ClassCastException.
     */
    public final int mode;

    public VideoStatusAdapter(Activity activity, List<ReadyVideoModel.VideosItem> videos,int mode) {
        this.activity = activity;
        this.videos = videos;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    // Null entries mark ad slots (type 2), all others are videos (type 1)
    @Override
    public int getItemViewType(int position) {
        if (videos.get(position) == null)
            return 2;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType( position ) == 1) {

            final VideoHolder videoHolder= (VideoHolder) holder;
            // Fails fast with NullPointerException and this message when no activity was passed,
            // before Glide is asked to load anything.
            Objects.requireNonNull( activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)." );
            // The launcher icon is shown as the placeholder while the thumbnail URL loads.
            Glide.with( activity ).load(videos.get( position ).getVideoThumb())
                    .apply( new RequestOptions().placeholder( R.mipmap.ic_launcher ) ).into( videoHolder.thumbnail );
            videoHolder.itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Static, so it is shared by every adapter instance. The last tapped adapter's
                    // list wins.
                    opened = videos;
                    Intent intent = new Intent( activity, VidFullScreenActivity.class );
                    // The bind-time index into videos, counting ad slots. For example, tapping the
                    // fourth row of [video, video, null, video] sends 3.
                    intent.putExtra( "position",position );
                    activity.startActivity( intent );

                }
            } );
        } else {
            AdHolder adHolder = (AdHolder) holder;
            // Both branches pass the same container pair. Only the activity type that receives
            // them differs.
            if (mode==1)
                ((VideoStatusCategoryActivity) activity).loadAdListOrFallback( adHolder.adContainer, adHolder.adSocket );
            else
                ((VideoStatusActivity) activity).loadAdListOrFallback( adHolder.adContainer, adHolder.adSocket );
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types match getItemViewType: 1 inflates the thumbnail layout, and any other
        // value inflates the ad layout.
        if (viewType == 1) {
            View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.video_status_list_adapter, parent, false );
            return new VideoHolder( view );
        } else {
            View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.ad_view, parent, false );
            return new AdHolder( view );
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public VideoHolder(@NonNull View itemView) {
            super( itemView );
            thumbnail = itemView.findViewById( R.id.iv_effect_thumb1 );
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {

        public FrameLayout adContainer;
        public RelativeLayout adSocket;

        public AdHolder(@NonNull View itemView) {
            super( itemView );
            adContainer = itemView.findViewById( R.id.adContainerNativeAd );
            adSocket = itemView.findViewById( R.id.rlAdViewSocket1 );
        }
    }
}
