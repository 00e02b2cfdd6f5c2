// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served
// here): an in-memory tree; ServerValue.TIMESTAMP is stored as the device time.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class DatabaseReference {
    private final DatabaseReference parent;
    private final String key;
    private final Map<String, DatabaseReference> children = new LinkedHashMap<String, DatabaseReference>();
    private Object value;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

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
    }
}
