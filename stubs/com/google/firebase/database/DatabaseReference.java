// In-memory stand-in for the Firebase Realtime Database client and its server.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private Object value;

    public void addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        listener.onDataChange(new DataSnapshot(value));
    }

    public void setValue(Object value) {
        this.value = value;
        for (ValueEventListener listener : listeners) {
            listener.onDataChange(new DataSnapshot(value));
        }
    }
}
