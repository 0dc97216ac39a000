/*
 * Locks the sticker view and captures the sticker layout into the activity's static bitmap. It
 * then saves that bitmap, or first requests the storage write permission.
 */
package app.imagemaker.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

public class SaveImageClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public SaveImageClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Locked before the capture and left locked afterwards, until something such as
        // UnlockEditingClickListener unlocks it.
        ImageMakerNewActivity.stickerView.setLocked(true);
        // Stored in a static field before the permission branch, so the bitmap exists even when
        // saving has to wait for the permission answer.
        ImageMakerNewActivity.bitmap = ImageMakerNewActivity.captureView(activity.stickerLayout);
        // Save right away unless the storage permission still has to be requested
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
            activity.saveImageToGallery();
        } else {
            // Request code 1 is what the activity's permission result must match for this request.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
