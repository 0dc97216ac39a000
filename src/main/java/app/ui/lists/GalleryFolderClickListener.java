/*
 * Switches the image grid to the tapped folder. It replaces the activity's current album files
 * with that folder's files and points the image adapter at them. It then marks the folder as
 * selected and redraws the folder list.
 */
package app.ui.lists;

import android.view.View;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import app.selectimage.adapter.ImageSelectAdapter;

public class GalleryFolderClickListener implements View.OnClickListener {

    public final GalleryFolderAdapter adapter;
    public final int position;

    public GalleryFolderClickListener(GalleryFolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The album is swapped before the folder list redraws, so the grid and the highlighted
        // folder change on the same tap.
        processAlbum(this.adapter.listener, this.position);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    private void processAlbum(GalleryFolderAdapter.GalleryFolderListener listener, int position) {

        SelectImageActivity activity = (SelectImageActivity) listener;

        // albumFolders has to share indices with the folder names shown, so that position picks
        // the folder that was tapped.
        activity.albumFiles = activity.albumFolders.get(position).getAlbumFiles();

        ImageSelectAdapter imageAdapter = activity.imageAdapter;

        imageAdapter.albums = activity.albumFiles;
        imageAdapter.notifyDataSetChanged();
    }
}
