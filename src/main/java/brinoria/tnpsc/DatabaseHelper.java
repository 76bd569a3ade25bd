package brinoria.tnpsc;

import android.content.Context;

/**
 * DataBaseHelper under the names that the listener classes call: saveAnswer stores the user's
 * answer, updateBookmark sets a school-book question's bookmark flag.
 */
public class DatabaseHelper extends DataBaseHelper {
    public DatabaseHelper(Context context) {
        super(context);
    }

    public void saveAnswer(String table, String quesId, String answer) {
        update_questionTab_by_user_ans(table, quesId, answer);
    }

    /** Sets the bookmark flag ("1" or "0") of a new_book_questions row; the shown text is not kept. */
    public void updateBookmark(String quesId, String bookmark, String text) {
        getWritableDatabase().execSQL("update new_book_questions set bookmark=? where ques_id=?", new Object[]{bookmark, quesId});
    }
}
