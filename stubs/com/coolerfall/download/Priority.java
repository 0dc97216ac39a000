package com.coolerfall.download;

/**
 * Stand-in for the coolerfall-like download manager's request priority (that library is not
 * served); requests run in the order they are enqueued.
 */
public enum Priority {
    HIGH
}
