/* Stand-in for a Realtime Database path (see FirebaseDatabase). */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) { return new DatabaseReference(database, path + "/" + key); }

    /**
     * Stores the object itself and returns nothing; Firebase serializes the value and returns a
     * Task.
     */
    public void setValue(Object value) { database.values.put(path, value); }

    /** Hands what is stored here to the listener on the main thread, as the real client does. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(database, path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() { listener.onDataChange(snapshot); }
        });
    }
}
