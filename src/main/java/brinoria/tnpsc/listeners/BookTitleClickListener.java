/*
 * Handles a click on one sub-title from the dialog that BookQuestionClickListener builds. In "pra"
 * mode it loads every question whose title_2 and group_name match, builds a numbered HTML list of
 * questions with their answer options, and opens Content_Show_one with it as the "query" extra. In
 * "test" mode it stores the selection in the activity's preferences and starts Questions1_books.
 * Any other mode does nothing.
 */
package brinoria.tnpsc.listeners;

import Fragments.StringHelper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import brinoria.ActivityNewSyllabus;
import brinoria.tnpsc.Content_Show_one;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.Questions1_books;

public final class BookTitleClickListener implements View.OnClickListener {
    public final ActivityNewSyllabus activity;
    public final String mode;
    public final String groupName;
    public final Context context;
    /**
     * Its text at click time is the title_2 used in the query and stored in preferences.
     */
    public final TextView titleView;
    public final String syllabusName;
    public final String category;
    public final String type;

    public BookTitleClickListener(Context context, TextView titleView, String mode, String groupName, String syllabusName, String category, String type,
            ActivityNewSyllabus activity) {
        this.activity = activity;
        this.mode = mode;
        this.groupName = groupName;
        this.context = context;
        this.titleView = titleView;
        this.syllabusName = syllabusName;
        this.category = category;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        ActivityNewSyllabus activity = this.activity;
        String mode = this.mode;

        if (mode.equals("pra")) {
            String title_2 = titleView.getText().toString();
            // activity.dbHelper is replaced by a new helper, which is closed once the page text is
            // built.
            DatabaseHelper helper = (activity.dbHelper = new DatabaseHelper(context));
            SQLiteDatabase database = helper.getReadableDatabase();
            // The title and group are bound as query arguments rather than concatenated, so quotes
            // in them don't change the SQL text.
            Cursor cursor = database.rawQuery("select * from new_book_questions where title_2=? and group_name=?",
                    new String[]{title_2, groupName});
            // With no matching rows html stays empty and the page has an empty body.
            String html = "";

            // Row i becomes entry i+1. The answer is read from the column "opt" plus ans_pos, so
            // an ans_pos of "2" reads opt2, and an ans_pos naming no column throws
            // IllegalArgumentException.
            for (int i = 0; i < cursor.getCount(); ++i) {
                cursor.moveToPosition(i);

                if (i == 0) {
                    html = "<b>" + (i + 1) + ". " + cursor.getString(cursor.getColumnIndexOrThrow("ques"))
                            + "</b><br><b>&nbsp;<font color=green>விடை :- "
                            + cursor.getString(cursor.getColumnIndexOrThrow("opt"
                            + cursor.getString(cursor.getColumnIndexOrThrow("ans_pos"))))
                            + "</font></b><br> <hr style='border-style: solid;  border-color: red;'>";
                } else {
                    // Each later row copies the text so far into a new StringBuilder and appends
                    // one entry.
                    html = new StringBuilder(html).append("<b>").append(i + 1).append(".").append(cursor.getString(cursor.getColumnIndexOrThrow("ques"))).append("</b><br>").append("<b>&nbsp;<font color=green>").append(("விடை :- ")).append(cursor.getString(cursor.getColumnIndexOrThrow("opt" + cursor.getString(cursor.getColumnIndexOrThrow("ans_pos"))))).append("</font></b><br> <hr style='border-style: solid; border-color: red;'>").toString();
                }
            }

            cursor.close();
            helper.close();
            String page = "<!DOCTYPE html> <html> <body>" + html + "<br><br><br></body>";
            Intent intent = new Intent(context, Content_Show_one.class);
            intent.putExtra("query", page);
            context.startActivity(intent);
        } else if (mode.equals("test")) {
            System.out.println("---open 3");
            activity.preferences.putString(context, "questionmode", "practice");
            // The chosen title_2 is stored here, where the parent listener stores "-".
            activity.preferences.putString(context, "questions_type_book", titleView.getText().toString());
            activity.preferences.putString(context, "group_name_bk", groupName);
            activity.preferences.putString(context, "syllabus_name_bk", syllabusName);
            activity.preferences.putString(context, "cat_bk", category);
            activity.preferences.putString(context, "type_bk", type);
            Intent intent = new Intent(context, Questions1_books.class);
            activity.startActivity(intent);
        }
    }
}
