/*
 * Opens a full-screen, translucent dialog that pages through the host's sample images, starting at
 * the clicked image's position. A ViewPager backed by BookSamplePagerAdapter shows the images, a
 * page listener keeps the title as a counter, and the back arrow hands the dialog to
 * DismissDialogListener. When offline, only a connection toast appears.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.bookstore.BookSamplePagerAdapter;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;
import utils.AppUtils;

public final class SampleDialogClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_Books_View.SampleImagesHost host;
    public final int position;

    public SampleDialogClickListener(BrinoriaBookStore_Books_View.SampleImagesHost host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isOnline(host.activity)) {
            final Dialog dialog = new Dialog(host.activity,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_view_sample_dia_lay);
            final TextView title = (TextView) dialog
                    .findViewById(IdRes.title);
            final ImageView back_arrow = (ImageView) dialog
                    .findViewById(IdRes.back_arrow);
            final ViewPager pager = (ViewPager) dialog
                    .findViewById(IdRes.pager);

            BookSamplePagerAdapter sampleAdapter = new BookSamplePagerAdapter(
                    host.activity, host.images);
            pager.setAdapter(sampleAdapter);
            // The start page is set before the listener is attached, so the title is not written
            // until the first scroll callback arrives.
            pager.setCurrentItem(position);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // Shows the current page as "n of total" in the title
                @Override
                public void onPageScrolled(int arg1, float i, int t) {
                    // arg1 is the index of the leftmost page in view, so with 5 images a pager
                    // resting on index 2 shows "3 of 5". In the middle of a swipe it shows the
                    // left-hand page of the two in view.
                    String val = "" + ((arg1) + 1) + " of " + host.images.length;
                    title.setText(val);

                }

                @Override
                public void onPageSelected(int arg0) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
            back_arrow.setOnClickListener(new DismissDialogListener(dialog));

            dialog.show();
        } else {
            AppUtils.showToast(host.activity, "Please check your internet connection");
        }

    }
}
