/*
 * Reacts to a dialog closing on either the Questions1_books screen (type 0) or the
 * Questions1_model screen (any other type), reading that screen's dismissAction to choose what
 * follows. Action 0 finishes the screen and action 1 switches to reviewing answers from question
 * 0. Action 2 differs per screen: the books screen runs a background task behind a loading dialog,
 * while the model screen restarts the quiz and its timer. Any other action value does nothing.
 */
package brinoria.tnpsc;

public final class DialogDismissHandler implements android.content.DialogInterface.OnDismissListener {

    public final int type;

    public final androidx.appcompat.app.AppCompatActivity activity;

    public DialogDismissHandler(androidx.appcompat.app.AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                // The cast assumes type 0 is only paired with a Questions1_books activity; any
                // other activity here throws ClassCastException.
                Questions1_books questions1_books = (Questions1_books) this.activity;
                int booksAction = questions1_books.dismissAction;
                if (booksAction == 0) {
                    questions1_books.sharedPreference.getClass();
                    if (questions1_books.getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
                        questions1_books.finish();
                        return;
                    } else {
                        questions1_books.finish();
                        return;
                    }
                }
                if (booksAction == 1) {
                    questions1_books.disableOptions();
                    // Review always restarts at index 0, with the options disabled beforehand.
                    questions1_books.reviewIndex = 0;
                    questions1_books.showReviewQuestion(0);
                    return;
                }
                if (booksAction == 2) {
                    android.app.ProgressDialog loadingDialog = android.app.ProgressDialog.show(questions1_books, "Loading", "Please wait...", true);
                    android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                    // A fresh single-thread executor replaces the screen's executor field and runs
                    // UiTask with code 7 and the indeterminate loading dialog, keeping that work
                    // off the main thread.
                    questions1_books.executor = java.util.concurrent.Executors.newSingleThreadExecutor();
                    questions1_books.executor.execute(new app.tasks.UiTask(7, questions1_books, loadingDialog));
                    return;
                }
                return;
            default:
                // Any type other than 0 lands here, so the activity must be a Questions1_model.
                Questions1_model questions1_model = (Questions1_model) this.activity;
                int modelAction = questions1_model.dismissAction;
                if (modelAction == 0) {
                    questions1_model.finish();
                    return;
                }
                if (modelAction == 1) {
                    questions1_model.disableOptions();
                    questions1_model.reviewIndex = 0;
                    questions1_model.showReviewQuestion(0);
                    return;
                } else {
                    if (modelAction == 2) {
                        // Restart order matters: answers are cleared, the timer is stopped,
                        // rebased to the current elapsedRealtime and started again, and only then
                        // is currentIndex reset and the first question shown.
                        questions1_model.resetAnswers();
                        questions1_model.timer.stop();
                        questions1_model.timer.setBase(android.os.SystemClock.elapsedRealtime());
                        questions1_model.timer.start();
                        questions1_model.currentIndex = 0;
                        questions1_model.showQuestion(0);
                        return;
                    }
                    return;
                }
        }
    }
}
