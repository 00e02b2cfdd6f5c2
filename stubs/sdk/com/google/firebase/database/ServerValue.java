// Stand-in for Firebase Realtime Database's ServerValue (firebase-database is not served here).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public final class ServerValue {
    /** The placeholder the database replaces with its own time when it stores the value. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
