// Stand-in for the Firebase Realtime Database client, written for this project; not the real
// library. The value a transaction handler reads and changes.
package com.google.firebase.database;

public class MutableData {

    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    /** A String, Long, Double, Boolean or Map of children, or null when nothing is stored. */
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = Values.normalize(value);
    }
}
