// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served here):
// a read of one node of the in-memory tree.
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference ref;

    DataSnapshot(DatabaseReference ref) {
        this.ref = ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path));
    }

    public Object getValue() {
        return ref.value;
    }
}
