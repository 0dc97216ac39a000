/*
 * Projection array for a MediaStore image query; readers take the cursor columns by position.
 */
package app.nativeads;

import android.provider.MediaStore;

/**
 * The MediaStore image columns the image picker reads, in the order it reads them by index.
 */
public class ImageQuery {
    /**
     * Index 0 is DATA and index 6 is SIZE; inserting a column shifts every later index.
     */
    public static final String[] columns = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.SIZE
    };
}
