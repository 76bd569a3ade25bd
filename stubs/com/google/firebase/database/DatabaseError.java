// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseError (not served here).
package com.google.firebase.database;

/**
 * Public here; Firebase's own constructor is private.
 */
public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
