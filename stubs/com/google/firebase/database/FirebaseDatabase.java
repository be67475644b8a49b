// Small replacement for the Firebase Realtime Database client (stubs/). It reads the database's REST
// form, <database url>/<path>.json, where the database url is the system property
// "firebase.database.url": a file: folder of JSON files or a server on this machine.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(System.getProperty("firebase.database.url") + "/" + path + ".json");
    }
}
