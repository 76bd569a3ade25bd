/*
 * Lists saved test results from the app's own database myDB in two lists, each newest first by id.
 * The daily_test rows fill the first list. The daily_test2 rows are read only if that table
 * exists, so a device with no such table gets an empty second list. The connection opened in
 * onCreate stays open for the activity's life and is closed in onDestroy.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DailyReportAdapter;
import model.TextRecord;

import java.util.ArrayList;
import java.util.List;

import Item.dly_item;
import adapters.dly_adapter;

/**
 * The daily-test report: every saved daily test (myDB daily_test, one row per date, written by
 * Questions1), newest first, with its score; each row can be reviewed or retried (dly_adapter). Below
 * them, the offline morning/evening tests of Questions2 (myDB daily_test2) through DailyReportAdapter.
 */
public class DailyTestReport extends AppCompatActivity {
    SQLiteDatabase myDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_test_report);
        setTitle("Daily test report");
        myDB = openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);

        List<dly_item> items = new ArrayList<>();
        // The four columns go to dly_item in this selected order, each read as a string.
        Cursor c = myDB.rawQuery("select date,totques,random_array_value,correctans from daily_test order by id desc", null);
        while (c.moveToNext()) {
            items.add(new dly_item(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        }
        c.close();

        RecyclerView list = (RecyclerView) findViewById(R.id.dailyReportList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new dly_adapter(this, items));
        // The offline morning/evening tests (Questions2, myDB daily_test2), each with review and retry.
        ArrayList<TextRecord> offline = new ArrayList<>();
        // Checking sqlite_master first avoids querying a missing table, which would throw. Here
        // queryNumEntries counts the matching schema rows, which is 0 or 1.
        if (DatabaseUtils.queryNumEntries(myDB, "sqlite_master", "type='table' and name='daily_test2'") > 0) {
            Cursor o = myDB.rawQuery("select date,totques,random_array_value,correctans,sub_cat1 from daily_test2 order by id desc", null);
            while (o.moveToNext()) {
                TextRecord record = new TextRecord();
                record.first = o.getString(0);
                record.second = o.getString(1);
                record.third = o.getString(2);
                record.fourth = o.getString(3);
                record.fifth = o.getString(4);
                // Every record of this list gets the constant "2" in sixth, after the five
                // selected columns in order.
                record.sixth = "2";
                offline.add(record);
            }
            o.close();
        }
        RecyclerView offlineList = (RecyclerView) findViewById(R.id.offlineReportList);
        offlineList.setLayoutManager(new LinearLayoutManager(this));
        offlineList.setAdapter(new DailyReportAdapter(this, offline, 0));
        // Only the offline list hides when it is empty. The empty message shows only when both
        // lists have no rows.
        offlineList.setVisibility(offline.isEmpty() ? View.GONE : View.VISIBLE);
        TextView empty = (TextView) findViewById(R.id.txtNoReport);
        empty.setVisibility(items.isEmpty() && offline.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // myDB is null only if onCreate stopped before opening it.
        if (myDB != null) {
            myDB.close();
        }
        super.onDestroy();
    }
}
