// Stand-in for the Firebase Realtime Database client, written for this project; not the real
// library. An unchanging view of the value at one path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    /** A String, Long, Double, Boolean or Map of children, or null; a fresh copy each call. */
    public Object getValue() {
        return Values.copy(value);
    }

    /** The value as the given type: String, a number or Boolean type, Map, or a class with a no-arg constructor. */
    public <T> T getValue(Class<T> valueType) {
        return Values.convert(Values.copy(value), valueType);
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object node = value;
        for (String key : DatabaseReference.normalize(path).split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(childRef, node);
    }

    /** The direct children, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map<?, ?>) value).keySet()) children.add(child((String) key));
        }
        return children;
    }
}
