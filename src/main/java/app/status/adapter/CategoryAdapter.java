/*
 * Shows a list of video categories as plain text rows. Each bound row gets a CategoryClickListener
 * that holds this adapter and the row position, and reads categories and host back from the
 * adapter when tapped. No constructor sets categories or host, so the owner must assign categories
 * before rows are bound and host before any row is tapped.
 */
package app.status.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    public List<ReadyVideoModel.VideoCategoryItem> categories;
    public Context context;
    /**
     * Must be a VideoStatusActivity: CategoryClickListener casts it to that type on every tap.
     */
    public CategoryHost host;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent each time a holder is created.
        context = parent.getContext();
        View view = LayoutInflater.from( context )
                .inflate( R.layout.status_category_row, parent, false );
        return new CategoryAdapter.CategoryHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryAdapter.CategoryHolder categoryHolder = (CategoryAdapter.CategoryHolder) holder;
        // Assumes categories is non-null and holds an entry at this position.
        categoryHolder.categoryText.setText( categories.get( position ).getCategoryName() );
        categoryHolder.categoryBackground.setOnClickListener( new CategoryClickListener(this,position));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null categories list throws NullPointerException on size(); the catch turns that into
        // zero rows.
        try {
            return categories.size();
        } catch (Exception e) {
            return 0;
        }
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        public TextView categoryText;
        public RelativeLayout categoryBackground;

        public CategoryHolder(@NonNull View itemView) {
            super( itemView );
            categoryText = itemView.findViewById( R.id.tv_category_item);
            categoryBackground = itemView.findViewById( R.id.cat_bg );
        }
    }

    public interface CategoryHost {
    }
}
