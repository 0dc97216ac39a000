package app.ui.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.d.a.b_2;
import c.d.a.g_2;
import c.d.a.l.u.k;

import app.db.EffectDatabaseHelper;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.fragment.FavoritesActivity;
import com.renvodor.mvmaster.modalclass.SearchEffect;

import java.util.List;

/**
 * Lists favorite effects; each row's icon toggles the effect in favourites and updates the list on
 * FavoritesActivity.
 */
public class FavoritesAdapter extends RecyclerView.e_2<RecyclerView.a0> {

    public Context context;

    public final List<SearchEffect> effects;
    public final EffectDatabaseHelper favourites;

    public FavoritesHost listener;

    public FavoritesAdapter(List<SearchEffect> effects, EffectDatabaseHelper favourites) {
        this.effects = effects;
        this.favourites = favourites;
    }

    @Override
    public int a() {
        // A null list counts as zero items.
        return (effects != null && effects.size() != 0) ? effects.size() : 0;
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        // d() loads thumbnails with this context, so a holder must be created before any bind.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.effect_row, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void d(RecyclerView.a0 holder, int position) {
        EffectViewHolder effectHolder = (EffectViewHolder) holder;

        g_2 glide = b_2.d(context).l(effects.get(position).getEffectThumb());
        glide.B(0.5F);
        glide = (g_2) ((g_2) ((g_2) glide.k(R.drawable.loading_place)).f(R.drawable.loading_place))
                .e(k.a);
        glide.z(effectHolder.thumb);

        effectHolder.name.setText(effects.get(position).effectName);

        // Row, name and thumbnail all open the same preview. listener must be a FavoritesActivity
        // or the cast throws. position is the one captured at bind time.
        effectHolder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavoritesHost host = listener;
                SearchEffect effect = effects.get(position);
                ((FavoritesActivity) host).openPreview(effect);
            }
        });

        effectHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavoritesHost host = listener;
                SearchEffect effect = effects.get(position);
                ((FavoritesActivity) host).openPreview(effect);
            }
        });

        effectHolder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavoritesHost host = listener;
                SearchEffect effect = effects.get(position);
                ((FavoritesActivity) host).openPreview(effect);
            }
        });

        // icon_unfav marks an effect already stored; icon_fav marks one that is not.
        boolean inDB = favourites.hasEffect(effects.get(position).getEffectName());
        effectHolder.favourIcon.setImageResource(inDB ? R.drawable.icon_unfav : R.drawable.icon_fav);

        effectHolder.favourIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When saveEffect returns false the effect is deleted instead, so each tap
                // switches between stored and removed.
                boolean result = favourites.saveEffect(effects.get(position));
                if (result) {
                    effectHolder.favourIcon.setImageResource(R.drawable.icon_unfav);

                } else {
                    favourites.deleteEffect(effects.get(position));
                    effectHolder.favourIcon.setImageResource(R.drawable.icon_fav);
                }
                // notify the adapter's observers that the data changed
                FavoritesAdapter.this.d.b();

                // drop the entry from the favorites screen and refresh its list
                FavoritesActivity activity = (FavoritesActivity) listener;
                // Runs after either branch. The bind-time position must still be a valid index
                // into favoriteEffects, or remove throws.
                FavoritesActivity.favoriteEffects.remove(position);
                activity.recyclerView.removeViewAt(position);
                activity.adapter.d.d(position, 1);
                RecyclerView.e_2 activityAdapter = activity.adapter;
                int size = FavoritesActivity.favoriteEffects.size();
                activityAdapter.d.c(position, size);
                // The empty view shows exactly when the activity's adapter reports zero items.
                if (activity.adapter.a() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    public class EffectViewHolder extends RecyclerView.a0 {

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

    /**
     * Declares no methods; the adapter casts its listener to FavoritesActivity to use it.
     */
    public interface FavoritesHost {
    }
}
