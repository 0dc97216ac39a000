package app.audio.online;

/**
 * Attached only for ads with video content. Its callback does nothing.
 */
public class VideoEndListener extends c.i.a.b.a.s.a_2 {
        public VideoEndListener(NativeAdFragment nativeAdFragment) {
        }

        @Override
        public void a() {


        }
    }
