// Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served
// here). It keeps the data in memory in this process.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final DatabaseReference root = new DatabaseReference(null, null);

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        DatabaseReference ref = root;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) ref = ref.child(part);
        }
        return ref;
    }
}
