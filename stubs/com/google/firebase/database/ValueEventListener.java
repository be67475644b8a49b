// Small replacement for the Firebase Realtime Database client (stubs/): what a read hands on.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
