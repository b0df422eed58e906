// Stand-in for the Firebase Realtime Database client, written for this project; not the real
// library.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
