/*
 * Pages through an array of sample image URLs. instantiateItem inflates a page, starts a loading
 * animation and has Glide load the URL for that position into the page's touch image view. It then
 * adds the page to the container and returns the page view itself as the page key.
 * isViewFromObject compares a view with that key and destroyItem removes it, so all three must
 * keep using the page view as the key.
 */
package app.bookstore;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.custom_views.BrinoriaBookStore_TouchImageView;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;

public final class BookSamplePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Context context;
    /**
     * One page per entry, so getCount is urls.length. A null array makes getCount throw.
     */
    public final String[] urls;

    public BookSamplePagerAdapter(BrinoriaBookStore_Books_View mContext, String[] sampleResult) {
        super();
        this.urls = sampleResult;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return this.urls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(this.context)
                .inflate(BookStoreLayoutIds.brinoria_book_store_view_sample_image_adpter_lay, container, false);
        BrinoriaBookStore_TouchImageView image = v.findViewById(IdRes.image);
        ImageView iv = new ImageView(this.context);
        iv.setImageResource(DrawableIds.brinoria_book_store_loading_slider);
        AnimationDrawable frameAnimation = (AnimationDrawable)
                iv.getDrawable();
        frameAnimation.start();
        // No disk or memory caching, so recreating a page fetches its URL again. The same
        // animation shows while loading and on failure.
        com.bumptech.glide.Glide.with(this.context).load(this.urls[position]).placeholder(frameAnimation).error(frameAnimation)
                .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(image);
        // Index 0 inserts the page before any existing children of the container.
        container.addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
