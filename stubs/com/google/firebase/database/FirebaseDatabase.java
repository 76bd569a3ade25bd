// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase
// (firebase-database is not served here): one in-process tree, empty at start, written through
// DatabaseReference.setValue / removeValue. A ChildEventListener on a path first gets onChildAdded
// for each child already there, then onChildAdded / onChildChanged / onChildRemoved as writes
// change that path's children, later, on the main looper, in key order (integer keys first).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /**
     * Firebase puts first only keys that parse as 32-bit integers; Long here also counts larger
     * numbers as integer keys.
     */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asInteger(a);
        Long y = asInteger(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private final TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final Map<String, List<ChildEventListener>> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Firebase needs an initialized default FirebaseApp and throws without one; here no setup is
     * needed.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private static Long asInteger(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * onCancelled is never posted here, unlike Firebase, which calls it when a read is refused.
     */
    synchronized void addListener(String path, ChildEventListener listener) {
        listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        TreeMap<String, Object> children = childrenAt(path);
        String previous = null;
        for (Map.Entry<String, Object> child : children.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            String previousName = previous;
            mainHandler.post(() -> listener.onChildAdded(snapshot, previousName));
            previous = child.getKey();
        }
    }

    synchronized void removeListener(String path, ChildEventListener listener) {
        List<ChildEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
        }
    }

    synchronized void write(String path, Object value) {
        Map<String, TreeMap<String, Object>> before = new LinkedHashMap<>();
        for (String listened : listeners.keySet()) {
            before.put(listened, childrenAt(listened));
        }
        put(path, toTree(value));
        for (Map.Entry<String, List<ChildEventListener>> entry : listeners.entrySet()) {
            dispatch(entry.getValue(), before.get(entry.getKey()), childrenAt(entry.getKey()));
        }
    }

    private void dispatch(List<ChildEventListener> targets, TreeMap<String, Object> old, TreeMap<String, Object> now) {
        String previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            String previousName = previous;
            if (!old.containsKey(child.getKey())) {
                for (ChildEventListener listener : new ArrayList<>(targets)) {
                    mainHandler.post(() -> listener.onChildAdded(snapshot, previousName));
                }
            } else if (!old.get(child.getKey()).equals(child.getValue())) {
                for (ChildEventListener listener : new ArrayList<>(targets)) {
                    mainHandler.post(() -> listener.onChildChanged(snapshot, previousName));
                }
            }
            previous = child.getKey();
        }
        for (Map.Entry<String, Object> child : old.entrySet()) {
            if (!now.containsKey(child.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                for (ChildEventListener listener : new ArrayList<>(targets)) {
                    mainHandler.post(() -> listener.onChildRemoved(snapshot));
                }
            }
        }
    }

    /** A copy of the children of the node at path (empty when it has none). */
    @SuppressWarnings("unchecked")
    private TreeMap<String, Object> childrenAt(String path) {
        Object node = root;
        if (!path.isEmpty()) {
            for (String segment : path.split("/")) {
                node = node instanceof Map ? ((Map<String, Object>) node).get(segment) : null;
            }
        }
        return node instanceof Map ? childrenOf((Map<String, Object>) node) : new TreeMap<>(KEY_ORDER);
    }

    /** A deep copy of a node's children, so that later writes do not change it. */
    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> childrenOf(Map<String, Object> node) {
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> child : node.entrySet()) {
            copy.put(child.getKey(), child.getValue() instanceof Map ? childrenOf((Map<String, Object>) child.getValue()) : child.getValue());
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private void put(String path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
            return;
        }
        String[] segments = path.split("/");
        TreeMap<String, Object> node = root;
        List<TreeMap<String, Object>> parents = new ArrayList<>();
        for (int i = 0; i < segments.length - 1; i++) {
            parents.add(node);
            Object next = node.get(segments[i]);
            if (!(next instanceof TreeMap)) {
                if (value == null) {
                    return;
                }
                next = new TreeMap<String, Object>(KEY_ORDER);
                node.put(segments[i], next);
            }
            node = (TreeMap<String, Object>) next;
        }
        if (value == null) {
            node.remove(segments[segments.length - 1]);
            // Like Firebase, a node left without children is gone too.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(segments[i]);
                node = parents.get(i);
            }
        } else {
            node.put(segments[segments.length - 1], value);
        }
    }

    /** The value as stored: maps become key-ordered trees, empty ones nothing; other values as given. */
    @SuppressWarnings("unchecked")
    private static Object toTree(Object value) {
        // Firebase takes only Strings, Longs, Doubles, Booleans, Maps, Lists and bean objects,
        // turns Lists and beans into children and gives whole numbers back as Long; here any
        // non-Map value, an Integer or a List included, is kept and returned as given.
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> tree = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
            Object child = toTree(entry.getValue());
            if (child != null) {
                tree.put(String.valueOf(entry.getKey()), child);
            }
        }
        return tree.isEmpty() ? null : tree;
    }
}
