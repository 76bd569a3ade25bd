package app.bookstore.handlers;

import android.content.Intent;

import com.google.android.gms.tasks.OnFailureListener;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;

import utils.AppUtils;

/**
 * The book page's share when no short link could be made: the share text, the book's title and its
 * store link (the page's own appUrl, with readingcorner:// read as https://).
 */
public final class ShareErrorListener implements OnFailureListener {

    public final BrinoriaBookStore_Books_View view;

    public ShareErrorListener(BrinoriaBookStore_Books_View view) {
        this.view = view;
    }

    @Override
    public final void onFailure(Exception e) {
        BrinoriaBookStore_Books_View view = this.view;
        AppUtils.loadingDialog.dismiss();
        System.out.println("---Error : " + e.getMessage());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "Reading Corner");
        share.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareHeader(view) + "\n\n" + view.titleText.getText().toString() + "\n\n" + view.appUrl
                .replaceAll("readingcorner://", "https://"));
        view.startActivity(Intent.createChooser(share, "Share via"));
    }

}
