/*
 * Lists the effects of one category and mixes effect rows with ad rows, which the category
 * activity fills. Effect rows load a thumbnail with Glide and show the name in white. Tapping the
 * row, the name or the thumbnail opens a preview through the listener field. A favourite icon
 * toggles the effect in the effect database. At bind time the icon is read from the database, and
 * on each tap it is updated in place without rebinding the row.
 */
package app.ui.lists;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.ui.category_ui.CategoryActivity;

import app.db.EffectDatabaseHelper;

import java.util.List;

public class CategoryEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final CategoryActivity categoryActivity;
    public final List<SearchEffect> effects;
    public final EffectDatabaseHelper favourites;
    public Context context;
    /**
     * Must be set to the category activity before any effect row is tapped, because every click
     * handler casts it to CategoryActivity.
     */
    public CategoryEffectListener listener;

    public CategoryEffectAdapter(CategoryActivity categoryActivity, List<SearchEffect> effects, EffectDatabaseHelper favourites) {
        this.categoryActivity = categoryActivity;
        this.effects = effects;
        this.favourites = favourites;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no other callback touches the list in that
        // case.
        return (effects == null || effects.size() == 0) ? 0 : effects.size();
    }

    // null entries are ad slots
    @Override
    public int getItemViewType(int position) {
        // Type 1 is an effect row and type 2 is an ad row; creation and binding both branch on
        // these two values.
        return effects.get(position) == null ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for Glide, which onBindViewHolder uses later.
        context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.effect_row,parent, false);
            return new CategoryEffectViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_view, parent, false);
            return new CategoryAdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Running the same type test as onCreateViewHolder keeps the cast matched to the holder
        // built for this position.
        if (getItemViewType(position) == 1) {
            final CategoryEffectViewHolder viewHolder = (CategoryEffectViewHolder) holder;
            // thumbnail(0.5F) shows a half-size version while the full image loads, and
            // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
            Glide.with(context).load(effects.get(position).getEffectThumb())
                    .thumbnail(0.5F).placeholder(R.drawable.loading_place)
                    .error(R.drawable.loading_place)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.thumbView);

            viewHolder.nameView.setText(effects.get(position).effectName);
            viewHolder.nameView.setTextColor(Color.WHITE);

            // The row, the name and the thumbnail each get the same preview handler. A child view
            // with its own click listener takes the tap for itself and does not pass it to the
            // row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CategoryActivity) listener).openVideoPreview(effects.get(position));
                }
            });
            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CategoryActivity) listener).openVideoPreview(effects.get(position));
                }
            });
            viewHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CategoryActivity) listener).openVideoPreview(effects.get(position));
                }
            });
            // icon_unfav marks an effect that is already a favourite, and icon_fav marks one that
            // is not.
            if (favourites.hasEffect(effects.get(position).getEffectName())) {
                viewHolder.favouriteView.setImageResource(R.drawable.icon_unfav);
            } else {
                viewHolder.favouriteView.setImageResource(R.drawable.icon_fav);
            }
            viewHolder.favouriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code treats true from saveEffect as "now saved" and false as "already
                    // saved, so delete it", which makes each tap a toggle.
                    if (favourites.saveEffect(effects.get(position))) {
                        viewHolder.favouriteView.setImageResource(R.drawable.icon_unfav);
                    } else {
                        favourites.deleteEffect(effects.get(position));
                        viewHolder.favouriteView.setImageResource(R.drawable.icon_fav);
                    }
                }
            });
        } else {
            final CategoryAdViewHolder viewHolder = (CategoryAdViewHolder) holder;
            // The category activity fills this row's ad container and socket views.
            categoryActivity.loadAdListOrFallback(viewHolder.adContainer, viewHolder.adSocket);
        }
    }


    /**
     * Marker type with no methods; the listener field is cast to CategoryActivity when a row is
     * tapped.
     */
    public interface CategoryEffectListener {

    }

    public class CategoryEffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final TextView nameView;
        public ImageView favouriteView;

        public CategoryEffectViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_effect_thumb);
            nameView = itemView.findViewById(R.id.txt_effect_name);
            favouriteView =itemView.findViewById(R.id.iv_favour);
        }

    }
    /**
     * Holds the two views from the ad_view layout that an ad row needs.
     */
    public class CategoryAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public RelativeLayout adSocket;

        public CategoryAdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.adContainerNativeAd);
            adSocket = itemView.findViewById(R.id.rlAdViewSocket1);
        }
    }

}
