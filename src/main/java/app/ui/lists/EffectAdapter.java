/*
 * Lists effects for the videos fragment and mixes effect rows with ad rows. An entry whose
 * effectName is null or empty becomes an ad slot, which the fragment fills. Effect rows load a
 * Glide thumbnail and show the name. Tapping the row, the name or the thumbnail opens a preview
 * through the listener field. The favourite icon toggles the effect's favourite state in the
 * effect database. Every entry must be non-null, because its name is read to pick the row type.
 */
package app.ui.lists;

import android.content.Context;
import android.text.TextUtils;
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

import app.db.EffectDatabaseHelper;
import app.home.fragments.VideosFragment;

import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final VideosFragment fragment;
    public final List<SearchEffect> effects;
    public final EffectDatabaseHelper favourites;
    public Context context;
    /**
     * Must be the videos fragment before any effect row is tapped, because every click handler
     * casts it to VideosFragment.
     */
    public EffectListener listener;

    public EffectAdapter(VideosFragment fragment, List<SearchEffect> effects, EffectDatabaseHelper favourites) {
        this.fragment = fragment;
        this.effects = effects;
        this.favourites = favourites;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (effects == null || effects.size() == 0) ? 0 : effects.size();
    }

    // entries without a name are ad slots
    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is true for both null and "", so either one gives type 2 (ad); any
        // other name gives type 1 (effect).
        return TextUtils.isEmpty(effects.get(position).effectName) ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here for Glide, so a holder must be created before any row is
        // bound.
        this.context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.effect_row, parent, false);
            return new EffectAdapter.EffectViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_view, parent, false);
            return new EffectAdapter.AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the same type test as onCreateViewHolder, so the cast matches the holder built for
        // this position.
        if (getItemViewType(position) == 1) {
            final EffectViewHolder viewHolder = (EffectViewHolder) holder;
            // Shows a half-size thumbnail first, uses loading_place both while loading and on
            // error, and caches source and resized data on disk.
            Glide.with(context).load(effects.get(position).getEffectThumb())
                    .thumbnail(0.5F).placeholder(R.drawable.loading_place)
                    .error(R.drawable.loading_place)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.thumbView);

            viewHolder.nameView.setText(effects.get(position).effectName);


            // position is final so the handlers can capture it; each tap reads whatever entry sits
            // at that index at the moment of the tap.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((VideosFragment) listener).openVideoPreview(effects.get(position));
                }
            });
            // icon_unfav shows for an effect already saved as a favourite, and icon_fav for one
            // that is not.
            if (favourites.hasEffect(effects.get(position).getEffectName())) {
                viewHolder.favouriteView.setImageResource(R.drawable.icon_unfav);
            } else {
                viewHolder.favouriteView.setImageResource(R.drawable.icon_fav);
            }
            viewHolder.favouriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from saveEffect is treated as newly saved; false leads to
                    // deleting the effect, so repeated taps switch between the two states.
                    if (favourites.saveEffect(effects.get(position))) {
                        viewHolder.favouriteView.setImageResource(R.drawable.icon_unfav);
                    } else {
                        favourites.deleteEffect(effects.get(position));
                        viewHolder.favouriteView.setImageResource(R.drawable.icon_fav);
                    }
                }
            });
            // The name and thumbnail get the same preview handler as the row, because a child view
            // with its own click listener keeps the tap.
            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((VideosFragment) listener).openVideoPreview(effects.get(position));
                }
            });
            viewHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((VideosFragment) listener).openVideoPreview(effects.get(position));

                }
            });
        } else {
            final AdViewHolder viewHolder = (AdViewHolder) holder;
            // The fragment fills this ad row's container and socket views.
            fragment.loadAdsOrHide(viewHolder.adContainer, viewHolder.adSocket);
        }
    }


    /**
     * Marker type with no methods; the listener field is cast to VideosFragment when a row is
     * tapped.
     */
    public interface EffectListener {

    }


    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final TextView nameView;
        public ImageView favouriteView;

        public EffectViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_effect_thumb);
            nameView = itemView.findViewById(R.id.txt_effect_name);
            favouriteView = itemView.findViewById(R.id.iv_favour);
        }

    }
    /**
     * Holds the container and socket views from the ad_view layout for an ad row.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public RelativeLayout adSocket;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.adContainerNativeAd);
            adSocket = itemView.findViewById(R.id.rlAdViewSocket1);
        }
    }


}
