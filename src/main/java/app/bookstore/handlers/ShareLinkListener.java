package app.bookstore.handlers;

import android.content.Intent;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;

import utils.AppUtils;

public final class ShareLinkListener implements s7.d_2<qa.b> {

    public final BrinoriaBookStore_Books_View view;
    public final String link;

    public ShareLinkListener(BrinoriaBookStore_Books_View view, String link) {
        this.view = view;
        this.link = link;
    }

    @Override
    public final void h(s7.i<qa.b> task) {
        String longLblink;
        BrinoriaBookStore_Books_View view = this.view;
        if (task.n()) {
            longLblink = task.j().g0().toString();
            task.j().L0();
            String txt = longLblink.toString();
            if (txt.length() != 0) {
                AppUtils.loadingDialog.dismiss();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Reading Corner");
                share.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareHeader(view) + "\n\n" +
                        link + "\n\n" + longLblink + "\n\n");
                view.startActivity(Intent.createChooser(share, "Share via"));
            }
        } else {
            AppUtils.loadingDialog.dismiss();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "Reading Corner");
            share.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareHeader(view) + "\n\n" + view.titleText.getText().toString() + "\n\n" + view.prefs.getString(view
                    , "app_url").replaceAll("readingcorner://", "https://"));
            view.startActivity(Intent.createChooser(share, "Share via"));
        }
    }

}
