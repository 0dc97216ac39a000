package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for a Firebase realtime database path (firebase-database is not served). A single read
 * fetches "<database url><path>.json" over HTTP and hands the parsed value (an object as a
 * HashMap) or the error to the listener on the main thread. Without a database URL the read fails.
 */
public class DatabaseReference {
    private final String databaseUrl;
    private final String path;

    DatabaseReference(String databaseUrl, String path) {
        this.databaseUrl = databaseUrl;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Joins the path without the checks that the real child() makes, which throw on invalid
        // keys.
        return new DatabaseReference(databaseUrl, path + "/" + pathString);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (databaseUrl == null || databaseUrl.isEmpty()) {
            mainHandler.post(() -> listener.onCancelled(new DatabaseError("No database URL is set (firebase.database.url)")));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(databaseUrl.replaceAll("/+$", "") + path + ".json").build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> listener.onCancelled(new DatabaseError(e.getMessage())));
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure cancels the read in this stub, while the real client waits for
                // a connection instead.
                mainHandler.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    JsonElement json = JsonParser.parseString(response.body().string());
                    // Gson gives every number as a Double, while the real snapshot gives whole
                    // numbers as Long.
                    Object value = new Gson().fromJson(json, json.isJsonObject() ? HashMap.class : Object.class);
                    mainHandler.post(() -> listener.onDataChange(new DataSnapshot(value)));
                } catch (Exception e) {
                    mainHandler.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
                } finally {
                    response.close();
                }
            }
        });
    }
}
