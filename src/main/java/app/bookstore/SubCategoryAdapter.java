/*
 * Lists categories whose rows may lead to sub categories. onCreateViewHolder inflates a row and
 * caches its button, arrow icon and card. onBindViewHolder labels the button with the item's
 * "cname", picks the arrow image from the "sub_cat" text and gives the arrow, button and card
 * separate listener objects. CategoryArrowClickListener, CategoryTitleClickListener and
 * CategoryCardClickListener all run the same steps, reading context, items and prefs back from
 * this adapter. So a click on any of the three parts behaves alike.
 */
package app.bookstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import storage.BookPrefs;

public final class SubCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<HashMap<String, Object>> items;
    public final BookPrefs prefs = new BookPrefs();

    public SubCategoryAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position as view type limits each holder to one position, so its arrow and listeners are
        // only ever rebound for the same row.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SubCategoryViewHolder holder = (SubCategoryViewHolder) viewHolder;
        // This calls toString on "cname" directly, so an item without that key throws
        // NullPointerException. The "sub_cat" check below has the same requirement.
        holder.button.setText("" + this.items.get(position).get("cname").toString());
        // Categories without sub categories show a side arrow, the rest a down arrow
        if (this.items.get(position).get("sub_cat").toString().contains("\"substatus\":\"failed\"")) {
            // For example, a sub_cat text containing "substatus":"failed" gets the side arrow,
            // matching the direct-link path in the listeners.
            holder.arrowIcon.setImageResource(DrawableIds.brinoria_book_store_leftt_arrow_icon);
        } else {
            holder.arrowIcon.setImageResource(DrawableIds.brinoria_book_store_down_arrow_icon);
        }
        ImageView imageView = holder.arrowIcon;

        // Three listener objects are created on every bind, each holding the position it was bound
        // with.
        imageView.setOnClickListener(new CategoryArrowClickListener(this, position));

        CategoryTitleClickListener titleClickListener = new CategoryTitleClickListener(this, position);
        holder.button.setOnClickListener(titleClickListener);

        CategoryCardClickListener cardClickListener = new CategoryCardClickListener(this, position);
        holder.card.setOnClickListener(cardClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent
                .getContext())
                .inflate(BookStoreLayoutIds.brinoria_book_store_cate_list_item1, parent, false);
        SubCategoryViewHolder viewHolder = new SubCategoryViewHolder(v);
        viewHolder.button = viewHolder.itemView.findViewById(IdRes.cat_but);
        viewHolder.arrowIcon = viewHolder.itemView.findViewById(IdRes.iconn);
        viewHolder.card = viewHolder.itemView.findViewById(IdRes.cat_cardd);
        return viewHolder;
    }

    public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public Button button;
        public CardView card;
        public ImageView arrowIcon;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
