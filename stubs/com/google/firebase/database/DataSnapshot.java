package com.google.firebase.database;

/**
 * Stand-in for a Firebase realtime database snapshot (firebase-database is not served): the value
 * read at a path, null when nothing is stored there.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
