/*
 * Exit-confirm handler: it finishes the home activity along with the activities below it in the
 * same task, then dismisses the dialog that held the button.
 */
package app.ui.lists;

import android.app.Dialog;
import android.view.View;

import com.renvodor.mvmaster.ui.home.NewVideoListActivity;

public class FinishAppListener implements View.OnClickListener {

    public final NewVideoListActivity activity;
    public final Dialog dialog;

    public FinishAppListener(NewVideoListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
        dialog.dismiss();
    }
}
