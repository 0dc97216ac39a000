/*
 * Shows downloaded video file paths as rows, each with a thumbnail, a share button and a delete
 * button. Glide loads each preview straight from the file path, and each row's background cycles
 * through seven shapes by position. Every button gets a small listener that holds this adapter and
 * the row position. Play comes back to playVideo here, while delete reaches the hosting activity
 * through the listener field. The adapter keeps the list it is given, not a copy, so changes made
 * to that list show after notifyDataSetChanged.
 */
package app.ui.downloads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.renvodor.mvmaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DownloadedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Expected to be the downloaded-video activity, because DeleteConfirmListener casts it to that
     * type.
     */
    public OnVideoActionListener listener;
    public List<String> videoPaths = new ArrayList<>();

    public DownloadedVideoAdapter(Context context, OnVideoActionListener listener, ArrayList<String> videoPaths) {
        this.listener = listener;
        this.context = context;
        this.videoPaths = videoPaths;
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_mycreation, parent, false));
    }

    /**
     * Returns a fully opaque colour whose red, green and blue values are each drawn evenly from 0
     * to 255.
     */
    public static int randomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) recyclerHolder;
        // Glide loads a preview from the local path into the thumbnail and shows the launcher icon
        // until it is ready.
        Glide.with(context).load(videoPaths.get(position)).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(videoViewHolder.thumbnail);
        // Backgrounds repeat every seven rows; for example, position 9 gives 9 % 7 = 2, which is
        // the third shape.
        switch (position % 7) {
            case 0:
                videoViewHolder.container.setBackgroundResource(R.drawable.buttonshapeone);
                break;
            case 1:
                videoViewHolder.container.setBackgroundResource(R.drawable.buttonshapetwo);
                break;
            case 2:
                videoViewHolder.container.setBackgroundResource(R.drawable.buttonshapethree);
                break;
            case 3:
                videoViewHolder.container.setBackgroundResource(R.drawable.buttonshapefour);
                break;
            case 4:
                videoViewHolder.container.setBackgroundResource(R.drawable.buttonshapefive);
                break;
            case 5:
                videoViewHolder.container.setBackgroundResource(R.drawable.buttonshapesix);
                break;
            case 6:
                videoViewHolder.container.setBackgroundResource(R.drawable.buttonshapeseven);
                break;
        }
        // Each listener captures the position at bind time, and rows that are bound again get new
        // listeners.
        videoViewHolder.thumbnail.setOnClickListener(new PlayVideoListener(this, position));

        videoViewHolder.shareButton.setOnClickListener(new ShareVideoListener(this, position));

        videoViewHolder.deleteButton.setOnClickListener(new DeleteConfirmListener(this, position));

    }

    public void playVideo(int position) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(new File(videoPaths.get(position))), "video/*");
        this.context.startActivity(intent);
    }

    /**
     * Looks up one row's thumbnail, container and two buttons once, when the row view is inflated.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView deleteButton;
        public ImageView shareButton;
        public ImageView thumbnail;
        public RelativeLayout container;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{randomColor(),
                            randomColor()});
            gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            gradient.setGradientRadius(300);
            gradient.setCornerRadius(0);

            thumbnail = itemView.findViewById(R.id.iv_theme_image);
            container = itemView.findViewById(R.id.recycleMain);
            shareButton = itemView.findViewById(R.id.cut_imgShare);
            deleteButton = itemView.findViewById(R.id.cut_imgDelete);
        }
    }



    /**
     * Marker type with no methods; the object stored as listener is cast to the concrete activity
     * wherever it is used.
     */
    public interface OnVideoActionListener {

    }
}
