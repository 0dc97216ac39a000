package c.c.d;

import c.c.c.a_2;

/**
 * Stand-in for the PRDownloader-like downloader's listener (that library is not served), called on
 * the main thread: b() when the file is complete, a(error) when the download failed.
 */
public interface b_2 {
    void b();

    void a(a_2 error);
}
