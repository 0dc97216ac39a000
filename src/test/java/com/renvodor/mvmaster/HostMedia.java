/*
 * Answers MediaStore queries for images and audio from two static row lists that tests fill with
 * addImage and addAudio. install empties both lists and registers the provider under the
 * MediaStore authority, so it must run before a test adds media. query picks the list by whether
 * the URI path has an audio segment and returns every row, in the order added, in the columns
 * asked for; selection, its arguments and the sort order are ignored. Writes change nothing and
 * return null or 0.
 */
package com.renvodor.mvmaster;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The host's media provider, which Robolectric lacks: MediaStore's images and audio hold the files a test adds.
 */
public class HostMedia extends ContentProvider {
    /**
     * The full row layout for images: each row from addImage holds its values in exactly this
     * order, and query finds a column by its index here.
     */
    private static final String[] IMAGE_COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.SIZE};
    private static final String[] AUDIO_COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID};
    /**
     * Static, so tests can add rows without the provider instance Robolectric created; ids follow
     * from each list's size.
     */
    private static final List<Object[]> images = new ArrayList<>();
    private static final List<Object[]> audio = new ArrayList<>();

    /** Registers the provider with no media in it. */
    static void install() {
        images.clear();
        audio.clear();
        Robolectric.setupContentProvider(HostMedia.class, MediaStore.AUTHORITY);
    }

    public static void addImage(File file, String folder) {
        // Ids count up from 1 in the order added, and DATE_ADDED is in seconds, so a file modified
        // at 12345 ms gives 12. Latitude and longitude are always 0 and the mime type is always
        // image/jpeg.
        images.add(new Object[]{images.size() + 1, file.getAbsolutePath(), folder, "image/jpeg",
                file.lastModified() / 1000, 0f, 0f, file.length()});
    }

    public static void addAudio(File file, long durationMillis, String album) {
        // Display name and title are both the file name; the album id repeats the row's own id, so
        // each audio has an album of its own.
        audio.add(new Object[]{audio.size() + 1, file.getAbsolutePath(), file.getName(), file.getName(), durationMillis,
                album, audio.size() + 1});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any URI whose path has an audio segment reads audio; every other URI reads images.
        boolean isAudio = uri.getPathSegments().contains("audio");
        String[] all = isAudio ? AUDIO_COLUMNS : IMAGE_COLUMNS;
        // A null projection returns every column.
        String[] columns = projection != null ? projection : all;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : isAudio ? audio : images) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Each column asked for must be in the list; an unknown name gives index -1 and
                // the lookup throws ArrayIndexOutOfBoundsException.
                values[i] = row[java.util.Arrays.asList(all).indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true lets the provider count as started.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
