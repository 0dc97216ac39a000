package c.c.c;

/**
 * Stand-in for the PRDownloader-like downloader's error (that library is not served): handed to
 * c.c.d.b_2.a when a download fails. Its callers read nothing from it.
 */
public class a_2 {
}
