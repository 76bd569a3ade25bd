package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_list;
import brinoria.pdf.store.library.WebDetailsSingle;

/** Saved notifications (Noti_Bookmark, ST_Activity_Bookmark) and the home book page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// The buttons' textToBitmap needs real text metrics; legacy graphics has none and asks for an empty bitmap.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensBookmarksTest {
    private Application app;
    private SQLiteDatabase db;

    /** myDB as Main_open leaves it (app_dett) with two saved notifications. */
    @Before
    public void savedNotifications() {
        app = RuntimeEnvironment.getApplication();
        db = app.openOrCreateDatabase("myDB", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
        db.execSQL("INSERT INTO save_noti(title,message) values ('Group IV result','jkpo;')");
        db.execSQL("INSERT INTO save_noti(title,message) values ('Hall ticket','<p>Download now</p>')");
        Noti_Bookmark.needsReload = 0;
    }

    private Noti_Bookmark savedList() {
        Noti_Bookmark list = Robolectric.buildActivity(Noti_Bookmark.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private View row(Noti_Bookmark list, int position) {
        return list.adapter.getView(position, null, list.listView);
    }

    private int saved() {
        try (Cursor c = db.rawQuery("select * from save_noti", null)) {
            return c.getCount();
        }
    }

    private ST_Activity_Bookmark open(Intent intent) {
        return Robolectric.buildActivity(ST_Activity_Bookmark.class, intent).setup().get();
    }

    /** The list shows the saved rows newest first; a tap opens the row; its remove button drops it and the list reloads. */
    @Test
    public void savedNotificationOpensAndCanBeRemoved() {
        ActivityController<Noti_Bookmark> screen = Robolectric.buildActivity(Noti_Bookmark.class).setup();
        Noti_Bookmark list = screen.get();
        assertEquals(2, list.listView.getAdapter().getCount());
        assertEquals("Hall ticket", ((TextView) row(list, 0).findViewById(R.id.textView1)).getText().toString());

        row(list, 1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ST_Activity_Bookmark.class.getName(), opened.getComponent().getClassName());

        ST_Activity_Bookmark note = open(opened);
        assertEquals("Group IV result", ((TextView) note.findViewById(R.id.sticky)).getText().toString());
        assertEquals("jkpo;", note.message);

        screen.pause().stop();
        note.noti.performClick();
        assertEquals(1, saved());
        screen.restart().resume();
        assertEquals(1, list.listView.getAdapter().getCount());
    }

    /** Rules: a long press marks one row for deleting (a second long press moves the mark); "all" then asks about every row; "yes" empties the list. */
    @Test
    public void selectedRowsAreDeletedAfterConfirming() {
        Noti_Bookmark list = savedList();
        assertNotNull(list.menu);
        // The long presses go to rows laid out in the list, as on a device; only the row pressed last stays marked.
        list.listView.getChildAt(1).performLongClick();
        list.listView.getChildAt(0).performLongClick();
        assertTrue(list.selectionMode);
        assertTrue(list.menu.findItem(R.id.action_delete).isVisible());

        list.onOptionsItemSelected(list.menu.findItem(R.id.action_delete));
        Dialog confirm = QuizTestSupport.latestDialog();
        assertEquals("தேர்வு செய்யப்பட்ட பதிவை  நீக்க வேண்டுமா?", ((TextView) confirm.findViewById(R.id.editText1)).getText().toString());
        confirm.findViewById(R.id.btnSet).performClick();
        assertEquals(1, saved());
        assertEquals(1, list.listView.getAdapter().getCount());
        assertEquals("Group IV result", list.titles[0]);
        assertFalse(list.selectionMode);

        // Selection mode from the menu checks the first row, and delete asks about it; "no" keeps it.
        list.onOptionsItemSelected(list.menu.findItem(R.id.action_refresh));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.checkk)).isChecked());
        list.onOptionsItemSelected(list.menu.findItem(R.id.action_delete));
        Dialog first = QuizTestSupport.latestDialog();
        assertNotSame(confirm, first);
        assertEquals("தேர்வு செய்யப்பட்ட பதிவை  நீக்க வேண்டுமா?", ((TextView) first.findViewById(R.id.editText1)).getText().toString());
        first.findViewById(R.id.btnok).performClick();
        assertEquals(1, saved());

        list.onOptionsItemSelected(list.menu.findItem(R.id.action_all));
        list.onOptionsItemSelected(list.menu.findItem(R.id.action_delete));
        Dialog all = QuizTestSupport.latestDialog();
        assertEquals("அனைத்து பதிவையும் நீக்க வேண்டுமா?", ((TextView) all.findViewById(R.id.editText1)).getText().toString());
        all.findViewById(R.id.btnSet).performClick();
        assertEquals(0, saved());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
    }

    private WebViewClient linksOf(ST_Activity_Bookmark note) {
        return shadowOf(note.webView).getWebViewClient();
    }

    private static int firstId(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("select id from save_noti order by id", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Rules: a link in a saved notification opens the PDF store's page or the book store's screens. */
    @Test
    public void linksGoToThePdfStoreOrTheBookStore() throws Exception {
        ST_Activity_Bookmark note = open(new Intent(app, ST_Activity_Bookmark.class).putExtra("idd", firstId(db)));
        WebView web = note.webView;

        linksOf(note).shouldOverrideUrlLoading(web, "https://bookshop.example/pdf_store/index.php?id=4");
        Intent pdf = shadowOf(note).getNextStartedActivity();
        assertEquals(WebDetailsSingle.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://bookshop.example/pdf_store/index.php?id=4&c=TNPSC&close=0", pdf.getStringExtra("url"));

        // The book page shows the link's book, which the link stored where the store reads it.
        testsupport.BackendServer.ensureStarted();
        linksOf(note).shouldOverrideUrlLoading(web, "https://bookshop.example/bookshop/book.php?id=103&c=app&single");
        Intent book = shadowOf(note).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_Books_View.class.getName(), book.getComponent().getClassName());
        assertEquals("id=103&c=app&single", new storage.BookPrefs().getString(note, "books_campaign"));
        BrinoriaBookStore_Books_View page = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, book).setup().get();
        brinoria.book.store.library.BookStoreTest.await(() -> page.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("Indian polity", page.bookTitleText.getText().toString());

        linksOf(note).shouldOverrideUrlLoading(web, "https://bookshop.example/bookshop/list.php?cat=2&c=app&grid");
        assertEquals(BrinoriaBookStore_Books_list.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());

        linksOf(note).shouldOverrideUrlLoading(web, "https://news.example/today");
        Intent outside = shadowOf(note).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://news.example/today", outside.getDataString());
    }

    /** A saved notification's store link whose page has no ".php?" opens its list instead of crashing. */
    @Test
    public void aStoreLinkWithoutPhpOpensItsList() {
        ST_Activity_Bookmark note = open(new Intent(app, ST_Activity_Bookmark.class).putExtra("idd", firstId(db)));
        linksOf(note).shouldOverrideUrlLoading(note.webView, "https://bookshop.example/bookshop/list?cat=2&c=app&grid");
        assertEquals(BrinoriaBookStore_Books_list.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());
    }

    /** A saved notification removed on its page and the device then turned: the page comes back empty instead of crashing. */
    @Test
    public void aRemovedNotificationSurvivesTurning() {
        Noti_Bookmark list = savedList();
        row(list, 1).performClick();
        ActivityController<ST_Activity_Bookmark> page = Robolectric.buildActivity(ST_Activity_Bookmark.class, shadowOf(list).getNextStartedActivity()).setup();
        page.get().noti.performClick();
        assertEquals(1, saved());
        page.recreate();
        assertEquals("", ((TextView) page.get().findViewById(R.id.sticky)).getText().toString());
    }

    /** A link that no installed app opens (here, no browser at all) does nothing instead of crashing. */
    @Test
    public void aLinkThatNoAppOpensDoesNothing() {
        ST_Activity_Bookmark note = open(new Intent(app, ST_Activity_Bookmark.class).putExtra("idd", firstId(db)));
        shadowOf(app).checkActivities(true);
        assertTrue(linksOf(note).shouldOverrideUrlLoading(note.webView, "https://news.example/today"));
        assertNull(shadowOf(note).getNextStartedActivity());
    }

    /** Rules: the banner shows only while ads are not removed; copy converts the Bamini text to Tamil. */
    @Test
    public void adsGateAndCopiedText() {
        ST_Activity_Bookmark withAds = open(new Intent(app, ST_Activity_Bookmark.class).putExtra("idd", firstId(db)));
        assertEquals(View.VISIBLE, withAds.ads_lay.getVisibility());
        assertEquals(1, withAds.ads_lay.getChildCount());

        new PrefsHelper().putInt(app, "Add_remove", 1);
        ST_Activity_Bookmark paid = open(new Intent(app, ST_Activity_Bookmark.class).putExtra("idd", firstId(db)));
        assertEquals(View.GONE, paid.ads_lay.getVisibility());

        paid.findViewById(R.id.fab_copy).performClick();
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Group IV result\nதமிழ்"));
    }

    /** Rule: copy keeps ள with its vowel sign after the e-sign (njspT, தெளிவு), not the au vowel. */
    @Test
    public void copiedTextKeepsLaWithItsVowelSign() {
        db.execSQL("INSERT INTO save_noti(title,message) values ('Answer key','njspT')");
        Noti_Bookmark list = savedList();
        row(list, 0).performClick();
        ST_Activity_Bookmark note = open(shadowOf(list).getNextStartedActivity());
        note.findViewById(R.id.fab_copy).performClick();
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Answer key\nதெளிவு"));
    }

    /** The home book page reads the server's link file and opens its last link in the web view screen. */
    @Test
    public void homeBookOpensTheLinkFromTheServer() throws Exception {
        testsupport.BackendServer.ensureStarted();
        Tnpsc_home_book home = Robolectric.buildActivity(Tnpsc_home_book.class).setup().get();
        Intent page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            QuizTestSupport.settle(100);
            page = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(page);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.bookstore.example/bookstore/grid_single.php?link=newarrivals&c=app&grid", page.getStringExtra("message"));
        assertTrue(home.isFinishing());
    }

    /** Rule: when no link could be read, the page says "Try again..." and opens nothing. */
    @Test
    public void homeBookWithoutALinkSaysTryAgain() {
        Tnpsc_home_book home = Robolectric.buildActivity(Tnpsc_home_book.class).get();
        AppUtils.progressDialog = new Dialog(home);
        Message empty = new Message();
        empty.obj = "";
        new HomeBookHandler(home, Looper.getMainLooper()).handleMessage(empty);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Try again...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
