/*
 * Click handler that makes a tap on a view act like the system back key on the category screen.
 */
package app.ui.categoryclick;

import android.view.View;

import com.renvodor.mvmaster.ui.category_ui.CategoryActivity;

public class CategoryBackListener implements View.OnClickListener {

    public final CategoryActivity activity;

    public CategoryBackListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
