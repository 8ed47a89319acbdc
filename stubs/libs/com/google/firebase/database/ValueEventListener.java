/*
 * Stand-in for com.google.firebase.database.ValueEventListener (firebase-database is not served
 * here). Called on the main thread with the value at the listened path.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
