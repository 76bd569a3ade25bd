package app.bookstore.handlers;

import android.content.Intent;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;

import utils.AppUtils;

public final class ShareErrorListener implements s7.e_2 {

    public final BrinoriaBookStore_Books_View view;

    public ShareErrorListener(BrinoriaBookStore_Books_View view) {
        this.view = view;
    }

    @Override
    public final void b(Exception e) {
        BrinoriaBookStore_Books_View view = this.view;
        AppUtils.loadingDialog.dismiss();
        System.out.println("---Error : " + e.getMessage());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "Reading Corner");
        share.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareHeader(view) + "\n\n" + view.titleText.getText().toString() + "\n\n" + view.prefs.getString(view
                , "app_url").replaceAll("readingcorner://", "https://"));
        view.startActivity(Intent.createChooser(share, "Share via"));
    }

}
