/*
 * Click handler that asks the home activity to open the wish category screen through its
 * openActivity method, passing only the target class.
 */
package app.ui.lists;

import android.view.View;

import com.renvodor.mvmaster.ui.home.NewVideoListActivity;
import com.renvodor.mvmaster.ui.wishing_text.WishCatActivity;

public class OpenWishCatListener implements View.OnClickListener {

    public final NewVideoListActivity activity;

    public OpenWishCatListener(NewVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(WishCatActivity.class);
    }
}
