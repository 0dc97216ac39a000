/*
 * Stand-in (stubs/) for the range seekbar library's change listener, which no registry serves.
 * Own code written from this project's callers.
 */
package com.crystal.crystalrangeseekbar.interfaces;

/** Told the selected range on every change of CrystalRangeSeekbar. */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
