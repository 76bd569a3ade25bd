/*
 * Lists subcategories in a single-column grid. It reads a title and a JSON array string from
 * BookPrefs under "books_title" and "subcat", turns each array element into a map of its fields,
 * and binds those maps through SubcatListAdapter. Each row shows the category name on a button
 * plus an arrow icon. The icon, the button and the card each get a click listener carrying the
 * adapter and the row position.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import storage.BookPrefs;

public class BrinoriaBookStore_Subcat_List extends AppCompatActivity {

    public BookPrefs helper;
    public SubcatListAdapter adapter;
    public RecyclerView listView;
    public ArrayList<HashMap<String, Object>> items;

    /**
     * Its fields are assigned by the activity before setAdapter, and items is the same list the
     * activity fills afterwards.
     */
    public final class SubcatListAdapter extends RecyclerView.Adapter<SubcatListAdapter.SubcatViewHolder> {

        public BookPrefs helper;
        public ArrayList<HashMap<String, Object>> items;
        public Context context;

        @NonNull
        @Override
        public SubcatListAdapter.SubcatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(BookStoreLayoutIds.brinoria_book_store_cate_list_item1, parent, false);
            SubcatViewHolder holder = new SubcatViewHolder(view);
            holder.categoryButton = holder.itemView.findViewById(IdRes.cat_but);
            holder.iconView = holder.itemView.findViewById(IdRes.iconn);
            holder.cardView = holder.itemView.findViewById(IdRes.cat_cardd);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull SubcatViewHolder holder, int position) {

            // Every value stored by this activity is a String, so toString just returns it; a map
            // without "cname" would throw here.
            holder.categoryButton.setText("" + items.get(position).get("cname").toString());

            // The loader below always stores this exact text under "sub_cat", so every row it
            // produces shows the left arrow; the down arrow appears only for a map with a
            // different sub_cat.
            boolean contains = items.get(position).get("sub_cat").toString().contains("\"substatus\":\"failed\"");

            if (contains) {
                holder.iconView.setImageResource(DrawableIds.brinoria_book_store_leftt_arrow_icon);
            } else {
                holder.iconView.setImageResource(DrawableIds.brinoria_book_store_down_arrow_icon);
            }
            SubcatItemClickListener subcatItemClickListener = new SubcatItemClickListener(this, position);
            holder.iconView.setOnClickListener(subcatItemClickListener);

            SubcatRowClickListener subcatRowClickListener = new SubcatRowClickListener(this, position);
            holder.categoryButton.setOnClickListener(subcatRowClickListener);

            SubcatCellClickListener subcatCellClickListener = new SubcatCellClickListener(this, position);
            holder.cardView.setOnClickListener(subcatCellClickListener);
        }

        @Override
        public int getItemViewType(int position) {
            // The position doubles as the view type, so every row gets its own holder type.
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public final class SubcatViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public Button categoryButton;
            public CardView cardView;

            public SubcatViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        supportRequestWindowFeature(1);
        // Touches outside the window do not close this screen.
        setFinishOnTouchOutside(false);
        setContentView(BookStoreLayoutIds.brinoria_book_store_notes_listbooks);

        helper = new BookPrefs();
        TextView tit = findViewById(IdRes.tit_txt);
        listView = findViewById(IdRes.list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        listView.setLayoutManager(gridLayoutManager);
        items = new ArrayList<>();
        adapter = new SubcatListAdapter();
        adapter.helper = new BookPrefs();
        adapter.items = items;
        adapter.context = this;
        listView.setAdapter(adapter);
        // Concatenating with "" shows the text "null" when no title is stored.
        tit.setText("" + helper.getString2(this, "books_title"));


        // A missing preference becomes the text "null", which JSONArray rejects; the catch below
        // then leaves the list empty.
        String res = "" + helper.getString2(this, "subcat");
        try {
            JSONArray jsonArray = new JSONArray(res);
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString throws JSONException on any missing key. That ends parsing, keeping
                // the elements already added and skipping the notify call.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", jsonObject.getString("id"));
                map.put("cname", jsonObject.getString("cname"));
                map.put("parent", jsonObject.getString("parent"));
                map.put("position", jsonObject.getString("position"));
                // This constant status text, not a value from the JSON, is what onBindViewHolder
                // tests to choose the arrow icon.
                map.put("sub_cat", "\"substatus\":\"failed\"");
                map.put("app_url", jsonObject.getString("app_url"));
                items.add(map);

            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("EVENT", "response : " + e);
        }
    }
}
