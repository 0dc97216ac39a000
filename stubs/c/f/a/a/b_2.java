/*
 * Stand-in (stubs/) for the range seekbar library's final-value listener, which no registry serves.
 * Own code written from this project's callers, under the name they use.
 */
package c.f.a.a;

/** Told the selected range when a drag of CrystalRangeSeekbar ends. */
public interface b_2 {
    void a(Number minValue, Number maxValue);
}
