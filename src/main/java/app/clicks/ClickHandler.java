package app.clicks;

import Fragments.ActionClickListener;
import Fragments.CoreHelpers;
import Fragments.PieChartUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.p_2;

import discreteseekbar.DiscreteSeekBar;

import brinoria.tnpsc.listeners.IndexedClickListener;

import model.TextRecord;

import brinoria.ActivityNewSyllabus;
import brinoria.billing.Billing_Activity;
import brinoria.jobs.career.placement.activity.MultiActionClickListener;
import brinoria.tnpsc.DailyTestPrefs;
import brinoria.tnpsc.DelayedHandlerThread;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.MinutesSeekListener;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions1_previous;
import brinoria.tnpsc.Questions2;
import brinoria.tnpsc.R;
import brinoria.tnpsc.RateUs;
import brinoria.tnpsc.SeekBarValueListener;
import brinoria.tnpsc.SubCategoryCheckListener;
import brinoria.tnpsc.SubCategoryCheckListener2;
import brinoria.tnpsc.TextHandler;

public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final Object source;
    public final Object extra;

    public ClickHandler(int action, Object source, Object extra) {
        this.action = action;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Each action code expects particular types in source and extra. A caller that pairs a
        // code with the wrong objects gets a ClassCastException on click. Codes 0 to 5 have their
        // own branches, and any other value builds the topic selection dialog.
        switch (action) {
            case 0:
                new DailyReportAdapter.RetryClickListener(source, extra).onClick(v);
                break;

            case 1:
                final ActivityNewSyllabus syllabus = (ActivityNewSyllabus) source;

                final android.content.Context context = (android.content.Context) extra;

                syllabus.showGroupDialog(context, "test", "பொதுத்தமிழ்", "GT");

                break;

            case 2:
                final Billing_Activity act = (Billing_Activity) source;
                final Dialog dialog = (Dialog) extra;
                // The dialog is dismissed only while the activity is not finishing, but finish()
                // is called either way.
                if(!act.isFinishing()){
                    dialog.dismiss();
                }

                act.finish();
                break;

            case 3:
                final Questions1 questions = (Questions1) source;
                final Dialog dialog1 = (Dialog) extra;

                // The dialog stays open when there is no network, so the user can tap again after
                // reconnecting.
                if (DialogUtils.isNetworkAvailable(questions)) {
                    dialog1.dismiss();
                    Intent intent = new Intent(questions, Billing_Activity.class);
                    questions.billingLauncher.a(intent);
                } else {
                    DialogUtils.showToast(questions, "இணையதள சேவையை சரிபார்க்கவும்");
                }

                break;

            case 4:
                final Questions1_bamini questions1_bamini = (Questions1_bamini) source;
                final EditText bookname = (EditText) extra;

                // setPackage limits the share to Telegram, and the text is read from the field at
                // click time, not when the listener was made.
                if (DialogUtils.isPackageInstalled(questions1_bamini, "org.telegram.messenger")) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("org.telegram.messenger");

                    String textToShare = bookname.getText().toString();

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TNPSC");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    questions1_bamini.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    DialogUtils.showToast(questions1_bamini, "Telegram is not installed");
                }

                break;

            case 5:
                final Questions1_previous questions1_previous = (Questions1_previous) source;
                final Dialog dialog2 = (Dialog) extra;

                // Unlike action 3, the dialog is closed before the network check, so an offline
                // user sees the toast with the dialog already gone.
                dialog2.dismiss();
                if (DialogUtils.isNetworkAvailable(questions1_previous)) {
                    questions1_previous.prefs.putString(questions1_previous, "ratedRequesFrom", "Questions");
                    Intent intent = new Intent(questions1_previous, RateUs.class);
                    questions1_previous.startActivity(intent);
                } else {
                    DialogUtils.showToast(questions1_previous, "இணையதள சேவையை சரிபார்க்கவும் ");
                }

                break;

            default:
                final QueryState queryState = (QueryState) source;
                final Activity activity = (Activity) extra;

                // The query state is reset before the dialog is built, so counts start from zero.
                // TotQuetion is static, which means the reset reaches every QueryState.
                queryState.$validation_query = "";
                QueryState.TotQuetion = 0;

                Dialog dialog3 = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog3.setContentView(R.layout.common_topic_list1);
                dialog3.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                final EditText userquest = dialog3.findViewById(R.id.userQues);
                final TextView userquest1 = dialog3.findViewById(R.id.userQues1);
                userquest.setFocusable(false);

                final TextView totQue = dialog3.findViewById(R.id.totQues);
                final TextView totQue1 = dialog3.findViewById(R.id.totQues1);
                TextView txtStart = dialog3.findViewById(R.id.txtStart);
                TextView txtStart1 = dialog3.findViewById(R.id.txtStart1);
                final DiscreteSeekBar seekBar1 = dialog3.findViewById(R.id.seek1);

                // The question-count bar starts at a maximum of 0 and the minutes label at 0 Mins,
                // in line with the reset above.
                seekBar1.setMax(0);
                seekBar1.setOnProgressChangeListener(new SeekBarValueListener(userquest));

                DiscreteSeekBar seekBar2 = dialog3.findViewById(R.id.seek2);
                userquest1.setText("0 Mins");
                queryState.minutes = 0;
                seekBar2.setOnProgressChangeListener(new MinutesSeekListener(queryState, userquest1));

                txtStart.setOnClickListener(new MultiActionClickListener(queryState, userquest, activity, seekBar1, 2));

                txtStart1.setOnClickListener(new ActionClickListener(8, activity, queryState));

                LinearLayout common_topicId = dialog3.findViewById(R.id.common_topicId);

                // The ids are cast to integer so that they order by number. As text, "10" would
                // sort before "2".
                Cursor cursor = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat2 from questions where sub_cat1='"),
                        queryState.$sub_cat, "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)", queryState.dbHelper);

                // The values are copied out so this cursor can be closed before the nested queries
                // reuse the variable.
                String[] subcat2 = new String[cursor.getCount()];

                for (int j = 0; j < cursor.getCount(); j++) {
                    cursor.moveToPosition(j);
                    subcat2[j] = cursor.getString(0);
                }
                cursor.close();

                // Only the first two sub_cat2 headings are built. subcat2[0] and subcat2[1] are
                // read without a length check, so the query has to return at least two rows.
                for (int j = 0; j < 2; j++) {

                    View view = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_common_heading, null, false);

                    TextView tvTitleHead = view.findViewById(R.id.tvTitleHead);

                    tvTitleHead.setText(subcat2[j]);
                    DialogUtils.applyBaaminiFont(activity, tvTitleHead);

                    // The first heading builds a two-level list. Each sub_cat3 group gets a title,
                    // then one checkbox row per sub_cat4 with that sub_cat4's question count from
                    // count().
                    if (j == 0) {

                        cursor = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat3 from questions where sub_cat1='")
                                .append(queryState.$sub_cat).append("' and sub_cat2='"), subcat2[0],
                                "'  and sub_cat3!='0' order by cast (sub_cat3_id as integer) ", queryState.dbHelper);

                        String[] subcat3 = new String[cursor.getCount()];

                        for (int i = 0; i < cursor.getCount(); i++) {
                            cursor.moveToPosition(i);
                            subcat3[i] = cursor.getString(0);
                        }

                        cursor.close();

                        for (int k = 0; k < subcat3.length; k++) {

                            View view1 = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_common_heading1, null, false);
                            TextView tvTitleHead1 = view1.findViewById(R.id.tvTitleHead);
                            tvTitleHead1.setText(subcat3[k]);
                            System.out.print("ttttt   " + subcat3[k]);
                            DialogUtils.applyBaaminiFont(activity, tvTitleHead1);
                            // The query is filtered by sub_cat1, sub_cat2 and the current
                            // sub_cat3, so row counts apply only within this group.
                            Cursor cursor2 = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat4, count(sub_cat4) from questions where sub_cat1='")
                                    .append(queryState.$sub_cat).append("' and sub_cat2='").append(subcat2[0])
                                    .append("' and sub_cat3='"), subcat3[k],
                                    "'  and sub_cat4!='0' group by sub_cat4 order by cast (sub_cat4_id as integer)",
                                    queryState.dbHelper);

                            int i = 0;
                            while (i < cursor2.getCount()) {
                                cursor2.moveToPosition(i);
                                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                View view2 = inflater.inflate(R.layout.list_test_common2, null, false);

                                final CheckBox checkBox = view2.findViewById(R.id.checkbox1);
                                final TextView checkboxtext = view2.findViewById(R.id.checkboxtext);
                                StringBuilder builder = new StringBuilder();
                                // appends the 1-based row number and returns the next index
                                i = CoreHelpers.appendSum(i, 1, builder, ". ");
                                checkboxtext.setText(builder.append(cursor2.getString(0)).toString());
                                // The style index depends on the group. The third group, k = 2,
                                // uses 17.
                                DialogUtils.applyButtonStyle(checkboxtext, k + 15);
                                final TextView txttotques = view2.findViewById(R.id.txttotques);
                                txttotques.setText("Tot Ques : " + cursor2.getString(1));
                                DialogUtils.applyBaaminiFont(activity, checkboxtext);
                                checkBox.setOnCheckedChangeListener(new SubCategoryCheckListener(userquest, checkboxtext, txttotques, totQue, totQue1, userquest1, seekBar1, seekBar2, queryState));
                                // Tapping the label is passed on to the row's checkbox.
                                checkboxtext.setOnClickListener(new IndexedClickListener(checkBox, 10));
                                common_topicId.addView(view2);
                            }
                            cursor2.close();
                        }
                    } else if (j == 1) {
                        // The second heading lists sub_cat3 rows directly, with no sub_cat4 level.
                        // The union's first branch brings score columns with totquestions set to
                        // '0', and the second brings question counts with score columns set to
                        // '0'. The outer group by adds them together: a topic with 40 questions
                        // and a score row of attended 10 gives 0+40 = 40 total and 10+0 = 10
                        // attended. Only columns 0 and 1 are read here.
                        cursor = PieChartUtils.queryAndAppend(new StringBuilder("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='")
                                .append(queryState.$sub_cat).append("' and q.sub_cat2='").append(subcat2[1])
                                .append("' union select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='")
                                .append(queryState.$sub_cat).append("' and sub_cat2='"), subcat2[1],
                                "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)",
                                queryState.dbHelper);

                        int i = 0;
                        while (i < cursor.getCount()) {
                            cursor.moveToPosition(i);
                            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                            View view1 = inflater.inflate(R.layout.list_test_common2, null, false);

                            CheckBox checkBox = view1.findViewById(R.id.checkbox1);
                            TextView checkboxtext = view1.findViewById(R.id.checkboxtext);
                            StringBuilder builder = new StringBuilder();
                            i = CoreHelpers.appendSum(i, 1, builder, ". ");
                            checkboxtext.setText(builder.append(cursor.getString(0)).toString());
                            TextView txttotques = view1.findViewById(R.id.txttotques);
                            txttotques.setText("Tot Ques : " + cursor.getString(1));

                            DialogUtils.applyBaaminiFont(activity, checkboxtext);
                            // This heading uses fixed style 17, where the first heading uses k +
                            // 15.
                            DialogUtils.applyButtonStyle(checkboxtext, 17);
                            checkBox.setOnCheckedChangeListener(new SubCategoryCheckListener2(userquest, checkboxtext, txttotques, totQue, totQue1, userquest1, seekBar1, seekBar2, queryState));
                            checkboxtext.setOnClickListener(new p_2(11, checkBox));
                            common_topicId.addView(view1);
                        }
                        cursor.close();
                    }

                }
                // setText("0") has to come before setSelection(1), because the selection may not
                // exceed the text length, which is 1 here.
                dialog3.show();
                userquest.setText("0");
                userquest.setSelection(1);
                // onClick runs on the UI thread, so Looper.myLooper() here is the main looper.
                TextHandler handler = new TextHandler(Looper.myLooper(), userquest, activity);
                DelayedHandlerThread delayedHandler = new DelayedHandlerThread(handler);
                delayedHandler.start();
        }
    }
}
