package com.downloader;

/**
 * Stand-in for the PRDownloader-like downloader's listener (that library is not served), called on
 * the main thread: onDownloadComplete() when the file is complete, onError(error) when the download failed.
 */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
