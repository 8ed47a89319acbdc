/*
 * Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served here).
 * The value at a path when it was read: a leaf value, a Map of the children, or null.
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
