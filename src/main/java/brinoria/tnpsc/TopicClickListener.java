/*
 * Click handler for topic lists; its mode is set by the constructor used (Activity-first gives 0,
 * TextView-first gives 1). Mode 0 takes the tapped text as the sub_cat3 value and queries
 * per-topic question totals and score sums. With at most one row it opens Questions_read directly;
 * otherwise it fills a full-screen dialog with numbered rows, each wired to a mode 1 listener.
 * Mode 1 saves the tapped row's topic and opens Questions_read. Both modes share one QueryState,
 * whose fields carry the choices from the list to the question screen.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TopicClickListener implements View.OnClickListener {
    public final QueryState screen;
    public final Context context;
    public final TextView textView;
    public final int mode;

    /**
     * Mode 0: a click builds and fills the topic dialog.
     */
    public TopicClickListener(QueryState screen, Activity activity, TextView textView) {
        this.mode = 0;
        this.screen = screen;
        this.context = activity;
        this.textView = textView;
    }

    /**
     * Mode 1: used for the rows that the mode 0 dialog builds.
     */
    public TopicClickListener(QueryState screen, TextView textView, Context context) {
        this.mode = 1;
        this.screen = screen;
        this.textView = textView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final QueryState screen = this.screen;
                final Context context = this.context;
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.common_topic_list);
                dialog.getWindow().setLayout(-1, -1);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.common_topicId);
                TextView textView = this.textView;
                // orderBy is overwritten with the tapped label before the query, so the SQL and
                // the later saveSubCategories call both use it.
                screen.orderBy = textView.getText().toString();
                // The inner union has two halves. One joins questions to score for attempt counts
                // and sets totquestions to 0; the other counts questions per sub_cat4 and sets the
                // score columns to 0. The outer sum per sub_cat4 merges them into topic, sub_cat2,
                // total, attended, correct, wrong, skipped and not-attempted, ordered by the
                // numeric sub_cat4_id.
                Cursor cursor = Fragments.PieChartUtils.queryAndAppend(new StringBuilder("select x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 where q.sub_cat4 !='0' and q.sub_cat1 ='")
                        .append(screen.selection).append("' and q.sub_cat3 ='").append(screen.orderBy)
                        .append("' union select distinct sub_cat4, sub_cat4_id, sub_cat2,count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='")
                        .append(screen.selection).append("' and sub_cat3='"), screen.orderBy,
                        "' group by sub_cat4) x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)", screen.dbHelper);
                System.out.println("vvvvvselect x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 where q.sub_cat4 !='0' and q.sub_cat1 ='" + screen.selection + "' and q.sub_cat3 ='" + screen.orderBy + "' union select distinct sub_cat4, sub_cat4_id, sub_cat2,count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='" + screen.selection + "' and sub_cat3='" + screen.orderBy + "' group by sub_cat4) x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)");
                int count = cursor.getCount();
                // Zero or one row skips the list: a fixed sortOrder is stored and Questions_read
                // opens with 3 as the last saveSubCategories argument, versus 4 in mode 1.
                if (count == 1 || count == 0) {
                    screen.sortOrder = "gs;spg; ghlg; Gj;jf tpdhf;fs;";
                    screen.history.putString(context, "questionmode", "practice");
                    AppUtils.saveSubCategories(context, screen.selection, screen.sortOrder, screen.orderBy, screen.tableName, "", 3);
                    context.startActivity(new Intent(context, Questions_read.class));
                } else {
                    int i = 0;
                    while (i < count) {
                        cursor.moveToPosition(i);
                        // Column 3 is sum(attended). A value of "0" picks list_common1 with
                        // txtDetails2 hidden; otherwise list_common2 is used with all three detail
                        // views hidden.
                        boolean notAttended = cursor.getString(3).equals("0");
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                        View itemView;
                        if (notAttended) {
                            itemView = inflater.inflate(R.layout.list_common1, (ViewGroup) null, false);
                            ((TextView) itemView.findViewById(R.id.txtDetails2)).setVisibility(View.GONE);
                        } else {
                            itemView = inflater.inflate(R.layout.list_common2, (ViewGroup) null, false);
                            TextView detailsView = (TextView) itemView.findViewById(R.id.txtDetails);
                            TextView detailsView1 = (TextView) itemView.findViewById(R.id.txtDetails1);
                            TextView detailsView2 = (TextView) itemView.findViewById(R.id.txtDetails2);
                            detailsView.setVisibility(View.GONE);
                            detailsView1.setVisibility(View.GONE);
                            detailsView2.setVisibility(View.GONE);
                        }
                        TextView topicView = (TextView) itemView.findViewById(R.id.txttopicCommon);
                        // Overwritten on each pass, so after the loop sortOrder holds the last
                        // row's sub_cat2, and every mode 1 row listener later saves that value.
                        screen.sortOrder = cursor.getString(1);
                        StringBuilder sb = new StringBuilder();
                        // The row is numbered from 1 ("1. topic"); the loop counter advances only
                        // here.
                        i = i + 1;
                        sb.append(i).append(". ");
                        sb.append(cursor.getString(0));
                        topicView.setText(sb.toString());
                        String topic = screen.orderBy;
                        // Style 15 goes to topics whose sub_cat3 contains the literal key, and 16
                        // to the rest.
                        if (topic.contains("jpwdha;T")) {
                            DialogUtils.applyButtonStyle(topicView, 15);
                        } else {
                            DialogUtils.applyButtonStyle(topicView, 16);
                        }
                        DialogUtils.applyBaaminiFont(context, topicView);
                        // Each row's listener shares this QueryState and holds this row's
                        // TextView, whose "N. topic" text it reads back on click.
                        topicView.setOnClickListener(new TopicClickListener(screen, topicView, context));
                        linearLayout.addView(itemView);
                    }
                    dialog.show();
                }
                // Closed on both paths, after all rows have been read.
                cursor.close();
                return;
            }
            default: {
                QueryState screen = this.screen;
                // tableName is derived from the row text by stripFirstSentenceView, which receives
                // the numbered label set in mode 0.
                screen.tableName = DialogUtils.stripFirstSentenceView(this.textView);
                Context context = this.context;
                screen.history.putString(context, "questionmode", "practice");
                // selection and orderBy come from the mode 0 click that built this row; sortOrder
                // comes from the last row of that list.
                AppUtils.saveSubCategories(context, screen.selection, screen.sortOrder, screen.orderBy, screen.tableName, "", 4);
                context.startActivity(new Intent(context, Questions_read.class));
                return;
            }
        }
    }
}
