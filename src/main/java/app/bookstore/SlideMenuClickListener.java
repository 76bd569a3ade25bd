/*
 * Opens the clicked menu entry's "link" in a full-screen translucent dialog that hosts a WebView,
 * then closes the drawer. A frame animation on a loading image plays until ProgressWebChromeClient
 * sees the page reach full progress and hides the image. The position captured at bind time
 * selects the entry, so the adapter's items list must still hold that index when the click
 * arrives.
 */
package app.bookstore;

import Fragments.TextBuilders;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;

public final class SlideMenuClickListener implements View.OnClickListener {

        public final SlideMenuAdapter adapter;
        public final int position;

        public SlideMenuClickListener(SlideMenuAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View viewId) {
            final StringBuilder urlBuilder = new StringBuilder("");
            final String url = TextBuilders.appendMapValue(adapter.items.get(position), "link", urlBuilder);
            Dialog dialog = new Dialog(adapter.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_slide_menu_dia_lay);
            ImageView loadingImageView = dialog.findViewById(IdRes.img_loading);
            WebView webView = dialog.findViewById(IdRes.webView);

            loadingImageView.setVisibility(View.VISIBLE);
            // The cast requires the image's drawable to be an AnimationDrawable; any other
            // drawable throws ClassCastException here.
            final AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImageView.getDrawable();
            loadingAnimation.start();
            // The chrome client is set before loadUrl so that progress callbacks for this load
            // reach it.
            webView.setWebChromeClient(new ProgressWebChromeClient(loadingImageView, loadingAnimation));
            webView.loadUrl(url);
            // Suppresses long presses inside the page.
            webView.setOnLongClickListener(new BlockLongClickListener());
            dialog.show();
            // The second argument animates the drawer as it closes.
            adapter.drawerLayout.closeDrawer(adapter.menuContainer, true);
        }
    }
