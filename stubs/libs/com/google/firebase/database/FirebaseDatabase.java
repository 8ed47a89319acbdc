/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served
 * here). An in-process tree in place of the realtime database: nodes are maps of children,
 * leaves are strings, numbers or booleans; nothing is stored or sent outside the process.
 * A write replaces the node at its path (null or an empty map removes it). Value listeners get
 * the current value when they are added and again whenever the value at their path changes,
 * which a write at that node, above it or below it can do; they are called on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private Object data;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(new ArrayList<>(), path));
    }

    static List<String> split(List<String> into, String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                into.add(segment);
            }
        }
        return into;
    }

    synchronized void write(List<String> path, Object value) {
        Object node = toTree(value);
        List<Registration> related = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (Registration r : registrations) {
            if (startsWith(r.path, path) || startsWith(path, r.path)) {
                related.add(r);
                before.add(read(r.path));
            }
        }
        data = setAt(data, path, 0, node);
        for (int i = 0; i < related.size(); i++) {
            Object after = read(related.get(i).path);
            if (!Objects.equals(before.get(i), after)) {
                deliver(related.get(i).listener, after);
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        registrations.add(new Registration(path, listener));
        deliver(listener, read(path));
    }

    synchronized void unlisten(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    synchronized void readOnce(List<String> path, ValueEventListener listener) {
        deliver(listener, read(path));
    }

    private Object read(List<String> path) {
        Object node = data;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return copy(node);
    }

    private static void deliver(ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    @SuppressWarnings("unchecked")
    private static Object setAt(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        String key = path.get(depth);
        Object child = setAt(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** A stored copy of a written value: maps become nodes, empty nodes vanish. */
    private static Object toTree(Object value) {
        if (value instanceof Map) {
            Map<String, Object> node = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        return node;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
