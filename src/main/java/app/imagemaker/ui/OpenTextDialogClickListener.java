/*
 * Builds and shows the add-text dialog, a title-less window with a transparent background and an
 * input field. Its two buttons get a DismissDialogClickListener and an AddTextClickListener. The
 * dialog is stored on the activity, and that is how both listeners find it to close it.
 */
package app.imagemaker.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class OpenTextDialogClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public OpenTextDialogClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.addTextButton, activity.addTextLabel);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addtext_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        EditText editText = dialog.findViewById(R.id.editTextDialogUserInput);
        dialog.findViewById(R.id.tvYes).setOnClickListener(new DismissDialogClickListener(activity));
        dialog.findViewById(R.id.tvContinue).setOnClickListener(new AddTextClickListener(activity,editText));
        // Assigned before show, so the button listeners, which read activity.dialog, cancel this
        // dialog.
        activity.dialog = dialog;
        activity.dialog.show();
    }
}
