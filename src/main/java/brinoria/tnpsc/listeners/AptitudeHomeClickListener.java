package brinoria.tnpsc.listeners;

import Fragments.MainMenuClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import app.billing.DispatchClickListener;
import app.clicks.MultiActionClickListener;
import clicks.SwitchClickHandler;
import brinoria.ActivityTestTitle;
import brinoria.jobs.career.placement.activity.MultiPurposeClickHandler;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.PrefsHelper;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.R;

/**
 * Before showing the aptitude menu dialog, this builds a QueryState and the "myDB" tables. The
 * same QueryState is handed to every menu item's listener.
 */
public final class AptitudeHomeClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The same string goes to ActivityTestTitle.firstPart and, below, to queryState.selection.
        ActivityTestTitle.firstPart = "jpwdha;T";
        QueryState queryState = new QueryState();
        queryState.currentIndex = 0;
        queryState.answeredCount = 0;
        queryState.history = new PrefsHelper2();
        Activity context = (Activity) view.getContext();
        queryState.dbHelper = new DatabaseHelper(context);
        SQLiteDatabase openOrCreateDatabase = context.openOrCreateDatabase("myDB", 0, null);
        queryState.database = openOrCreateDatabase;
        // ALTER throws SQLException when the column already exists or the table is missing. The
        // catch lets the click go on, and the UPDATE runs only when the ALTER succeeded.
        try {
            openOrCreateDatabase.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
            queryState.database.execSQL("UPDATE gcm_data SET time='00:00'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }
        // IF NOT EXISTS makes each CREATE do nothing after the first run.
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");
        // On a new database the ALTER above fails because gcm_data does not exist yet. The table
        // created here already has the time column.
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS images (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");
        try {
            // job_dett was created above with sdes, so this ALTER succeeds only on an older table
            // without that column. Its existing rows then get 'a'.
            queryState.database.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
            queryState.database.execSQL("UPDATE job_dett SET sdes='a'");
        } catch (SQLException e2) {
            System.out.println("ADD COLUMN type, type already exists");
        }
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
        queryState.selection = "jpwdha;T";
        queryState.editor = new PrefsHelper();
        queryState.score = DialogUtils.getVersionCode(context);
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.home_screen_5_aptitude);
        TextView textView = (TextView) dialog.findViewById(R.Ids.txtNotes);
        TextView textView2 = (TextView) dialog.findViewById(R.Ids.txtPractice);
        TextView textView3 = (TextView) dialog.findViewById(R.Ids.txtTest);
        TextView textView4 = (TextView) dialog.findViewById(R.Ids.txtBookmark);
        TextView textView5 = (TextView) dialog.findViewById(R.Ids.txtSchoolBook);
        TextView textView6 = (TextView) dialog.findViewById(R.Ids.tvTitleGenKnow);
        TextView textView7 = (TextView) dialog.findViewById(R.Ids.txt_read);
        // The title stays in the default font. The other labels are shown in the Baamini font
        // applied below, but textView4 and textView6 never get it.
        textView6.setText("கணிதம்/திறனாய்வு");
        textView.setText("Fwpg;Gfs;");
        textView2.setText("gapw;rp");
        textView3.setText("NjHT");
        textView5.setText("gs;spg;Gj;jfk;");
        DialogUtils.applyBaaminiFont(context, textView7);
        DialogUtils.applyBaaminiFont(context, textView);
        DialogUtils.applyBaaminiFont(context, textView2);
        DialogUtils.applyBaaminiFont(context, textView3);
        DialogUtils.applyBaaminiFont(context, textView5);
        dialog.show();
        textView5.setOnClickListener(new ClickHandler(8, queryState, context));
        textView.setOnClickListener(new MainMenuClickListener(12, queryState, context));
        textView2.setOnClickListener(new MultiActionClickListener(5, queryState, context));
        textView3.setOnClickListener(new SwitchClickHandler(6, queryState, context));
        textView4.setOnClickListener(new DispatchClickListener(7, queryState, context));
        // MultiPurposeClickHandler takes the context before queryState, the reverse order of the
        // other listeners.
        textView7.setOnClickListener(new MultiPurposeClickHandler(7, context, queryState));
    }
}
