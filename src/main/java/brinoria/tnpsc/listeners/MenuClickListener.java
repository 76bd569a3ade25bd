/*
 * Runs one of six click actions chosen by mode, plus a fallback for every other value, reading
 * three untyped slots that each branch casts to the types its mode needs. Mode 2 builds a
 * full-screen topic picker from two database queries: the first finds a sub_cat2 value, and the
 * second lists sub_cat4 topics with their question counts as checkbox rows. Those rows, a seek
 * bar, a question-count input and a start button share the dialog. Mode 4 sends feedback on a
 * background thread with a handler on the calling looper. Mode 5 shares text through a chooser.
 */
package brinoria.tnpsc.listeners;

import Fragments.DialogClickListener;
import Fragments.DialogClickListener2;
import Fragments.DialogFactory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import discreteseekbar.DiscreteSeekBar;

import brinoria.ActivityNewSyllabus;
import brinoria.ActivityTestTitle;
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity;
import brinoria.tnpsc.Content_Show;
import brinoria.tnpsc.Content_Show_other;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions2;
import brinoria.tnpsc.R;
import brinoria.tnpsc.BaminiHandler;
import brinoria.tnpsc.TextWriterThread;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.AppUtils;
import brinoria.tnpsc.Utils;

public final class MenuClickListener implements View.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores arg1 in third and arg2 in second, the reverse of the four-argument constructor's
     * order.
     */
    public MenuClickListener(AppCompatActivity context, Object arg1, Object arg2, int mode) {
        this.mode = mode;
        this.first = context;
        this.third = arg1;
        this.second = arg2;
    }

    public MenuClickListener(int mode,Object arg1, Object arg2, Object arg3) {
        this.mode = mode;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0){
            // Same as ActionClickListener2 mode 0, but opens the group dialog with the "test" key
            // and a different label.
            Context parent = (Context) second;
            final String t = (String) third;
            ((ActivityNewSyllabus) first).showGroupDialog(parent, "test", "பொதுஅறிவு", t);
        }else if (mode == 1){
            // moved into ActivityNewSyllabus.openTamilBook
            ((ActivityNewSyllabus) first).openTamilBook((Context) second, (TextView) third);
        }else if (mode == 2){
            ActivityTestTitle mParent = (ActivityTestTitle) first;
            String sub_cat1 = (String) third;
            String sub_cat2 = (String) second;
            // Finds distinct sub_cat2 values for sub_cat1, sorted numerically through the integer
            // cast on sub_cat2_id, so "10" sorts after "9"; only the first row is read.
            Cursor noteCursor = mParent.dbHelper.getCursor("select distinct sub_cat2 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat1 !='" + 0 + "' order by cast(sub_cat2_id as integer)");
            // At least one row is needed, because getString(0) reads it when the second query is
            // built.
            noteCursor.moveToFirst();
            // sub_cat3 stays empty unless sub_cat2 equals one of three fixed keys exactly,
            // trailing spaces included; each key maps to its own fixed sub_cat3.
            String sub_cat3 = "";
            if (sub_cat2.equals("gFjp - m - ,yf;fzk; ")) {
                sub_cat3 = "gFjp -m - ,yf;fzk;";
            } else if (sub_cat2.equals("gFjp -M - ,yf;fpak; ")) {
                sub_cat3 = "gFjp -M - ,yf;fpak;";
            } else if (sub_cat2.equals("gFjp -, - jopo; mwpQHfSk; jkpo; njhz;Lk;")) {
                sub_cat3 = "gFjp -, - jkpo; mwpQHfSk; jkpo; njhz;Lk;";
            }
            // Column 0 is the topic name and column 1 its question count, ordered numerically by
            // sub_cat4_id and skipping sub_cat4 "0"; this query must run before noteCursor is
            // closed, because it reads from it.
            final Cursor titleCursor = mParent.dbHelper.getCursor("select distinct sub_cat4, count(sub_cat4) from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + noteCursor.getString(0) + "' and sub_cat3='" + sub_cat3 + "'" + " " + " and sub_cat4!='" + 0 + "' group by sub_cat4 order by cast (sub_cat4_id as integer)");

            noteCursor.getString(0);
            noteCursor.close();
            // Clears the static selection fields on ActivityTestTitle so choices from an earlier
            // dialog do not carry into this one.
            ActivityTestTitle.selectedTopics = "";
            ActivityTestTitle.selectedCount = 0;

            final Dialog dialog = new Dialog(mParent.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.common_topic_list1);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout list = (LinearLayout) dialog.findViewById(R.Ids.common_topicId);

            final EditText userInput = (EditText) dialog.findViewById(R.Ids.userQues);
            final TextView toatalques = (TextView) dialog.findViewById(R.Ids.totQues);
            final DiscreteSeekBar shape = (DiscreteSeekBar) dialog.findViewById(R.Ids.seek1);
            // Both start at zero; the seek bar, total label and input are handed to each row's
            // checkbox listener and to the start button.
            shape.setMax(0);
            userInput.setText("" + 0);

            TextView start = (TextView) dialog.findViewById(R.Ids.txtStart);

            // Ties seek bar changes to userInput, while the start button reads both through
            // DialogClickListener mode 2.
            shape.setOnProgressChangeListener(new ProgressTextListener(userInput));
            start.setOnClickListener(new DialogClickListener(2, mParent, userInput, shape));

            // Builds one row per topic, numbered from 1: three topics give rows "1. ", "2. ", "3.
            // " followed by the name, each with its own "Tot Ques" count.
            for (int j = 0; j < titleCursor.getCount(); j++) {
                titleCursor.moveToPosition(j);
                LayoutInflater inflater = (LayoutInflater) mParent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent; the row joins the dialog only through addView below.
                View vv1 = inflater.inflate(R.layout.list_test_common2, null, false);
                AppCompatCheckBox checkBox = (AppCompatCheckBox) vv1.findViewById(R.Ids.checkbox1);
                TextView txtt = (TextView) vv1.findViewById(R.Ids.checkboxtext);
                txtt.setText((j + 1) + ". " + titleCursor.getString(0));
                Utils.colorAssign(txtt, 17);
                TextView txttotques = (TextView) vv1.findViewById(R.Ids.txttotques);
                txttotques.setText("Tot Ques : " + titleCursor.getString(1));
                Utils.settypeface(mParent.context, txtt);

                checkBox.setOnCheckedChangeListener(new CheckChangeListener(mParent, txtt, txttotques, shape, toatalques, userInput, 1));
                txtt.setOnClickListener(new com.google.android.material.textfield.a_2(4, checkBox));
                list.addView(vv1);

            }
            // Closed only after every row has copied its text out of the cursor.
            titleCursor.close();
            dialog.show();
        }else if (mode == 3){
            // Passes third before second to the filter handler, both cast to String.
            Job_lib_Job_Filter_Activity.onFilterClick((Job_lib_Job_Filter_Activity) first, (String) third, (String) second, view);
        }else if (mode == 4){
            Questions1_bamini mParent = (Questions1_bamini) first;
            final EditText editText = (EditText) second;
            final Dialog dialog = (Dialog) third;
            // Text must be non-blank and the network available; only when both hold is the
            // feedback sent and the dialog closed.
            if (editText.getText().toString().trim().length() != 0) {
                if (AppUtils.isNetworkAvailable(mParent)) {
                    BaminiHandler scoreHandler;
                    // Bound to the clicking thread's looper, so messages TextWriterThread sends to
                    // this handler are processed on that thread.
                    scoreHandler = new BaminiHandler(mParent, Looper.myLooper());
                    (new TextWriterThread(mParent, editText, scoreHandler)).start();
                    dialog.dismiss();
                    // The thanks toast appears as soon as the thread starts, not when sending
                    // finishes.
                    AppUtils.showToast(mParent, "அறிக்கை அனுப்பப்பட்டது, நன்றி ..");
                } else {
                    AppUtils.showToast(mParent, "இணையதள சேவையை சரிபார்க்கவும் ");
                }
            } else {
                AppUtils.showToast(mParent, "உங்கள் கருத்துகளை உள்ளிடவும்");
            }
        } else if (mode == 5) {
            Questions2 mParent = (Questions2) first;
            Dialog builder = (Dialog) second;
            EditText et = (EditText) third;
            // Mode 5 reads the dialog from second and the EditText from third, the reverse of mode
            // 4's slot order.
            builder.dismiss();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "TNPSC");
            sendIntent.putExtra(Intent.EXTRA_TEXT, et.getText().toString());
            mParent.startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else {
            // moved into AptitudeHomeClickListener.SchoolBookSectionClickListener
            new AptitudeHomeClickListener.SchoolBookSectionClickListener((QueryState) first, (TextView) second, (Activity) third).onClick(view);
        }
    }

}
