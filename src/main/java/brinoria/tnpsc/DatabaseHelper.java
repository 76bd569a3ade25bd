package brinoria.tnpsc;

import android.content.Context;
import android.database.Cursor;

/**
 * DataBaseHelper under the names that the listener classes call: rawQuery and query are getQry,
 * saveAnswer and updateAnswer store the user's answer.
 */
public class DatabaseHelper extends DataBaseHelper {
    public DatabaseHelper(Context context) {
        super(context);
    }

    public Cursor rawQuery(String query) {
        return getQry(query);
    }

    public Cursor query(String query) {
        return getQry(query);
    }

    public void saveAnswer(String table, String quesId, String answer) {
        update_questionTab_by_user_ans(table, quesId, answer);
    }

    public void updateAnswer(String table, String quesId, String answer) {
        update_questionTab_by_user_ans(table, quesId, answer);
    }
}
