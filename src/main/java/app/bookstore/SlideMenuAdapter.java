/*
 * Fills the drawer menu's RecyclerView from a list of maps, showing each entry's "title" and
 * attaching a click listener that carries the row position. That listener reads items, context,
 * drawerLayout and menuContainer from this adapter, so all four must be set before any row is
 * clicked. Items must also be set before the list is first laid out, because getItemCount reads
 * it.
 */
package app.bookstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;

import java.util.ArrayList;
import java.util.HashMap;

public final class SlideMenuAdapter extends RecyclerView.Adapter<SlideMenuAdapter.SlideMenuViewHolder> {

    public ArrayList<HashMap<String, Object>> items;
    public LinearLayout menuContainer;
    public Context context;
    public DrawerLayout drawerLayout;

    @Override
    public final SlideMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(BookStoreLayoutIds.brinoria_book_store_slide_menu_item, parent, false);
        final SlideMenuViewHolder holder = new SlideMenuViewHolder(view);
        holder.titleView = (TextView) view.findViewById(IdRes.slide_menu_txt);
        return holder;
    }

    @Override
    public final void onBindViewHolder(SlideMenuViewHolder holder, int position) {
        // "" + makes a missing "title" entry show the text "null" instead of throwing.
        holder.titleView.setText("" + items.get(position).get("title"));
        holder.itemView.setOnClickListener(new SlideMenuClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a recycled holder is reused
        // only for the same position.
        return position;
    }

    public final class SlideMenuViewHolder extends RecyclerView.ViewHolder {
        public SlideMenuViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Assigned in onCreateViewHolder right after the holder is built.
         */
        public TextView titleView;
    }
}
