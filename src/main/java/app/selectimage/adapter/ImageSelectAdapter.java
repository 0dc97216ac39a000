/*
 * Grid of album images for picking. Each cell loads its file path through Glide, center-cropped,
 * and gets an ImageSelectClickListener for its position. The listener reads activity.albumFiles,
 * not this adapter's albums. Both lists therefore need the same entries in the same order, or a
 * tap crops a different image than the one shown.
 */
package app.selectimage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.AlbumFile;

import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter {
    /**
     * Clicks do anything only when this context is a SelectImageActivity.
     */
    public Context context;
    /**
     * Starts empty, so the grid shows nothing until this field is filled or replaced.
     */
    public ArrayList<AlbumFile> albums = new ArrayList<>();

    public ImageSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        ArrayList<AlbumFile> albumList = this.albums;
        if (albumList != null) {
            return albumList.size();
        }
        return 0;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedIcon;

        public ImageViewHolder(View view) {
            super(view);
            this.selectedIcon = view.findViewById(R.id.iv_selected);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The path is the album file's path, given straight to Glide.
        RequestBuilder<Drawable> request = Glide.with(this.context).load(this.albums.get(position).getPath());
        RequestOptions defaultOptions = RequestOptions.centerCropTransform();
        // A time-based signature keeps the cached image from being reused
        request.apply(defaultOptions.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(imageViewHolder.selectedIcon);
        // A new listener is made on every bind so it carries the current position.
        imageViewHolder.selectedIcon.setOnClickListener(new ImageSelectClickListener(this, position));
    }
}
