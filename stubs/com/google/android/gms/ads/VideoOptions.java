package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): how a native ad's video plays.
 */
public class VideoOptions {

    public final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {

        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
