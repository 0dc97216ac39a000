/*
 * Callback that ImageLongClickListener invokes with the long-pressed item's view holder.
 */
package app.gallery.selection;

public interface ImageDeleteListener {
    void onDeleteRequested(SelectedImageAdapter.SelectedImageViewHolder holder);
}
