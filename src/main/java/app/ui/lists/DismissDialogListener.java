/*
 * Click handler that dismisses the dialog it was given; it takes the activity argument but does
 * not store it.
 */
package app.ui.lists;

import android.app.Dialog;
import android.view.View;

import com.renvodor.mvmaster.ui.home.NewVideoListActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(NewVideoListActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
