package brinoria.tnpsc.listeners;

import Fragments.DialogFactory;
import Fragments.PieChartUtils;
import Fragments.UiHelper;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import brinoria.ActivityNewSyllabus;
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.R;

/**
 * One listener serves two unrelated screens. mode decides how the Object fields are cast back, so
 * each constructor's assignments must match the casts in onClick.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;
    public final Object label;
    public final Object context;
    public final View anchor;
    public final Object subjectArg;
    public final Object groupArg;
    // Listener mode 0
    public MultiClickListener(ActivityNewSyllabus syllabus, String cat, Context context, TextView typeView, String subject, String group) {
        this.mode = 0;
        this.host = syllabus;
        this.label = cat;
        this.context = context;
        this.anchor = typeView;
        this.subjectArg = subject;
        this.groupArg = group;
    }

    /**
     * Mode 1 fills the fields by position, not by name. label holds the first CardView, subjectArg
     * and groupArg the first two ImageViews, context the third ImageView, and anchor the second
     * CardView.
     */
    public MultiClickListener(Job_lib_Job_Filter_Activity jobLibJobFilterActivity, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, CardView cardView2) {
        this.mode = 1;
        this.host = jobLibJobFilterActivity;
        this.label = cardView;
        this.subjectArg = imageView;
        this.groupArg = imageView2;
        this.context = imageView3;
        this.anchor = cardView2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ActivityNewSyllabus syllabus = (ActivityNewSyllabus) this.host;
                String cat = (String) this.label;
                Context context = (Context) this.context;
                TextView typeView = (TextView) this.anchor;
                String subject = (String) this.subjectArg;
                String group = (String) this.groupArg;
                int i = ActivityNewSyllabus.DEFAULT_PROGRESS;
                syllabus.getClass();
                // "SO" always opens the type dialog. "MA" opens the topic dialog only for the
                // three class headings listed, and the type dialog otherwise.
                if (cat.equals("SO")) {
                    syllabus.showTypeDialog(context, typeView.getText().toString(), subject, group, cat);
                    return;
                } else if (cat.equals("MA")) {
                    if (UiHelper.textEquals(typeView, "8 ஆம் வகுப்பு") || UiHelper.textEquals(typeView, "9 ஆம் வகுப்பு") || UiHelper.textEquals(typeView, "10 ஆம் வகுப்பு")) {
                        syllabus.showTopicDialog(context, typeView.getText().toString(), "1", subject, group, cat, "");
                        return;
                    } else {
                        syllabus.showTypeDialog(context, typeView.getText().toString(), subject, group, cat);
                        return;
                    }
                } else if (UiHelper.textEquals(typeView, "10 ஆம் வகுப்பு")) {
                    syllabus.showTopicDialog(context, typeView.getText().toString(), "1", subject, group, cat, "");
                    return;
                } else if (UiHelper.textEquals(typeView, "11 ஆம் வகுப்பு") || UiHelper.textEquals(typeView, "12 ஆம் வகுப்பு")) {
                    Context context2 = (Context) this.context;
                    Dialog dialog = DialogFactory.createDialog(context2, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list);
                    LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.Ids.common_topicId);
                    // Subjects are filtered by the tapped group name, type '1', the syllabus in
                    // group and the category. DISTINCT leaves one row per subject.
                    Cursor newQuestions = PieChartUtils.queryAndAppend(new StringBuilder("SELECT DISTINCT subject FROM new_book_questions where group_name='").append(typeView.getText().toString()).append("' and type='1' and syllabus='").append(group).append("' and cat='"), cat, "'", syllabus.dbHelper);
                    int count = newQuestions.getCount();
                    for (int i2 = 0; i2 < count; i2++) {
                        newQuestions.moveToPosition(i2);
                        View inflate = ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(R.layout.list_common1, null, false);
                        TextView textView = (TextView) inflate.findViewById(R.Ids.txttopicCommon);
                        TextView textView2 = (TextView) inflate.findViewById(R.Ids.txtDetails2);
                        textView.setText(newQuestions.getString(0));
                        textView2.setVisibility(8);
                        DialogUtils.applyBaaminiFont(context2, textView);
                        if (i2 == 0) {
                            DialogUtils.applyButtonStyle(textView, 17);
                        }
                        if (i2 == 1) {
                            DialogUtils.applyButtonStyle(textView, 16);
                        }
                        if (i2 == 2) {
                            DialogUtils.applyButtonStyle(textView, 15);
                        }
                        // Only the first four rows get a style value.
                        if (i2 == 3) {
                            DialogUtils.applyButtonStyle(textView, 18);
                        }
                        // The row's own TextView is passed on so the next step can read which
                        // subject was picked.
                        textView.setOnClickListener(new SelectionClickListener(syllabus, context2, typeView, subject, group, cat, textView));
                        linearLayout.addView(inflate);
                    }
                    dialog.show();
                    return;
                } else {
                    syllabus.showTypeDialog(context, typeView.getText().toString(), subject, group, cat);
                    return;
                }
            // default covers mode 1 and any other mode value.
            default:
                Job_lib_Job_Filter_Activity.onMaleCardClicked((Job_lib_Job_Filter_Activity) this.host, (CardView) this.label, (ImageView) this.subjectArg, (ImageView) this.groupArg, (ImageView) this.context, (CardView) this.anchor, v);
                return;
        }
    }
}
