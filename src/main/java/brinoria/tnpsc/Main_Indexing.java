/*
 * Routes the app's entry intent to a screen. A VIEW intent with a data URI has its
 * examapp.example/app/ prefix stripped, and the rest is matched in a fixed order: bookstore links
 * (PDF store page or book page), then a brinoria_books link, then the ccse2-group2, ccse4-group4
 * and all_syllabus markers, falling back to Main_open. Any other launch goes straight to
 * Main_open. Every branch finishes this activity right after starting the next one, so it does not
 * stay on the back stack.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.PdfStoreUtils;
import brinoria.ActivityTestTitle;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_Indexing3;

/**
 * The launcher. A plain launch goes to Main_open; a shared link goes to the screen that its path
 * names. The PDF store page, syllabus and all-syllabus screens are named by class name, so that a
 * link to them starts them once they are in the build.
 */
public class Main_Indexing extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();

        // type holds the whole data URI as a string and is null when the intent has no data, so
        // the null check below also covers the later calls on data1.
        String type = getIntent().getDataString();
        Uri data1 = getIntent().getData();

        System.out.println("Main_Indexing1 : test" + data1);

        String name = "";
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            if (data1.toString().contains("https://examapp.example/app/")) {
                name = data1.toString().replaceAll("https://examapp.example/app/", "");
            } else if (data1.toString().contains("localhost://examapp.example/app/")) {
                name = data1.toString().replaceAll("localhost://examapp.example/app/", "");
            } else {
                name = data1.toString().replaceAll("examapp.example/app/", "");
            }

            String name_value = "";

            // Takes the first 10 or 6 characters, the length of the marker found. Because name
            // contains that marker, it is at least that long, so substring cannot throw. The value
            // is used only in the log line below.
            if (name.contains("pdf_share:")) {
                name_value = name.substring(0, 10);
            } else if (name.contains("share:")) {
                name_value = name.substring(0, 6);
            }

            System.out.println("Main_Indexing1 : " + name_value);
            System.out.println("Main_Indexing2 : ".concat(name));

            // Bookstore links are tested first, so a bookstore URL that also contains
            // brinoria_books or a syllabus marker still opens in the bookstore.
            if (name.startsWith("https://www.bookstore.example/")
                    || name.startsWith("https://bookstore.example/")) {

                // For a PDF store page, the colour, campaign, return activity, locale and category
                // are saved through PdfStoreUtils before WebDetailsSingle is started.
                if (name.contains("pdf_store/")) {
                    PdfStoreUtils.saveColorCode(Main_Indexing.this, "#2FCC71");
                    PdfStoreUtils.saveCampaign(Main_Indexing.this,"TNPSC");
                    PdfStoreUtils.saveOpenToParentActivity(Main_Indexing.this, "brinoria.tnpsc");
                    PdfStoreUtils.setAppLocale(Main_Indexing.this, "ta");
                    PdfStoreUtils.saveCategoryValue(Main_Indexing.this);
                    PdfStoreUtils.saveOpenToParentActivity(Main_Indexing.this, "brinoria.tnpsc.Main_open");

                    startActivity(new Intent(Main_Indexing.this, brinoria.pdf.store.library.WebDetailsSingle.class)
                            .putExtra("url", name.concat("&close=0")));
                    finish();

                } else {

                    System.out.println("Main_Indexing1 book : " + data1);

                    // The Main_Indexing entry is blanked and the return screen is set to Main_open
                    // in brinoria_book_pref. commit writes each change synchronously, so both are
                    // stored before the book screen starts.
                    SharedPreferences.Editor editor = getSharedPreferences("brinoria_book_pref", MODE_PRIVATE).edit();
                    editor.putString("brinoria_book_Main_Indexing", "");
                    editor.commit();

                    SharedPreferences.Editor editor1 = getSharedPreferences("brinoria_book_pref", MODE_PRIVATE).edit();
                    editor1.putString("brinoria_book_USER_APP_OPEN_FROM_ACTIVITY", "brinoria.tnpsc.Main_open");
                    editor1.commit();

                    // The book page receives the stripped link under data_uri with "&close=1",
                    // unlike the "&close=0" given to the PDF store page.
                    startActivity(new Intent(this, BrinoriaBookStore_Main_Indexing3.class).putExtra("data_uri", name.concat("&close=1")));
                    finish();
                }

            } else if (name.contains("brinoria_books")) {
                // Makes the same two preference writes as the bookstore book branch, but the link
                // itself is not passed on. The book store opens at its main screen with CLEAR_TOP
                // and NEW_TASK.
                SharedPreferences.Editor editor = getSharedPreferences("brinoria_book_pref", MODE_PRIVATE).edit();
                editor.putString("brinoria_book_Main_Indexing", "");
                editor.commit();

                SharedPreferences.Editor editor1 = getSharedPreferences("brinoria_book_pref", MODE_PRIVATE).edit();
                editor1.putString("brinoria_book_USER_APP_OPEN_FROM_ACTIVITY", "brinoria.tnpsc.Main_open");
                editor1.commit();

                startActivity(new Intent(this, BrinoriaBookStore_MainBookActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            } else if (type.contains("ccse2-group2")) {

                // These marker checks test type, the full URI string, rather than the stripped
                // name. Each opens ActivityTestTitle with from set to ccse2 or ccse4 and activity
                // set to deeplink.
                startActivity(new Intent(Main_Indexing.this, ActivityTestTitle.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("from", "ccse2")
                        .putExtra("activity", "deeplink"));
                finish();
            } else if (type.contains("ccse4-group4")) {

                startActivity(new Intent(Main_Indexing.this, ActivityTestTitle.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("from", "ccse4")
                        .putExtra("activity", "deeplink"));
                finish();

            } else if (type.contains("all_syllabus")) {
                // The all_syllabus marker opens MainPadathittam with type "all" and from
                // "deeplink".
                startActivity(new Intent(Main_Indexing.this, MainPadathittam.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("type", "all")
                        .putExtra("from", "deeplink"));

                finish();
            } else {
                // A VIEW link that matches none of the markers lands on Main_open, as a plain
                // launch does below.
                startActivity(new Intent(this, Main_open.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }


        } else {
            startActivity(new Intent(this, Main_open.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }
}
