// Small replacement for the Firebase Realtime Database client (stubs/): one location, read once over
// REST off the main thread; the listener gets the snapshot, or the error, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Reader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                DataSnapshot snapshot = new DataSnapshot(JsonParser.parseReader(in));
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                Log.w("FirebaseDatabase", "reading " + url, e);
                main.post(() -> listener.onCancelled(new DatabaseError()));
            }
        }).start();
        return listener;
    }
}
