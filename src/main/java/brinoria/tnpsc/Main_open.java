/*
 * Runs the app's first-launch and upgrade flow and decides whether to send the user on to
 * Main_Activity. onCreate opens the private SQLite database and creates or patches its tables. It
 * then puts one step fragment into the pager container, in this order: licence agreement, runtime
 * permissions (API 23+ only), bundled database copy, and a one-time "add contact" prompt. The step
 * to show comes from saved preference flags: eula_status, Db_move (the version code of the last
 * copy) and contact_show. The buttons txt_nxt, per_but and permission_but are static fields, so
 * the nested static fragments can show, hide and relabel them. DBMOVE_Fragment also continues the
 * routing after its copy finishes.
 */
package brinoria.tnpsc;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import rotate.RotateLoading;

/**
 * The activity owns the step buttons and the database handle. Each nested fragment fills the pager
 * container and reaches back into these static buttons to change what the user can press next.
 */
public class Main_open extends AppCompatActivity {
    /**
     * Stores only eula_status in this file. The sharedPreference field below uses a different
     * class and holds Db_move and contact_show, so a key written through one is not read through
     * the other here.
     */
    SharedPreference1 mPreferences = new SharedPreference1();
    CheckBox elua_chk;
    SQLiteDatabase myDB;
    /**
     * These three buttons are static so the static nested fragments can reach them without an
     * activity reference. Each onCreate overwrites them with the newest activity's views.
     */
    static TextView txt_nxt;
    int val = 0;
    FrameLayout pager;
    SharedPreference sharedPreference;
    static RippleView per_but, permission_but;
    /**
     * The request code passed to requestPermissions. onRequestPermissionsResult matches the
     * literal 132, so changing this value alone would leave the result ignored.
     */
    private int PERMISSION_ALL = 132;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the main thread's StrictMode policy with one that permits every operation, so
        // disk and network work done on the main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_main_open);
        sharedPreference = new SharedPreference();
        // The database must be open and its tables created before any fragment below starts
        // reading or copying data.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        tablescreated();
        pager = findViewById(R.id.pager);
        elua_chk = findViewById(R.id.elua_chk);
        txt_nxt = findViewById(R.id.txt_nxt);
        per_but = findViewById(R.id.per_but);
        permission_but = findViewById(R.id.permission_but);
        permission_but.setVisibility(View.GONE);
        per_but.setVisibility(View.GONE);

