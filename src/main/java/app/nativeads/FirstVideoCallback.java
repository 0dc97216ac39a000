package app.nativeads;

import c.i.a.b.a.s;

/**
 * The activity argument is not stored and a() is empty.
 */
public class FirstVideoCallback extends s.a_2 {
    public FirstVideoCallback(NativeAdActivity nativeAdActivity) {
    }

    @Override
    public void a() {
    }
}
