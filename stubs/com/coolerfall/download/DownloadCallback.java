package com.coolerfall.download;

/**
 * Stand-in for the coolerfall-like download manager's callback (that library is not served). The
 * DownloadManager stand-in calls it on the main thread: onStart when the transfer starts, onProgress
 * with the progress, onRetry before each retry, onSuccess with the finished file, onFailure when the
 * download failed.
 */
public abstract class DownloadCallback {
    public abstract void onStart(int downloadId, long totalBytes);

    public abstract void onProgress(int downloadId, long bytesWritten, long totalBytes);

    public abstract void onRetry(int downloadId);

    public abstract void onSuccess(int downloadId, String filePath);

    public abstract void onFailure(int downloadId, int statusCode, String errMsg);
}
