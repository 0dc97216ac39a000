/*
 * Renders the sticker layout to a PNG in the external cache. It then opens a share chooser for
 * that image with the activity's default text, a fixed promotional message and a store link built
 * from this package name. The file is exposed through a FileProvider whose authority is the
 * package name plus ".provider". Any exception along the way is reported in a toast showing its
 * message.
 */
package app.imagemaker.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ShareClickListener implements View.OnClickListener {
    public final ImageMakerNewActivity activity;

    public ShareClickListener(ImageMakerNewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        activity.highlightSelection(activity.shareButton, activity.shareLabel);
        // Locked before capture, as in the save path, and not unlocked here.
        ImageMakerNewActivity.stickerView.setLocked(true);
        try {
            Bitmap captureView = ImageMakerNewActivity.captureView(activity.stickerLayout);
            // The file name is fixed, so each share overwrites the previous image.
            File file = new File(activity.getExternalCacheDir(), "sample.png");
            // try-with-resources closes the stream before sharing. The quality value 100 has no
            // effect on lossless PNG.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                captureView.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // Makes the file readable by everyone, in addition to the content URI.
            file.setReadable(true, false);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // getUriForFile throws IllegalArgumentException if the cache directory is not among
            // the provider's configured paths. That exception lands in the catch below.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, (activity.getPackageName() + ".provider"), file));
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_TEXT, activity.defaultText + "\n\nWorld Best Status App. Create any Status Easily in one Place👍\n\n INSTALL NOW👍\nhttps://play.google.com/store/apps/details?id=" + activity.getApplication().getPackageName());
            activity.startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
