/*
 * Handles three kinds of taps on a Questions1 screen, chosen by mode: moving through the question
 * list, opening a full-screen explanation page in a WebView, and opening a rate prompt. Navigation
 * moves currentIndex toward questionCount. At the last question it decides between going back to
 * DailyTestReport and calling onLastQuestion. The explanation dialog reads the host's titleText,
 * fontStyle, questionHtml, explanationText and extraText. Both dialogs style their text views with
 * DialogUtils.applyBaaminiFont.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click handler for Questions1:
 *   mode 0 = advance to the next question, or leave after the last one
 *   mode 1 = show the explanation dialog
 *   other  = show the rate dialog
 */
public final class QuestionNavClickListener implements View.OnClickListener {

    public final Questions1 host;
    public final int mode;

    public QuestionNavClickListener(Questions1 host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Questions1 questions1 = host;

        switch (mode) {
            case 0:
                // attemptMode 1 and the other attempt modes move through the list the same way.
                // The only difference is that the other branch counts each forward step in
                // nextCount.
                if (questions1.attemptMode == 1) {
                    int index = questions1.currentIndex;
                    // The index advances unless it is on the last question. For example, with
                    // questionCount 10, index 8 moves to 9, and index 9 falls through to the
                    // end-of-list checks.
                    if (index != questions1.questionCount - 1) {
                        questions1.currentIndex = index + 1;
                        questions1.showQuestion(questions1.currentIndex);
                    } else if (questions1.testType.equals("dailytest")) {
                        // Only a daily test that was reopened in retry/review mode, with a saved
                        // testtype of testReview, goes back to DailyTestReport. Every other end of
                        // the list calls onLastQuestion.
                        if (questions1.getSharedPreferences("", 0).getString("from_retry_reviw_mode", "").equals("yes")) {
                            if (questions1.getSharedPreferences("", 0).getString("testtype", "").equals("testReview")) {
                                // The current screen is finished and DailyTestReport is opened in
                                // its place.
                                questions1.finish();
                                questions1.startActivity(new Intent(questions1, DailyTestReport.class));
                            } else {
                                questions1.onLastQuestion();
                            }
                        } else {
                            questions1.onLastQuestion();
                        }
                    } else {
                        questions1.onLastQuestion();
                    }
                } else {
                    int index = questions1.currentIndex;
                    if (index != questions1.questionCount - 1) {
                        questions1.currentIndex = index + 1;
                        // nextCount grows only when the index actually moves, so a tap on the last
                        // question does not count.
                        questions1.nextCount++;
                        questions1.showQuestion(questions1.currentIndex);
                    } else if (questions1.testType.equals("dailytest")) {
                        if (questions1.getSharedPreferences("", 0).getString("from_retry_reviw_mode", "").equals("yes")) {
                            if (questions1.getSharedPreferences("", 0).getString("testtype", "").equals("testReview")) {
                                questions1.finish();
                                questions1.startActivity(new Intent(questions1, DailyTestReport.class));
                            } else {
                                questions1.onLastQuestion();
                            }
                        } else {
                            questions1.onLastQuestion();
                        }
                    } else {
                        questions1.onLastQuestion();
                    }
                }
                break;

            case 1:
                Questions1 questions12 = questions1;
                // The explanation dialog is translucent and full screen. setLayout(-1, -1) sets
                // MATCH_PARENT for both width and height.
                Dialog newDialog = new Dialog(questions12, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                newDialog.setContentView(R.layout.view_web2);
                newDialog.getWindow().setLayout(-1, -1);
                WebView webView = newDialog.findViewById(R.id.content);
                ImageView closeBtn = newDialog.findViewById(R.id.close_butt);
                TextView itemName = newDialog.findViewById(R.id.titt);
                itemName.setText(questions12.titleText);
                DialogUtils.applyBaaminiFont(questions12, itemName);
                // The close button gets a DialogNextFabListener in mode 1 for this dialog.
                closeBtn.setOnClickListener(new brinoria.jobs.career.placement.activity.DialogNextFabListener(newDialog, 1));
                // When sub_cat1 matches the given code, the host's fontStyle is added with its
                // Bamini font-family rule removed; otherwise no style block is added. The page
                // then shows the question, an Explanation button, the explanation and the extra
                // text, each with animate.css classes.
                String webHtml = "<html> <head>" + (questions12.getSharedPreferences("", 0).getString("sub_cat1", "").equals("jpwdha;T")
                        ? questions12.fontStyle.replace("font-family:'Bamini';}</style>", "}</style>") : "")
                        + " <link rel='stylesheet' href='animate.css'> <link href=editedcss.css type=text/css rel=stylesheet media=screen /> </head> <script> </script> <body> "
                        + questions12.questionHtml
                        + "<br><br><p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Explanation</button></p> <p class='book animated bounceInUp'>"
                        + questions12.explanationText + "</p> <p class='animated rotateIn'>"
                        + questions12.extraText + "</p><br><br><br><br><br><br> </body> </html> ";
                // The base URL points at the questionfiles asset folder, so the relative
                // animate.css and editedcss.css links load from there.
                webView.loadDataWithBaseURL("file:///android_asset/questionfiles/", webHtml, "text/html", "utf-8", null);
                System.out.println("exp : " + webHtml);
                newDialog.show();
                break;

            default:
                Questions1 questions13 = questions1;
                // The rate dialog uses the device-default minimum-width dialog theme but is still
                // stretched to fill the window.
                Dialog dialog = new Dialog(questions13, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                dialog.setContentView(R.layout.rate);
                dialog.getWindow().setLayout(-1, -1);
                // The title view is obtained through Fragments.DialogHelper.styleWindowAndFind
                // rather than a plain findViewById.
                TextView titleView = (TextView) Fragments.DialogHelper.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.tvTitle);
                titleView.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhsHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
                TextView cancel_button = dialog.findViewById(R.id.no_but);
                TextView share_button = dialog.findViewById(R.id.yes_but);
                // The title, cancel and share views all get the Baamini font before the dialog is
                // shown.
                DialogUtils.applyBaaminiFont(questions13, titleView);
                DialogUtils.applyBaaminiFont(questions13, cancel_button);
                DialogUtils.applyBaaminiFont(questions13, share_button);
                // Cancel is wired to DismissClickListener in mode 3 and share to
                // Fragments.MainMenuClickListener in mode 10. Both listeners receive this dialog.
                cancel_button.setOnClickListener(new app.bookstore.handlers.DismissClickListener(dialog, 3));
                share_button.setOnClickListener(new Fragments.MainMenuClickListener(10, questions13, dialog));
                dialog.show();
                break;
        }
    }
}
