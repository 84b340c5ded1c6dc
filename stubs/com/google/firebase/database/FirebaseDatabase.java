// Stand-in for the Firebase Realtime Database client (not served here): it answers from a JSON
// tree in a local file, named by the system property "firebase.data" (default stubs/data.json).
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // No path check here, unlike the client, which throws on invalid paths.
        return new DatabaseReference(path);
    }
}
