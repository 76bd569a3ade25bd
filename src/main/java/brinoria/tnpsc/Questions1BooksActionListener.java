/*
 * Click listener for the Questions1_books screen with four action codes. Action 0 toggles the
 * bookmark of the current question, 1 records answer "4", 2 opens Font_set, and any other code
 * dismisses the host's popup dialog. The bookmark toggle queries the new_book_questions table
 * through the host's db helper, flips the button icon, stores the new state and shows a message
 * through Utils.toast_center. Answering locks navigation and options, stores the choice, marks
 * optionDView right or wrong, counts the result and starts the countdown.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.PrintStream;

public final class Questions1BooksActionListener implements View.OnClickListener {
    public final int action;
    public final Questions1_books host;

    public Questions1BooksActionListener(Questions1_books host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Questions1_books host = this.host;
        switch (action) {
            case 0: bookmark(host, v); break;
            case 1: answerD(host, v); break;
            case 2: openSettings(host, v); break;
            default: dismissDialog(host, v); break;
        }
    }

    private void bookmark(Questions1_books host, View v) {
        // Quotes are doubled so the id stays inside the SQL string literal
        String quesId = host.questionIds[host.currentIndex].replace("'", "''");
        // The toggle depends on the row count. Exactly 1 row with bookmark '1' unbookmarks; 0
        // rows, or 2 or more if ques_id repeats, bookmark again.
        Cursor cursor = host.db.getQry("select bookmark from new_book_questions where ques_id='" + quesId
                + "' and bookmark='1' order by cast(ques_id as integer) desc");
        cursor.moveToPosition(0);
        PrintStream out = System.out;
        out.println("ddddd cc " + cursor.getCount());
        if (cursor.getCount() == 1) {
            host.bookmarkButton.setBackgroundResource(R.drawable.ic_unbookmark);
            // Unbookmarking stores "0" with empty text, while bookmarking below stores "1" with
            // the question text currently on screen.
            host.db.updateBookmark(host.questionIds[host.currentIndex], "0", "");
            Utils.toast_center(host, "Un-Bookmarked");
            // Each cursor is closed before the variable is reused, and the follow-up query only
            // prints its row count.
            cursor.close();
            cursor = host.db.getQry("select bookmark from new_book_questions where ques_id='" + quesId + "' and bookmark='0'");
            cursor.moveToPosition(0);
            out.println("ddddd unbook " + cursor.getCount());
            cursor.close();
        } else {
            host.bookmarkButton.setBackgroundResource(R.drawable.ic_bokmark);
            host.db.updateBookmark(host.questionIds[host.currentIndex], "1", host.questionView.getText().toString());
            Utils.toast_center(host, "Bookmarked");
            cursor.close();
            cursor = host.db.getQry("select bookmark from new_book_questions where ques_id='" + quesId + "' and bookmark='1' order by cast(ques_id as integer) desc");
            cursor.moveToPosition(0);
            out.println("ddddd book " + cursor.getCount());
            cursor.close();
        }
    }

    private void answerD(Questions1_books host, View v) {
        host.previousButton.setEnabled(false);
        host.nextButton.setEnabled(false);

        host.disableOptions();

        // Here only previous and next are locked and only userAnswers is written; nothing goes to
        // the database in any mode.
        host.userAnswers[host.currentIndex] = "4";

        if (host.correctAnswers[host.currentIndex].equals("4")) {
            host.optionDView.setBackgroundResource(R.drawable.right_icon);
            host.optionDView.setText("");
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(host, R.anim.right);
            host.option4Card.startAnimation(myFadeInAnimation);
            host.correctCount++;
        } else {
            host.wrongCount++;
            host.optionDView.setBackgroundResource(R.drawable.wrong_icon);
            host.optionDView.setText("");
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(host, R.anim.right);
            host.option4Card.startAnimation(myFadeInAnimation);
            host.showCorrectAnimation();
        }
        host.startCountdown();
    }

    private void openSettings(Questions1_books host, View v) {
        host.resumeFlag = 1;
        Intent in = new Intent(host, Font_set.class);
        host.startActivity(in);
    }

    private void dismissDialog(Questions1_books host, View v) {
        // popupDialog must already exist, since it is dismissed without a null check.
        host.popupDialog.dismiss();
    }
}
