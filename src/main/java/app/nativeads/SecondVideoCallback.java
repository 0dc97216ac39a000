package app.nativeads;

import c.i.a.b.a.s;

/**
 * The activity argument is not stored and a() is empty.
 */
public class SecondVideoCallback extends s.a_2 {
    public SecondVideoCallback(NativeAdActivity nativeAdActivity) {
    }

    @Override
    public void a() {
    }
}
