/*
 * Click handler for a Questions2 screen with three actions picked by mode. Mode 0 steps back one
 * question. Mode 1 opens a full-screen dialog that renders the current question and its
 * explanation as HTML in a WebView. Any other mode flags fontSettingsOpened and opens Font_set. It
 * reads and writes the screen's fields directly (currentPosition, visitedCount, explanation
 * strings, preferences), so those must be set before a click.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

public final class Questions2ClickListener implements View.OnClickListener {
    public final int mode;
    public final Questions2 questions;

    public Questions2ClickListener(Questions2 questions, int mode) {
        this.mode = mode;
        this.questions = questions;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Questions2 questions = this.questions;
        switch (mode) {
            case 0:
                System.out.println("xxxx " + questions.viewMode);
                // When viewMode is 1, it steps back without touching visitedCount. Any other
                // viewMode also decrements visitedCount, so moving from position 3 to 2 lowers the
                // count by one.
                if (questions.viewMode == 1) {
                    int position = questions.currentPosition;
                    if (position != 0) {
                        int previous = position - 1;
                        questions.currentPosition = previous;
                        questions.showQuestion(previous);
                        return;
                    }
                    // At position 0 nothing moves and only a toast is shown; the same holds in the
                    // other branch.
                    AppUtils.showToast(questions, "\u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bbf\u0ba9\u0bbe\u0b95\u0bcd\u0b95\u0bb3\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8 ");
                    return;
                } else {
                    int position = questions.currentPosition;
                    if (position != 0) {
                        int previous = position - 1;
                        questions.currentPosition = previous;
                        questions.visitedCount--;
                        questions.showQuestion(previous);
                        return;
                    }
                    AppUtils.showToast(questions, "\u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bbf\u0ba9\u0bbe\u0b95\u0bcd\u0b95\u0bb3\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8 ");
                    return;
                }
            case 1:
                final Dialog dialog = new Dialog(questions, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.view_web2);
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
                window.setLayout(-1, -1);
                TextView textView = (TextView) dialog.findViewById(R.id.titt);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.close_butt);
                WebView webView = (WebView) dialog.findViewById(R.id.content);
                textView.setText(questions.explanationTitle);
                Utils.settypeface(questions, textView);
                imageView.setOnClickListener(new DialogDismissClickListener2(dialog, 1));
                // The page is built in this order: a head holding the font style, then the
                // question HTML, an Explanation button, the explanation and explanationExtra. The
                // font style has its Bamini font-family rule removed and is inserted only when
                // sub_cat1 equals the literal key; otherwise the style is empty.
                String html = Fragments.UiHelper.appendBoth(Fragments.UiHelper.buildString3("<html> <head>", questions.preferences.getString(questions, "sub_cat1").equals("jpwdha;T") ? questions.fontStyle.replace("font-family:'Bamini';}</style>", "}</style>") : "", " <link rel='stylesheet' href='animate.css'> <link href=editedcss.css type=text/css rel=stylesheet media=screen /> </head> <script> </script> <body> ")
                        .append(questions.questionHtml)
                        .append("<br><br><p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Explanation</button></p> <p class='book animated bounceInUp'>")
                        .append(questions.explanation).append("</p> <p class='animated rotateIn'>"), questions.explanationExtra, "</p><br><br><br><br><br><br> </body> </html> ");
                // The asset base URL lets the relative animate.css and editedcss.css links resolve
                // from the questionfiles asset folder.
                webView.loadDataWithBaseURL("file:///android_asset/questionfiles/", html, "text/html", "utf-8", null);
                System.out.println("exp : " + html);
                dialog.show();
                return;
            default:
                // This listener only ever sets the flag to 1; it never resets it.
                questions.fontSettingsOpened = 1;
                questions.startActivity(new Intent(questions, Font_set.class));
                return;
        }
    }
}
