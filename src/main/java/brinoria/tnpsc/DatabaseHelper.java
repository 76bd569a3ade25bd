package brinoria.tnpsc;

import android.content.Context;

/**
 * DataBaseHelper under the name that the listener classes call: updateBookmark sets a school-book
 * question's bookmark flag.
 */
public class DatabaseHelper extends DataBaseHelper {
    public DatabaseHelper(Context context) {
        super(context);
    }

    /** Sets the bookmark flag ("1" or "0") of a new_book_questions row; the shown text is not kept. */
    public void updateBookmark(String quesId, String bookmark, String text) {
        getWritableDatabase().execSQL("update new_book_questions set bookmark=? where ques_id=?", new Object[]{bookmark, quesId});
    }
}
