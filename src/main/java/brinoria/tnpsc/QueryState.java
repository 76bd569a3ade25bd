/*
 * Holds query parts and quiz counters used to build a question set. toggleQuestion adds or removes
 * an " or <exam>='<name>'" term in filter and keeps totalQuestions in step with it.
 */
package brinoria.tnpsc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class QueryState {
    public String filter;

    /**
     * Static, so every QueryState instance shares this total.
     */
    public static int totalQuestions;
    public String sortOrder;
    public String selection;
    /** The quiz's settings file (""), where questionmode and newbook are written before a quiz starts. */
    public PrefsHelper2 history;
    public String tableName;
    public String orderBy;
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;

    public Cursor cursor;

    public PrefsHelper editor;
    public int currentIndex;
    public int answeredCount;
    public int score;

    // Drops the leading "<number>. " from an entry
    public static String stripNumberPrefix(String input) {
        // split takes a regex, so ". " matches any character followed by a space, and the prefix
        // is rebuilt from the first piece. For example, "12. History" gives parts[0] "12" and
        // returns "History".
        String[] parts = input.split(". ");
        String prefix = (parts.length > 0 ? parts[0] : "") + ". ";
        return input.startsWith(prefix) ? input.substring(prefix.length()) : input;
    }

    public final void toggleQuestion(String question, String totQuestions, Boolean add, String exam) {
        String cleanQuestion = stripNumberPrefix(question);

        if (add) {
            filter = filter +" or " + exam + "='" + cleanQuestion + "'";
            // For a value such as "Tot Ques : 25" this adds 25. Any leftover text that is not a
            // number throws NumberFormatException.
            totalQuestions += Integer.parseInt(totQuestions.replace("Tot Ques : ", ""));
        } else {
            // Removal needs the exact term text that was added, so the same question and exam must
            // be passed as when the term was added.
            filter = filter.replace(" or " + exam + "='" + cleanQuestion + "'", "");
            totalQuestions -= Integer.parseInt(totQuestions.replace("Tot Ques : ", ""));
        }
    }
}
