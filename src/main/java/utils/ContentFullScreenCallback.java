package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.HomeBookHandler;
import brinoria.tnpsc.HomeBookLinkCallback;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions1_previous;

/**
 * Merged click listener and UI-thread task, picked by kind:
 *   4 = send button of Questions1_previous' report dialog (first the screen, second the remark box,
 *       third the dialog): sends the remark with the chosen category (answerStyle) in the background
 *   6 = a topic row of the aptitude topic list (first the QueryState, second the row's text, third
 *       the activity): opens practice questions of that topic in Questions1_bamini
 *   7 = the fetched home-book link (first the HomeBookHandler, second the Message): opens it
 */
public final class ContentFullScreenCallback implements View.OnClickListener, Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ContentFullScreenCallback(int kind, Object first, Object second) {
        this(kind, first, second, null);
    }

    public ContentFullScreenCallback(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                final Questions1_previous previous = (Questions1_previous) first;
                final EditText remark = (EditText) second;
                Dialog dialog = (Dialog) third;
                // Empty remarks are rejected; the report is sent off the UI thread and its result
                // is never shown.
                if (remark.getText().toString().length() != 0) {
                    if (DialogUtils.isNetworkAvailable(previous)) {
                        final String text = remark.getText().toString();
                        final String type = previous.answerStyle;
                        new Thread() {
                            public void run() {
                                try {
                                    previous.reportWrongQuesionToBrinoriaServer(text, type);
                                } catch (Exception e) {
                                }
                            }
                        }.start();
                        dialog.dismiss();
                        DialogUtils.showToast(previous, "Report sent, Thank you..");
                    } else {
                        DialogUtils.showToast(previous, "No internet connection");
                    }
                } else {
                    DialogUtils.showToast(previous, "Please enter your Queries");
                }
                break;
            }
            case 6: {
                QueryState state = (QueryState) first;
                TextView topicView = (TextView) second;
                Activity activity = (Activity) third;
                // The row reads "N. topic": the topic alone is the sub_cat4 saved with level 4.
                state.tableName = DialogUtils.stripFirstSentenceView(topicView);
                state.history.putString(activity, "questionmode", "practice");
                DialogUtils.saveSubCategories(activity, state.selection, state.sortOrder, state.orderBy, state.tableName, "", 4);
                activity.startActivity(new Intent(activity, Questions1_bamini.class));
                break;
            }
            default:
                run();
                break;
        }
    }

    @Override
    public void run() {
        // kind 7
        new HomeBookLinkCallback((HomeBookHandler) first, (Message) second).run();
    }
}
