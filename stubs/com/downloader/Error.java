package com.downloader;

/**
 * Stand-in for the PRDownloader-like downloader's error (that library is not served): handed to
 * OnDownloadListener.onError when a download fails. Its callers read nothing from it.
 */
public class Error {
}
