/*
 * Holds two raw resource ids as a shared constant array.
 */
package app.callbacks;

public final class ResourceIds {

    // Raw resource ids
    public static final int[] resourceIds = {
            2130903114,
            2130903834
    };

}
