/*
 * RecyclerView adapter that shows selected images from a list of file paths, decoding each file
 * into a bitmap as it is bound. Each bound item gets a long-press listener that passes its holder
 * to the ImageDeleteListener, and a delete button whose DeleteClickListener edits the owning
 * SelectImageActivity's list. setImagePaths swaps the list and triggers a full redraw. Other
 * classes read the public context and listener fields directly.
 */
package app.gallery.selection;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    public ArrayList<String> imagePaths = new ArrayList<>();
    public Context context;
    public final ImageDeleteListener listener;


    public SelectedImageAdapter(Context context, ImageDeleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_selection_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final SelectedImageViewHolder viewHolder = (SelectedImageViewHolder) holder;
        // decodeFile returns null for a missing or unreadable file, which leaves the image view
        // empty.
        viewHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
        // The delete button stays visible only when the context is a SelectImageActivity, the type
        // DeleteClickListener casts the context to.
        if (!(context instanceof SelectImageActivity)) {
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        viewHolder.imageView.setOnLongClickListener(new ImageLongClickListener(this, viewHolder));
        // The captured position remains valid because a delete calls setImagePaths, which rebinds
        // every item.
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which setImagePaths can store, counts as zero items.
        return imagePaths != null ? imagePaths.size() : 0;
    }

    /**
     * Holds the image view and the frame used as the delete button for one item.
     */
    public static class SelectedImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public FrameLayout deleteButton;

        public SelectedImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_selected);
            deleteButton = itemView.findViewById(R.id.fl_img_delete);
        }
    }
}
