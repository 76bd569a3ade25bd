/*
 * Handles a click on a book title: it looks up the distinct title_2 values in new_book_questions
 * for the listener's group, type, syllabus and category, and reads only the first one. If that
 * value is "-", mode "pra" builds one HTML page of every question under the clicked title_1 and
 * opens Content_Show_one with it, while mode "test" writes the selection to the activity's
 * preferences and starts Questions1_books. Any other title_2 opens a dialog listing the
 * sub-titles, each wired to a BookTitleClickListener with the same mode and filters. SQL text is
 * built by concatenation after AppUtils.convertText, and the log lines use the raw values.
 */
package brinoria.tnpsc.listeners;

import Fragments.DialogFactory;
import Fragments.DialogStyler;
import Fragments.PieChartUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.PrintStream;

import brinoria.ActivityNewSyllabus;
import brinoria.tnpsc.AppUtils;
import brinoria.tnpsc.Content_Show_one;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.R;

public final class BookQuestionClickListener implements View.OnClickListener {
    public final ActivityNewSyllabus activity;
    public final String groupName;
    public final String type;
    public final String syllabusName;
    public final String category;
    public final String mode;
    public final Context context;
    /**
     * Its text at click time is taken as the title_1 to look up, so it decides which questions or
     * sub-titles appear.
     */
    public final TextView titleView;

