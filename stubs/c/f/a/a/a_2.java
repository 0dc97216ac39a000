/*
 * Stand-in (stubs/) for the range seekbar library's change listener, which no registry serves.
 * Own code written from this project's callers, under the name they use.
 */
package c.f.a.a;

/** Told the selected range on every change of CrystalRangeSeekbar. */
public interface a_2 {
    void a(Number minValue, Number maxValue);
}
