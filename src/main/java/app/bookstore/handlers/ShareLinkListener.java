/*
 * Receives the result of a Firebase short-link task. On success with a non-empty link, it
 * dismisses the loading dialog and offers a text share through the system chooser. On failure it
 * dismisses the dialog and falls back to the page title and the page's store link, so a share is
 * still offered.
 */
package app.bookstore.handlers;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;

import utils.AppUtils;

/**
 * Shares the book page once its short link is made: the share text, link (the book's title) and
 * the short link. A failed task shares the title and store link instead, as ShareErrorListener does.
 */
public final class ShareLinkListener implements OnCompleteListener<ShortDynamicLink> {

    public final BrinoriaBookStore_Books_View view;
    /**
     * Text placed between the share header and the short link in the shared message.
     */
    public final String link;

    public ShareLinkListener(BrinoriaBookStore_Books_View view, String link) {
        this.view = view;
        this.link = link;
    }

    @Override
    public final void onComplete(Task<ShortDynamicLink> task) {
        String longLblink;
        BrinoriaBookStore_Books_View view = this.view;
        if (task.isSuccessful()) {
            // getResult is only called after isSuccessful, because on a failed task the Task API
            // throws instead of returning.
            longLblink = task.getResult().getShortLink().toString();
            task.getResult().getPreviewLink();
            String txt = longLblink.toString();
            // An empty short link skips the share entirely and leaves the loading dialog showing.
            if (txt.length() != 0) {
                AppUtils.loadingDialog.dismiss();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Reading Corner");
                // Blank lines separate the header, the link text and the short link, and the
                // message ends in two newlines.
                share.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareHeader(view) + "\n\n" +
                        link + "\n\n" + longLblink + "\n\n");
                view.startActivity(Intent.createChooser(share, "Share via"));
            }
        } else {
            AppUtils.loadingDialog.dismiss();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "Reading Corner");
            // replaceAll takes a regular expression, but this pattern has no special characters,
            // so each occurrence of the scheme is swapped literally.
            share.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareHeader(view) + "\n\n" + view.titleText.getText().toString() + "\n\n" + view.appUrl
                    .replaceAll("readingcorner://", "https://"));
            view.startActivity(Intent.createChooser(share, "Share via"));
        }
    }

}
