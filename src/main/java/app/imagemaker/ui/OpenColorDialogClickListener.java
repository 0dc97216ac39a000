/*
 * Opens a color picker for text after highlighting the font-color button and its label.
 */
package app.imagemaker.ui;

import android.view.View;
import android.widget.Toast;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

import com.xiaopo.flying.sticker.TextSticker;

import yuku.ambilwarna.AmbilWarnaDialog;

public class OpenColorDialogClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public OpenColorDialogClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.fontColorButton, activity.colorPickerLabel);
        // Starts from the activity's selected color. OK makes the picked color the one for added
        // text and gives it to the selected sticker.
        new AmbilWarnaDialog(activity, activity.selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            // Cancelling leaves the selected color and all stickers unchanged.
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Stored before the selection check, so new text gets this color even when the
                // toast is shown.
                activity.selectedColor = color;
                if (ImageMakerNewActivity.stickerView.getCurrentSticker() == null) {
                    Toast.makeText(activity, "Select Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((TextSticker) ImageMakerNewActivity.stickerView.getCurrentSticker()).textPaint.setColor(color);
                // Redraws the sticker view so the new paint color becomes visible.
                ImageMakerNewActivity.stickerView.invalidate();
            }
        }).show();
    }
}
