package app.imagemaker.ui;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

/**
 * Applies one preloaded typeface to the sticker that is currently selected on the shared canvas.
 */
public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final Typeface typeface;

    public FontClickListener(FontAdapter adapter, Typeface typeface) {
        this.adapter = adapter;
        this.typeface = typeface;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // The chosen font is also the one that added text gets.
        ((ImageMakerNewActivity) adapter.context).typeface = this.typeface;
        // With nothing selected, the user is prompted instead. Otherwise the selected sticker is
        // assumed to be a TextSticker.
        if (adapter.stickerView.getCurrentSticker() == null) {
            Toast.makeText(adapter.context, "Select Text", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextSticker) adapter.stickerView.getCurrentSticker()).textPaint.setTypeface(this.typeface);
        // Requests a redraw so the new typeface appears at once.
        adapter.stickerView.invalidate();
    }

}
