/*
 * Turns the text typed into the add-text dialog into a new text sticker on the shared sticker
 * view, styled with the activity's current color and typeface, then closes the dialog.
 */
package app.imagemaker.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;
import com.xiaopo.flying.sticker.TextSticker;

public class AddTextClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;
    public final EditText input;

    public AddTextClickListener(ImageMakerNewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // An empty field only shows a toast and leaves the dialog open, so no blank sticker is
        // ever added.
        if (input.getText().length() == 0) {
            Toast.makeText(activity, "blank text", Toast.LENGTH_SHORT).show();
            return;
        }
        // The new sticker is also kept on the activity, where other listeners read it.
        activity.textSticker = new TextSticker(activity);
        activity.textSticker.text = this.input.getText().toString();
        activity.textSticker.textPaint.setColor(activity.selectedColor);
        activity.textSticker.textPaint.setTextSize(activity.textSticker.convertSpToPx(30.0f));
        // maxTextSizePixels is copied from the paint after the 30sp size is applied, so both hold
        // the same value when resizeText runs.
        activity.textSticker.maxTextSizePixels = activity.textSticker.textPaint.getTextSize();
        activity.textSticker.resizeText();
        activity.textSticker.textPaint.setTypeface(activity.typeface);
        ImageMakerNewActivity.stickerView.addSticker(activity.textSticker);
        // Closes the dialog that OpenTextDialogClickListener stored on the activity.
        activity.dialog.cancel();
    }
}
