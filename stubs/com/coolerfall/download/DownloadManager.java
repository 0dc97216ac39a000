package com.coolerfall.download;

import android.content.Context;

/**
 * Stand-in for the coolerfall-like download manager (that library is not served): enqueue hands
 * a request to its TaskQueue, which downloads it over OkHttp and returns its id.
 */
public class DownloadManager {
    public final TaskQueue queue;

    public DownloadManager(Builder builder) {
        queue = new TaskQueue(builder.networkFetcher, builder.concurrentMax);
    }

    public int enqueue(DownloadRequest request) {
        return queue.add(request);
    }

    public static class Builder {
        public Context context;
        public NetworkFetcher networkFetcher;
        public int concurrentMax;
    }
}
