/*
 * Lists wish categories as image-and-title tiles, with null entries standing in for ad rows.
 * Binding a tile loads its image with Glide and shows its type name. Tapping the image asks the
 * host, cast to WishCatActivity, to filter by that type. Ad rows pass their two container views to
 * the activity, also cast to WishCatActivity, which loads an ad or a fallback. So both host and
 * activity must be WishCatActivity instances, and host has to be assigned after construction.
 */
package app.wishing.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.whising.WhishingCategoryModel;
import com.renvodor.mvmaster.ui.wishing_text.WishCatActivity;

import java.util.List;
import java.util.Objects;

public class WishCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public final List< WhishingCategoryModel > categories;
    /**
     * The constructor does not set this. Tapping a tile while it is null makes the filterByType
     * call throw NullPointerException.
     */
    public WishCategoryHost host;

    public WishCategoryAdapter(Activity activity, List< WhishingCategoryModel > categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the position-based methods below are never called.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element becomes view type 2 (ad) and anything else becomes type 1 (tile).
        // onCreateViewHolder maps these numbers to layouts.
        if (categories.get( position ) == null)
            return 2;
        else
            return 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 1) {
            WishCategoryHolder categoryHolder = (WishCategoryHolder) holder;
            // Throws NullPointerException with this message when no activity is present, before
            // Glide is used.
            Objects.requireNonNull( activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)." );
            Glide.with( activity ).load( categories.get( position ).getWishtextUrl() )
                    .placeholder( R.mipmap.ic_launcher ).dontAnimate().into( categoryHolder.thumbnail );
            // A null type name shows as the text "null", because StringBuilder.append turns null
            // into that word.
            categoryHolder.title.setText( new StringBuilder( "" ).append( categories.get( position ).getWishtextType() ).toString() );
            // A TextView runs marquee scrolling only while it is selected. This lets long titles
            // scroll if the layout asks for marquee ellipsizing.
            categoryHolder.title.setSelected( true );

            // The category is read again at tap time using the position captured at bind time.
            categoryHolder.thumbnail.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WishCatActivity) host).filterByType( categories.get( position ).getWishtextType() );
                }
            } );
        } else {
            Toast.makeText( activity, "sas", Toast.LENGTH_SHORT ).show();
            WishCategoryAdHolder adHolder = (WishCategoryAdHolder) holder;
            // A non-WishCatActivity owner throws ClassCastException here when an ad row binds.
            WishCatActivity catActivity = (WishCatActivity) activity;
            catActivity.loadAdOrFallback( adHolder.adContainer, adHolder.adSocket );
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            // Inflates with the activity's context rather than the parent's.
            View view = LayoutInflater.from( activity ).inflate( R.layout.activity_whising_item,
                    parent, false );
            return new WishCategoryHolder( view );
        } else {
            View view = LayoutInflater.from( activity ).inflate( R.layout.ad_view,
                    parent, false );
            return new WishCategoryAdHolder( view );
        }
    }

    public class WishCategoryHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title;

        public WishCategoryHolder(@NonNull View itemView) {
            super( itemView );
            thumbnail = itemView.findViewById( R.id.ivWhisingType );
            title = itemView.findViewById( R.id.tvWhisingType );
        }
    }

    public class WishCategoryAdHolder extends RecyclerView.ViewHolder {

        public FrameLayout adContainer;
        public RelativeLayout adSocket;

        public WishCategoryAdHolder(@NonNull View itemView) {
            super( itemView );
            adContainer = itemView.findViewById( R.id.adContainerNativeAd );
            adSocket = itemView.findViewById( R.id.rlAdViewSocket1 );
        }
    }

    public interface WishCategoryHost {
    }
}
