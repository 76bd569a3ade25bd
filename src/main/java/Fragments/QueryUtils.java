package Fragments;

import android.database.Cursor;

import brinoria.tnpsc.DatabaseHelper;

/** Query helpers of the quiz's click handlers. */
public final class QueryUtils {
    private QueryUtils() {
    }

    /** Completes the statement with a value and its closing text, then runs it on the question database. */
    public static Cursor appendAndQuery(StringBuilder statement, String value, String end, DatabaseHelper dbHelper) {
        statement.append(value).append(end);
        return dbHelper.getQry(statement.toString());
    }
}
