// Stand-in for the Firebase Realtime Database client, written for this project; not the real
// library. A reference is a slash path into FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, normalize(path + "/" + pathString));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Replaces the value here: a Map, String, number, Boolean or plain object; null removes it. */
    public void setValue(Object value) {
        database.set(path, Values.normalize(value));
    }

    /** The listener gets the current value, then each change here or below, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    public void runTransaction(Transaction.Handler handler) {
        database.transaction(this, handler);
    }

    // "a//b/" and "/a/b" both become "a/b"; the root is "".
    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(key);
        }
        return out.toString();
    }
}
