/*
 * Click handler bound to one row position. On click it reads the video path from the adapter's
 * videoPaths at that position, so the list must still hold that index when the row is tapped.
 */
package app.ui.downloads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Share button of a row: sends the row's video through a chooser, as the creation viewer's share
 * does, with a content URI from the app's FileProvider.
 */
public class ShareVideoListener implements View.OnClickListener {

    public final DownloadedVideoAdapter adapter;
    /**
     * Fixed when the listener is created; it is not updated if the row is rebound to another item.
     */
    public final int position;

    public ShareVideoListener(DownloadedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        File file = new File(adapter.videoPaths.get(position));
        // The authority is the package name plus .provider. It must match a FileProvider authority
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, " MV Video Master World Best Status Maker App. Create Any Status Easily in One Place \n INSTALL NOW https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share video..."));
    }
}
