// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot (not served
// here): a node's key and its value (a String, Long, Double, Boolean, or a Map for a node with children).
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }
}
