/*
 * Callers chain createDatabase then open, since both return this, and finish with close. A failed
 * copy reaches the caller as an unchecked IllegalStateException that carries the IOException.
 */
package brinoria.tnpsc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * Copies the question database from the asset and opens it (Main_open's DBMOVE_Fragment).
 */
public class TestAdapter {
    protected final DatabaseHelper mDbHelper;
    protected SQLiteDatabase mDb;

    public TestAdapter(Context context) {
        mDbHelper = new DatabaseHelper(context);
    }

    public TestAdapter createDatabase() {
        try {
            mDbHelper.createDataBase();
        } catch (IOException e) {
            throw new IllegalStateException("Unable to copy the question database", e);
        }
        return this;
    }

    public TestAdapter open() {
        // mDb stays null until this runs.
        mDb = mDbHelper.getReadableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }
}
