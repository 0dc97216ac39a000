/*
 * Removes one image from the selection screen's list when its delete button is clicked, then
 * renames the remaining files on disk so their numbered names stay contiguous from 0. The
 * adapter's context must be a SelectImageActivity, because the handler casts it and then edits
 * that activity's selectedImages list, count label and selectionAdapter directly. The position
 * captured when the item was bound picks the entry to drop.
 */
package app.gallery.selection;

import android.view.View;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import app.nativeads.StorageHelper;

import java.io.File;
import java.util.ArrayList;

public class DeleteClickListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final int position;

    public DeleteClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both branches do the same work and differ only in the file name pattern: img_N.jpg when
        // mediaType is 0, imageN.jpg for any other value.
        if (StorageHelper.mediaType == 0) {
            SelectImageActivity activity = (SelectImageActivity) adapter.context;
            // Removing first shifts later entries down, so the loop walks the new indices.
            // Example: with paths for img_0, img_1 and img_2, deleting position 1 leaves two
            // entries, and i = 1 renames the old img_2 file to img_1.
            activity.selectedImages.remove(position);
            ArrayList<String> newPaths = new ArrayList<>();
            for (int i = 0; i < activity.selectedImages.size(); i++) {

                String fileName = "img_" + i + ".jpg";
                String filePath = StorageHelper.getRootDirectoryPath(activity) +
                        StorageHelper.mediaPath + File.separator + fileName;
                newPaths.add(filePath);
                File oldFile = new File(activity.selectedImages.get(i));
                if (oldFile.exists()) {
                    // The list entry is set to the new path whatever renameTo returns, and also
                    // when the old file does not exist.
                    oldFile.renameTo(new File(filePath));
                }
                activity.selectedImages.set(i, newPaths.get(i));
            }
            activity.selectedCountText.setText(new StringBuilder()
                    .append("Selected images : (")
                    .append(activity.selectedImages.size())
                    .append("/")
                    .append(activity.imageCount)
                    .append(")").toString());
            // Hands the same list object to the adapter, which then redraws every item.
            activity.selectionAdapter.setImagePaths(activity.selectedImages);
        } else {
            SelectImageActivity activity = (SelectImageActivity) adapter.context;
            activity.selectedImages.remove(position);
            ArrayList<String> newPaths = new ArrayList<>();
            for (int i = 0; i < activity.selectedImages.size(); i++) {
                String fileName = "image" + i + ".jpg";
                String filePath = StorageHelper.getRootDirectoryPath(activity) +
                        StorageHelper.mediaPath + File.separator + fileName;
                newPaths.add(filePath);
                File oldFile = new File(activity.selectedImages.get(i));
                if (oldFile.exists()) {
                    oldFile.renameTo(new File(filePath));
                }
                activity.selectedImages.set(i, newPaths.get(i));
            }
            String text = new StringBuilder()
                    .append("Selected images : (")
                    .append(activity.selectedImages.size())
                    .append("/")
                    .append(activity.imageCount)
                    .append(")").toString();
            activity.selectedCountText.setText(text);
            activity.selectionAdapter.setImagePaths(activity.selectedImages);
        }
    }
}
