package brinoria.jobs.career.placement.activity;

import Fragments.PieChartUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.d_2;

import java.io.PrintStream;
import java.util.Objects;

import brinoria.ActvityFeedback;
import brinoria.tnpsc.Content_Show_other;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Main_Activity;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_model;
import brinoria.tnpsc.R;
import brinoria.tnpsc.TopicClickListener;

/**
 * One listener for seven unrelated actions. What both captured objects are, and their runtime
 * types, depend on mode. A wrong pairing fails with ClassCastException only when clicked.
 */
public final class MultiPurposeClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final KeyEvent.Callback view;
    /**
     * The argument order is mode, view, target, so callers must pass the KeyEvent.Callback second.
     */
    public MultiPurposeClickHandler(int mode, KeyEvent.Callback view, Object target) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        KeyEvent.Callback view2 = this.view;
        Object target = this.target;
        // Values 0 to 6 select a case. Any other value reaches the topic-list builder in default.
        switch (mode) {
            case 0:
                Job_lib_Job_Search_Activity.onRecentSearchClick(
                        (Job_lib_Job_Search_Activity) target,
                        (TextView) view2, view);
                return;
            case 1:
                Job_lib_JobsMainActivity.onFilterOption1Clicked(
                        (com.google.android.material.bottomsheet.BottomSheetDialog) view2,
                        (Job_lib_JobsMainActivity) target, view);
                return;
            case 2:
                // Unlike mode 1, here target is the bottom sheet and view2 is the activity.
                Job_lib_Single_Job_View_Activity_New.dismissAndGoBack(
                        (com.google.android.material.bottomsheet.BottomSheetDialog) target,
                        (Job_lib_Single_Job_View_Activity_New) view2, view);
                return;
            case 3:
                Content_Show_other other = (Content_Show_other) target;
                Dialog ratingDialog = (Dialog) view2;
                int count = Content_Show_other.DEFAULT_VALUE;
                // Replaces the field with a new full-screen, non-cancelable preload dialog. The
                // clicked dialog is still held by the local and is dismissed below.
                other.ratingDialog = new Dialog(other, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                other.ratingDialog.setContentView(R.layout.preloaddialog);
                other.ratingDialog.setCancelable(false);
                Window window = other.ratingDialog.getWindow();
                // Throws NullPointerException here if the dialog has no window, before setLayout
                // is reached.
                Objects.requireNonNull(window);
                // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
                window.setLayout(-1, -1);
                // Handler() binds to the current thread's looper. The task runs 1200 ms after the
                // click, by which time the new dialog is showing.
                new Handler().postDelayed(new d_2(5, other), 1200L);
                other.ratingDialog.show();
                ratingDialog.dismiss();
                return;
            case 4:
                Main_Activity main_activity = (Main_Activity) target;
                Dialog dialog = (Dialog) view2;
                // Set before the dismiss and the launch, so the flag is already 1 when the
                // feedback screen comes back.
                main_activity.feedbackMode = 1;
                dialog.dismiss();
                Intent intent = new Intent(main_activity, ActvityFeedback.class);
                // The extra "from" is 2 for this entry point.
                intent.putExtra("from", 2);
                main_activity.feedbackLauncher.launch(intent);
                return;
            case 5:
                Questions1 questions1 = (Questions1) target;
                Dialog dialog1 = (Dialog) view2;
                int count1 = Questions1.questionFlag;
                PrintStream printStream = System.out;
                StringBuilder message = new StringBuilder("dcjknzkvcn====").append(questions1.finishCallback);
                printStream.println(message.toString());
                callbacks.FinishCallback finishCallback = questions1.finishCallback;
                // A registered finish callback decides how to close. Without one, the activity
                // finishes itself.
                if (finishCallback != null) {
                    finishCallback.onFinish(questions1);
                } else {
                    questions1.finish();
                }
                // Reached on both paths, so the dialog is dismissed whether or not the callback
                // ends the activity.
                dialog1.dismiss();
                return;
            case 6:
                Questions1_model questions1_model = (Questions1_model) target;
                Dialog dialog2 = (Dialog) view2;
                // finishListener must be set. If it is null, the call throws before the dialog is
                // dismissed.
                questions1_model.finishListener.onFinish(questions1_model);
                dialog2.dismiss();
                return;
            // Builds and shows a full-screen topic list for queryState.selection from the first
            // two sub_cat2 values and their sub_cat3 rows.
            default:
                QueryState queryState = (QueryState) target;
                Activity activity = (Activity) view2;
                // Replaces any earlier helper on queryState. The queries below read it back from
                // there.
                queryState.dbHelper = new DatabaseHelper(activity);
                Dialog dialog3 = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog3.setContentView(R.layout.common_topic_list);
                dialog3.getWindow().setLayout(-1, -1);
                LinearLayout linearLayout = dialog3.findViewById(R.id.common_topicId);
                DatabaseHelper dbHelper = queryState.dbHelper;
                StringBuilder headingQuery = new StringBuilder("select distinct sub_cat2 from questions where sub_cat1='");
                String str = queryState.selection;
                Cursor cursor = PieChartUtils.queryAndAppend(
                        headingQuery, str, "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)", dbHelper);
                // Headings are copied into an array so the cursor can be closed before the
                // variable is reused for the nested queries.
                int count2 = cursor.getCount();
                String[] headings = new String[count2];
                for (int i = 0; i < count2; i++) {
                    cursor.moveToPosition(i);
                    headings[i] = cursor.getString(0);
                }
                cursor.close();
                // Exactly two blocks are built, reading headings[0] and headings[1]. Fewer than
                // two sub_cat2 rows throws ArrayIndexOutOfBoundsException.
                for (int i2 = 0; i2 < 2; i2++) {
                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View itemView = layoutInflater.inflate(R.layout.list_common_heading, null, false);
                    TextView textView = itemView.findViewById(R.id.tvTitleHead);
                    textView.setText(headings[i2]);
                    DialogUtils.applyBaaminiFont(activity, textView);
                    // Block 0 lists each sub_cat3 with its distinct and total sub_cat4 counts,
                    // counting active questions only.
                    if (i2 == 0) {
                        cursor = PieChartUtils.queryAndAppend(
                                new StringBuilder("select distinct sub_cat3,count(distinct sub_cat4),count(sub_cat4) from questions where sub_cat1='").append(queryState.selection).append("' and sub_cat2='"),
                                headings[i2],
                                "' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)",
                                queryState.dbHelper);
                    } else if (i2 == 1) {
                        // Block 1 combines score rows with per-sub_cat3 question counts through a
                        // union, then sums per sub_cat3. Column 2 is the attended total.
                        cursor = PieChartUtils.queryAndAppend(
                                new StringBuilder("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)").append("from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2,q.sub_cat4_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt").append(" from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='").append(queryState.selection).append("' and q.sub_cat2='").append(headings[i2]).append("'").append(" union select distinct sub_cat3, sub_cat3_id, sub_cat2,sub_cat4_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='").append(queryState.selection).append("' and sub_cat2='"),
                                headings[i2],
                                "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer),cast (sub_cat4_id as integer)",
                                queryState.dbHelper);
                    }
                    // Each row becomes one view added to common_topicId, in cursor order.
                    int count3 = cursor.getCount();
                    for (int i3 = 0; i3 < count3; i3++) {
                        cursor.moveToPosition(i3);
                        LayoutInflater layoutInflater2 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        if (i2 != 0) {
                            if (i2 == 1) {
                                String attended = cursor.getString(2);
                                String zero = "0";
                                // An attended total of "0" picks list_common1. Any other value
                                // picks list_common2 with all three detail fields hidden.
                                if (attended.equals(zero)) {
                                    itemView = layoutInflater2.inflate(R.layout.list_common1, null, false);
                                    ((TextView) itemView.findViewById(R.id.txtDetails2)).setVisibility(8);
                                } else {
                                    itemView = layoutInflater2.inflate(R.layout.list_common2, null, false);
                                    TextView txtdetails2 = itemView.findViewById(R.id.txtDetails2);
                                    TextView txtdetails = itemView.findViewById(R.id.txtDetails);
                                    TextView txtdetails1 = itemView.findViewById(R.id.txtDetails1);
                                    txtdetails2.setVisibility(8);
                                    txtdetails.setVisibility(8);
                                    txtdetails1.setVisibility(8);
                                }
                            }
                        } else {
                            // Block 0 rows use list_common3 with both detail fields hidden.
                            itemView = layoutInflater2.inflate(R.layout.list_common3, null, false);
                            ((TextView) itemView.findViewById(R.id.txtDetails2)).setVisibility(8);
                            ((TextView) itemView.findViewById(R.id.txtDetails)).setVisibility(8);
                        }
                        TextView txttopicCommon = itemView.findViewById(R.id.txttopicCommon);
                        txttopicCommon.setText(cursor.getString(0));
                        // In block 0 the style index grows with the row: rows 0, 1 and 2 get 15,
                        // 16 and 17. Block 1 rows always get 17.
                        if (i2 == 0) {
                            DialogUtils.applyButtonStyle(txttopicCommon, i3 + 15);
                        }
                        if (i2 == 1) {
                            DialogUtils.applyButtonStyle(txttopicCommon, 17);
                        }
                        DialogUtils.applyBaaminiFont(activity, txttopicCommon);
                        // Each topic gets its own listener, holding queryState, the activity and
                        // that TextView.
                        txttopicCommon.setOnClickListener(new TopicClickListener(queryState, activity, txttopicCommon));
                        linearLayout.addView(itemView);
                    }
                    // Each block's cursor is closed before the next block runs its query.
                    cursor.close();
                }
                // Shown only after both blocks are filled.
                dialog3.show();
                return;
        }
    }
}
