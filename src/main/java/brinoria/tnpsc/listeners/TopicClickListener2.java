/*
 * Serves two click roles, chosen by the type value. For type 0 the target is an ActivityTestTitle
 * and the callback is a TextView whose Integer tag looks up the part in the activity's subTitles.
 * A part named "இதர வினாக்கள்" starts practice at once; any other part opens a dialog listing each
 * syllabus_title of new_book_questions for that syllabus and part, with its count, and wires each
 * title to a PracticeStartListener. Any other type passes the target, text and callback, cast to a
 * job share adapter, a String and a BottomSheetDialog, along with the clicked view, to
 * Job_lib_Helper.onShareItemClick.
 */
package brinoria.tnpsc.listeners;

import Fragments.DialogFactory;
import Fragments.StringHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import brinoria.ActivityTestTitle;
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Share_Adapter;
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.R;

/* Type 0 opens the syllabus topics of a part; any other type forwards a job share click. */
public final class TopicClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object activity;
    public final Context context;
    public final CharSequence text;
    /**
     * These fields are typed loosely so that one class can hold the objects of either role; each
     * switch branch casts them to the concrete types it needs.
     */
    public final KeyEvent.Callback view;

    public TopicClickListener2(Object activity, Context context, CharSequence text, KeyEvent.Callback view, int type) {
        this.type = type;
        this.activity = activity;
        this.context = context;
        this.text = text;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Context context = this.context;
        KeyEvent.Callback callback = this.view;
        CharSequence text = this.text;
        Object target = this.activity;
        switch (i) {
            case 0:
                ActivityTestTitle activityTestTitle2 = (ActivityTestTitle) target;
                TextView textView = (TextView) callback;
                String syllabus = text.toString();
                // The view's tag is cast to Integer and used as the lookup key into subTitles.
                String part = activityTestTitle2.subTitles.get((Integer) textView.getTag());
                // The match ignores case. This part skips the dialog and starts practice directly,
                // with an empty sub category and the value 6, in the same call shape
                // PracticeStartListener uses.
                if (part.equalsIgnoreCase("இதர வினாக்கள்")) {
                    activityTestTitle2.preferences.putString(context, "questionmode", "practice");
                    DialogUtils.saveSubCategories(context, syllabus, part, "", DialogUtils.stripFirstSentence(part), "", 6);
                    activityTestTitle2.startActivity(new Intent(context, Questions1.class));
                    return;
                }
                Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.common_topicId);
                // Counts the rows per syllabus_title for this syllabus and part, ordered by
                // syllabus_title_id; column 0 is the title and column 1 the count, read as a
                // string.
                Cursor cursor = activityTestTitle2.database.getQry(StringHelper.concat5("select distinct syllabus_title, (count(syllabus_title)) as syllabustitle from new_book_questions where syllabus='", syllabus, "'and part='", part, "'group by syllabus_title order by syllabus_title_id"));
                TableLayout tableLayout = new TableLayout(context);
                // Shrinking all columns lets long titles wrap rather than widen the table beyond
                // the dialog.
                tableLayout.setShrinkAllColumns(true);
                // Clears whatever the layout placed in the container, so the new table is its only
                // child.
                linearLayout.removeAllViews();
                linearLayout.addView(tableLayout);
                // A null cursor or zero rows leaves the table empty and shows no dialog.
                if (cursor != null && cursor.getCount() != 0) {
                    for (int row = 0; row < cursor.getCount(); row++) {
                        cursor.moveToPosition(row);
                        TableRow tableRow = new TableRow(context);
                        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.list_common2, (ViewGroup) null, false);
                        TextView countView = (TextView) inflate.findViewById(R.id.txtDetails2);
                        TextView titleView = (TextView) inflate.findViewById(R.id.txttopicCommon);
                        // The button style depends on the syllabus: 15 for "பொதுத்தமிழ்", 4 for
                        // "பொதுஅறிவு", and no style call for any other syllabus.
                        if (syllabus.equals("பொதுத்தமிழ்")) {
                            DialogUtils.applyButtonStyle(titleView, 15);
                        } else if (syllabus.equals("பொதுஅறிவு")) {
                            DialogUtils.applyButtonStyle(titleView, 4);
                        }
                        // For a title equal to "இதர வினாக்கள்", the title view is hidden and the
                        // row is never added to the table, so it does not appear in the list.
                        if (cursor.getString(0).equalsIgnoreCase("இதர வினாக்கள்")) {
                            titleView.setVisibility(View.GONE);
                        } else {
                            titleView.setText(cursor.getString(0));
                            DialogUtils.applyBaaminiFont(context, titleView);
                            countView.setText("Tot Ques : " + cursor.getString(1));
                            System.out.println("Tot Ques : " + cursor.getString(1));
                            // PracticeStartListener receives syllabus as its syllabus title and
                            // part as its syllabus.
                            titleView.setOnClickListener(new PracticeStartListener(activityTestTitle2, context, syllabus, part, titleView));
                            tableRow.addView(inflate);
                            tableLayout.addView(tableRow);
                        }
                        dialog.show();
                    }
                }
                // The cursor is closed only when the query returned one.
                if (cursor != null) {
                    cursor.close();
                }
                return;
            default:
                // This branch depends on the constructor having been given a
                // Job_lib_Job_Share_Adapter, a String and a BottomSheetDialog; any other objects
                // fail the casts with ClassCastException.
                Job_lib_Helper.onShareItemClick((Job_lib_Job_Share_Adapter) target, context, (String) text,
                        (com.google.android.material.bottomsheet.BottomSheetDialog) callback, view);
                return;
        }
    }
}
