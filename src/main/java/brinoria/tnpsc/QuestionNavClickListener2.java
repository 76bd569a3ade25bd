/*
 * Handles one of two buttons on the Questions1_model screen. Kind 0 moves back a question: in
 * navigationMode 1 it steps reviewPosition and calls showReviewQuestion; otherwise it steps
 * questionPosition and questionNumber together and calls showQuestion. At position 0 it shows a
 * toast instead in both modes. Any other kind builds a full-window rate dialog and wires its two
 * buttons to separate listeners.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

import Fragments.ActionClickListener;
import Fragments.DialogHelper;

/* Click handler for Questions1_model: kind 0 steps back one question, any other kind shows the rating dialog. */
public final class QuestionNavClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Questions1_model host;

    public QuestionNavClickListener2(Questions1_model host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Questions1_model activity = host;
                // Mode 1 tracks its own reviewPosition, so stepping back here leaves
                // questionPosition and questionNumber untouched.
                if (activity.navigationMode == 1) {
                    int previous = activity.reviewPosition;
                    // For example, reviewPosition 3 becomes 2 and question 2 is shown; at 0
                    // nothing moves, so the index never goes negative.
                    if (previous != 0) {
                        int previousPosition = previous - 1;
                        activity.reviewPosition = previousPosition;
                        activity.showReviewQuestion(previousPosition);
                    } else {
                        AppUtils.showToast(activity, "\u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bbf\u0ba9\u0bbe\u0b95\u0bcd\u0b95\u0bb3\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8 ");
                        // Logs questionPosition, not the reviewPosition that this branch uses.
                        System.out.println("zcbzjhcbjzbcx" + activity.questionPosition);
                    }
                    return;
                }

                int previousPosition = activity.questionPosition;
                if (previousPosition != 0) {
                    activity.questionPosition = previousPosition - 1;
                    // Both counters drop by one together, e.g. position 4 and number 5 become 3
                    // and 4, so they keep the same offset from each other.
                    activity.questionNumber--;
                    activity.showQuestion(activity.questionPosition);
                } else {
                    AppUtils.showToast(activity, "\u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bbf\u0ba9\u0bbe\u0b95\u0bcd\u0b95\u0bb3\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8 ");
                }
                return;
            }
            case 1:
            default: {
                Questions1_model activity = host;
                int i = Questions1_model.staticIndex;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                dialog.setContentView(R.layout.rate);
                Window window = dialog.getWindow();
                // Throws NullPointerException right here if the dialog has no window, rather than
                // later at setLayout.
                Objects.requireNonNull(window);
                // -1 is MATCH_PARENT, so the dialog window is stretched to full width and full
                // height.
                window.setLayout(-1, -1);
                // The result is cast to TextView, so R.id.tvTitle must be a TextView in the rate
                // layout, or a ClassCastException follows.
                TextView titleText = (TextView) DialogHelper.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.tvTitle);
                titleText.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhsHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
                TextView dialogDismissAlert = dialog.findViewById(R.id.no_but);
                TextView bitt = dialog.findViewById(R.id.yes_but);
                // The title and both buttons get the same typeface from Utils.
                Utils.settypeface(activity, titleText);
                Utils.settypeface(activity, dialogDismissAlert);
                Utils.settypeface(activity, bitt);
                // The no button gets DialogDismissListener2 with kind 2, and the yes button gets
                // ActionClickListener with kind 6 plus the dialog and activity.
                dialogDismissAlert.setOnClickListener(new DialogDismissListener2(dialog, 2));
                bitt.setOnClickListener(new ActionClickListener(6, dialog, activity));
                dialog.show();
            }
        }
    }
}
