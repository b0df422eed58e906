// Stand-in for the Firebase Realtime Database client, written for this project; not the real
// library.
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        /** May run more than once; returns success(data) to store data, or abort() to store nothing. */
        Result doTransaction(MutableData currentData);

        /** Called on the main thread once the transaction committed, aborted or failed. */
        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final MutableData data;

        private Result(MutableData data) {
            this.data = data;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(resultData);
    }

    public static Result abort() {
        return new Result(null);
    }
}
