// Small replacement for the Firebase Realtime Database client (stubs/): one location, read once over
// REST off the main thread; the listener gets the snapshot, or the error, on the main thread, unless
// it has been removed by then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String url;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String url) {
        this.url = url;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listeners.add(listener);
        new Thread(() -> {
            try (Reader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                DataSnapshot snapshot = new DataSnapshot(JsonParser.parseReader(in));
                main.post(() -> {
                    if (listeners.contains(listener)) listener.onDataChange(snapshot);
                });
            } catch (Exception e) {
                Log.w("FirebaseDatabase", "reading " + url, e);
                main.post(() -> {
                    if (listeners.contains(listener)) listener.onCancelled(new DatabaseError(e.toString()));
                });
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
