/*
 * Lists favorite effects, one row each, with a Glide-loaded thumbnail, the effect's name and a
 * favorite icon. Tapping the row, the name or the thumbnail opens that effect's preview through
 * the host. Tapping the icon saves or deletes the effect in EffectDatabaseHelper, then removes the
 * entry from the host's list. The host must be a FavoritesActivity, whose static favoriteEffects
 * list, adapter, errorLayout and recyclerView the click handlers cast to and change directly.
 */
package app.ui.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.db.EffectDatabaseHelper;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.fragment.FavoritesActivity;
import com.renvodor.mvmaster.modalclass.SearchEffect;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public final List<SearchEffect> effects;
    public final EffectDatabaseHelper favourites;

    /**
     * FavoritesHost declares no methods, so each handler casts this to FavoritesActivity; any
     * other host, or a null one, makes the click throw.
     */
    public FavoritesHost listener;

    public FavoritesAdapter(List<SearchEffect> effects, EffectDatabaseHelper favourites) {
        this.effects = effects;
        this.favourites = favourites;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows, so onBindViewHolder never reads a
        // null list.
        return (effects != null && effects.size() != 0) ? effects.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder loads thumbnails with this context, so a holder must be created before
        // any bind.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.effect_row, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder effectHolder = (EffectViewHolder) holder;

        // Placeholder and error both show loading_place, and DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk.
        RequestBuilder<Drawable> request = Glide.with(context).load(effects.get(position).getEffectThumb());
        request.thumbnail(0.5F);
        request = request.placeholder(R.drawable.loading_place).error(R.drawable.loading_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(effectHolder.thumb);

        effectHolder.name.setText(effects.get(position).effectName);

        // All three handlers capture the position passed to this bind, so they act on whatever
        // entry is at that index when tapped.
        effectHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FavoritesActivity) listener).openPreview(effects.get(position));
            }
        });

        effectHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FavoritesActivity) listener).openPreview(effects.get(position));
            }
        });

        effectHolder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FavoritesActivity) listener).openPreview(effects.get(position));
            }
        });

        // The icon shows the current state: an effect found in the database by name gets
        // icon_unfav, and any other effect gets icon_fav.
        boolean inDB = favourites.hasEffect(effects.get(position).getEffectName());
        effectHolder.favourIcon.setImageResource(inDB ? R.drawable.icon_unfav : R.drawable.icon_fav);

        effectHolder.favourIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When saveEffect returns true the icon changes to icon_unfav; when it returns
                // false, the effect is deleted and the icon changes back to icon_fav.
                if (favourites.saveEffect(effects.get(position))) {
                    effectHolder.favourIcon.setImageResource(R.drawable.icon_unfav);

                } else {
                    favourites.deleteEffect(effects.get(position));
                    effectHolder.favourIcon.setImageResource(R.drawable.icon_fav);
                }
                // notify the adapter's observers that the data changed
                FavoritesAdapter.this.notifyDataSetChanged();

                // drop the entry from the favorites screen and refresh its list
                FavoritesActivity activity = (FavoritesActivity) listener;
                // The entry is removed whichever branch ran. For example, with 5 entries and a tap
                // at position 2, 4 remain, row 2 is reported removed, and rows from 2 onward are
                // rebound so their positions match again.
                FavoritesActivity.favoriteEffects.remove(position);
                activity.adapter.notifyItemRangeRemoved(position, 1);
                activity.adapter.notifyItemRangeChanged(position, FavoritesActivity.favoriteEffects.size());
                // When the last entry is gone, the error layout replaces the empty list.
                if (activity.adapter.getItemCount() > 0) {
                    activity.errorLayout.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final ImageView thumb;
        public final ImageView favourIcon;

        public EffectViewHolder(View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.iv_effect_thumb);
            name = itemView.findViewById(R.id.txt_effect_name);
            favourIcon = itemView.findViewById(R.id.iv_favour);
        }
    }

    public interface FavoritesHost {
    }
}
