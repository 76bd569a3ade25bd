/*
 * Turns an incoming deep link into a screen launch. It first makes sure the local favourites table
 * exists. It then takes the link from the data_uri extra or the intent data and strips the known
 * host prefix. An optional trailing close segment is read into isClosed. The stripped path is
 * split on "&" to pick the target: with more than two segments the last one routes to the single
 * view, grid list or order view, and every other case opens the main book screen. The full link,
 * minus any close segment, is saved as app_url.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import storage.BookPrefs;
import utils.AppUtils;

public class BrinoriaBookStore_Main_Indexing3 extends AppCompatActivity {
    public BookPrefs pref;
    /**
     * Stays 1 unless the link ends in a close segment that contains "0". Every launched screen
     * gets it as the via_deeplink extra, which is true while it is still 1.
     */
    public int isClosed = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new BookPrefs();
        AppUtils.initialize(BrinoriaBookStore_Main_Indexing3.this);
        // Creates fav_table (an auto id plus bookid text) when absent and closes the handle at
        // once. ListDataRunnable looks up bookid rows in a fav_table to mark wishlist items for
        // unregistered users.
        SQLiteDatabase favDb = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        favDb.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        favDb.close();

        Bundle extras = getIntent().getExtras();
        String value = "";
        // Without a data_uri extra or link data, value stays empty and onCreate ends without
        // starting another screen or finishing.
        if (extras != null && extras.getString("data_uri") != null) {
            value = extras.getString("data_uri");
        } else if (getIntent().getData() != null) {
            value = getIntent().getData().toString();
        }
        if (!value.isEmpty()) {
            String datas = "";
            String data_full_url;
            if (value.contains("https://www.")) {
                if (value.contains("/bookstore/")) {
                    data_full_url = value.replaceAll("https://www.bookstore.example/bookstore/", "");
                } else {
                    data_full_url = value.replaceAll("https://www.bookstore.example/", "");
                }
            } else if (value.contains("https://")) {
                data_full_url = value.replaceAll("https://bookstore.example/bookstore/", "");
            } else {
                data_full_url = value.replaceAll("bookstore://bookstore.example/", "");
            }

            Log.i("dragon_test", "Main_Index url : " + value);

            // Example: the path "list.php?cat=5&sort&grid&close=0" splits into four parts. The
            // last, "close=0", holds both "close" and "0", so isClosed becomes 0. "&close=0" is
            // then removed from the path and from the saved app_url. The last segment is removed
            // even when it lacks "0", and then isClosed stays 1.
            if (data_full_url.contains("&close")) {
                String datas_child[] = data_full_url.split("\\&");
                if (datas_child[datas_child.length - 1].trim().contains("close") && datas_child[datas_child.length - 1].trim().contains("0")) {
                    isClosed = 0;
                }
                data_full_url = data_full_url.replaceAll("\\&" + datas_child[datas_child.length - 1], "");
                Log.i("dragon_test", "Main_Index url : " + value);
                pref.putString2(BrinoriaBookStore_Main_Indexing3.this, "app_url", value.replaceAll("\\&" + datas_child[datas_child.length - 1], ""));
                Log.i("dragon_test", "Main_Index split url : " + pref.getString2(BrinoriaBookStore_Main_Indexing3.this, "app_url"));
            } else {
                // Without a close segment the link is saved unchanged as app_url.
                pref.putString2(BrinoriaBookStore_Main_Indexing3.this, "app_url", value);
            }

            Log.i("dragon_test", "datas url : " + data_full_url);
            Log.i("dragon_test", "datas size : " + data_full_url.length());
            // A link made only of a stripped prefix leaves an empty path and falls through to the
            // main book screen.
            if (!data_full_url.isEmpty()) {
                datas = data_full_url;
                String datas_child[] = datas.split("\\&");
                Log.i("dragon_test", "newdata  : " + datas_child.toString());
                Log.i("dragon_test", "newdata length : " + datas_child.length);
                for (String i : datas_child) {
                    Log.i("dragon_test", "newdata  : " + i);
                }
                // More than two segments marks a campaign link; the text after ".php?" is stored
                // as books_campaign. If ".php?" is absent, datas2 has only one element and an
                // empty campaign is stored.
                if (datas_child.length > 2) {
                    String datas2[] = data_full_url.trim().split("\\.php\\?");
                    pref.putString2(BrinoriaBookStore_Main_Indexing3.this, "books_campaign", "" + (datas2.length > 1 ? datas2[1] : ""));
                    Log.i("almighty", "isClosed : " + isClosed);
                    Log.i("almighty", "position : " + 0);
                    // Continuing the example, "list.php?cat=5&sort&grid" has three segments, so
                    // books_campaign becomes "cat=5&sort&grid". The last segment, "grid", opens
                    // the list screen with via_deeplink false. The checks run in order, so a last
                    // segment containing both "single" and "grid" opens the single view.
                    if (datas_child[datas_child.length - 1].contains("single")) {
                        Intent sin = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_Books_View.class);
                        sin.putExtra("via_deeplink", (isClosed == 1));
                        finish();
                        startActivityForResult(sin, 1001);
                    } else if (datas_child[datas_child.length - 1].contains("grid")) {
                        Intent list = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_Books_list.class);
                        list.putExtra("via_deeplink", isClosed == 1);
                        finish();
                        startActivity(list);
                    } else if (datas_child[datas_child.length - 1].contains("view_order")) {
                        // view_order opens the same view screen as single, told apart only by the
                        // callFrom extra "MainIndex".
                        Intent view = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_Books_View.class);
                        view.putExtra("via_deeplink", (isClosed == 1));
                        view.putExtra("callFrom", "MainIndex");
                        finish();
                        startActivityForResult(view, 1001);
                    } else {
                        // An unrecognised last segment, like the short-path and empty-path cases
                        // below, opens the main book screen with the NEW_TASK and CLEAR_TOP flags.
                        Intent list = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_MainBookActivity.class);
                        list.putExtra("callFrom", "MainIndex");
                        list.putExtra("via_deeplink", isClosed == 1);
                        list.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(list);
                    }

                } else {
                    // Two or fewer segments, e.g. "about.php?x&y", store no books_campaign.
                    Intent list = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_MainBookActivity.class);
                    list.putExtra("callFrom", "MainIndex");
                    list.putExtra("via_deeplink", isClosed == 1);
                    list.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(list);
                }
            } else {
                Intent list = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_MainBookActivity.class);
                list.putExtra("callFrom", "MainIndex");
                list.putExtra("via_deeplink", isClosed == 1);
                list.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(list);
            }
        }
    }
}
