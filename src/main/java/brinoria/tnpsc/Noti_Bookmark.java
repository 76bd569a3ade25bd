/*
 * Shows the notifications saved in the local SQLite table save_noti as a numbered list, and lets
 * the user pick entries and delete them after a confirmation dialog. onCreate opens the database
 * and makes sure the tables exist. loadNotifications then reads the rows newest first into the
 * parallel arrays ids, titles and messages and the map list, and gives the map list to
 * NotificationAdapter. The toolbar items and the back and home keys switch a selection mode on and
 * off, which keeps the selected flags, deleteQuery and allSelected in step, and the adapter reads
 * those fields each time it draws a row. The static needsReload flag makes the next onResume
 * reload the list.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import brinoria.jobs.career.placement.activity.DialogClickListener;

public class Noti_Bookmark extends AppCompatActivity {

    public ListView listView;
    /**
     * One map per row, in the same newest-first order as ids, titles and messages, with keys
     * "idd", "title" and "message"; the adapter reads the title from here.
     */
    public ArrayList<HashMap<String, Object>> notifications;
    /**
     * Database ids of the loaded rows; index 0 is the newest because the query sorts by id
     * descending.
     */
    public int[] ids;
    public String[] titles;
    public String[] messages;
    public LayoutInflater inflater;
    public PrefsHelper prefs;
    public SQLiteDatabase database;
    /**
     * Checked state per row, rebuilt at the size of notifications whenever the selection changes,
     * because getView indexes it by list position.
     */
    public boolean selected[];
    /**
     * Static so it outlives this instance; onResume reloads the list when it is nonzero and then
     * sets it back to 0.
     */
    public static int needsReload = 0;
    public RelativeLayout emptyLayout;
    public LinearLayout adsLayout;
    /**
     * Hex RGB values without a leading '#'; getView adds the '#' and picks one of these at random
     * for each row's number badge.
     */
    public final String[] colors = {
            "e57373", "f06292", "ba68c8",
            "9575cd", "7986cb", "64b5f6",
            "4fc3f7", "4dd0e1", "4db6ac",
            "81c784", "aed581", "ff8a65",
            "d4e157", "ffd54f", "ffb74d",
            "a1887f", "90a4ae"
    };
    public NotificationAdapter adapter;
    /**
     * Either empty (nothing chosen) or a run of " or id='N'" clauses naming the chosen rows; the
     * delete action does nothing while it is empty.
     */
    public String deleteQuery = "";
    public Boolean selectionMode = false;
    /**
     * True after "select all"; this sends confirmation type 1 instead of type 0 to
     * showConfirmDialog.
     */
    public Boolean allSelected = false;
    public int selectedPosition = 0;
    /**
     * 1 when the last load found no rows, else 0; it stops the entry into selection mode when
     * there is nothing to select.
     */
    public int isEmpty = 0;
    /**
     * Set in onCreateOptionsMenu; the key and item handlers look up the toolbar items through it.
     */
    public Menu menu = null;

    /**
     * Builds the delete confirmation dialog from the nodate_dia layout and hides its title view.
     * type picks the question text, and id is the deleteQuery clause string, which goes to the
     * "yes" listener together with the type and the dialog.
     */
    public final void showConfirmDialog(final int type, String id) {
        final Dialog conDialog = new Dialog ( Noti_Bookmark.this, android.R.style.Theme_DeviceDefault_Dialog_MinWidth );
        conDialog.setContentView ( R.layout.nodate_dia );
        // A zero ColorDrawable is fully transparent, so only the layout's own drawing shows; the
        // window then fills the screen.
        Objects.requireNonNull ( conDialog.getWindow () ).setBackgroundDrawable ( new ColorDrawable ( 0 ) );
        conDialog.getWindow ().setLayout ( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT );
        Button con_yes = ( Button ) conDialog.findViewById ( R.id.btnSet );
        Button con_no = ( Button ) conDialog.findViewById ( R.id.btnok );
        TextView titleTxt = ( TextView ) conDialog.findViewById ( R.id.head_txt );
        TextView messageTxt = ( TextView ) conDialog.findViewById ( R.id.editText1 );
        con_yes.setText ( "ஆம்" );
        con_no.setText ( "இல்லை" );
        titleTxt.setVisibility ( View.GONE );
        // Type 0 asks about the selected entries; any other value asks about all of them.
        if (type == 0) messageTxt.setText ( "தேர்வு செய்யப்பட்ட பதிவை  நீக்க வேண்டுமா?" );

        else

            messageTxt.setText ( "அனைத்து பதிவையும் நீக்க வேண்டுமா?" );

        con_yes.setOnClickListener (new DeleteNotificationListener(this, id, type, conDialog) );

        con_no.setOnClickListener ( new DialogClickListener ( conDialog, 3 ) );

        conDialog.show ();
    }

    /**
     * Runs one query sorted by id descending and either shows the empty placeholder or rebuilds
     * every list structure and a new adapter. The row content is visible only when rows exist.
     */
    public final void loadNotifications() {
        Cursor cursor = database.rawQuery ( "select * from save_noti order by id desc ", null );
        // On an empty table the arrays, map list, selected flags and adapter from an earlier load
        // are left as they were.
        if (cursor.getCount () == 0) {
            emptyLayout.setVisibility ( View.VISIBLE );
            listView.setVisibility ( View.GONE );
            adsLayout.setVisibility ( View.GONE );
            isEmpty = 1;
            cursor.close ();
        } else {
            isEmpty = 0;
            emptyLayout.setVisibility ( View.GONE );
            listView.setVisibility ( View.VISIBLE );
            adsLayout.setVisibility ( View.VISIBLE );
            notifications = new ArrayList<> ();
            ids = new int[cursor.getCount ()];
            titles = new String[cursor.getCount ()];
            messages = new String[cursor.getCount ()];
            // Fills the three arrays and the map list at the same index, so position i in the
            // list, ids[i] and selected[i] all refer to the same row.
            for (int i = 0; i < cursor.getCount (); i++) {
                cursor.moveToPosition ( i );
                ids[i] = cursor.getInt ( cursor.getColumnIndexOrThrow ( "id" ) );
                titles[i] = cursor.getString ( cursor.getColumnIndexOrThrow ( "title" ) );
                messages[i] = cursor.getString ( cursor.getColumnIndexOrThrow ( "message" ) );
                HashMap<String, Object> hashMap = new HashMap<> ();

                hashMap.put ( "idd", ids[i] );

                hashMap.put ( "title", titles[i] );

                hashMap.put ( "message", messages[i] );

                notifications.add ( hashMap );
            }
            cursor.close ();
            // All flags start false, so a reload always leaves nothing checked.
            selected = new boolean[notifications.size ()];

            adapter = new NotificationAdapter ( this, notifications );

            listView.setAdapter ( adapter );

            // Restores the list position stored under "poooos"; the back key sets it to 0 when
            // leaving, so a fresh visit starts at the top.
            listView.setSelection ( prefs.getInt ( getApplicationContext (), "poooos" ) );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.noti_view );

        inflater = ( LayoutInflater ) getSystemService ( Context.LAYOUT_INFLATER_SERVICE );

        // Cleared here so that a value left from an earlier instance cannot force an extra reload
        // on the first onResume.
        needsReload = 0;
        prefs = new PrefsHelper ();
        new DatabaseHelper ( this );

        // Both tables are created if missing before loadNotifications runs its query; this
        // activity reads only save_noti.
        database = openOrCreateDatabase ( "myDB", Context.MODE_PRIVATE, null );

        database.execSQL ( "CREATE TABLE IF NOT EXISTS share_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR," +
                "sahre_msg VARCHAR," +
                "date VARCHAR," +
                "time VARCHAR);" );

        database.execSQL ( "CREATE TABLE IF NOT EXISTS  save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR," +
                "message VARCHAR," +
                "type VARCHAR," +
                "bm VARCHAR,ntype VARCHAR);" );

        Toolbar toolbar = findViewById ( R.id.app_bar );
        toolbar.setTitle ( "சேமித்த அறிவிப்புகள்" );
        setSupportActionBar ( toolbar );
        Objects.requireNonNull ( getSupportActionBar () ).setTitle ( "சேமித்த அறிவிப்புகள்" );
        emptyLayout = findViewById ( R.id.txtNoNotification );
        adsLayout = findViewById ( R.id.ads_lay );

        listView = findViewById ( R.id.listView1 );

        loadNotifications ();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu xmenu) {
        // Kept so onKeyDown and onOptionsItemSelected can show and hide items; they expect this to
        // have run first.
        menu = xmenu;
        this.getMenuInflater ().inflate ( R.menu.toolbar, menu );
        // The save item from the shared toolbar menu is never shown on this screen.
        menu.findItem ( R.id.action_save ).setVisible ( false );
        return super.onCreateOptionsMenu ( menu );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in selection mode leaves the mode without closing the screen. It hides delete,
            // all and none, shows the item that enters selection mode again, removes the up arrow
            // and clears every selection field.
            if (selectionMode) {
                MenuItem delete = menu.findItem ( R.id.action_delete );
                MenuItem refresh = menu.findItem ( R.id.action_refresh );
                MenuItem all = menu.findItem ( R.id.action_all );
                MenuItem no = menu.findItem ( R.id.action_no );
                delete.setVisible ( false );
                all.setVisible ( false );
                no.setVisible ( false );
                refresh.setVisible ( true );
                Objects.requireNonNull ( getSupportActionBar () ).setDisplayHomeAsUpEnabled ( false );
                getSupportActionBar ().setHomeButtonEnabled ( false );

                deleteQuery = "";
                selectionMode = false;
                selectedPosition = 0;
                allSelected = false;
                selected = new boolean[notifications.size ()];
                adapter.notifyDataSetChanged ();
            } else {
                // Back outside selection mode closes the activity and resets the stored scroll
                // position to 0.
                finish ();
                prefs.putInt ( this, "poooos", 0 ); // reset saved scroll position
            }

            return true;
        }
        return super.onKeyDown ( keyCode, event );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId ()) {
            // The up arrow, shown only during selection mode, performs the same reset as the back
            // key does in selection mode.
            case android.R.id.home:
                MenuItem delete = menu.findItem ( R.id.action_delete );
                MenuItem refresh = menu.findItem ( R.id.action_refresh );
                MenuItem all = menu.findItem ( R.id.action_all );
                MenuItem no = menu.findItem ( R.id.action_no );
                delete.setVisible ( false );
                all.setVisible ( false );
                no.setVisible ( false );
                refresh.setVisible ( true );
                Objects.requireNonNull ( getSupportActionBar () ).setDisplayHomeAsUpEnabled ( false );
                getSupportActionBar ().setHomeButtonEnabled ( false );

                deleteQuery = "";
                selectionMode = false;
                selectedPosition = 0;
                allSelected = false;
                selected = new boolean[notifications.size ()];
                adapter.notifyDataSetChanged ();
                return true;

            case R.id.action_all:
                delete = menu.findItem ( R.id.action_delete );
                refresh = menu.findItem ( R.id.action_refresh );
                all = menu.findItem ( R.id.action_all );
                no = menu.findItem ( R.id.action_no );
                delete.setVisible ( true );
                all.setVisible ( false );
                refresh.setVisible ( false );
                no.setVisible ( true );

                // OR-joined id conditions for deleting every saved notification
                deleteQuery = "";
                for (int i = 0; i < ids.length; i++) {
                    deleteQuery = deleteQuery + " or id='" + ids[i] + "'";
                }

                allSelected = true;
                selectionMode = true;

                // Every flag is set true, so each row draws with its checkbox ticked.
                selected = new boolean[notifications.size ()];
                for (int i = 0; i < notifications.size (); i++)
                    selected[i] = true;
                adapter.notifyDataSetChanged ();
                return true;

            case R.id.action_no:
                delete = menu.findItem ( R.id.action_delete );
                refresh = menu.findItem ( R.id.action_refresh );
                no = menu.findItem ( R.id.action_no );
                all = menu.findItem ( R.id.action_all );
                delete.setVisible ( true );
                all.setVisible ( true );
                no.setVisible ( false );
                refresh.setVisible ( false );
                // "Select none" keeps selection mode on but clears deleteQuery and all flags;
                // delete then does nothing until a row is chosen again.
                deleteQuery = "";
                allSelected = false;
                selectionMode = true;

                selected = new boolean[notifications.size ()];
                for (int i = 0; i < notifications.size (); i++)
                    selected[i] = false;
                adapter.notifyDataSetChanged ();
                return true;

            case R.id.action_delete:
                // With an empty deleteQuery no dialog opens; otherwise allSelected decides whether
                // the dialog asks about all entries or only the selected ones.
                if (!deleteQuery.equals ( "" )) {
                    if (allSelected) {
                        showConfirmDialog ( 1, deleteQuery );
                    } else {
                        showConfirmDialog ( 0, deleteQuery );
                    }
                }
                return true;

            // Enters selection mode with only row 0 checked, and deleteQuery names that row.
            case R.id.action_refresh:
                // Only when the last load found rows; this keeps ids[0] in range.
                if (isEmpty == 0) {
                    item.setVisible ( false );
                    delete = menu.findItem ( R.id.action_delete );
                    all = menu.findItem ( R.id.action_all );
                    no = menu.findItem ( R.id.action_no );
                    delete.setVisible ( true );
                    all.setVisible ( true );
                    no.setVisible ( false );
                    Objects.requireNonNull ( getSupportActionBar () ).setDisplayHomeAsUpEnabled ( true );
                    getSupportActionBar ().setHomeButtonEnabled ( true );
                    // Pre-selects the newest row: for ids {7, 5, 2} this gives " or id='7'" and
                    // checks only position 0.
                    deleteQuery = " or id='" + ids[0] + "'";
                    selectionMode = true;
                    selectedPosition = 0;

                    selected = new boolean[notifications.size ()];
                    for (int i = 0; i < notifications.size (); i++)
                        selected[i] = selectedPosition == i;
                    adapter.notifyDataSetChanged ();
                }
                return true;

            default:
                return super.onOptionsItemSelected ( item );
        }
    }

    @Override
    public void onResume() {
        super.onResume ();
        // When the "Add_remove" preference is 0, the ad area is hidden if the table has become
        // empty. This branch only hides it and never shows it again.
        if (prefs.getInt ( Noti_Bookmark.this, "Add_remove" ) == 0) {
            Cursor cursor = database.rawQuery ( "select * from save_noti order by id desc ", null );
            if (cursor.getCount () == 0) {
                adsLayout.setVisibility ( View.GONE );
            }
            cursor.close ();
        }

        // A reload runs only when needsReload was set to a nonzero value while this screen was
        // away.
        if (needsReload != 0)

        {

            needsReload = 0;
            loadNotifications ();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        // After this, no query on database may run, so the database is closed only when the
        // activity is destroyed.
        database.close ();
    }

    /**
     * Draws each saved entry as a card with a coloured number badge, its title and a checkbox. The
     * checkbox appears only in selection mode and reflects selected[position].
     */
    public final class NotificationAdapter extends ArrayAdapter<HashMap<String, Object>> {
        /**
         * A single field that each getView call reassigns to the holder of the row being drawn.
         */
        public ViewHolder  holder;

        public NotificationAdapter(Context context, ArrayList<HashMap<String, Object>> objects) {
            super ( context, R.layout.notify_item, objects );
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated only when no recycled one is offered; the holder stored
            // as its tag spares repeated findViewById calls.
            if (convertView == null) {

                convertView = inflater.inflate ( R.layout.notify_item1, null );

                holder = new ViewHolder ();

                holder.titleText = convertView.findViewById ( R.id.textView1 );

                holder.countLayout = convertView.findViewById ( R.id.cunt1 );

                holder.textTime = convertView.findViewById ( R.id.time_txt );

                holder.numberText = convertView.findViewById ( R.id.cunt );

                holder.checkBox = convertView.findViewById ( R.id.checkk );

                holder.cardView = convertView.findViewById ( R.id.cv_note );

                holder.linerLayout = convertView.findViewById ( R.id.lines );


                convertView.setTag ( holder );

                // The lines layout is hidden once at creation; recycled rows keep that state.
                holder.linerLayout.setVisibility ( View.GONE );

            } else {
                holder = ( ViewHolder ) convertView.getTag ();

            }

            GradientDrawable gradientDrawable = new GradientDrawable ();
            gradientDrawable.setShape ( GradientDrawable.OVAL );
            // A new random index from 0 to 16 covers all 17 colors, and a fresh pick is made on
            // every bind, so a row's badge colour can change when it is redrawn.
            gradientDrawable.setColor ( Color.parseColor ( "#" + colors[new Random ().nextInt ( 17 )] ) );
            // The badge shows a 1-based count: position 0 shows "1".
            holder.numberText.setText ( "" + (position + 1) );
            holder.numberText.setBackgroundDrawable ( gradientDrawable );
            if (!selectionMode) {
                holder.checkBox.setVisibility ( View.GONE );
            } else {
                holder.checkBox.setVisibility ( View.VISIBLE );
            }
            // Set on every bind, because a recycled view would otherwise keep the checked state of
            // the row it showed before.
            holder.checkBox.setChecked ( selected[position] );

            holder.titleText.setText ( "" + notifications.get ( position ).get ( "title" ) );

            // Click, row click and long click listeners are all rebuilt with the current position,
            // so a recycled view never acts on its old row.
            holder.checkBox.setOnClickListener ( new NotificationCheckClickListener(position, this) );

            convertView.setOnClickListener ( new NotificationRowClickListener(position, this) );

            convertView.setOnLongClickListener ( new BookmarkLongClickListener(this, position) );


            return convertView;
        }

        /**
         * Holds the looked-up child views of one row view, stored as its tag.
         */
        public final class ViewHolder {
            public TextView titleText, numberText, textTime;
            public RelativeLayout countLayout;
            public AppCompatCheckBox checkBox;
            public CardView cardView;
            public LinearLayout linerLayout;
        }
    }
}
