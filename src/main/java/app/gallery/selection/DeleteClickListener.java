package app.gallery.selection;

import android.view.View;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import app.nativeads.StorageHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Removes one selected image and renames the remaining files so their names stay sequential from
 * 0.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final int position;

    public DeleteClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        // This is the row's position when it was bound. The adapter rebinds all rows after
        // setImagePaths, so positions are refreshed after each delete.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Media type 0 names files "img_N.jpg"; any other type uses "imageN.jpg".
        if (StorageHelper.mediaType == 0) {
            SelectImageActivity imageActivity = (SelectImageActivity) adapter.context;
            imageActivity.selectedImages.remove(position);
            ArrayList<String> newTitleList = new ArrayList<>();
            // Example: removing index 1 of three images moves the old index 2 to slot 1, so its
            // file becomes img_1.jpg.
            for (int i = 0; i < imageActivity.selectedImages.size(); i++) {

                String outImgName = "img_" + i + ".jpg";
                String filePath = StorageHelper.getRootDirectoryPath(imageActivity) +
                        StorageHelper.mediaPath + File.separator + outImgName;
                newTitleList.add(filePath);
                File newFile = new File(imageActivity.selectedImages.get(i));
                if (newFile.exists()) {
                    // The result of renameTo is not checked.
                    newFile.renameTo(new File(filePath));
                }
                // The entry takes the new path whether or not a file existed at the old path.
                imageActivity.selectedImages.set(i, newTitleList.get(i));
            }
            // Example text: "Selected images : (2/5)" for two images out of an imageCount of 5.
            imageActivity.selectedCountText.setText(new StringBuilder()
                    .append("Selected images : (")
                    .append(imageActivity.selectedImages.size())
                    .append("/")
                    .append(imageActivity.imageCount)
                    .append(")").toString());
            // The activity's own list is handed over, so the adapter and the activity share one
            // list.
            imageActivity.selectionAdapter.setImagePaths(imageActivity.selectedImages);
        } else {
            SelectImageActivity imageActivity = (SelectImageActivity) adapter.context;
            imageActivity.selectedImages.remove(position);
            ArrayList<String> newTitleList = new ArrayList<>();
            for (int i = 0; i < imageActivity.selectedImages.size(); i++) {
                String outImgName = "image" + i + ".jpg";
                String filePath = StorageHelper.getRootDirectoryPath(imageActivity) +
                        StorageHelper.mediaPath + File.separator + outImgName;
                newTitleList.add(filePath);
                File newFile = new File(imageActivity.selectedImages.get(i));
                if (newFile.exists()) {
                    newFile.renameTo(new File(filePath));
                }
                imageActivity.selectedImages.set(i, newTitleList.get(i));
            }
            String text = new StringBuilder()
                    .append("Selected images : (")
                    .append(imageActivity.selectedImages.size())
                    .append("/")
                    .append(imageActivity.imageCount)
                    .append(")").toString();
            imageActivity.selectedCountText.setText(text);
            imageActivity.selectionAdapter.setImagePaths(imageActivity.selectedImages);
        }
    }
}
