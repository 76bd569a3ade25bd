/*
 * Lists top-level categories in a RecyclerView, one card per map in items. onCreateViewHolder
 * inflates a row and caches its card and button in a CategoryViewHolder. onBindViewHolder tints
 * the card from the item's "color" string, labels the button with the cname text and attaches a
 * CategoryButtonClickListener for that position. The listener reads this adapter's context, helper
 * and items fields when clicked.
 */
package app.bookstore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;
import storage.BookPrefs;

public final class CategoryListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final BookPrefs helper = new BookPrefs();
    public final ArrayList<HashMap<String, Object>> items;

    public CategoryListAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder is reused
        // only for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB". For example, "#3366CC"
        // gives 0xFF3366CC, while an unparseable string throws IllegalArgumentException.
        holder.card.setCardBackgroundColor(Color.parseColor("" + this.items.get(position).get("color").toString()));
        String categoryName = Fragments.TextBuilders.appendMapValue(this.items.get(position), "cname", new StringBuilder(""));
        holder.button.setText(categoryName);

        // A new listener is created on each bind with the current position.
        holder.button.setOnClickListener(new CategoryButtonClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent
                .getContext())
                .inflate(BookStoreLayoutIds.brinoria_book_store_cate_list_item, parent, false);

        CategoryViewHolder viewHolder = new CategoryViewHolder(v);
        // View lookups happen once per holder here, not on every bind.
        viewHolder.card = viewHolder.itemView.findViewById(IdRes.cat_cardd);
        viewHolder.button = viewHolder.itemView.findViewById(IdRes.cat_but);
        return viewHolder;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public Button button;

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
