/*
 * Serializable holder for one audio track's title, path, duration, Uri and album, set directly or
 * through the all-fields constructor.
 */
package app.audio.online;

import android.net.Uri;

import java.io.Serializable;

public class AudioItem implements Serializable {
    public String title;
    public String path;
    public int duration;
    public Uri uri;
    public String album;

    public AudioItem() {
    }

    public AudioItem(String title, String path, int duration, Uri uri, String album) {
        this.title = title;
        this.path = path;
        this.duration = duration;
        this.uri = uri;
        this.album = album;
    }
}
