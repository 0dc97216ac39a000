/*
 * Shows wish texts as rows with copy, open, edit, share and messaging-app actions. Null list
 * entries are rendered as ad rows that the owning WishCatActivity fills. The list and the two
 * view-type numbers are static, so each construction replaces the list seen by every
 * WishingAdapter and by any code reading WishingAdapter.wishes. Opening and editing go through
 * InterstitialAdManager with the activity cast to WishCatActivity. Both share actions send a
 * plain-text body of the wish followed by a promotional line that links the app's store page by
 * package name.
 */
package app.wishing.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.whising.WhishingTextModel;
import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;
import com.renvodor.mvmaster.ui.wishing_text.WishCatActivity;
import com.renvodor.mvmaster.ui.wishing_text.WishFullScreenActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class WishingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Static and shared: every instance counts and binds from whichever list was passed to the
     * latest constructor.
     */
    public static List<WhishingTextModel> wishes = new ArrayList<>();
    /**
     * Static and not final. getItemViewType and onCreateViewHolder both compare against these
     * numbers, so they must stay distinct and must not change while rows exist.
     */
    public static int textType = 1;
    public static int adType = 2;

    public WishingAdapter(Activity activity, List<WhishingTextModel> wishes) {
        this.activity = activity;
        // Assigns the static field. For example, building a second adapter with list B makes the
        // first adapter also show B's entries.
        this.wishes = wishes;
    }

    @Override
    public int getItemCount() {
      // A null list gives zero rows, so getItemViewType and binding are never reached.
      return wishes != null ? wishes.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks an ad slot. Every other element is a text row.
        if (wishes.get(position) == null)
            return adType;
        else
            return textType;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType( position ) == textType) {
            WishTextHolder textHolder = (WishTextHolder) holder;
            // StringBuilder.append shows a null wish text as the word "null".
            textHolder.wishTextView.setText( new StringBuilder( "" ).append( wishes.get( position ).getWishingText() ).toString() );
            textHolder.copyButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService( Context.CLIPBOARD_SERVICE );
                    ClipData clip;
                    // The clip holds the raw wish text. The "Paheli" string is only the clip's
                    // label, not the pasted content.
                    String text = wishes.get( position ).getWishingText();
                    clip = ClipData.newPlainText( "Paheli", text );
                    clipboard.setPrimaryClip( clip );
                    Toast.makeText( activity, "Copied!", Toast.LENGTH_SHORT ).show();


                }
            } );
            textHolder.wishTextView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The full-screen screen receives the wish type and the index within this
                    // list, counting ad slots. For example, in [null, wishA, wishB], tapping wishB
                    // sends 2.
                    Intent intent = new Intent( activity, WishFullScreenActivity.class );
                    intent.putExtra( "whisingType", wishes.get( position ).getWishtextType() );
                    intent.putExtra( "whisingPosition", position );
                    // The owning activity must be a WishCatActivity, or this cast throws
                    // ClassCastException on tap.
                    WishCatActivity wishCatActivity = (WishCatActivity) activity;

                    InterstitialAdManager.startWithAdOrFallback( intent, wishCatActivity );

                }
            } );
            textHolder.editButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image maker receives the raw wish text under the key "Text".
                    Intent intent = new Intent( activity, ImageMakerNewActivity.class );
                    intent.putExtra( "Text", wishes.get( position ).getWishingText() );

                    WishCatActivity wishCatActivity = (WishCatActivity) activity;

                    InterstitialAdManager.startWithAdOrFallback( intent, wishCatActivity );

                }
            } );
            textHolder.shareButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent( Intent.ACTION_SEND );
                    // The promotional text ends with a store link built from this app's package
                    // name, so it follows whatever package the app is installed as.
                    String promoText = "World Best Status App. Create any Status Easily in one Place\uD83D\uDC4D\n\n INSTALL NOW\uD83D\uDC4D\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    // The wish text and the promotional text are joined by a blank line.
                    String shareBody = wishes.get( position ).getWishingText() + "\n\n" + promoText;
                    sendIntent.setType( "text/plain" );
                    sendIntent.putExtra( Intent.EXTRA_TEXT, shareBody );
                    // The chooser lets the user pick any app that accepts text/plain.
                    activity.startActivity( Intent.createChooser( sendIntent, "Share Your Friends" ) );

                }
            } );
            textHolder.whatsappButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String promoText = "World Best Status App. Create any Status Easily in one Place\uD83D\uDC4D\n\n INSTALL NOW\uD83D\uDC4D\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    String shareBody = wishes.get( position ).getWishingText() + "\n\n" + promoText;
                    Intent sendIntent = new Intent( Intent.ACTION_SEND );
                    sendIntent.setType( "text/plain" );
                    // Pinning the intent to one package skips the chooser. If that app is missing,
                    // startActivity throws ActivityNotFoundException, which is caught below and
                    // reported with a toast.
                    sendIntent.setPackage( "com.whatsapp" );
                    sendIntent.putExtra( Intent.EXTRA_TEXT, shareBody );
                    try {
                        activity.startActivity( sendIntent );
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText( activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT ).show();
                    }

                }
            } );

        } else {
            WishAdHolder adHolder = (WishAdHolder) holder;
            WishCatActivity catActivity = (WishCatActivity) activity;
            // The ad containers go to the owning activity, which decides whether to show an ad or
            // a fallback.
            catActivity.loadAdOrFallback( adHolder.adContainer, adHolder.adSocket );

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only textType inflates the text row. Any other view type, in practice adType, inflates
        // the ad layout.
        if (viewType == textType) {
            View view = LayoutInflater.from( activity ).inflate( R.layout.whising_text_item,
                    parent, false );

            return new WishTextHolder( view );
        } else {
            View view = LayoutInflater.from( activity ).inflate( R.layout.ad_view1,
                    parent, false );
            return new WishAdHolder( view );
        }
    }

    /**
     * Holds the four action buttons and the text view of one wish row. The click handlers are
     * attached during binding.
     */
    public class WishTextHolder extends RecyclerView.ViewHolder {

        public RelativeLayout editButton, shareButton, copyButton, whatsappButton;

        public TextView wishTextView;

        public WishTextHolder(@NonNull View itemView) {
            super( itemView );
            editButton = itemView.findViewById( R.id.rlEdit );
            wishTextView = itemView.findViewById( R.id.tvWhisingType );
            shareButton = itemView.findViewById( R.id.rlShare );
            copyButton = itemView.findViewById( R.id.rlCopy );
            whatsappButton = itemView.findViewById( R.id.rlWhatsapp );
        }
    }

    /**
     * Holds the two containers that WishCatActivity.loadAdOrFallback fills for an ad slot.
     */
    public class WishAdHolder extends RecyclerView.ViewHolder {

        public FrameLayout adContainer;
        public RelativeLayout adSocket;

        public WishAdHolder(@NonNull View itemView) {
            super( itemView );
            adContainer = itemView.findViewById( R.id.adContainerNativeAd );
            adSocket = itemView.findViewById( R.id.rlAdViewSocket1 );
        }
    }
}
