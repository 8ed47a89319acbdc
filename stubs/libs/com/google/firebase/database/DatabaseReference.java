/*
 * Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served
 * here). A path into FirebaseDatabase's in-process tree.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.split(new ArrayList<>(path), pathString));
    }

    /** Replaces the node at this path; the task completes once the tree holds the value. */
    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            database.write(path, value);
            source.setResult(null);
        } catch (IllegalArgumentException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, listener);
    }
}
