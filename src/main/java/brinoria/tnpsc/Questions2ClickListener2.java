/*
 * Click listener for Questions2. Mode 0 moves to the next question or ends the test, and any other
 * mode opens a rating dialog. In mode 0, reviewMode 1 only advances currentIndex, while any other
 * value also counts the move in nextCount. At the last index both branches end the same way: a
 * daily test reached from retry review with testtype "testReview" returns to DailyTestReport, and
 * every other case calls finishTest.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;


public final class Questions2ClickListener2 implements View.OnClickListener {
    public final int mode;

    public final Questions2 activity;

    public Questions2ClickListener2(Questions2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Questions2 base = activity;

                if (base.reviewMode == 1) {
                    // With questionCount 20, indexes 0 to 18 advance and index 19 takes the end
                    // path.
                    if (base.currentIndex != base.questionCount - 1) {
                        base.currentIndex++;
                        base.showQuestion(base.currentIndex);
                    } else {
                        if (base.testType.equals("dailytest")) {
                            // Both keys are read through prefs with this activity as the context.
                            // equals is called on each result, so a null return would throw.
                            if (base.prefs.readString(base, "from_retry_reviw_mode").equals("yes")) {
                                if (base.prefs.readString(base, "testtype").equals("testReview")) {
                                    final Intent intent;
                                    intent = new Intent(base, DailyTestReport.class);
                                    // finish comes before startActivity here. The report still
                                    // opens, because finish only marks the activity to close once
                                    // this handler returns.
                                    base.finish();
                                    base.startActivity(intent);
                                } else base.finishTest();
                            } else base.finishTest();
                        } else base.finishTest();
                    }
                } else {
                    if (base.currentIndex != base.questionCount - 1) {
                        base.currentIndex++;
                        // nextCount rises only outside review mode, so it counts fresh forward
                        // moves.
                        base.nextCount++;
                        base.showQuestion(base.currentIndex);
                    } else {
                        if (base.testType.equals("dailytest")) {
                            if (base.prefs.readString(base, "from_retry_reviw_mode").equals("yes")) {
                                if (base.prefs.readString(base, "testtype").equals("testReview")) {
                                    final Intent intent;
                                    intent = new Intent(base, DailyTestReport.class);
                                    base.finish();
                                    base.startActivity(intent);
                                } else base.finishTest();
                            } else base.finishTest();
                        } else base.finishTest();
                    }
                }
                return;
            }
            default: {
                Questions2 questions2 = activity;

                Dialog rate = new Dialog(questions2, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                rate.setContentView(R.layout.rate);
                // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
                Objects.requireNonNull(rate.getWindow()).setLayout(-1, -1);

                // The result is cast to TextView, so R.id.tvTitle must name a TextView in the rate
                // layout.
                TextView title = (TextView) Fragments.DialogHelper.styleWindowAndFind(0, rate.getWindow(), rate, R.id.tvTitle);
                title.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhsHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");

                TextView noBut = rate.findViewById(R.id.no_but);
                TextView yesBut = rate.findViewById(R.id.yes_but);

                Utils.settypeface(questions2, title);
                Utils.settypeface(questions2, noBut);
                Utils.settypeface(questions2, yesBut);

                // Mode 6 of DismissClickListener gets the same dialog, so "no" acts on this dialog
                // only.
                noBut.setOnClickListener(new DismissClickListener(rate, 6));

                // Only "yes" gets the dialog passed on, through Fragments.MainMenuClickListener mode
                // 11.
                yesBut.setOnClickListener(new Fragments.MainMenuClickListener(11, questions2, rate));

                rate.show();
            }
        }
    }
}
