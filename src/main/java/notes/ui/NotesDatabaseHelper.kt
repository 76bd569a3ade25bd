/*
 * Keeps notes in one SQLite table. Each row carries a title, a description, an image path and a
 * local-time timestamp that the database fills in on insert. Callers insert, list newest first,
 * update by id and delete by id. Each call opens the writable database, and insert, list and
 * delete close it before returning. SQLiteOpenHelper creates the table on first open and drops and
 * recreates it on upgrade, which discards every stored note.
 */
package notes.ui

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class NotesDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        /**
         * Raising this number makes onUpgrade run, which erases all existing notes.
         */
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "notes_db"
        private const val TABLE_NAME = "tnpsc_notes"
        private const val KEY_ID = "id"
        private const val KEY_NOTE = "note"
        private const val KEY_DESC = "desc"
        private const val KEY_IMAGE_PATH = "image_path"
        private const val KEY_TIMESTAMP = "timestamp"
    }

    override fun onCreate(db: SQLiteDatabase) {

        // AUTOINCREMENT keeps ids from being reused after a delete. The timestamp default is text
        // such as 2000-01-02 03:04:05, which sorts in time order when compared as a string.
        val CREATE_NOTES_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_NOTE + " TEXT," +
                KEY_DESC + " TEXT," +
                KEY_IMAGE_PATH + " TEXT," +
                KEY_TIMESTAMP + " DATETIME NOT NULL DEFAULT (datetime(CURRENT_TIMESTAMP, 'localtime'))" +
                ")"

        db.execSQL(CREATE_NOTES_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    /**
     * Returns the new row's id, or -1 when SQLite rejects the insert.
     */
    fun insertNote(note: String?, desc: String?, imagePath: String?): Long {
        val db = writableDatabase

        val values = ContentValues()
        values.put(KEY_NOTE, note)
        values.put(KEY_DESC, desc)
        values.put(KEY_IMAGE_PATH, imagePath)

        val rowId = db.insert(TABLE_NAME, null, values)
        db.close()
        return rowId
    }

    fun getAllNotes(): ArrayList<NoteItem> {
        val noteList = ArrayList<NoteItem>()

        val db = writableDatabase

        // Only inserts set the timestamp, so editing a note leaves its place in the list
        // unchanged. Notes created within the same second come back in no fixed order between
        // them.
        val selectQuery = "SELECT  * FROM $TABLE_NAME ORDER BY $KEY_TIMESTAMP DESC"
        val cursor = db.rawQuery(selectQuery, null)

        // With an empty table moveToFirst is false, and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                val note = NoteItem()
                note.id = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID))
                note.note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NOTE))
                note.desc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESC))
                note.imagePath = cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE_PATH))
                note.timestamp = cursor.getString(cursor.getColumnIndexOrThrow(KEY_TIMESTAMP))
                noteList.add(note)
            } while (cursor.moveToNext())
        }
        cursor.close()
        db.close()
        return noteList
    }

    /**
     * The row is matched by note.id; when no row has that id, nothing changes. The timestamp
     * column is left untouched.
     */
    fun updateNote(note: NoteItem) {
        val db = writableDatabase

        val values = ContentValues()
        values.put(KEY_NOTE, note.note)
        values.put(KEY_DESC, note.desc)
        values.put(KEY_IMAGE_PATH, note.imagePath)

        db.update(TABLE_NAME, values, "$KEY_ID = ?", arrayOf(note.id.toString()))
    }

    fun loadNote(id: Long) {
        val db = readableDatabase

        val cursor: Cursor? = db.query(TABLE_NAME, arrayOf(KEY_ID, KEY_NOTE, KEY_DESC, KEY_TIMESTAMP),
            "$KEY_ID=?", arrayOf(id.toString()), null, null, null, null)

        if (cursor != null)
            cursor.moveToFirst()

        cursor!!.getInt(cursor.getColumnIndexOrThrow(KEY_ID))
        cursor.getString(cursor.getColumnIndexOrThrow(KEY_NOTE))
        cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESC))
        cursor.getString(cursor.getColumnIndexOrThrow(KEY_TIMESTAMP))

        cursor.close()
    }

    /**
     * A missing id deletes nothing and raises no error.
     */
    fun deleteNote(id: Int) {
        val db = writableDatabase
        db.delete(TABLE_NAME, "$KEY_ID = ?", arrayOf(id.toString()))
        db.close()
    }
}
