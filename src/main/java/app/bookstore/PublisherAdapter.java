/*
 * Shows one publisher logo per item in a RecyclerView, loading each map's purl with Glide and
 * attaching a PublisherClickListener to the image. Unlike the offer list, every position is bound,
 * including 0. The listener reads context, items and helper from this adapter to store the
 * publisher name and open app_url.
 */
package app.bookstore;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import storage.BookPrefs;

public final class PublisherAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Activity activity;
    /**
     * Kept by reference; each map needs purl for the image and, once clicked, pname and app_url.
     */
    public final ArrayList<HashMap<String, Object>> items;
    public final BookPrefs helper = new BookPrefs();

    public PublisherAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
        // Throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are not shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        PublisherViewHolder holder = (PublisherViewHolder) holder1;
        // The ImageView only serves to turn the loading resource into a started AnimationDrawable,
        // used as Glide's placeholder and error image.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(DrawableIds.brinoria_book_store_loading_slider);
        AnimationDrawable progressAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        progressAnimationDrawable.start();
        com.bumptech.glide.Glide
                .with(activity.getApplicationContext())
                .load("" + items.get(position).get("purl").toString()).placeholder(progressAnimationDrawable)
                .error(progressAnimationDrawable)
                .into(holder.image);
        PublisherClickListener clickListener = new PublisherClickListener(this, position);
        // The listener goes on the image, the only view the holder keeps.
        holder.image.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup holder, int viewType) {
        View view = LayoutInflater.from(holder.getContext()).inflate( BookStoreLayoutIds.brinoria_book_store_pub_list_item, holder, false);
        PublisherViewHolder viewHolder = new PublisherViewHolder(view);
        viewHolder.image = viewHolder.itemView.findViewById(IdRes.imgg_pub);
        return viewHolder;
    }

    public final class PublisherViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public PublisherViewHolder(View itemView) {
            super(itemView);
        }
    }
}
