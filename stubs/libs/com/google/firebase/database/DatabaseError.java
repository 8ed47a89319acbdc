/*
 * Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served here).
 * The type ValueEventListener.onCancelled receives. The in-process tree has no permissions and
 * no connection to lose, so it never cancels a listener and never makes one of these.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
