/*
 * Fills a RecyclerView with preview tiles for an array of drawable resource ids, and each tile
 * sets its drawable as the sticker view's background when tapped. The caller's mode decides how a
 * tile shows its resource: mode 1 uses the drawable directly as the tile background, and mode 2
 * decodes a downsampled bitmap into the tile's image. Each bind attaches a BackgroundClickListener
 * holding this adapter and the row position, and that listener reads the id array and context from
 * the adapter's fields.
 */
package app.imagemaker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.StickerView;

public class BackgroundAdapter extends RecyclerView.Adapter {
    public int[] backgroundIds;
    public Context context;
    public StickerView stickerView;
    /**
     * 1 or 2. Any other value leaves the tile's image as it was but still attaches the click
     * listener.
     */
    public int mode;

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BackgroundViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.grediant);
        }
    }

    public BackgroundAdapter(int[] backgroundIds, Context context, StickerView stickerView, TextSticker textSticker, int mode) {
        this.backgroundIds = backgroundIds;
        this.context = context;
        this.stickerView = stickerView;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.background_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        int sampleSize;
        // Mode 1 uses the drawable itself as the tile background, with no bitmap decoding.
        if (this.mode == 1) {
            backgroundViewHolder.imageView.setBackground(this.context.getDrawable(this.backgroundIds[position]));
        }
        if (this.mode == 2) {
            ImageView imageView = backgroundViewHolder.imageView;
            Resources resources = this.context.getResources();
            int resourceId = this.backgroundIds[position];
            int reqWidth = 80;
            int reqHeight = 80;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight in options, without loading
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resourceId, options);
            int height = options.outHeight;
            int width = options.outWidth;
            // Pick a power-of-two sample size so the decoded bitmap stays near the 80px target
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                sampleSize = 1;
                // Doubles the size while both halved dimensions divided by it stay at least 80.
                // For example, 1000x600 gives halves 500 and 300; at 1 and 2 both pass, and at 4
                // the height check fails (75 < 80), so sampleSize is 4 and the decode is about
                // 250x150.
                while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                    sampleSize *= 2;
                }
            } else {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            // The second decode loads the pixels at the chosen sample size.
            options.inJustDecodeBounds = false;
            imageView.setImageBitmap(BitmapFactory.decodeResource(resources, resourceId, options));
        }

        // The listener is recreated on every bind so it carries the row's current position.
        backgroundViewHolder.imageView.setOnClickListener(new BackgroundClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.backgroundIds.length;
    }
}
