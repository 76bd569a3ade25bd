/*
 * Handles a dialog closing for two kinds of owner, chosen by type. Type 0 treats the owner as the
 * Questions1_previous screen and acts on its dismissAction. Any other type treats the owner as a
 * RotateLoading and calls its c(). On the quiz screen, action 0 finishes it and action 1 starts
 * the answer review at question 0. Action 2 clears the answers, restarts the timer and shows the
 * first question, and other values do nothing.
 */
package brinoria.tnpsc;

public final class PreviousDialogDismissListener implements android.content.DialogInterface.OnDismissListener {

    public final int type;

    /**
     * Typed as KeyEvent.Callback so one field can hold either owner; the type code decides which
     * cast is applied, and a mismatch throws ClassCastException.
     */
    public final android.view.KeyEvent.Callback owner;

    public PreviousDialogDismissListener(android.view.KeyEvent.Callback callback, int type) {
        this.type = type;
        this.owner = callback;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                Questions1_previous questions1_previous = (Questions1_previous) this.owner;
                int previousAction = questions1_previous.dismissAction;
                if (previousAction == 0) {
                    questions1_previous.sharedPreference.getClass();
                    if (questions1_previous.getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
                        questions1_previous.finish();
                        return;
                    } else {
                        questions1_previous.finish();
                        return;
                    }
                }
                if (previousAction == 1) {
                    questions1_previous.disableOptions();
                    questions1_previous.reviewIndex = 0;
                    questions1_previous.showReviewQuestion(0);
                    return;
                } else {
                    if (previousAction == 2) {
                        // Answers are cleared and the timer is rebased to the current
                        // elapsedRealtime before currentIndex returns to 0 and the first question
                        // is shown.
                        questions1_previous.resetAnswers();
                        questions1_previous.timer.stop();
                        questions1_previous.timer.setBase(android.os.SystemClock.elapsedRealtime());
                        questions1_previous.timer.start();
                        questions1_previous.currentIndex = 0;
                        questions1_previous.showQuestion(0);
                        return;
                    }
                    return;
                }
            default:
                android.app.Dialog dialog = AppUtils.progressDialog;
                ((rotate.RotateLoading) this.owner).c();
                return;
        }
    }
}
