/*
 * Click handler for the Bamini question screen, with two behaviours chosen by mode. Mode 0 builds
 * a full-screen translucent dialog titled with the activity's currentSolution. Its WebView shows
 * an HTML page assembled from the activity's body, current-question and explanation HTML. Any
 * other mode opens a rating dialog whose title and yes/no buttons use the activity's typeface
 * helper. Each click creates a new Dialog.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import Fragments.DialogHelper;
import Fragments.HtmlBuilder;
import dialogs.DialogCloseListener;
import brinoria.jobs.career.placement.activity.JobFilterDialogClickHandler;

public final class QuestionButtonListener implements View.OnClickListener {
    public final int mode;
    public final Questions1_bamini activity;

    public QuestionButtonListener(Questions1_bamini activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Questions1_bamini activity = this.activity;

        switch (mode) {
            case 0:
                int i2 = Questions1_bamini.defaultFlag;
                activity.getClass();
                Dialog customDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                customDialog.setContentView(R.layout.view_web2);
                // The window is stretched to match the parent in both directions so the WebView
                // fills the screen.
                customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                TextView textView = (TextView) customDialog.findViewById(R.id.titt);
                ImageView imageView = (ImageView) customDialog.findViewById(R.id.close_butt);
                WebView webView = (WebView) customDialog.findViewById(R.id.content);
                textView.setText(activity.currentSolution);
                Utils.settypeface(activity, textView);
                imageView.setOnClickListener(new JobFilterDialogClickHandler(customDialog, 3));
                String concat;
                String concat2;
                activity.prefsHelper.getClass();
                // The head receives htmlHeadStyles, with its Bamini font-family declaration
                // removed, only when the stored sub_cat1 equals one fixed value; otherwise an
                // empty string is inserted there. The page then carries bodyHtml,
                // currentQuestionHtml and explanationHtml inside animated elements.
                concat2 = concat = HtmlBuilder.appendBoth(HtmlBuilder.buildString3("<html> <head>", (activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("sub_cat1", "").equals("jpwdha;T") ? activity.htmlHeadStyles.replace("font-family:'Bamini';}</style>", "}</style>") : ""), " <link rel='stylesheet' href='animate.css'> <link href=editedcss.css type=text/css rel=stylesheet media=screen /> </head> <script> </script> <body> ").append(activity.bodyHtml).append("<br><br><p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Explanation</button></p> <p class='book animated bounceInUp'>").append(activity.currentQuestionHtml).append("</p> <p class='animated rotateIn'>"), activity.explanationHtml, "</p><br><br><br><br><br><br> </body> </html> ");
                // The asset base URL lets the relative animate.css and editedcss.css links resolve
                // from the questionfiles asset folder.
                webView.loadDataWithBaseURL("file:///android_asset/questionfiles/", concat, "text/html", "utf-8", null);
                System.out.println("exp : " + concat2);
                customDialog.show();
                return;

            default:
                int i = Questions1_bamini.defaultFlag;
                activity.getClass();
                // The rating dialog starts from a minimum-width dialog theme, but its window is
                // then resized to match the parent.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.setContentView(R.layout.rate);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView dialogTitle = (TextView) DialogHelper.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.tvTitle);
        dialogTitle.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhsHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
        TextView dialogNoBut = (TextView) dialog.findViewById(R.id.no_but);
        TextView dialogYesBut = (TextView) dialog.findViewById(R.id.yes_but);
        Utils.settypeface(activity, dialogTitle);
        Utils.settypeface(activity, dialogNoBut);
        Utils.settypeface(activity, dialogYesBut);
        // The no button gets a DialogCloseListener with mode 4 and the yes button a
        // RateDialogClickListener with mode 1, and both are given this dialog.
        dialogNoBut.setOnClickListener(new DialogCloseListener(dialog, 4));
        dialogYesBut.setOnClickListener(new RateDialogClickListener(activity,dialog, 1));
        dialog.show();
    }
}
}
