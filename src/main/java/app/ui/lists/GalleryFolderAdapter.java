/*
 * Shows gallery folder names as a list where only one folder is selected at a time. The row at
 * selectedPosition gets the filled background and white text, and every other row gets a bordered
 * background and grey text. A tap goes through GalleryFolderClickListener, which sets
 * selectedPosition and rebinds all rows so only one stays highlighted.
 */
package app.ui.lists;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;

import java.util.List;

public class GalleryFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> folderNames;
    public Context context;
    /**
     * Expected to be the image-selection activity, because GalleryFolderClickListener casts it to
     * that type.
     */
    public GalleryFolderListener listener;

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public FolderViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category_item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_row, parent, false);
        return new GalleryFolderAdapter.FolderViewHolder(view);
    }
    /**
     * Starts at 0, so the first folder shows as selected before any tap.
     */
    public int selectedPosition = 0;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryFolderAdapter.FolderViewHolder viewHolder = (GalleryFolderAdapter.FolderViewHolder) holder;
        viewHolder.nameView.setText(folderNames.get(position));
        viewHolder.nameView.setOnClickListener(new GalleryFolderClickListener(this, position));

        if (selectedPosition == position) {
            viewHolder.nameView.setBackgroundResource(R.drawable.folder_bg);
            viewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
        }else{
            viewHolder.nameView.setBackgroundResource(R.drawable.gallery_boarder_bg);
            viewHolder.nameView.setTextColor(Color.parseColor("#535353"));
        }
    }

    @Override
    public int getItemCount() {
        try {
            // If folderNames is null, size() throws here and the catch reports an empty list.
            return folderNames.size();
        } catch (Exception e) {
            return 0;
        }
    }
    public interface GalleryFolderListener {

    }
}
