package com.coolerfall.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the coolerfall-like download manager's request queue (that library is not served).
 * tasks holds the requests not yet finished (callers lock it to find one and cancel it). Up to
 * concurrentMax requests download at once, each into destinationFilePath + ".tmp", renamed when
 * complete, with progress every progressInterval ms. A connection error or a 5xx answer is retried
 * retryTime times, retryInterval ms apart. A canceled request stops, deletes its partial file and
 * reports nothing. The callbacks run on the main thread.
 */
public class TaskQueue {
    public final Set<DownloadRequest> tasks = new HashSet<>();
    private final AtomicInteger lastId = new AtomicInteger();
    private final NetworkFetcher fetcher;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TaskQueue(NetworkFetcher fetcher, int concurrentMax) {
        this.fetcher = fetcher;
        executor = Executors.newFixedThreadPool(concurrentMax, runnable -> {
            Thread thread = new Thread(runnable, "download-manager");
            thread.setDaemon(true);
            return thread;
        });
    }

    int add(DownloadRequest request) {
        request.downloadId = lastId.incrementAndGet();
        synchronized (tasks) {
            tasks.add(request);
        }
        executor.execute(() -> {
            run(request);
            synchronized (tasks) {
                tasks.remove(request);
            }
        });
        return request.downloadId;
    }

    private void run(DownloadRequest request) {
        DownloadRequest.Builder settings = request.builder;
        int id = request.downloadId;
        int statusCode = 0;
        String errMsg = "";
        for (int attempt = 0; attempt <= settings.retryTime && !request.canceled; attempt++) {
            if (attempt > 0) {
                mainHandler.post(() -> settings.downloadCallback.onRetry(id));
                try {
                    Thread.sleep(settings.retryInterval);
                } catch (InterruptedException e) {
                    return;
                }
            }
            try (Response response = fetcher.fetch(settings.uri)) {
                statusCode = response.code();
                errMsg = response.message();
                if (response.isSuccessful()) {
                    save(request, response.body());
                    return;
                }
                if (statusCode < 500) {
                    break;
                }
            } catch (IOException e) {
                statusCode = 0;
                errMsg = String.valueOf(e.getMessage());
            }
        }
        if (!request.canceled) {
            int failedCode = statusCode;
            String failedMsg = errMsg;
            mainHandler.post(() -> settings.downloadCallback.onFailure(id, failedCode, failedMsg));
        }
    }

    private void save(DownloadRequest request, ResponseBody body) throws IOException {
        DownloadRequest.Builder settings = request.builder;
        int id = request.downloadId;
        long total = Math.max(body.contentLength(), 0);
        File temp = new File(settings.destinationFilePath + ".tmp");
        mainHandler.post(() -> settings.downloadCallback.onStart(id, total));
        long written = 0;
        long lastReport = System.currentTimeMillis();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1 && !request.canceled; n = in.read(buffer)) {
                out.write(buffer, 0, n);
                written += n;
                if (System.currentTimeMillis() - lastReport >= settings.progressInterval) {
                    lastReport = System.currentTimeMillis();
                    long progress = written;
                    mainHandler.post(() -> settings.downloadCallback.onProgress(id, progress, total));
                }
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (request.canceled) {
            temp.delete();
            return;
        }
        long progress = written;
        mainHandler.post(() -> settings.downloadCallback.onProgress(id, progress, total));
        if (!temp.renameTo(new File(settings.destinationFilePath))) {
            throw new IOException("cannot move the download to " + settings.destinationFilePath);
        }
        mainHandler.post(() -> settings.downloadCallback.onSuccess(id, settings.destinationFilePath));
    }
}
