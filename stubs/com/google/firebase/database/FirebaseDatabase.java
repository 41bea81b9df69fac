/*
 * Stand-in for the Firebase Realtime Database, which no registry here serves; it stands for the
 * game's server. It keeps what is written in memory, by path, for as long as the process lives.
 */
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> values = new TreeMap<>();

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference(String path) { return new DatabaseReference(this, path); }
}
