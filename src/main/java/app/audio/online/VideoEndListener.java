/*
 * Video lifecycle callback attached to native ads that carry video; the end of playback triggers
 * nothing.
 */
package app.audio.online;

import com.google.android.gms.ads.VideoController;

public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
        public VideoEndListener(NativeAdFragment nativeAdFragment) {
        }

        @Override
        public void onVideoEnd() {


        }
    }