    /**
     * The activity supplies the shared dbHelper and preferences; its dbHelper field may be
     * replaced during a click.
     */
    public BookQuestionClickListener(Context context, TextView titleView, String groupName, String type, String syllabusName, String category, String mode,
            ActivityNewSyllabus activity) {
        this.activity = activity;
        this.groupName = groupName;
        this.type = type;
        this.syllabusName = syllabusName;
        this.category = category;
        this.mode = mode;
        this.context = context;
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View view) {
        String groupName = this.groupName;
        String type = this.type;
        String syllabusName = this.syllabusName;
        String category = this.category;
        String mode = this.mode;
        ActivityNewSyllabus activity = this.activity;

        // Both queries filter on the same four columns; each value goes through
        // AppUtils.convertText before it is quoted into the SQL text, and DialogStyler helpers
        // build the clause in two halves.
        DatabaseHelper dbHelper = activity.dbHelper;
        StringBuilder title2Query = DialogStyler.buildFour("SELECT DISTINCT title_2 FROM new_book_questions where group_name='", AppUtils.convertText(groupName),
                "' and type='", AppUtils.convertText(type), "' and syllabus='");
        Cursor c2 = dbHelper.getQry(DialogStyler.appendFourAndBuild(title2Query, AppUtils.convertText(syllabusName), "' and cat='", AppUtils.convertText(category), "'"));

        DatabaseHelper dbHelper1 = activity.dbHelper;
        StringBuilder title1Query = DialogStyler.buildFour("SELECT DISTINCT title_1 FROM new_book_questions where group_name='", AppUtils.convertText(groupName),
                "' and type='", AppUtils.convertText(type), "' and syllabus='");
        Cursor c1 = dbHelper1.getQry(DialogStyler.appendFourAndBuild(title1Query, AppUtils.convertText(syllabusName), "' and cat='", AppUtils.convertText(category), "'"));
        PrintStream out = System.out;

        // The logged copy of the title_2 query carries a marker prefix and the unconverted values,
        // so it can differ from the query actually run.
        StringBuilder logQuery = DialogStyler.buildFour("qqqqqqqqqqqqqqqqqq SELECT DISTINCT title_2 FROM new_book_questions where group_name='", groupName,
                "' and type='", type, "' and syllabus='");
        String builtString = DialogStyler.appendFourAndBuild(logQuery, syllabusName, "' and cat='", category, "'");
        out.println(builtString);
        // Only the first row decides the branch. With no matching rows the cursor is not on a row
        // and reading title_2 throws; a null title_2 throws at the equals test.
        c2.moveToFirst();
        c1.moveToFirst();
        c1.close();
        int columnIndex = c2.getColumnIndexOrThrow("title_2");
        String title2 = c2.getString(columnIndex);
        // Exactly "-" sends the click straight to the questions for the clicked title_1; anything
        // else, including "-" with spaces, leads to the sub-title dialog.
        boolean equals = title2.equals("-");
        Context context = this.context;
        TextView titleView = this.titleView;

        if (equals) {
            // Mode strings are compared exactly; a mode other than "pra" or "test" ends the click
            // here with nothing shown.
            if (mode.equals("pra")) {
                String title_1 = titleView.getText().toString();
                String s6;
                // The title_2 cursor and the activity's helper are closed first, and then
                // activity.dbHelper is replaced by a new helper, so code still holding the old
                // helper finds it closed.
                c2.close();
                dbHelper.close();
                DatabaseHelper helper = (activity.dbHelper = new DatabaseHelper(context));
                SQLiteDatabase database = helper.getReadableDatabase();
                // This query narrows by title_1, group_name and type only; syllabus and category
                // are not in it, so rows with the same title under another syllabus or category
                // are included too.
                StringBuilder questionQuery = DialogStyler.buildFour("select * from new_book_questions where title_1='", AppUtils.convertText(title_1), "'and group_name='",
                        AppUtils.convertText(groupName), "'and type='");
                questionQuery.append(AppUtils.convertText(type)).append("'");
                String builtString1 = questionQuery.toString();
                c2 = database.rawQuery(builtString1, null);
                PrintStream stringObject = System.out;
                StringBuilder logBuilder = DialogStyler.buildFour("##===## select * from new_book_questions where title_1='", title_1, "'and group_name='",
                        groupName, "' and type='");
                logBuilder.append(type).append("'");
                s6 = logBuilder.toString();
                stringObject.println(s6);
                // s6 is cleared before the loop; with no rows the page body stays empty.
                s6 = "";

                // Each row becomes entry i+1. The shown answer is read from the column named "opt"
                // plus ans_pos, so an ans_pos of "3" reads opt3.
                for (int i = 0; i < c2.getCount(); ++i) {
                    c2.moveToPosition(i);
                    int idx = c2.getColumnIndexOrThrow("solution");

                    // A null or empty-string solution takes the else branch.
                    if (c2.getString(idx) != null && !c2.getString(idx).equals("")) {
                        int idx1 = c2.getColumnIndexOrThrow("solution");
                        String solution = c2.getString(idx1);
                        boolean empty = solution.equals("");

                        if (!empty) {
                            // Row 0 starts s6 afresh; later rows build on the current s6 through
                            // a StringBuilder.
                            if (i == 0) {
                                // If ans_pos names a column that doesn't exist,
                                // getColumnIndexOrThrow throws IllegalArgumentException and no
                                // page opens.
                                int ansposIdx = c2.getColumnIndexOrThrow("ans_pos");
                                String ansPos = c2.getString(ansposIdx);
                                ansposIdx = c2.getColumnIndexOrThrow("opt" + ansPos);
                                String optChar = c2.getString(ansposIdx);
                                ansposIdx = c2.getColumnIndexOrThrow("ques");
                                String quesText = c2.getString(ansposIdx);
                                int solIdx = c2.getColumnIndexOrThrow("solution");
                                String solText = c2.getString(solIdx);
                                // Entry with a solution: the number and question in bold black, a
                                // blank line, the answer label and option in green, then the
                                // explanation label, the solution text and a red rule.
                                StringBuilder builder = new StringBuilder();
                                builder.append("<b><font color=black>");
                                builder.append(i + 1);
                                builder.append(". ");
                                builder.append(quesText);
                                builder.append("</b><br>");
                                builder.append("<br>");
                                builder.append("<b>&nbsp;<font color=green>").append(("விடை :- "));
                                builder.append(optChar).append("<br>").append("<br>").append("<b>&nbsp;<font color=green>");
                                builder.append("விளக்கம் :- ").append("<br>").append(solText).append("</font></b><br>").append((" <hr style='border-style: solid;    " +
                                                                                                                        "border-color: " +
                                                                                                                        "red;'>"));
                                s6 = builder.toString();
                            } else {
                                // Later rows copy s6 into a new StringBuilder and append the same
                                // entry layout, so the text grows by one entry per row.
                                int solutionIdx = c2.getColumnIndexOrThrow("solution");
                                String solutionText = c2.getString(solutionIdx);
                                int ansIdx = c2.getColumnIndexOrThrow("ans_pos");
                                String ansPosVal = c2.getString(ansIdx);
                                int optIdx = c2.getColumnIndexOrThrow("opt" + ansPosVal);
                                String optVal = c2.getString(optIdx);
                                int quesIdx = c2.getColumnIndexOrThrow("ques");
                                String quesVal = c2.getString(quesIdx);
                                int s1 = i + 1;
                                s6 = new StringBuilder(s6).append("<b><font " +
                                                                     "color=black>").append(s1).append("<font color=black>. ").append(quesVal).append("</b><br><br><b>&nbsp;<font color=green>").append(("விடை :- "))
                                        .append(optVal).append("<br><br>").append("<b>&nbsp;<font color=green>").append(("விளக்கம் :- ")).append("<br>").append(solutionText)
                                        .append("</font></b><br> <hr style='border-style: solid;    border-color: " +
                                                "red;'>")
                                        .toString();
                            }
                        }
                    } else {
                        // Rows without a solution log their ans_pos before their entry is built.
                        PrintStream answerObject = System.out;
                        int answidx = c2.getColumnIndexOrThrow("ans_pos");
                        String answer = c2.getString(answidx);
                        answer = "##==ANSPOS: " + answer;
                        answerObject.println(answer);

                        if (i == 0) {
                            int ansposIdx = c2.getColumnIndexOrThrow("ans_pos");
                            String ansPos = c2.getString(ansposIdx);
                            ansposIdx = c2.getColumnIndexOrThrow("opt" + ansPos);
                            String optChar = c2.getString(ansposIdx);
                            ansposIdx = c2.getColumnIndexOrThrow("ques");
                            String quesText = c2.getString(ansposIdx);
                            // Entry without a solution: the number, the question and the green
                            // answer line, closed by a red rule, with no explanation part.
                            StringBuilder builder = new StringBuilder();
                            builder.append("<b>").append(i + 1).append(". ").append(quesText).append("</b><br>").append("<b>&nbsp;<font " +
                                                                                                                                     "color=green>").append(("விடை :- ")).append(optChar).append("</font></b><br> <hr " +
                                                                                                                                                                                                                 "style" +
                                                                                                                                                                                                                 "='border-style: solid;    border-color: red;'>");
                            s6 = builder.toString();
                        } else {
                            int s5 = i + 1;
                            int quesual = c2.getColumnIndexOrThrow("ques");
                            String quesstring = c2.getString(quesual);
                            int ansposal = c2.getColumnIndexOrThrow("ans_pos");
                            String ansposstring = c2.getString(ansposal);
                            String opts = "opt";
                            opts += ansposstring;
                            int optsal = c2.getColumnIndexOrThrow(opts);
                            String optsstring = c2.getString(optsal);
                            s6 = new StringBuilder(s6).append("<b>").append(s5).append(".").append(quesstring).append("</b><br>").append("<b>&nbsp;<font color=green>").append(("விடை :- ")).append(optsstring).append("</font></b><br> <hr style='border-style: solid;    " +
                                                                                                                                                                                                                                                    "border-color: red;'>").toString();
                        }
                    }

                    // The whole page built so far is logged after every row, so each log line is
                    // longer than the one before.
                    System.out.println("qns1 " + s6);
                }

                c2.close();
                // The entries are wrapped in an HTML document shell with trailing line breaks
                // before being handed over.
                StringBuilder stringBuilder1 = new StringBuilder();
                String header = "<!DOCTYPE html> <html> <body>";
                stringBuilder1.append(header).append(s6).append("<br><br><br></body>");
                String s6_1 = stringBuilder1.toString();
                // Content_Show_one receives the whole page as the "query" string extra and is
                // started from the listener's context.
                Intent intent = new Intent(context, Content_Show_one.class);
                intent.putExtra("query", s6_1);
                context.startActivity(intent);
            } else if (mode.equals("test")) {
                // Test mode closes the cursor and stores the selection in activity.preferences
                // before starting Questions1_books from the activity.
                c2.close();
                out.println("==========##type: " + type);
                out.println("---open 2");
                // questionmode is stored as "practice" in this branch too, and questions_type_book
                // is "-", while BookTitleClickListener stores the chosen title_2 there instead.
                activity.preferences.putString(context, "questionmode", "practice");
                activity.preferences.putString(context, "questions_type_book", "-");
                // The title view's text is stored as the book title, alongside syllabus, group,
                // category and type.
                String title_1 = titleView.getText().toString();
                activity.preferences.putString(context, "questions_type_book_title", title_1);
                activity.preferences.putString(context, "syllabus_name_bk", syllabusName);
                activity.preferences.putString(context, "group_name_bk", groupName);
                activity.preferences.putString(context, "cat_bk", category);
                activity.preferences.putString(context, "type_bk", type);
                Intent intent = new Intent(context, Questions1_books.class);
                activity.startActivity(intent);
            }
        } else {
            // Sub-title branch: the title_2 query is rebuilt for the clicked title_1, group and
            // type, and the first cursor is closed before c2 is reassigned.
            String title_1 = titleView.getText().toString();
            DatabaseHelper dbHelper_1 = (activity.dbHelper);
            StringBuilder titleQuery = DialogStyler.buildFour("SELECT DISTINCT title_2 FROM new_book_questions where title_1='", AppUtils.convertText(title_1), "' and group_name='",
                    AppUtils.convertText(groupName), "'and type='");
            c2.close();
            // c2 now holds the cursor that PieChartUtils.queryAndAppend returns for the completed
            // query, given the converted type, the closing quote and the activity's helper.
            c2 = PieChartUtils.queryAndAppend(titleQuery, AppUtils.convertText(type), "'", dbHelper_1);
            Context context3 = context;
            // The dialog uses the common_topic_list layout; a stretched TableLayout added to its
            // common_topicId container gets one row per sub-title.
            Dialog dialog = DialogFactory.createDialog(context3, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list);
            ViewGroup dialogMessage = (LinearLayout) dialog.findViewById(R.id.common_topicId);
            TableLayout tb = new TableLayout(context3);
            // Rows are stored by cursor position in an array of 100000 slots, so more rows than
            // that would throw ArrayIndexOutOfBoundsException.
            int f = 100000;
            TableRow[] tbrow = new TableRow[f];
            LayoutInflater layoutInflater = (LayoutInflater) (context3).getSystemService("layout_inflater");
            // -1 is MATCH_PARENT for both width and height.
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(-1, -1);
            (tb).setLayoutParams(layoutParams);
            (tb).setStretchAllColumns(true);
            View sl;
            TextView txttopicCommon;
            RelativeLayout check;
            int id;
            (dialogMessage).addView(tb);

            // The layout and view ids are read once, outside the loop.
            int layId2 = R.layout.list_common_new;
            int id2 = R.id.txttopicCommon;
            int id2_1 = R.id.txttopicCommon2;

            // Each sub-title row inflates list_common_new, gets the green background and white
            // text, and is added to the table in cursor order.
            for (int i = 0; i < c2.getCount(); ++i) {
                (c2).moveToPosition(i);
                sl = layoutInflater.inflate(layId2, null);
                txttopicCommon = sl.findViewById(id2);
                // The second view keeps the full stored title_2. BookTitleClickListener reads its
                // title from this view, so it must not hold the split display text.
                TextView txttopicCommon2 = sl.findViewById(id2_1);

                TableRow partx = new TableRow(context3);
                tbrow[i] = partx;
                id = R.id.dfdf;
                check = (RelativeLayout) sl.findViewById(id);
                int red = R.drawable.txt_full_green;
                check.setBackgroundResource(red);
                txttopicCommon.setTextColor(Color.parseColor("#FFFFFF"));

                int index = c2.getColumnIndexOrThrow("title_2");
                String check1 = c2.getString(index);
                // A literal "/n" marks a line break. "Part 1/nPart 2" shows as two lines, and
                // parts after the second are dropped. A title that ends in "/n" splits into one
                // part, so only that part is shown.
                if (check1.contains("/n")) {
                    int title = c2.getColumnIndexOrThrow("title_2");
                    String get_ser = c2.getString(title);
                    String[] mSplitted = get_ser.split("/n");
                    txttopicCommon.setText(mSplitted[0] + "\n" + (mSplitted.length > 1 ? mSplitted[1] : ""));
                    txttopicCommon2.setText(get_ser);
                } else {
                    int categoryIndex = (c2).getColumnIndexOrThrow("title_2");
                    String categoryText = (c2).getString(categoryIndex);
                    txttopicCommon.setText(categoryText);
                    int title = c2.getColumnIndexOrThrow("title_2");
                    txttopicCommon2.setText(
                            (c2).getString(title));
                }

                // The listener is attached only to the first, visible view, and it gets the same
                // mode and filters so the next step keeps this selection.
                BookTitleClickListener listener = new BookTitleClickListener(context, txttopicCommon2, mode, groupName, syllabusName, category, type, activity);
                txttopicCommon.setOnClickListener(listener);

                tbrow[i].addView(sl);
                tb.addView(tbrow[i]);
            }

            // The cursor can be closed before the dialog shows because each view already holds its
            // text.
            c2.close();
            dialog.show();
        }
    }
}
