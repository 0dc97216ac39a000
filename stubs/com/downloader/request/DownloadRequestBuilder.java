package com.downloader.request;

/**
 * Stand-in for the PRDownloader-like downloader's request builder (that library is not served):
 * what to fetch and where to write it.
 */
public class DownloadRequestBuilder<T> {
    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
