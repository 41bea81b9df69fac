/* Stand-in for what the Realtime Database holds at one path (see FirebaseDatabase). */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final FirebaseDatabase database;
    private final String path;

    DataSnapshot(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The paths one level below this one, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        String prefix = path + "/";
        for (String key : database.values.keySet()) {
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                children.add(new DataSnapshot(database, key));
            }
        }
        return children;
    }

    /**
     * Casts the stored object itself; Firebase builds a new instance from stored fields.
     */
    public <T> T getValue(Class<T> valueType) { return valueType.cast(database.values.get(path)); }
}
