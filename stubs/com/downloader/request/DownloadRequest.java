package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for a PRDownloader-like download request (that library is not served): built from a
 * DownloadRequestBuilder(url, dirPath, fileName), start(listener) fetches the url over OkHttp into
 * dirPath/fileName and calls the listener on the main thread, onDownloadComplete() when complete or
 * onError(error) when the request fails or the server answers an error status (a partial file is
 * deleted), or the url is not http(s).
 */
public class DownloadRequest<T> {
    private static final OkHttpClient client = new OkHttpClient();
    private final DownloadRequestBuilder<T> builder;

    public DownloadRequest(DownloadRequestBuilder<T> builder) {
        this.builder = builder;
    }

    /**
     * This stub's start returns nothing, while PRDownloader's start returns the download id.
     */
    public void start(final OnDownloadListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final File file = new File(builder.dirPath, builder.fileName);
        HttpUrl url = HttpUrl.parse(builder.url);
        if (url == null) {
            mainHandler.post(() -> listener.onError(new Error()));
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                file.delete();
                mainHandler.post(() -> listener.onError(new Error()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response body = response) {
                    if (!body.isSuccessful()) {
                        throw new IOException("HTTP " + body.code());
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                        }
                    }
                    mainHandler.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
