package listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import brinoria.tnpsc.BaminiHandler;
import brinoria.tnpsc.BooksHandler;
import brinoria.tnpsc.Questions1BooksTextThread;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.TextWriterThread;
import brinoria.tnpsc.Utils;

/**
 * Send button of a question report dialog; kind picks the screen and target must be of the
 * matching type. 0: Questions1_books, whose report is posted by Questions1BooksTextThread, and
 * 4: Questions1_bamini, whose report is posted by TextWriterThread, off the main thread. An empty
 * remark is refused, and nothing is sent without a network.
 */
public final class ReportSubmitListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final EditText remark;
    public final Dialog dialog;

    public ReportSubmitListener(int kind, Object target, EditText remark, Dialog dialog) {
        this.kind = kind;
        this.target = target;
        this.remark = remark;
        this.dialog = dialog;
    }

    public ReportSubmitListener(Object target, EditText remark, Dialog dialog, int kind) {
        this(kind, target, remark, dialog);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Questions1_books questions = (Questions1_books) target;
                submit(questions, remark, dialog, () -> new Questions1BooksTextThread(questions, remark, new BooksHandler(questions, Looper.getMainLooper())).start());
                break;
            }
            case 4: {
                Questions1_bamini questions = (Questions1_bamini) target;
                submit(questions, remark, dialog, () -> new TextWriterThread(questions, remark, new BaminiHandler(questions, Looper.getMainLooper())).start());
                break;
            }
            default:
                break;
        }
    }

    /**
     * A report dialog's Send: an empty remark is refused and nothing is sent without a network;
     * otherwise send starts the screen's own poster, the dialog closes and the user is thanked.
     */
    public static void submit(Context context, TextView remark, Dialog dialog, Runnable send) {
        if (remark.getText().toString().length() == 0) {
            Utils.toast_center(context, "Please enter your Queries");
        } else if (Utils.isNetworkAvailable(context)) {
            send.run();
            dialog.dismiss();
            Utils.toast_center(context, "Report sent, Thank you..");
        } else {
            Utils.toast_center(context, "No internet connection");
        }
    }
}
