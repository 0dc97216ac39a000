/*
 * Stand-in (stubs/) for the range seekbar library's final-value listener, which no registry serves.
 * Own code written from this project's callers.
 */
package com.crystal.crystalrangeseekbar.interfaces;

/** Told the selected range when a drag of CrystalRangeSeekbar ends. */
public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
