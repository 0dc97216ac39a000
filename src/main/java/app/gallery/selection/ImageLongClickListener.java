/*
 * Long-press handler that passes its view holder to the adapter's ImageDeleteListener. Returning
 * false marks the long-press event as not consumed.
 */
package app.gallery.selection;

import android.view.View;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final SelectedImageAdapter adapter;
    public final SelectedImageAdapter.SelectedImageViewHolder holder;

    public ImageLongClickListener(SelectedImageAdapter adapter, SelectedImageAdapter.SelectedImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onDeleteRequested(holder);
        return false;
    }
}
