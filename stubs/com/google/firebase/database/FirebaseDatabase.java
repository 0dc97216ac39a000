package com.google.firebase.database;

/**
 * Stand-in for the Firebase realtime database (firebase-database is not served). The database URL
 * comes from the system property "firebase.database.url"; there is no default host. Reads go to
 * the database's REST form, see DatabaseReference.
 */
public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // Makes a new object on each call, unlike the real singleton.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database.url"), "");
    }
}
