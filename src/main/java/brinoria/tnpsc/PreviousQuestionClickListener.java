/*
 * Click handler for Questions1_previous. Mode 0 records option 3 as the current answer, scores it
 * against correctAnswers and animates the third row. Any other mode opens a full-screen rating
 * dialog built from the rate layout. The dialog's no button dismisses it through
 * DialogDismissClickListener, and its yes button is handed to ClickHandler mode 5 with the
 * activity and the dialog.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.Objects;

public final class PreviousQuestionClickListener implements View.OnClickListener {
    public final int mode;

    public final Questions1_previous activity;

    public PreviousQuestionClickListener(Questions1_previous activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Questions1_previous activity = this.activity;
        switch (i) {
            case 0:
                activity.actionButton.setEnabled(false);
                activity.secondActionButton.setEnabled(false);
                // Locking comes before any state change, so repeated taps cannot count one
                // question twice.
                activity.lockOptions();
                activity.selectedAnswers[activity.currentIndex] = "3";
                // Example: if correctAnswers[currentIndex] is "3", rightCount goes up by one and
                // the row gets the right icon. Any other value raises wrongCount, shakes the row
                // and calls onWrongAnswer.
                if (activity.correctAnswers[activity.currentIndex].equals("3")) {
                    activity.option3Mark.setBackgroundResource(R.drawable.right_icon);
                    activity.option3Mark.setText("");
                    activity.option3Layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.right));
                    activity.rightCount++;
                } else {
                    activity.wrongCount++;
                    activity.option3Mark.setBackgroundResource(R.drawable.wrong_icon);
                    activity.option3Mark.setText("");
                    activity.option3Layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                    activity.onWrongAnswer();
                }
                activity.afterAnswer();
                return;
            default:
                int i2 = Questions1_previous.initFlag;
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                dialog.setContentView(R.layout.rate);
                // requireNonNull throws at once if the dialog has no window. The values (-1, -1)
                // are MATCH_PARENT for both width and height, so the dialog fills the screen.
                Objects.requireNonNull(dialog.getWindow()).setLayout(-1, -1);
                // The returned view is cast to TextView, so R.id.tvTitle must be a TextView in the
                // rate layout.
                TextView textView = (TextView) Fragments.DialogHelper.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.tvTitle);
                textView.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhsHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
                TextView textView2 = (TextView) dialog.findViewById(R.id.no_but);
                TextView textView3 = (TextView) dialog.findViewById(R.id.yes_but);
                // The title and both buttons get the same font through applyBaaminiFont.
                AppUtils.applyBaaminiFont(activity, textView);
                AppUtils.applyBaaminiFont(activity, textView2);
                AppUtils.applyBaaminiFont(activity, textView3);
                textView2.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                textView3.setOnClickListener(new app.clicks.ClickHandler(5, activity, dialog));
                dialog.show();
                return;
        }
    }
}
