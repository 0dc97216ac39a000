package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg's ExecuteCallback (mobile-ffmpeg is not served): told on the main
 * thread that an execution ended, with its id and ffmpeg's return code (0 success, 255 cancel,
 * any other value a failure).
 */
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