        // The stored value must equal the exact spelling "aggreed" that the checkbox listener
        // writes. Any other value, including "disaggreed", shows the agreement step again.
        if (!mPreferences.getString(Main_open.this, "eula_status").equals("aggreed")) {
            // Records that the agreement step was chosen for this launch.
            val = 1;
            elua_chk.setVisibility(View.VISIBLE);
            elua_chk.setChecked(false);
            Fragment fragment = new ELUA_Fragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
        } else {
            elua_chk.setChecked(true);
            elua_chk.setVisibility(View.GONE);

            // From API 23, dangerous permissions are granted at run time and must be checked here.
            // Older versions grant them at install, so that branch goes straight to the copy and
            // contact checks.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkGET_ACCOUNTSPermission() == true && checkWRITE_EXTERNAL_STORAGEPermission() == true &&
                        checkREAD_EXTERNAL_STORAGEPermission() == true && checkWRITE_CONTACTSPermission() == true && checkRECEIVE_SMSPermission() == true) {

                    // Db_move holds the app version code at the last database copy. For example,
                    // if 40 is stored and the app is now 41, the copy runs again; DBMOVE_Fragment
                    // then stores 41, so the next launch skips this step.
                    if (sharedPreference.getInt(Main_open.this, "Db_move") < Utils.versioncode_get(Main_open.this)) {
                        txt_nxt.setVisibility(View.GONE);

                        Fragment fragment = new DBMOVE_Fragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                    } else if (sharedPreference.getInt(Main_open.this, "contact_show") == 0) {
                        txt_nxt.setVisibility(View.VISIBLE);
                        per_but.setVisibility(View.VISIBLE);
                        // The "Skip" label also switches txt_nxt's click handler into its
                        // skip-dialog branch.
                        txt_nxt.setText("Skip");
                        Fragment fragment = new contact_Fragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                    } else {
                        // Every step is done, so the app leaves this screen for the main activity.
                        // finish() only marks this activity for finishing, so startActivity still
                        // runs.
                        Intent i = new Intent(Main_open.this, Main_Activity.class);
                        finish();
                        startActivity(i);
                    }
                } else {
                    // At least one of the five permissions is missing. Only the permission button
                    // stays visible, and the Permission_Fragment text asks the user to press it.
                    per_but.setVisibility(View.GONE);
                    txt_nxt.setVisibility(View.GONE);
                    permission_but.setVisibility(View.VISIBLE);
                    Fragment fragment = new Permission_Fragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                }
            } else {
                // Same routing as the API 23+ branch with all permissions granted; no permission
                // check is needed here.
                if (sharedPreference.getInt(Main_open.this, "Db_move") < Utils.versioncode_get(Main_open.this)) {
                    txt_nxt.setVisibility(View.GONE);

                    Fragment fragment = new DBMOVE_Fragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                } else if (sharedPreference.getInt(Main_open.this, "contact_show") == 0) {
                    txt_nxt.setVisibility(View.VISIBLE);
                    per_but.setVisibility(View.VISIBLE);
                    txt_nxt.setText("Skip");
                    Fragment fragment = new contact_Fragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                } else {
                    Intent i = new Intent(Main_open.this, Main_Activity.class);
                    finish();
                    startActivity(i);
                }
            }
        }

        // The listener is attached after onCreate's own setChecked calls, so those initial calls
        // write nothing. From here on, every toggle by the user saves agreement or disagreement at
        // once.
        elua_chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPreferences.putString(Main_open.this, "eula_status", "aggreed");
                } else {
                    mPreferences.putString(Main_open.this, "eula_status", "disaggreed");
                }
            }
        });

        // If everything is already granted, it only shows a toast. Otherwise it asks for all five
        // permissions together, and the outcome arrives in onRequestPermissionsResult with code
        // PERMISSION_ALL.
        permission_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkGET_ACCOUNTSPermission() == true && checkWRITE_EXTERNAL_STORAGEPermission() == true &&
                        checkREAD_EXTERNAL_STORAGEPermission() == true && checkWRITE_CONTACTSPermission() == true && checkRECEIVE_SMSPermission() == true) {
                    Utils.toast_center(Main_open.this, "Permission Already GRANTED!");
                } else {
                    // The order of this array matters: onRequestPermissionsResult reads only
                    // grantResults[0], which here is READ_EXTERNAL_STORAGE.
                    String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_CONTACTS};
                    if (!Utils.hasPermissions(Main_open.this, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(Main_open.this, PERMISSIONS, PERMISSION_ALL);
                    }
                }
            }
        });

        // The contact is added only when Utils reports a network connection. Otherwise a Tamil
        // toast is shown and the user stays on this screen.
        per_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(Main_open.this))
                    add_conc();
                else
                    Utils.toast_center(Main_open.this, "இணையதள சேவையை சரிபார்க்கவும் ");
            }
        });

        // txt_nxt plays three roles, tested in this order. If it reads "Skip", it confirms and
        // leaves for Main_Activity. If the agreement is not saved, it shows a toast. Otherwise it
        // moves on from the agreement to the next step. Once set to "Skip" the label is never
        // reset here, so the first branch wins from then on.
        txt_nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txt_nxt.getText().toString().equals("Skip")) {
                    // Only the dialog's button leaves the screen. Dismissing the dialog any other
                    // way keeps the user on the contact step.
                    new AlertDialog.Builder(Main_open.this).setTitle("TNPSC Tamil").setMessage("Slide Menu-வில் சென்று தேவைப்படும் போது Examplesoft Contact-ஐ click செய்து பதிவேற்றம் செய்து கொள்ளலாம் ").setNegativeButton("சரி", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent(Main_open.this, Main_Activity.class);
                            finish();
                            startActivity(i);
                        }
                    }).show();
                } else if (!mPreferences.getString(Main_open.this, "eula_status").equals("aggreed")) {
                    Utils.toast_center(Main_open.this, "Please agree our END-USER LICENSE AGREEMENT (EULA)");
                } else {
                    // The agreement is settled, so the checkbox is hidden for good on this screen.
                    elua_chk.setVisibility(View.GONE);
                    per_but.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkGET_ACCOUNTSPermission() == true && checkWRITE_EXTERNAL_STORAGEPermission() == true &&
                                checkREAD_EXTERNAL_STORAGEPermission() == true && checkWRITE_CONTACTSPermission() == true && checkRECEIVE_SMSPermission() == true) {

                            // With every permission granted, the copy fragment is shown without
                            // checking Db_move first. DBMOVE_Fragment then copies again and routes
                            // on contact_show by itself.
                            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.pager)).commit();
                            txt_nxt.setVisibility(View.GONE);
                            per_but.setVisibility(View.GONE);

                            Fragment fragment = new DBMOVE_Fragment();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                        } else {
                            try {
                                // The removal is guarded so that an error is only printed and the
                                // Permission_Fragment still replaces whatever is in the pager.
                                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.pager)).commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            txt_nxt.setVisibility(View.GONE);
                            Fragment fragment = new Permission_Fragment();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                        }
                    } else {
                        // Below API 23 there is nothing to request, so this mirrors onCreate's
                        // routing: copy when Db_move is behind the version code, then the contact
                        // prompt, then the main activity.
                        if (sharedPreference.getInt(Main_open.this, "Db_move") < Utils.versioncode_get(Main_open.this)) {
                            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.pager)).commit();

                            txt_nxt.setVisibility(View.GONE);
                            per_but.setVisibility(View.GONE);

                            Fragment fragment = new DBMOVE_Fragment();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                        } else if (sharedPreference.getInt(Main_open.this, "contact_show") == 0) {
                            // Reached after a copy has already happened on an earlier launch but
                            // the contact prompt has not yet been shown.
                            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.pager)).commit();

                            txt_nxt.setVisibility(View.VISIBLE);
                            per_but.setVisibility(View.VISIBLE);
                            txt_nxt.setText("Skip");
                            Fragment fragment = new contact_Fragment();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                        } else {
                            Intent i = new Intent(Main_open.this, Main_Activity.class);
                            finish();
                            startActivity(i);
                        }
                    }
                }
            }
        });

    }

    /**
     * Each of the five check methods returns true only when checkSelfPermission reports
     * PERMISSION_GRANTED for its one permission. On devices below API 23, install-time grants
     * report as granted.
     */
    public boolean checkGET_ACCOUNTSPermission() {
        int result = ContextCompat.checkSelfPermission(Main_open.this, Manifest.permission.GET_ACCOUNTS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkWRITE_EXTERNAL_STORAGEPermission() {
        int result = ContextCompat.checkSelfPermission(Main_open.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkREAD_EXTERNAL_STORAGEPermission() {
        int result = ContextCompat.checkSelfPermission(Main_open.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkWRITE_CONTACTSPermission() {
        int result = ContextCompat.checkSelfPermission(Main_open.this, Manifest.permission.WRITE_CONTACTS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkRECEIVE_SMSPermission() {
        int result = ContextCompat.checkSelfPermission(Main_open.this, Manifest.permission.RECEIVE_SMS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only request code 132 is handled; any other code falls through and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 132: {

                // An empty result array means the request was interrupted with no answer.
                // Otherwise the decision rests on the first permission only, so the copy step can
                // begin while later permissions in the array are still denied.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.i("", "Permission has been denied by user");
                } else {
                    Log.i("", "Permission has been granted by user");

                    // The fragment swap runs on a new thread, and any exception it throws is
                    // printed and swallowed, so the screen may stay on Permission_Fragment.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The permission fragment is removed first, then replaced by the
                                // copy fragment, which goes on to the contact prompt or
                                // Main_Activity.
                                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.pager)).commit();

                                Fragment fragment = new DBMOVE_Fragment();
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                return;
            }

        }
    }

    /**
     * Brings the schema up to date on every launch. CREATE TABLE IF NOT EXISTS does nothing for
     * tables that already exist, and each column addition is wrapped so that a failed ALTER is
     * only logged.
     */
    public void tablescreated() {
        try {
            // On a fresh install gcm_data does not exist yet, so the ALTER throws, is caught, and
            // the CREATE below builds the table with its time column already in place. On an older
            // table without the column, the column is added and every row gets '00:00'. If the
            // column already exists, the ALTER throws before the UPDATE runs, so stored times are
            // kept.
            myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
            myDB.execSQL("UPDATE gcm_data SET time='00:00'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }
        // These statements never change an existing table. A column added to one of these
        // definitions reaches upgraded installs only through an ALTER block like the ones around
        // it.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");
        String TableName = "images";
        myDB.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");

        try {
            // Unlike gcm_data, job_dett is created just above with sdes included, so on a fresh
            // install this ALTER fails as a duplicate column and is caught. Only tables created
            // before sdes existed get the column and the backfill value 'a'.
            myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
            myDB.execSQL("UPDATE job_dett SET sdes='a'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }

        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");

        // This table has no primary key or autoincrement id, unlike the other tables, so duplicate
        // rows are not rejected.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1 (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,testname VARCHAR,title VARCHAR,description VARCHAR,testtype VARCHAR,date VARCHAR, starttime VARCHAR, endtime VARCHAR,duration VARCHAR,total VARCHAR, activate VARCHAR,completed VARCHAR,user_pos VARCHAR default 0);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,qid integer,category VARCHAR,qtype VARCHAR,question1 VARCHAR,question2 VARCHAR,atype VARCHAR,opta VARCHAR,optb VARCHAR,optc VARCHAR,optd VARCHAR,answer VARCHAR,cans VARCHAR,uans VARCHAR default o);");


        myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mail VARCHAR,name VARCHAR,mobile_no VARCHAR,native VARCHAR,dist VARCHAR,reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");

    }

    /**
     * Builds one batch that inserts a raw contact followed by four data rows, then leaves for
     * Main_Activity whatever the outcome.
     */
    public void add_conc() {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

// Adding insert operation to operations list
// to insert a new raw contact in the table ContactsContract.RawContacts
        int rawContactInsertIndex = ops.size();
        // The raw contact is tied to a Google-type account named by Utils.email_get, so it is
        // stored under that account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, "com.google")
                .withValue(RawContacts.ACCOUNT_NAME, Utils.email_get(Main_open.this))
                .build());

// Adding insert operation to operations list
// to insert Mobile Number in the table ContactsContract.Data
        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "5550100100") // Number of the contact
                .build());

// Adding insert operation to operations list
// to insert display name in the table ContactsContract.Data
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "Examplesoft Customer Care") // Name of the contact
                .build());

        // The two email rows use Email TYPE values 2 and 1, which are TYPE_WORK and TYPE_HOME in
        // CommonDataKinds.Email.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.CommonDataKinds.Email.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.DATA, "tnpsc@examplesoft.example")
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, 2)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.CommonDataKinds.Email.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.DATA, "info@examplesoft.example")
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, 1)
                .build());

        // On any listed failure the stack trace is printed and no toast appears. The navigation
        // below still runs, so a failed insert is not retried from this screen.
        try {
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            Utils.toast_center(Main_open.this, "Contact added Successfully");
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException | SecurityException e) {
            // SecurityException: the contacts permission was denied.
            e.printStackTrace();
        }


        // Runs after both success and failure. The contact_show flag was already set to 1 when the
        // prompt was created, so the prompt does not return on the next launch.
        Intent i = new Intent(Main_open.this, Main_Activity.class);
        finish();
        startActivity(i);
    }

    /**
     * Copies the bundled question database off the main thread behind a spinner. It then saves the
     * current version code as Db_move and sends the user to the contact prompt or the main
     * activity.
     */
    public static class DBMOVE_Fragment extends Fragment {
        SharedPreference sharedPreference;
        DataBaseHelper db;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Only the permission step uses this button, so it is hidden whenever the copy starts,
            // including when the copy follows a granted permission request.
            permission_but.setVisibility(View.GONE);
            sharedPreference = new SharedPreference();
            View rootView = inflater.inflate(R.layout.loading_fragment, container, false);
            db = new DataBaseHelper(getActivity());
            final Button title = (Button) rootView.findViewById(R.id.title);
            final TextView text_msg = (TextView) rootView.findViewById(R.id.text_msg);
            final RotateLoading rotateloading = (RotateLoading) rootView.findViewById(R.id.rotateloading);

            title.setText("Questions are updating");
            text_msg.setText("Loading please wait...");

            // An AsyncTask runs onPreExecute and onPostExecute on the main thread and
            // doInBackground on a worker thread, so only the copy runs off the main thread.
            new AsyncTask<String, String, String>() {
                protected void onPreExecute() {
                    super.onPreExecute();
                    rotateloading.start();
                    // Hides the next/skip button during the copy, so the user cannot leave the
                    // step halfway.
                    txt_nxt.setVisibility(View.GONE);
                }

                @Override
                protected String doInBackground(String... params) {
                    // createDatabase followed by open and close performs the copy. The helper is
                    // closed right away because only the copy is needed here. The view's context
                    // stays valid when the screen is turned or left before this runs.
                    TestAdapter mDbHelper = new TestAdapter(rootView.getContext());
                    mDbHelper.createDatabase();
                    mDbHelper.open();
                    mDbHelper.close();
                    return null;
                }

                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    rotateloading.stop();
                    // Db_move is written before the detachment check, so a copy that finishes
                    // after the screen was left or turned still counts, and the next launch does
                    // not repeat it.
                    sharedPreference.putInt(rootView.getContext(), "Db_move", Utils.versioncode_get(rootView.getContext()));
                    // A fragment that is gone (the screen turned or left) routes nothing; a turned
                    // screen's new fragment routes after its own copy.
                    if (getActivity() == null) return;
                    txt_nxt.setVisibility(View.VISIBLE);
                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentById(R.id.pager)).commit();

                    txt_nxt.setVisibility(View.GONE);
                    // Routes the same way as onCreate's later steps, using the activity from
                    // getActivity().
                    if (sharedPreference.getInt(getActivity(), "contact_show") == 0) {

                        txt_nxt.setVisibility(View.VISIBLE);
                        per_but.setVisibility(View.VISIBLE);
                        txt_nxt.setText("Skip");
                        Fragment fragment = new contact_Fragment();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.pager, fragment).commit();
                    } else {
                        // This fragment's activity is finished and the main activity is started
                        // from the fragment.
                        Intent i = new Intent(getActivity(), Main_Activity.class);
                        getActivity().finish();
                        startActivity(i);
                    }
                }
            }.execute();
            return rootView;
        }


    }

    /**
     * Shows the request to save the support phone number and email as a contact. per_but, made
     * visible by whoever shows this fragment, adds it, and txt_nxt labelled "Skip" declines.
     */
    public static class contact_Fragment extends Fragment {
        SharedPreference sharedPreference;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.elua_fragment, container, false);
            final TextView title = (TextView) rootView.findViewById(R.id.title);
            final TextView text_msg = (TextView) rootView.findViewById(R.id.text_msg);
            sharedPreference = new SharedPreference();
            // Writing the flag as soon as the view is created means the prompt counts as shown
            // even if the app is closed before either button is pressed.
            sharedPreference.putInt(getActivity(), "contact_show", 1);
            title.setText("Add Examplesoft Customer Care");
            text_msg.setText("நமது Examplesoft வாடிக்கையாளர் சேவை மையத்தை தொடர்புகொள்ள எங்களது அலைபேசி எண் மற்றும் மின் அஞ்சல் முகவரியை உங்களது Contact-ல் பதிவேற்றம் செய்ய கீழே உள்ள Add to Contacts Button-ஐ click செய்து பதிவேற்றம் செய்து கொள்ளவும். \n\nபதிவேற்றம் செய்வதால் நாங்கள் அனுப்பும் மின் அஞ்சல்கள் உங்களது Inbox-ஐ எளிதாக வந்தடையும் ");
            return rootView;

        }
    }

    /**
     * Explains why permissions are needed and shows permission_but, whose click handler in
     * onCreate requests all five at once.
     */
    public static class Permission_Fragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            permission_but.setVisibility(View.VISIBLE);
            View rootView = inflater.inflate(R.layout.elua_fragment, container, false);
            final TextView title = (TextView) rootView.findViewById(R.id.title);
            final TextView text_msg = (TextView) rootView.findViewById(R.id.text_msg);
            title.setText("TNPSC TAMIL\nAccept Permission");
            text_msg.setText("Android 6.0 version-ல் இருந்து Permission App-ற்குள் வந்த பிறகு கேட்பதால் உங்களுக்கு  தேவையான தகவல்களான PDF, Audio file-களை தரவிறக்கம் செய்யவும் மற்றும் Notification-ன் களை பெறவும் கீழே உள்ள Accept Permission Button-ஐ click செய்து   பின்வரும் மூன்று  Dialog-ல்  Allow பட்டனை கிளிக் செய்யவும்.\nஇல்லையென்றால் இந்த அப்ளிகேஷனை பயன்படுத்த முடியாது.");

            return rootView;

        }
    }

    /**
     * Only inflates the agreement text layout. The agreement itself is recorded by the activity's
     * elua_chk checkbox, and txt_nxt moves on from it.
     */
    public static class ELUA_Fragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.elua_fragment, container, false);
            return rootView;
        }
    }

}
