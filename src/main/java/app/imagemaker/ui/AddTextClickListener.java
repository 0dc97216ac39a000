package app.imagemaker.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;
import c.m.a.a.f_2;

public class AddTextClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;
    public final EditText input;

    public AddTextClickListener(ImageMakerNewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // Empty input only shows a toast. The dialog stays open for another try.
        if (input.getText().length() == 0) {
            Toast.makeText(activity, "blank text", 0).show();
            return;
        }
        // Each add builds a new sticker and stores it on the activity, replacing the previous
        // reference.
        activity.stickerHelper = new f_2(activity);
        activity.stickerHelper.o = this.input.getText().toString();
        f_2 coloredSticker = activity.stickerHelper;
        // The color and typeface are read now, so later changes on the activity don't reach this
        // sticker.
        int color = activity.selectedColor;
        coloredSticker.m.setColor(color);
        f_2 sizedSticker = activity.stickerHelper;
        sizedSticker.m.setTextSize(sizedSticker.j(30.0f));
        sizedSticker.e = sizedSticker.m.getTextSize();
        activity.stickerHelper.l();
        f_2 styledSticker = activity.stickerHelper;
        Typeface typeface = activity.typeface;
        styledSticker.m.setTypeface(typeface);
        ImageMakerNewActivity.stickerView.a(activity.stickerHelper);
        // The dialog closes only after the sticker has been added.
        activity.dialog.cancel();
    }
}
