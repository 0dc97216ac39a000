/*
 * Handles a tap on an album image. It looks up the same position in activity.albumFiles, turns
 * that file into a file Uri, and sends it to cropCapturedImage when mediaType is 0 or to
 * cropPickedImage otherwise. In multi-image mode it first refuses the tap with a toast if a crop
 * is running or the selection is full. Otherwise it sets cropping before cropping starts.
 */
package app.selectimage.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.nativeads.StorageHelper;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

import java.io.File;

public class ImageSelectClickListener implements View.OnClickListener {
    public final ImageSelectAdapter owner;
    public final int position;

    public ImageSelectClickListener(ImageSelectAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = this.owner.context;
        // With any other context the tap is ignored.
        if (context instanceof SelectImageActivity) {
            SelectImageActivity activity = (SelectImageActivity) context;
            File imageFile;
            File modeImageFile;
            if (activity.singleImageMode) {
                // mediaType 0 goes to cropCapturedImage. Any other value falls through to
                // cropPickedImage below.
                if (StorageHelper.mediaType == 0) {
                    imageFile = new File(activity.albumFiles.get(position).getPath());
                    activity.cropCapturedImage(Uri.fromFile(imageFile));
                    return;
                }
                modeImageFile = new File(activity.albumFiles.get(position).getPath());
            } else {
                // A new pick is refused while one is in progress, or once selectedImages holds
                // imageCount entries.
                if (activity.cropping || activity.selectedImages.size() == activity.imageCount) {
                    Toast.makeText(activity, "Please click done button to create magicvideomaker", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set before the crop starts, so a second tap is refused while this one is in
                // progress.
                activity.cropping = true;
                if (StorageHelper.mediaType == 0) {
                    imageFile = new File(activity.albumFiles.get(position).getPath());
                    activity.cropCapturedImage(Uri.fromFile(imageFile));
                    return;
                }
                modeImageFile = new File(activity.albumFiles.get(position).getPath());
            }
            activity.cropPickedImage(Uri.fromFile(modeImageFile));
        }
    }
}
