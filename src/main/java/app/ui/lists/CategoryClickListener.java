/*
 * Opens the category screen for the tapped row and passes the category's name as the category_name
 * extra.
 */
package app.ui.lists;

import android.content.Intent;
import android.view.View;

import com.renvodor.mvmaster.ui.category_ui.CategoryActivity;

public class CategoryClickListener implements View.OnClickListener {


    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String categoryName = new StringBuilder("").append(adapter.categoryNames.get(position)).toString();
        // The intent is built with the application context but started with the adapter's captured
        // context. FLAG_ACTIVITY_NEW_TASK lets it start even when that context is not an activity.
        Intent intent = new Intent(adapter.context.getApplicationContext(), CategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("category_name", "" + categoryName);
        this.adapter.context.startActivity(intent);

    }

}
