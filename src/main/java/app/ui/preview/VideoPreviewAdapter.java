/*
 * Shows a grid of image files as bitmaps and reports a tap as the path of the matching video file.
 * The caller fills files, sets previewType and listener, and the click handler uses them to build
 * the path. previewType 1 swaps ".jpg" for ".mov", and any other value swaps it for ".mp4".
 */
package app.ui.preview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;

import java.io.File;
import java.util.ArrayList;

public class VideoPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnVideoClickListener listener;

    /**
     * Holds image files; each is expected to sit next to a video of the same name with a ".mov" or
     * ".mp4" extension.
     */
    public ArrayList<File> files = new ArrayList<>();
    public int previewType;

    public Activity activity;

    public VideoPreviewAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;

        // Each bind decodes the whole file at full size on the calling thread, without caching, so
        // the same image is decoded again whenever its row is rebound.
        Bitmap bitmap = BitmapFactory.decodeFile(files.get(position).getAbsolutePath());
        viewHolder.image.setImageBitmap(bitmap);
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previewType == 1) {
                    // For example, "/v/clip.jpg" becomes "/v/clip.mov". replace changes every
                    // ".jpg" in the path, including any in folder names.
                    listener.onVideoSelected(new StringBuilder("").append(files.get(position).getAbsolutePath().replace(".jpg", ".mov")).toString());
                } else {
                    listener.onVideoSelected(new StringBuilder("").append(files.get(position).getAbsolutePath().replace(".jpg", ".mp4")).toString());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity given at construction, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.video_preview_item, parent, false);
        return new PreviewViewHolder(view);
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView image;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
        }
    }

    public interface OnVideoClickListener {
        void onVideoSelected(String videoThumb);
    }
}
