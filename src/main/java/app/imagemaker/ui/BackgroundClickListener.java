/*
 * On tap, sets the drawable at this row's position in the adapter's id array as the sticker view's
 * background, using the adapter's context.
 */
package app.imagemaker.ui;

import android.view.View;

public class BackgroundClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.stickerView.setBackground(adapter.context.getDrawable(adapter.backgroundIds[position]));
    }

}
