/*
 * Shows offer thumbnails in a RecyclerView, loading each thumbnail_image URL with Glide into the
 * card's image. A click opens the item's app_url through OfferClickListener. The item at position
 * 0 is never loaded: its card is made invisible, so it keeps its space but shows nothing and gets
 * no listener. While an image loads, or if it fails, an animated loading drawable is shown in its
 * place.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;

public final class OfferAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The context must be an Activity, or the cast in the constructor throws.
     */
    public final Activity activity;
    public final ArrayList<HashMap<String, Object>> items;

    public OfferAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so the invisible holder for position 0 is never recycled
        // into another position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        OfferViewHolder holder = (OfferViewHolder) holder1;
        // Position 0 is skipped: with 4 items, only positions 1 to 3 show images and take clicks.
        if(position>0) {
            // A throwaway ImageView only serves to turn the loading resource into an
            // AnimationDrawable, which is started before Glide uses it as both placeholder and
            // error image.
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(DrawableIds.brinoria_book_store_loading_slider);
            AnimationDrawable progressAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
            progressAnimationDrawable.start();
            com.bumptech.glide.Glide
                    .with(activity.getApplicationContext())
                    .load("" + items.get(position).get("thumbnail_image").toString()).placeholder(progressAnimationDrawable)
                    .error(progressAnimationDrawable)
                    .into(holder.image);
            OfferClickListener clickListener = new OfferClickListener(this, position);
            holder.card.setOnClickListener(clickListener);
        }else{
            // INVISIBLE, not GONE, so the first slot still takes up layout space.
            holder.card.setVisibility(View.INVISIBLE);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup holder, int viewType) {
        View view = LayoutInflater.from(holder.getContext()).inflate( BookStoreLayoutIds.brinoria_book_store_offer_list_item, holder, false);
        OfferViewHolder viewHolder = new OfferViewHolder(view);
        viewHolder.image = viewHolder.itemView.findViewById(IdRes.main_imgg);
        viewHolder.card = viewHolder.itemView.findViewById(IdRes.back_card);
        return viewHolder;
    }

    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CardView card;

        public OfferViewHolder(View itemView) {
            super(itemView);
        }
    }
}
