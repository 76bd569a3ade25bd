/*
 * Builds image slides from a list of string-keyed maps on top of l2.a_2. c() reports items.size().
 * g() inflates a slide, starts the loading animation and passes the item's "image_url" with that
 * animation through the chained Glide calls aimed at the slide image, then adds the slide at index
 * 0 and returns it. h() matches a view against that returned object, and a() removes it again.
 * context, items and inflater are never set here and must be assigned before g() runs.
 */
package app.bookstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import utils.AppUtils;

public final class ImageSliderAdapter extends l2.a_2 {

    // Declare Variables
    public Context context;
    public ArrayList<HashMap<String, Object>> items;
    public LayoutInflater inflater;
    /**
     * Overwritten by every g() call, so it holds only the latest slide's image. The click listener
     * below does not read it.
     */
    public ImageView slideImage;

    @Override
    public int c() {
        return this.items.size();
    }

    @Override
    public boolean h(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object g(ViewGroup container, final int position) {
        View itemView = this.inflater.inflate(BookStoreLayoutIds.brinoria_book_store_slidingimages_layout, container, false);
        this.slideImage = itemView.findViewById(IdRes.image);
        // The throwaway ImageView only resolves the loading drawable. The cast requires that
        // resource to be an AnimationDrawable.
        ImageView iv = new ImageView(this.context);
        iv.setImageResource(DrawableIds.brinoria_book_store_loading_slider);

        AnimationDrawable frameAnimation = (AnimationDrawable)
                iv.getDrawable();
        frameAnimation.start();
        com.bumptech.glide.b
                .e(this.context).d("" + this.items.get(position).get("image_url").toString()).l(frameAnimation).f(frameAnimation)
                .d(x3.l_2.a).r(true)
                .A(this.slideImage);

        // The listener captures position and reads items and context at click time. Unlike
        // ImageSliderClickListener, it checks no network state before opening the link.
        this.slideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remember the chosen title before opening its link
                String title = Fragments.TextBuilders.appendMapValue(items.get(position), "title", new StringBuilder(""));
                // Mode 0 is MODE_PRIVATE; commit writes synchronously, so
                // "brinoria_book_books_title" is stored before the link opens.
                SharedPreferences.Editor editor = context.getSharedPreferences("brinoria_book_pref", 0).edit();
                // The key concatenates to "brinoria_book_books_title", the same key
                // ImageSliderClickListener writes.
                editor.putString("brinoria_book_" + "books_title", title);
                editor.commit();
                AppUtils.openLink(context, "" + items.get(position).get("app_url").toString());
            }
        });
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * These empty overrides mean calls to l() and k() on this adapter run no code.
     */
    @Override
    public void l() {
    }

    @Override
    public void k() {
    }
}
