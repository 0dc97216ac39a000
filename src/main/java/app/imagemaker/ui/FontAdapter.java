/*
 * Lists fonts from an array of asset paths as sample labels in a RecyclerView. Each bind loads the
 * font from assets, draws the label in it, and gives the card a FontClickListener carrying that
 * typeface. On click, that listener makes it the activity's typeface and applies it to the
 * selected text sticker.
 */
package app.imagemaker.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.StickerView;

public class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    public String[] fonts;
    /**
     * The sticker view whose current sticker the click listener restyles.
     */
    public StickerView stickerView;

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout card;
        public TextView label;

        public FontViewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.fonttextstyle);
            this.card = view.findViewById(R.id.fontcard);
        }
    }

    public FontAdapter(String[] fonts, Context context, TextSticker textSticker, StickerView stickerView) {
        this.context = context;
        this.fonts = fonts;
        this.stickerView = stickerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fontcard, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        // Every row shows the same fixed word, so rows differ only by typeface.
        fontViewHolder.label.setText("FontStyle");
        // Loaded again on every bind, including when a recycled holder is reused. createFromAsset
        // fails with an exception if the path does not name a readable font asset.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), this.fonts[position]);
        fontViewHolder.label.setTypeface(typeface);

        // The listener gets the same Typeface object that draws the label.
        fontViewHolder.card.setOnClickListener(new FontClickListener(this, typeface));
    }

    @Override
    public int getItemCount() {
        return this.fonts.length;
    }
}
