/*
 * Forwards a click to one of two screens, chosen by the constructor that built the instance. Mode
 * 0 calls ActivityNewSyllabus.onGroupClick, and mode 1 calls the static
 * Job_lib_Job_Filter_Activity.onMaleCardClicked. The Object fields hold different arguments per
 * mode, and onClick casts them back.
 */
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

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;
    /**
     * label, context, subjectArg and groupArg are typed Object because each mode stores different
     * kinds of value in them.
     */
    public final Object label;
    public final Object context;
    public final View anchor;
    public final Object subjectArg;
    public final Object groupArg;
    // Listener mode 0
    public MultiClickListener(ActivityNewSyllabus syllabus, String cat, Context context, TextView typeView, String subject, String group) {
        // Mode 0 keeps cat in label, the context in context, typeView in anchor, and the subject
        // and group strings in subjectArg and groupArg.
        this.mode = 0;
        this.host = syllabus;
        this.label = cat;
        this.context = context;
        this.anchor = typeView;
        this.subjectArg = subject;
        this.groupArg = group;
    }

    /**
     * Mode 1 keeps cardView in label, the three images in subjectArg, groupArg and context, and
     * cardView2 in anchor. onClick undoes this mapping.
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
            // The category held in label goes last in the onGroupClick call.
            case 0:
                // moved into ActivityNewSyllabus.onGroupClick
                ((ActivityNewSyllabus) this.host).onGroupClick((Context) this.context, (TextView) this.anchor, (String) this.subjectArg, (String) this.groupArg, (String) this.label);
                return;
            default:
                // The clicked view goes along as the last argument.
                Job_lib_Job_Filter_Activity.onMaleCardClicked((Job_lib_Job_Filter_Activity) this.host, (CardView) this.label, (ImageView) this.subjectArg, (ImageView) this.groupArg, (ImageView) this.context, (CardView) this.anchor, v);
                return;
        }
    }
}
