/*
 * Dialog dismissal listener that takes no visible action in either mode: neither branch writes any
 * state or calls into an activity.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public DismissListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                int questionsState = Questions1.initState;
                return;

            default:
                int booksState = Questions1_books.initState;
        }
    }
}
