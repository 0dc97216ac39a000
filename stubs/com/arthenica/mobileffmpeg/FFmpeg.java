package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for mobile-ffmpeg's FFmpeg (mobile-ffmpeg is not served): runs the machine's ffmpeg
 * program (/usr/bin/ffmpeg) with exactly the given arguments on a background thread, its standard
 * input empty and its output logged, then calls the callback on the main thread with the
 * execution id and ffmpeg's exit code.
 */
public class FFmpeg {
    private static final AtomicLong lastExecutionId = new AtomicLong(3000);

    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = lastExecutionId.incrementAndGet();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int returnCode;
            try {
                List<String> command = new ArrayList<>();
                // The machine's ffmpeg runs as a separate process here, so if /usr/bin/ffmpeg is
                // absent the catch below reports return code 1. mobile-ffmpeg instead runs its
                // bundled native library inside the app's own process.
                command.add("/usr/bin/ffmpeg");
                command.addAll(Arrays.asList(arguments));
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line = output.readLine(); line != null; line = output.readLine()) {
                    Log.d("mobile-ffmpeg", line);
                }
                returnCode = process.waitFor();
            } catch (Exception e) {
                Log.e("mobile-ffmpeg", "ffmpeg could not be run", e);
                returnCode = 1;
            }
            final int result = returnCode;
            mainHandler.post(() -> callback.apply(executionId, result));
        }, "mobile-ffmpeg-" + executionId).start();
        return executionId;
    }
}
