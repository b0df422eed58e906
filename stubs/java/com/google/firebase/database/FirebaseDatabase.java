// Stand-in for the Firebase Realtime Database client, written for this project; not the real
// library. One in-memory tree per process, with value listeners and transactions; nothing leaves
// the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    // null or a Map of child key to value. Maps in the tree are never changed once stored: a write
    // copies the maps along its path, so a value read earlier stays as it was.
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** Stand-in only: forgets the tree and its listeners, so the next getInstance() starts empty. */
    public static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    synchronized Object get(String path) {
        Object node = root;
        for (String key : keys(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    /** Stores a normalized value (null removes) and tells each listener whose value changed. */
    synchronized void set(String path, Object value) {
        Map<Registration, Object> before = new LinkedHashMap<>();
        for (Registration r : registrations) {
            if (related(r.path, path)) before.put(r, get(r.path));
        }
        root = put(root, keys(path), 0, value);
        for (Map.Entry<Registration, Object> e : before.entrySet()) {
            Object now = get(e.getKey().path);
            if (!Objects.equals(e.getValue(), now)) deliver(e.getKey(), now);
        }
    }

    synchronized void listen(String path, ValueEventListener listener, boolean keep) {
        Registration r = new Registration(path, listener);
        if (keep) registrations.add(r);
        deliver(r, get(path));
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.path.equals(path) && r.listener == listener) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    /** Runs the handler on the current value, again if the value changed meanwhile, then commits. */
    void transaction(DatabaseReference ref, Transaction.Handler handler) {
        for (int tries = 0; tries < 25; tries++) {
            Object seen = get(ref.path);
            Transaction.Result result = handler.doTransaction(new MutableData(Values.copy(seen)));
            synchronized (this) {
                if (!Objects.equals(seen, get(ref.path))) continue;
                boolean committed = result.data != null;
                if (committed) set(ref.path, Values.normalize(result.data.getValue()));
                DataSnapshot snapshot = new DataSnapshot(ref, get(ref.path));
                post(() -> handler.onComplete(null, committed, snapshot));
                return;
            }
        }
        DataSnapshot snapshot = new DataSnapshot(ref, get(ref.path));
        post(() -> handler.onComplete(new DatabaseError("The transaction had too many retries"), false, snapshot));
    }

    private void deliver(Registration r, Object value) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, r.path), value);
        post(() -> {
            if (r.active) r.listener.onDataChange(snapshot);
        });
    }

    // Listeners and completions run on the main thread, as the app's callbacks expect.
    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> map = new TreeMap<>(Values.KEY_ORDER);
        if (node instanceof Map) map.putAll(Values.<Map<String, Object>>cast(node));
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    // A write at one path changes the value seen at that path, at its parents and below it.
    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
