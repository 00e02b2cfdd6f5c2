// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served
// here): an in-memory tree; ServerValue.TIMESTAMP is stored as the device time.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the tree in memory and calls listeners at once on the calling thread, unlike Firebase;
 * only added and changed children are reported, never a removal or move.
 */
public class DatabaseReference {
    private final DatabaseReference parent;
    private final String key;
    private final Map<String, DatabaseReference> children = new LinkedHashMap<String, DatabaseReference>();
    private final List<ChildEventListener> childListeners = new ArrayList<ChildEventListener>();
    Object value;
    /** Set once the parent's listeners have been told about this node. */
    private boolean announced;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Unlike Firebase, a path such as a/b is not split but becomes a single child key.
     */
    public DatabaseReference child(String path) {
        DatabaseReference child = children.get(path);
        if (child == null) {
            child = new DatabaseReference(this, path);
            children.put(path, child);
        }
        return child;
    }

    public DatabaseReference push() {
        return child(System.currentTimeMillis() + "-" + UUID.randomUUID());
    }

    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            Object v = entry.getValue() == ServerValue.TIMESTAMP ? (Object) System.currentTimeMillis() : entry.getValue();
            child(entry.getKey()).value = v;
        }
        if (parent != null) {
            parent.childWritten(this);
        }
    }

    /** The listener first hears of the children already stored, then of each one written. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        childListeners.add(listener);
        String previous = null;
        for (DatabaseReference child : new ArrayList<DatabaseReference>(children.values())) {
            if (child.announced) {
                listener.onChildAdded(new DataSnapshot(child), previous);
                previous = child.key;
            }
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        childListeners.remove(listener);
    }

    private void childWritten(DatabaseReference child) {
        boolean added = !child.announced;
        child.announced = true;
        String previous = null;
        for (DatabaseReference c : children.values()) {
            if (c == child) break;
            previous = c.key;
        }
        for (ChildEventListener listener : new ArrayList<ChildEventListener>(childListeners)) {
            if (added) {
                listener.onChildAdded(new DataSnapshot(child), previous);
            } else {
                listener.onChildChanged(new DataSnapshot(child), previous);
            }
        }
    }
}
