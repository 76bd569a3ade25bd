/*
 * Manages the question database file. The helper reports version 1 and its create and upgrade
 * hooks do nothing, so the schema is whatever the asset holds once createDataBase copies it over
 * the database file. getQry, executeSql and the column setters all go through getWritableDatabase.
 * The three setters share one update keyed by ques_id.
 */
package brinoria.tnpsc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The question database "tnpscdb": copied from the app's asset of that name by createDataBase
 * (through TestAdapter, when Main_open finds the stored "Db_move" below the version code), then
 * read and updated by the quiz screens.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "tnpscdb";
    private final Context context;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * This is empty because the schema arrives with the copied file; opening before any copy gives
     * a database with no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the app's copy of the database with the asset. */
    public void createDataBase() throws IOException {
        // Closing first drops the helper's open connection, so the file is not overwritten under
        // it.
        close();
        File file = context.getDatabasePath(DB_NAME);
        // The databases folder may not exist yet on a first run; mkdirs leaves an existing one
        // alone.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getQry(String query) {
        return getWritableDatabase().rawQuery(query, null);
    }

    public void executeSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    private void updateQuestion(String table, String quesId, String column, Object value) {
        ContentValues values = new ContentValues();
        // Every value is stored as its text form, so daily test number 5 is written as "5". Every
        // row with that ques_id is updated, and no match changes nothing.
        values.put(column, String.valueOf(value));
        getWritableDatabase().update(table, values, "ques_id=?", new String[]{quesId});
    }

    public void update_questionTab_by_user_ans(String table, String quesId, String userAnswer) {
        updateQuestion(table, quesId, "user_ans", userAnswer);
    }

    public void update_Bookmark(String table, String quesId, String bookmark) {
        updateQuestion(table, quesId, "bookmark", bookmark);
    }

    public void update_daily_test_ques(String table, String quesId, int dailyTestNo) {
        updateQuestion(table, quesId, "daily_test_no", dailyTestNo);
    }
}
