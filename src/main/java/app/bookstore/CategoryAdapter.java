/*
 * Binds a list of category maps to cards in a RecyclerView, showing each map's cname on a button.
 * Each row gets three click listeners built from this adapter and its position: one on the icon,
 * one on the title button and a CategoryClickListener on the card. The listeners read context,
 * items and helper back from this adapter's public fields.
 */
package app.bookstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;
import storage.BookPrefs;

public final class CategoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Held by reference, not copied; every element needs a cname key, and CategoryClickListener
     * also reads app_url.
     */
    public final ArrayList<HashMap<String, Object>> items;
    /**
     * Preferences helper that CategoryClickListener uses to store books_title.
     */
    public final BookPrefs helper = new BookPrefs();

    public CategoryAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Each position is its own view type, so a holder is only recycled for the same position.
        return pos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // toString on a missing cname throws, so every item must carry one.
        holder.title.setText("" + items.get(position).get("cname").toString());
        // New listeners are made on each bind, each holding the position passed in.
        BookCardClickListener listener = new BookCardClickListener(this, position);
        holder.icon.setOnClickListener(listener);
        BookButtonClickListener clickListener = new BookButtonClickListener(this, position);
        holder.title.setOnClickListener(clickListener);
        CategoryClickListener clickListener1 = new CategoryClickListener(this, position);
        holder.card.setOnClickListener(clickListener1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup holder, int viewType) {
        // attachToRoot is false so RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(holder.getContext()).inflate( BookStoreLayoutIds.brinoria_book_store_cate_list_item1 , holder, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        // The views are looked up once here and kept on the holder for later binds.
        viewHolder.title = viewHolder.itemView.findViewById(IdRes.cat_but);
        viewHolder.icon = viewHolder.itemView.findViewById(IdRes.iconn);
        viewHolder.card = viewHolder.itemView.findViewById(IdRes.cat_cardd);
        return viewHolder;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public Button title;
        public ImageView icon;
        public CardView card;

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
