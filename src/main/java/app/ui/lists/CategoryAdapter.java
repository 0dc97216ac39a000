/*
 * Shows category names over background images. The owner fills categoryNames and imageUrls as
 * parallel lists, so index i of each describes the same row. Binding sets the name, loads the
 * image with Glide and attaches a CategoryClickListener. That listener reads categoryNames and the
 * context captured in onCreateViewHolder to open the category.
 */
package app.ui.lists;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.renvodor.mvmaster.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> categoryNames;
    public List<String> imageUrls;
    public Context context;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category_item);
            imageView = itemView.findViewById(R.id.cat_bg);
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
        View view = LayoutInflater.from(context).inflate(R.layout.category_row, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.nameView.setText(categoryNames.get(position));
        // imageUrls needs at least as many entries as categoryNames, or this get throws
        // IndexOutOfBoundsException.
        Glide.with(this.context).load(new StringBuilder("").append(imageUrls.get(position)).toString()).placeholder(R.mipmap.ic_launcher).dontAnimate().into(viewHolder.imageView);
        viewHolder.imageView.setOnClickListener(new CategoryClickListener(this, position));
        Log.d("imagprint", "imgsize::" + this.categoryNames.get(position));

    }

    @Override
    public int getItemCount() {
        // If categoryNames is null, size() throws here and the catch reports an empty list.
        try {
            return categoryNames.size();
        } catch (Exception e) {
            return 0;
        }
    }

}
