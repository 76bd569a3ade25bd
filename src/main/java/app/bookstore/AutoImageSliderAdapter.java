/*
 * Drives an image slider built on SliderBaseAdapter from a list of string-keyed maps.
 * onCreateViewHolder inflates one slide and caches its root and image view in a SliderViewHolder.
 * onBindViewHolder fills that image from the item's "image_url" through Glide and attaches an
 * ImageSliderClickListener for the slide's position. The public activity, context and items fields
 * are never set in this class, so they must be assigned before the slider asks for a count or
 * binds a slide.
 */
package app.bookstore;

import android.app.Activity;
import android.content.Context;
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
import brinoria.book.store.library.custom_views.autoimageslider.SliderBaseAdapter;

public final class AutoImageSliderAdapter extends SliderBaseAdapter {
    public Activity activity;
    public Context context;
    public ArrayList<HashMap<String, Object>> items;

    public final class SliderViewHolder extends SliderBaseAdapter.ViewHolder {
        public View root;
        public ImageView image;

        public SliderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SliderBaseAdapter.ViewHolder holder, final int position) {
        final SliderViewHolder viewHolder = (SliderViewHolder) holder;
        // A spare ImageView is used only to resolve the loading drawable. The cast below needs
        // that resource to be an AnimationDrawable, or it throws ClassCastException.
        ImageView iv = new ImageView(this.context);
        iv.setImageResource(DrawableIds.brinoria_book_store_loading_slider);
        AnimationDrawable frameAnimation = (AnimationDrawable)
                iv.getDrawable();
        frameAnimation.start();
        // The one running animation serves as both placeholder and error image. With disk caching
        // ALL and the memory cache skipped, a rebind reloads from the disk cache rather than from
        // memory.
        com.bumptech.glide.Glide
                .with(this.activity.getApplicationContext()).load("" + this.items.get(position).get("image_url").toString()).placeholder(frameAnimation).error(frameAnimation)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true)
                .into(viewHolder.image);

        // Each bind creates a new listener holding the current position, so a recycled root opens
        // the item it now shows.
        viewHolder.root.setOnClickListener(new ImageSliderClickListener(this, position));
    }

    @Override
    public SliderBaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent
                .getContext())
                .inflate(BookStoreLayoutIds.brinoria_book_store_slidingimages_layout_2, null);
        final SliderViewHolder viewHolder = new SliderViewHolder(v);

        viewHolder.image = v.findViewById(IdRes.image);
        viewHolder.root = v;
        return viewHolder;
    }
}
