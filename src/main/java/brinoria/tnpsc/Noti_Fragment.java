/*
 * The activity and its adapter share one set of fields: the loaded rows, a parallel array of check
 * states, the id clause string and the two mode flags. Row listeners and the menu handlers change
 * these fields, and loadNotifications resets all of them. onCreate opens myDB and creates both
 * tables before the first load, so the query never meets a missing table. The menu can arrive
 * after that first load, so menu changes wait until onCreateOptionsMenu has stored it.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The notifications screen, opened from the home's drawer: the push messages kept in myDB's
 * noti_cal, newest first. A long press starts selection mode, where the rows can be checked and
 * then deleted or saved to the bookmarks (save_noti) through NotiSyncThread; the menu's "Saved
 * notifications" opens those bookmarks (Noti_Bookmark).
 */
public class Noti_Fragment extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    public Menu menu;
    public SQLiteDatabase database;
    /**
     * Each row maps "idd" to the Integer id and "title", "message", "date" and "bm" to column
     * strings; a row's index here is also its adapter position and its index into checkedItems.
     */
    public final ArrayList<HashMap<String, Object>> notifications = new ArrayList<>();
    /** " or id='n'" for each checked row; NotiSyncThread drops the leading " or ". */
    public String deleteQuery = "";
    public Boolean selectionMode = Boolean.FALSE;
    public Boolean allSelected = Boolean.FALSE;
    public int selectedPosition;
    /**
     * Parallel to notifications: checkedItems[i] is row i's check state, reallocated on each load
     * so both sizes match.
     */
    public boolean[] checkedItems = new boolean[0];
    public NotiCheckHolder adapter;
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti);
        // The same handle serves every query in this activity and is closed in onDestroy.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // Only id, title, message, date and bm of noti_cal are read on this screen.
        database.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
        emptyView = findViewById(R.id.noti_empty);
        RecyclerView list = findViewById(R.id.noti_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotiCheckHolder();
        list.setAdapter(adapter);
        loadNotifications();
    }

    /** Reads noti_cal again and leaves selection mode. */
    public void loadNotifications() {
        notifications.clear();
        // With AUTOINCREMENT ids, descending id order puts the newest rows first;
        // try-with-resources closes the cursor even if getColumnIndexOrThrow fails on a missing
        // column.
        try (Cursor c = database.rawQuery("select * from noti_cal order by id desc", null)) {
            while (c.moveToNext()) {
                HashMap<String, Object> row = new HashMap<>();
                row.put("idd", c.getInt(c.getColumnIndexOrThrow("id")));
                row.put("title", c.getString(c.getColumnIndexOrThrow("title")));
                row.put("message", c.getString(c.getColumnIndexOrThrow("message")));
                row.put("date", c.getString(c.getColumnIndexOrThrow("date")));
                row.put("bm", c.getString(c.getColumnIndexOrThrow("bm")));
                notifications.add(row);
            }
        }
        // A fresh array clears every check and matches the new count, e.g. 5 false entries after 2
        // of 7 rows are deleted.
        checkedItems = new boolean[notifications.size()];
        deleteQuery = "";
        selectionMode = Boolean.FALSE;
        allSelected = Boolean.FALSE;
        showMenuForBrowsing();
        emptyView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    void showMenuForBrowsing() {
        // The load in onCreate runs before the options menu exists, so menu is null here then, and
        // onCreateOptionsMenu applies the same visibility later.
        if (menu == null) return;
        menu.findItem(R.id.action_refresh).setVisible(true);
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_all).setVisible(false);
        menu.findItem(R.id.action_no).setVisible(false);
    }

    /** Checks or clears every row, keeping deleteQuery in step. */
    void checkAll(boolean checked) {
        // The clause is rebuilt rather than edited, so earlier toggles leave no stale or doubled
        // ids; with rows 9, 8 and 7 checked it becomes " or id='9' or id='8' or id='7'", and
        // clearing leaves it empty.
        deleteQuery = "";
        for (int i = 0; i < notifications.size(); i++) {
            checkedItems[i] = checked;
            if (checked) deleteQuery += " or id='" + notifications.get(i).get("idd") + "'";
        }
        allSelected = checked;
        // Only the one of select-all and clear-all that would change the state is shown.
        menu.findItem(R.id.action_all).setVisible(!checked);
        menu.findItem(R.id.action_no).setVisible(checked);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.noti_menu, menu);
        this.menu = menu;
        showMenuForBrowsing();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            loadNotifications();
        } else if (id == R.id.action_all) {
            checkAll(true);
        } else if (id == R.id.action_no) {
            checkAll(false);
        } else if (id == R.id.action_delete || id == R.id.action_save) {
            // Type 0 is delete and 1 is save; the handler is built on the main looper, so its
            // messages are handled on the UI thread.
            int type = id == R.id.action_delete ? 0 : 1;
            // With every row checked, or a save outside selection mode, the whole table is taken
            // (mode 1); else only the checked rows.
            int mode = allSelected || !selectionMode ? 1 : 0;
            // deleteQuery is passed as it stands; strings are immutable, so later checks do not
            // change what the thread received.
            new NotiSyncThread(this, type, mode, deleteQuery,
                    new NotiFragmentHandler(this, Looper.getMainLooper(), type)).start();
        } else if (id == R.id.action_saved) {
            startActivity(new Intent(this, Noti_Bookmark.class));
        } else if (id == android.R.id.home && selectionMode) {
            // The up arrow only cancels selection mode here; outside it, the else branch passes it
            // to the superclass.
            loadNotifications();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode by reloading, which also clears the checks; only a
        // second press closes the screen.
        if (selectionMode) {
            loadNotifications();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }

    /** The list of notifications and the check state of its rows. */
    public class NotiCheckHolder extends RecyclerView.Adapter<NotiCheckHolder.Row> {
        public final Noti_Fragment outer = Noti_Fragment.this;
        public final Noti_Fragment fragment = Noti_Fragment.this;

        /**
         * Returns true for an empty list, since no entry is false.
         */
        public boolean areAllChecked() {
            for (boolean checked : checkedItems) {
                if (!checked) return false;
            }
            return true;
        }

        class Row extends RecyclerView.ViewHolder {
            final TextView title, message, date;
            final CheckBox check;

            Row(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.noti_title);
                message = itemView.findViewById(R.id.noti_message);
                date = itemView.findViewById(R.id.noti_date);
                check = itemView.findViewById(R.id.checkk);
            }
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.noti_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            HashMap<String, Object> item = notifications.get(position);
            // The row heading shows bm, not the title column, and the same bm value is sent as the
            // detail screen's title.
            row.title.setText(String.valueOf(item.get("bm")));
            // The message may hold HTML, rendered by Html.fromHtml; a null column shows as the
            // text "null" through String.valueOf.
            row.message.setText(android.text.Html.fromHtml(String.valueOf(item.get("message"))));
            row.date.setText(String.valueOf(item.get("date")));
            row.check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            // The check state is set on each bind because recycled row views would otherwise keep
            // a previous row's state.
            row.check.setChecked(checkedItems[position]);
            // Listeners are attached again on each bind with the current position, for the same
            // recycling reason.
            row.check.setOnClickListener(new NotiCheckClickListener(this, position));
            row.itemView.setOnLongClickListener(new NotiLongClickListener(this, position));
            row.itemView.setOnClickListener(v -> {
                // In selection mode a row tap is passed on to its checkbox, so the checkbox
                // listener alone updates checkedItems and deleteQuery.
                if (selectionMode) {
                    row.check.performClick();
                } else {
                    // The detail screen gets the HTML message, bm as its title, the row's idd and
                    // a Noti_add of 0.
                    Intent intent = new Intent(Noti_Fragment.this, ST_Activity.class)
                            .putExtra("message", (String) item.get("message"))
                            .putExtra("title", (String) item.get("bm"))
                            .putExtra("idd", (Integer) item.get("idd"))
                            .putExtra("Noti_add", 0);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }
}
