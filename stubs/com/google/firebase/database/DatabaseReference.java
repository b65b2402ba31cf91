// Stand-in for the Firebase Realtime Database, in memory.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private Object value;

    /**
     * This calls the listener at once, on the caller's thread, with the current value, whereas
     * Firebase delivers the first snapshot asynchronously.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        listener.onDataChange(new DataSnapshot(value));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * This notifies every listener synchronously and returns nothing, where Firebase's setValue
     * returns a Task.
     */
    public void setValue(Object value) {
        this.value = value;
        for (ValueEventListener listener : listeners) {
            listener.onDataChange(new DataSnapshot(value));
        }
    }
}
