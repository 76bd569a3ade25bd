package app.clicks;

import Fragments.ButtonClickListener;
import Fragments.DialogFactory;
import Fragments.ItemClickListener;
import Fragments.PieChartUtils;
import Fragments.TextUtils2;

import brinoria.tnpsc.listeners.ActionClickListener2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.TextRecord;

import java.util.Objects;

import brinoria.ActivityNewSyllabus;
import brinoria.tnpsc.DailyTestPrefs;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions2;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.R;
import brinoria.tnpsc.ST_Activity_Bookmark;

/**
 * action selects the branch and fixes the types of target and data. 0 takes DailyReportAdapter and
 * TextRecord, 1 takes ActivityNewSyllabus and TextView, 2 takes ActivityNewSyllabus and Context, 3
 * takes Questions1_bamini and Dialog, 4 takes ST_Activity_Bookmark and Dialog, and any other value
 * takes QueryState and Activity. A mismatch throws ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object data;

    public MultiActionClickListener(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object data = this.data;
        Object target = this.target;
        switch (action) {
            case 0: {
                new DailyReportAdapter.ReviewClickListener(target, data).onClick(view);
                break;
            }
            case 1: {
                // moved into ActivityNewSyllabus.showMathsBookDialog
                ((ActivityNewSyllabus) target).showMathsBookDialog(view.getContext(), ((TextView) data).getText());
                break;
            }
            case 2: {
                ActivityNewSyllabus activityNewSyllabus = (ActivityNewSyllabus) target;
                Context context = (Context) data;
                int defaultProgress = ActivityNewSyllabus.DEFAULT_PROGRESS;
                activityNewSyllabus.showGroupDialog(context, "pra", "பொதுத்தமிழ்", "GT");
                break;
            }
            case 3: {
                Questions1_bamini questions1_bamini = (Questions1_bamini) target;
                Dialog dialog = (Dialog) data;
                // The choice is recorded before the dialog closes.
                questions1_bamini.selectedOption = 2;
                dialog.dismiss();
                break;
            }
            case 4: {
                ST_Activity_Bookmark bookmark = (ST_Activity_Bookmark) target;
                Dialog dialog = (Dialog) data;
                int defaultIndex = ST_Activity_Bookmark.DEFAULT_INDEX;
                bookmark.getClass();
                // A full-screen, non-cancelable progress dialog is built. The posted task runs
                // 1200 ms later.
                bookmark.progressDialog = new Dialog(bookmark, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                bookmark.progressDialog.setContentView(R.layout.preloaddialog);
                bookmark.progressDialog.setCancelable(false);
                Window window = bookmark.progressDialog.getWindow();
                // Throws NullPointerException if the dialog has no window, before anything is
                // shown.
                Objects.requireNonNull(window);
                // -1 means MATCH_PARENT, so the dialog fills both width and height.
                window.setLayout(-1, -1);
                new Handler().postDelayed(new androidx.core.widget.c_2(9, bookmark), 1200L);
                // The progress dialog is shown before the confirming dialog is dismissed.
                bookmark.progressDialog.show();
                dialog.dismiss();
                break;
            }
            default: {
                QueryState queryState = (QueryState) target;
                Activity activity1 = (Activity) data;
                queryState.history.putString(activity1, "questionmode", "practice");
                Dialog dialog = new Dialog(activity1, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.common_topic_list);
                dialog.getWindow().setLayout(-1, -1);
                LinearLayout commonTopicId = (LinearLayout) dialog.findViewById(R.id.common_topicId);
                DatabaseHelper dbHelper = queryState.dbHelper;
                // Reads the distinct sub_cat2 names, ordered by sub_cat2_id as a number.
                Cursor cursor = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat2 from questions where sub_cat1='"), queryState.selection, "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)", dbHelper);
                int count = cursor.getCount();
                String[] subCat2 = new String[count];
                // Names are copied into an array so the cursor can close before the per-heading
                // queries reuse the variable.
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    subCat2[i] = cursor.getString(0);
                }
                cursor.close();
                for (int k = 0; k < count; k++) {
                    View view2 = ((LayoutInflater) activity1.getSystemService("layout_inflater")).inflate(R.layout.list_common_heading, null, false);
                    TextView tvTitleHead = (TextView) view2.findViewById(R.id.tvTitleHead);
                    tvTitleHead.setText(subCat2[k]);
                    DialogUtils.applyBaaminiFont(activity1, tvTitleHead);
                    // Only the first two headings run a query of their own.
                    if (k == 0) {
                        // Per sub_cat3, counts distinct active sub_cat4 values and total active
                        // rows.
                        cursor = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat3,count(distinct sub_cat4),count(sub_cat4) from questions where sub_cat1='")
                                .append(queryState.selection).append("' and sub_cat2='"), subCat2[k],
                                "' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)", queryState.dbHelper);
                    } else if (k == 1) {
                        // Per sub_cat3, sums score rows with a question count. Columns 1 to 6 are
                        // total, attended, correct, wrong, skipped and not attempted.
                        cursor = PieChartUtils.queryAndAppend(new StringBuilder("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2,q.sub_cat4_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='")
                                .append(queryState.selection).append("' and q.sub_cat2='").append(subCat2[k])
                                .append("' union select distinct sub_cat3, sub_cat3_id, sub_cat2,sub_cat4_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='")
                                .append(queryState.selection).append("' and sub_cat2='"), subCat2[k],
                                "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer),cast (sub_cat4_id as integer)",
                                queryState.dbHelper);
                    }
                    int rowCount = cursor.getCount();
                    for (int i10 = 0; i10 < rowCount; i10++) {
                        cursor.moveToPosition(i10);
                        LayoutInflater inflater = (LayoutInflater) activity1.getSystemService("layout_inflater");
                        if (k == 0) {
                            view2 = inflater.inflate(R.layout.list_common3, null, false);
                            ((TextView) view2.findViewById(R.id.txtDetails2)).setText("Sub Categories : " + cursor.getString(1));
                            ((TextView) view2.findViewById(R.id.txtDetails)).setText("     Tot Ques : " + cursor.getString(2));
                        } else if (k == 1) {
                            // When attended is "0", only the total is shown. Otherwise the full
                            // breakdown is shown.
                            if (cursor.getString(2).equals("0")) {
                                view2 = inflater.inflate(R.layout.list_common1, null, false);
                                ((TextView) view2.findViewById(R.id.txtDetails2)).setText("    Tot Ques : " + cursor.getString(1));
                            } else {
                                view2 = inflater.inflate(R.layout.list_common2, null, false);
                                TextView textView2 = (TextView) view2.findViewById(R.id.txtDetails2);
                                TextView textView3 = (TextView) view2.findViewById(R.id.txtDetails);
                                TextView textView4 = (TextView) view2.findViewById(R.id.txtDetails1);
                                textView2.setText("Tot Ques : " + cursor.getString(1));
                                textView4.setText(TextUtils2.setTextAndBuild(textView3,
                                        "     Correct Answers : " + cursor.getString(3) + "\n     Wrong Ans : " + cursor.getString(4),
                                        "     Skipped : ").append(cursor.getString(5))
                                        .append("\n     Not Attempt : ").append(cursor.getString(6)).toString());
                            }
                        }
                        TextView textView5 = (TextView) view2.findViewById(R.id.txttopicCommon);
                        textView5.setText(cursor.getString(0));
                        if (k == 0) {
                            // The style index is offset by the row, so row 0 gets 15 and row 1
                            // gets 16.
                            DialogUtils.applyButtonStyle(textView5, i10 + 15);
                        }
                        if (k == 1) {
                            DialogUtils.applyButtonStyle(textView5, 17);
                        }
                        DialogUtils.applyBaaminiFont(activity1, textView5);
                        // Every topic row opens action 7 with its own title view.
                        textView5.setOnClickListener(new ActionClickListener2(7, queryState, activity1, textView5));
                        commonTopicId.addView(view2);
                    }
                    // Each heading's cursor is closed after its rows are added.
                    cursor.close();
                }
                // The dialog is shown only after every row has been added.
                dialog.show();
                break;
            }
        }
    }
}
