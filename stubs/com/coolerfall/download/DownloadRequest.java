package com.coolerfall.download;

import android.net.Uri;

/**
 * Stand-in for the coolerfall-like download manager's request (that library is not served): the
 * Builder's settings, the id the manager gives it and the flag that cancels it.
 */
public class DownloadRequest {
    public int downloadId;
    public volatile boolean canceled;
    final Builder builder;

    /** The second argument is not used (callers pass null). */
    public DownloadRequest(Builder builder, Object unused) {
        this.builder = builder;
    }

    public static class Builder {
        public Uri uri;
        public int retryTime;
        public long retryInterval;
        public long progressInterval;
        public Priority priority;
        public int allowedNetworkTypes;
        public String destinationFilePath;
        public DownloadCallback downloadCallback;
    }
}
