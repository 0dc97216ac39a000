/*
 * Shows the search results list and opens the preview for a tapped effect. The effects field holds
 * the rows on screen and allEffects holds the full list. Both start as
 * MyHelper.effectsWithAdSlots. Effect rows inflate effect_row and load their thumbnail with Glide.
 * Ad rows give their two views to the activity's loadAdListOrFallback. A tap on an effect copies
 * its fields into an Intent for VideoPreviewActivity and passes it to InterstitialAdManager.
 * SearchFilter matches names against allEffects. publishResults then swaps effects and toggles the
 * activity's loadingView.
 */
package app.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ads.InterstitialAdManager;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.SearchEffect;
import com.renvodor.mvmaster.ui.search.SearchActivity;
import com.renvodor.mvmaster.ui.video_preview.VideoPreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for search results. An entry with an empty name marks an ad slot, and getFilter narrows
 * the list by effect name.
 */
public class SearchEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public Context context;
    public Host host;
    /**
     * The rows currently shown. publishResults replaces this list after each filter pass.
     */
    public List<SearchEffect> effects = new ArrayList<>();
    /**
     * Source for every filter pass; it is never replaced, so clearing the query brings back the
     * full list.
     */
    public List<SearchEffect> allEffects = new ArrayList<>();
    public final SearchActivity activity;

    public interface Host {

    }

    public SearchEffectAdapter(SearchActivity activity) {
        // Both fields point at the same list object, so before any filtering the adapter shows
        // every entry, ad slots included.
        effects = MyHelper.effectsWithAdSlots;
        this.allEffects = this.effects;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Both branches return the size of the shown list, so an empty list gives zero rows.
        if (this.effects.size() != 0) {
            return this.effects.size();
        }
        return 0;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameText;

        public EffectViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.iv_effect_thumb);
            this.nameText = view.findViewById(R.id.txt_effect_name);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public RelativeLayout adView;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.adContainerNativeAd);
            this.adView = view.findViewById(R.id.rlAdViewSocket1);
        }
    }

    /** An entry with an empty name marks an ad slot, as MyHelper.loadEffects writes it. */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(this.effects.get(position).effectName)) {
            // Type 2 is an ad row and type 1 an effect row. onCreateViewHolder treats any type
            // other than 1 as an ad.
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept for Glide in onBindViewHolder. RecyclerView creates a holder before
        // binding it, so it is set by then.
        this.context = parent.getContext();
        if (viewType == 1) {
            return new EffectViewHolder(LayoutInflater.from(this.context).inflate(R.layout.effect_row, parent, false));
        }
        return new AdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.ad_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
            RequestBuilder<Drawable> request = Glide.with(this.context).load(this.effects.get(position).effectThumb);
            request.thumbnail(0.5f);
            // The placeholder shows while loading and the error drawable shows if the load fails.
            // DiskCacheStrategy.ALL caches both the source and the resized image.
            request.placeholder(R.drawable.loading_place).error(R.drawable.main_catgory_bg1).diskCacheStrategy(DiskCacheStrategy.ALL).into(effectViewHolder.thumbnail);
            effectViewHolder.nameText.setText(this.effects.get(position).effectName);
            effectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the shown list at the position captured when the row was bound. After
                    // a filter pass, that index refers to the filtered list.
                    SearchEffect effect = SearchEffectAdapter.this.effects.get(position);
                    SearchActivity searchActivity = (SearchActivity) SearchEffectAdapter.this.host;
                    Objects.requireNonNull(searchActivity);
                    Intent intent = new Intent(searchActivity, VideoPreviewActivity.class);
                    // The preview gets the source tag "search" plus the effect's name, video and
                    // image thumbnails, zip path and two text settings.
                    intent.putExtra("actionType", "search");
                    intent.putExtra("effect_name", effect.getEffectName());
                    intent.putExtra("video_thumb", effect.getEffectVideoThumb());
                    intent.putExtra("zip_path", effect.getEffectFileZip());
                    intent.putExtra("image_thumb", effect.getEffectThumb());
                    intent.putExtra("text_alow", effect.getTextAlow());
                    intent.putExtra("text_place", effect.getTextPlace());
                    // The Intent is not started directly but passed, with the activity, to
                    // InterstitialAdManager.startWithAdOrFallback.
                    InterstitialAdManager.startWithAdOrFallback(intent, searchActivity);
                }
            });
            return;
        }
        // Ad rows carry no data from the list; both views go to the activity, which fills them.
        this.activity.loadAdListOrFallback(((AdViewHolder) holder).adContainer, ((AdViewHolder) holder).adView);
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and reused for every later query.
        if (this.filter == null) {
            this.filter = new SearchFilter();
        }
        return this.filter;
    }

    public SearchFilter filter;
    public class SearchFilter extends Filter {
        public SearchFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<SearchEffect> matches = new ArrayList<>();
            matches.clear();
            // A null or empty query publishes allEffects itself, not a copy, so ad slots reappear.
            if (constraint == null || constraint.length() <= 0) {
                results.count = SearchEffectAdapter.this.allEffects.size();
                results.values = SearchEffectAdapter.this.allEffects;
            } else {
                int i = 0;
                while (true) {
                    if (i >= SearchEffectAdapter.this.allEffects.size()) {
                        break;
                    }
                    // Case-insensitive substring match. For example, "Bir" matches "Happy
                    // Birthday" because "happy birthday" contains "bir". Ad-slot entries have
                    // empty names, so any non-empty query drops them.
                    if (SearchEffectAdapter.this.allEffects.get(i).effectName.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matches.add(SearchEffectAdapter.this.allEffects.get(i));
                    }
                    i++;
                }
                results.count = matches.size();
                results.values = matches;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The result list replaces effects wholesale, and notifyDataSetChanged redraws every
            // row.
            SearchEffectAdapter.this.effects = (List) results.values;
            SearchEffectAdapter.this.notifyDataSetChanged();
            // The activity's loadingView is shown when nothing matches and hidden otherwise.
            if (SearchEffectAdapter.this.effects.size() == 0) {
                SearchEffectAdapter.this.activity.loadingView.setVisibility(View.VISIBLE);
            } else {
                SearchEffectAdapter.this.activity.loadingView.setVisibility(View.GONE);
            }
        }
    }
}
