package com.coolerfall.download;

import android.net.Uri;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the coolerfall-like download manager's OkHttp downloader (that library is not
 * served): performs a GET of the request's uri with the given client.
 */
public class NetworkFetcher {
    private final OkHttpClient client;

    public NetworkFetcher(OkHttpClient client) {
        this.client = client;
    }

    Response fetch(Uri uri) throws IOException {
        return client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
    }
}
