/*
 * Shows the daily-test settings, lets the user change them, and saves them back to
 * SharedPreference1 with save(), which also reschedules the daily alarm. onCreate runs
 * initializeActivity, where the topic checkboxes, master switch, seek bar and time picker edit
 * shared fields: daily_test, daily_test_question, selectedHour1, selectedMinute1 and qry. save()
 * writes those fields. The save icon, start button, toolbar home and back key all run the same
 * view_settings/settings_status branch, which can open Questions1 after saving. Backup and restore
 * copy the app database to or from an external folder on a worker thread, report through a
 * Handler, and resume after a permission grant using back_up.
 */
package brinoria.tnpsc;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Settings extends AppCompatActivity {

    /**
     * mPreferences holds every settings key read and written here; sharedPreference is read only
     * in onResume, for the profile name.
     */
    private SharedPreference1 mPreferences;
    private SharedPreference sharedPreference;

    SwitchCompat chkDailyTest;
    AppCompatCheckBox chkGT, chkGK, chkVAO, chkAPT;
    AppCompatSeekBar seekbarDailyTestQues;
    LinearLayout ads_lay;
    /**
     * from is "" when the launching intent has no extras; the value "questions" hides the first
     * settings section.
     */
    String daily_test, update_notification, notification, daily_test_question, from = "";

    private int hour;
    private int minute;
    /**
     * These initialisers parse Utils.alarmHour and Utils.alarmMinute, so both must hold integer
     * text or the activity cannot be constructed. initializeActivity overwrites them with the
     * saved hour and minute.
     */
    int selectedHour1 = Integer.parseInt(Utils.alarmHour);
    int selectedMinute1 = Integer.parseInt(Utils.alarmMinute);
    /**
     * Set to 0 by every edit and to 1 by save().
     */
    int saved = 1;

    /**
     * Set to 1 when saving on the first-visit path of the exit branch.
     */
    int firstTimeToSettings = 0;
    String armTodayOrTomo = "";
    /**
     * Holds one " or sub_cat1='...'" clause per ticked topic, in the order the boxes were ticked.
     * save() wraps it into the stored "dailytestqry" filter.
     */
    String qry = "";
    ImageView profilee;
    TextView profilee_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        sharedPreference = new SharedPreference();
        mPreferences = new SharedPreference1();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ads_lay = (LinearLayout) findViewById(R.id.ads_lay);

        profilee = (ImageView) findViewById(R.id.profilee);
        profilee_txt = (TextView) findViewById(R.id.profilee_txt);

        profilee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch starts ProfileActivity; onResume reloads the name and picture when
                // the user returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (Utils.checkSMSRPermission(Settings.this)) {
                        Intent i = new Intent(Settings.this, ProfileActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(Settings.this, ProfileActivity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(Settings.this, ProfileActivity.class);
                    startActivity(i);
                }
            }
        });

        // On M and above the app folder is created only if both storage permissions are already
        // held. Below M, permissions are granted at install time, so the folder is created
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean read = Utils.checkREADPermission(this);
            boolean write = Utils.checkWRITEPermission(this);

            if (read && write) {
                Utils.createFolder();
            }
        } else {
            Utils.createFolder();
        }

        initializeActivity();
        // getStringExtra returns null when "aft7days" is absent, so equals throws and the empty
        // catch skips the prompt. The prompt shows only for the value "yes".
        try {
            if (getIntent().getStringExtra("aft7days").equals("yes")) {

                alertSettingAvailable();
            }
        } catch (Exception e) {

        }
        // Loads an ad into ads_lay; onDestroy tears down fbads.adVieww.
        fbads.fbadss_shaow(this, ads_lay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adVieww is null when no ad view was created, hence the check.
        if (fbads.adVieww != null)
            fbads.adVieww.destroy();
    }

    /**
     * Builds a prompt that cannot be dismissed without a button, and every button closes this
     * screen. "Don't show again" stores aft7days "no", "Remind Later" stores nothing, and "Enable
     * daily test" stores the daily-test keys and opens Questions1.
     */
    public void alertSettingAvailable() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Daily Test Available");

        // set dialog message
        alertDialogBuilder.setMessage("Do you want to enable daily test?").setCancelable(false)
                .setNegativeButton("Don't show again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mPreferences.putString(Settings.this, "aft7days", "no");
                        dialog.cancel();
                        finish();
                    }
                }).setNeutralButton("Remind Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
                finish();
            }
        }).setPositiveButton("Enable daily test", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Utils.toast_center(Settings.this, "Daily test enable");
                Utils.toast_center(Settings.this, "Loading daily test questions");
                daily_test = "yes";
                mPreferences.putString(Settings.this, "daily_test", daily_test);
                // This runs after initializeActivity has attached the switch listener, so ticking
                // the switch enables the seek bar. If no topic is ticked, it also ticks the first
                // topic, which appends that topic's clause to qry.
                chkDailyTest.setChecked(true);
                mPreferences.putString(Settings.this, "dailytest", "yes");
                mPreferences.putString(Settings.this, "questionmode", "dailytest");
                mPreferences.putString(Settings.this, "testtype", "test");
                mPreferences.putString(Settings.this, "fromAlarmManger", "yes");
                dialog.cancel();
                // finish() only schedules the close, so the following startActivity still runs
                // from this context.
                finish();
                Intent i = new Intent(Settings.this, Questions1.class);
                startActivity(i);
            }
        });


        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        // show it
        alertDialog.show();
    }

    /**
     * Reads the launch extras, binds every control to its saved value, then attaches listeners.
     * The order matters: topic listeners are attached before their saved state is restored, while
     * the switch listener is attached only after the switch state is set.
     */
    public void initializeActivity() {
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // With no extras, getExtras returns null and getString throws; the catch then sets
            // from to "".
            from = extras.getString("from");
        } catch (Exception e) {
            from = "";
        }


        LinearLayout lainer1 = (LinearLayout) findViewById(R.id.linerar1);

        if (from.equals("questions")) {
            lainer1.setVisibility(View.GONE);
        }

        chkDailyTest = (SwitchCompat) findViewById(R.id.chkDailyTest);

        Button btnDailyTestTime = (Button) findViewById(R.id.btnDailyTestTime);
        Button btnDailyTestQues = (Button) findViewById(R.id.btnDailyTestQues);
        TextView txtMin = (TextView) findViewById(R.id.txtMin);
        TextView txtMax = (TextView) findViewById(R.id.txtMax);
        seekbarDailyTestQues = (AppCompatSeekBar) findViewById(R.id.seekBarDailyTestQues);
        chkGT = (AppCompatCheckBox) findViewById(R.id.checkBox1);
        chkGK = (AppCompatCheckBox) findViewById(R.id.checkBox2);
        chkVAO = (AppCompatCheckBox) findViewById(R.id.checkBox3);
        chkAPT = (AppCompatCheckBox) findViewById(R.id.checkBox4);

        // On the first run the first topic key is empty, so it defaults to "checked" and the
        // chkTopics call below ticks that box.
        if (mPreferences.getString(Settings.this, "chk1").equals("")) {
            mPreferences.putString(Settings.this, "chk1", "checked");
        }
        // chkTopics attaches each listener before restoring the box. Every box restored as checked
        // therefore fires it: the clause is appended to qry, "chk"+id is rewritten, and daily_test
        // is set and stored as "yes". daily_test is then read back from preferences below. Boxes
        // restored as unchecked do not change state and do not fire.
        chkTopics(chkGT, "nghJj;jkpo;", 1);
        chkTopics(chkGK, "nghJmwpT", 2);
        chkTopics(chkVAO, "tp.V.X", 3);
        chkTopics(chkAPT, "jpwdha;T kw;Wk; kd jpwd; gapw;rp", 4);

        System.out.println("---:" + mPreferences.getString(Settings.this, "dailytestqry"));
        // The labels show the seek bar's range: dailyTestMinQues up to dailyTestMinQues plus
        // dailyTestMaxQues.
        txtMin.setText("" + Utils.dailyTestMinQues);
        txtMax.setText("" + (Utils.dailyTestMinQues + Utils.dailyTestMaxQues));

        seekbarDailyTestQues.setMax(Utils.dailyTestMaxQues);
        update_notification = mPreferences.getString(Settings.this, "update_notification");
        daily_test = mPreferences.getString(Settings.this, "daily_test");
        notification = mPreferences.getString(Settings.this, "notification");
        daily_test_question = mPreferences.getString(Settings.this, "daily_test_question");
        // Precondition: "hour", "minute" and "daily_test_question" must hold integer text, or
        // Integer.parseInt throws NumberFormatException and setup stops.
        hour = Integer.parseInt(mPreferences.getString(Settings.this, "hour"));
        minute = Integer.parseInt(mPreferences.getString(Settings.this, "minute"));
        System.out.println("--hour : " + hour);
        System.out.println("--minute : " + minute);

        selectedHour1 = hour;
        selectedMinute1 = minute;
        btnDailyTestTime.setText(Utils.am_pm(hour, minute));

        // Progress is stored offset by dailyTestMinQues. For example, a minimum of 5 and a saved
        // count of 12 gives progress 7, and onProgressChanged adds the 5 back.
        seekbarDailyTestQues.setProgress(Integer.parseInt(daily_test_question) - Utils.dailyTestMinQues);
        btnDailyTestQues.setText("  " + daily_test_question + "  ");

        RippleView btnStartTodayDailyTestQues = (RippleView) findViewById(R.id.btnStartTodayDailyTestQues);
        ImageView save_butt = (ImageView) findViewById(R.id.save_butt);

        // On the first visit (view_settings "yes"), the flag is cleared at once. The screen then
        // saves, closes and opens Questions1 when daily_test is "yes", but only if settings_status
        // is also "yes". Otherwise nothing is saved and the screen stays open. On every later
        // visit it saves and closes.
        save_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPreferences.getString(Settings.this, "view_settings").equals("yes")) {
                    mPreferences.putString(Settings.this, "view_settings", "no");
                    if (mPreferences.getString(Settings.this, "settings_status").equals("yes")) {
                        firstTimeToSettings = 1;
                        save();
                        finish();
                        if (daily_test.equals("yes")) {
                            Intent i = new Intent(Settings.this, Questions1.class);
                            startActivity(i);
                        } else
                            finish();
                    }
                } else {
                    save();
                    finish();
                    if (!from.equals("questions"))
                        finish();
                }
            }
        });


        // Runs the same exit branch as the save icon, so the two buttons behave identically.
        btnStartTodayDailyTestQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPreferences.getString(Settings.this, "view_settings").equals("yes")) {
                    mPreferences.putString(Settings.this, "view_settings", "no");
                    if (mPreferences.getString(Settings.this, "settings_status").equals("yes")) {
                        firstTimeToSettings = 1;
                        save();
                        finish();
                        if (daily_test.equals("yes")) {
                            Intent i = new Intent(Settings.this, Questions1.class);
                            startActivity(i);
                        } else
                            finish();
                    }
                } else {
                    save();
                    finish();
                    if (!from.equals("questions"))
                        finish();
                }
            }
        });

        System.out.println("settings_status : " + mPreferences.getString(Settings.this, "settings_status"));

        // The switch listener is not attached yet, so setChecked here changes only what is shown.
        // dailyTestQues sets the matching seek bar state directly.
        if (daily_test.equals("yes")) {

            chkDailyTest.setChecked(true);
            dailyTestQues("enable");
        } else {
            chkDailyTest.setChecked(false);
            dailyTestQues("disable");
        }

        seekbarDailyTestQues.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Converts progress back to a question count. With a minimum of 5, progress 7 shows
            // and stores "12".
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saved = 0;
                btnDailyTestQues.setText("  " + (progress + Utils.dailyTestMinQues) + "  ");
                daily_test_question = "" + (progress + Utils.dailyTestMinQues);
            }
        });

        // Changes here stay in fields until save(). Only the topic listeners it triggers write
        // preferences straight away.
        chkDailyTest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                saved = 0;
                if (isChecked) {
                    dailyTestQues("enable");
                    daily_test = "yes";
                    if (firstTimeToSettings == 1) {
                    }
                    // A topic ticked with the test off turns it on with that topic; the switch itself ticks General Tamil.
                    if (!chkGT.isChecked() && !chkGK.isChecked() && !chkVAO.isChecked() && !chkAPT.isChecked()) {
                        chkGT.setChecked(true);
                        chkGK.setChecked(false);
                        chkVAO.setChecked(false);
                        chkAPT.setChecked(false);
                    }
                } else {
                    // Unticking the switch clears all four topics. Each box's listener removes its
                    // clause from qry and stores "unchecked", and the last one stores daily_test
                    // "no".
                    dailyTestQues("disable");
                    daily_test = "no";
                    chkGT.setChecked(false);
                    chkGK.setChecked(false);
                    chkVAO.setChecked(false);
                    chkAPT.setChecked(false);
                }
            }
        });

        btnDailyTestTime.setOnClickListener(new View.OnClickListener() {
            private String tag;

            @Override
            public void onClick(View v) {
                // Reloading from preferences makes the picker open at the last saved time, not at
                // a time picked since then without saving.
                hour = Integer.parseInt(mPreferences.getString(Settings.this, "hour"));
                minute = Integer.parseInt(mPreferences.getString(Settings.this, "minute"));
                final TimePickerDialog time_picker = new TimePickerDialog(Settings.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {

                        // The pick is kept only in fields; save() writes it to "hour"/"minute" and
                        // to "selectedHour"/"selectedMinute".
                        hour = hourOfDay;
                        minute = minutes;
                        selectedHour1 = hourOfDay;
                        selectedMinute1 = minute;
                        System.out.println("time_txt TIME : " + hourOfDay + ":" + minute);

                        btnDailyTestTime.setText(Utils.am_pm(hour, minute));
                    }
                }, hour, minute, false);
                time_picker.show();
            }
        });

        TextView tvversion = (TextView) findViewById(R.id.tvversion);

        tvversion.setText("App Version : " + Utils.versionname_get(this));
        RippleView btnBackup = (RippleView) findViewById(R.id.btnBackup);
        RippleView btnRestore = (RippleView) findViewById(R.id.btnRestore);
        btnBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // back_up records which operation is pending, so onRequestPermissionsResult can
                // start it after a grant. Without both permissions nothing runs from this click.
                back_up = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean read = Utils.checkREADPermission(Settings.this);
                    boolean write = Utils.checkWRITEPermission(Settings.this);

                    if (read && write) {
                        Utils.createFolder();
                        backup();
                    }
                } else {
                    Utils.createFolder();
                    backup();
                }
            }
        });
        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back_up = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean read = Utils.checkREADPermission(Settings.this);
                    boolean write = Utils.checkWRITEPermission(Settings.this);

                    if (read && write) {
                        Utils.createFolder();
                        restore();
                    }
                } else {
                    Utils.createFolder();
                    restore();
                }
            }
        });
        saved = 0;
    }

    /**
     * Copies the database file "myDB" to myDB.db in the external app folder on a background
     * thread. The progress dialog stays up until the Handler receives the result message.
     */
    public void backup() {
        Utils.progress(Settings.this, "Creating Backup Please wait....", false).show();

        // A Handler created without a Looper binds to the calling thread's Looper. Here that is
        // the main thread, since backup() is called from a click or permission callback, so
        // dismissing and toasting run on the UI thread.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                Utils.progress.dismiss();
                Utils.toast_center(Settings.this, msg.obj == null ? "Backup done successfully!" : (String) msg.obj);
            }
        };
        Thread checkUpdate = new Thread() {
            public void run() {
                // failed stays null on success; the handler maps a null obj to the success toast
                // and otherwise shows the string.
                String failed = null;
                try {
                    File dbFile = getDatabasePath("myDB");
                    FileInputStream in = new FileInputStream(dbFile);
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath() + Utils.APP_PATH_SD_CARD);
                    // The result of mkdirs is not checked. If the folder cannot be made,
                    // FileOutputStream throws and the catch reports failure.
                    dir.mkdirs();
                    File file = new File(dir, "myDB.db");
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];

                    int len1 = 0;
                    // Copies in 1 KB chunks; read returns -1 at end of file, which ends the loop.
                    while ((len1 = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len1);
                    }
                    out.close();
                    in.close();
                } catch (Exception e) {
                    failed = "Backup unsuccessful!";
                    Log.d("CopyFileFromAssetsToSD", "" + e.getMessage());
                }

                // Exception catches every checked and runtime failure, so this message is always
                // sent and the dialog always dismissed.
                handler.obtainMessage(0, failed).sendToTarget();
            }
        };
        checkUpdate.start();

    }

    /**
     * Reverse of backup(): overwrites the app's live database file with myDB.db from the external
     * folder, on a worker thread, and reports through a Handler the same way.
     */
    public void restore() {
        Utils.progress(Settings.this, "Creating Restore Please wait....", false).show();

        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                Utils.progress.dismiss();
                Utils.toast_center(Settings.this, msg.obj == null ? "Restore done successfully!" : (String) msg.obj);
            }
        };
        Thread checkUpdate = new Thread() {
            public void run() {
                String failed = null;
                try {
                    String fullPath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + Utils.APP_PATH_SD_CARD;
                    File directory = new File(fullPath);
                    // A missing backup file raises FileNotFoundException here, which gets its own
                    // message before the general IOException case.
                    InputStream myInputs = new FileInputStream(directory.getPath() + "/" + "myDB.db");
                    FileOutputStream myOutput = new FileOutputStream(getDatabasePath("myDB"));
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = myInputs.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();
                    myOutput.close();
                    myInputs.close();
                } catch (FileNotFoundException e) {
                    failed = "Restore unsuccessful! File not found! Directory does not exist?";
                    e.printStackTrace();

                } catch (IOException e) {
                    failed = "Restore unsuccessful!";
                    e.printStackTrace();
                }
                handler.obtainMessage(0, failed).sendToTarget();
            }
        };
        checkUpdate.start();
    }

    /**
     * Only "disable" turns the seek bar off; any other string turns it on.
     */
    private void dailyTestQues(String status) {
        if (status.equals("disable")) {
            seekbarDailyTestQues.setEnabled(false);
        } else {
            seekbarDailyTestQues.setEnabled(true);
        }
    }

    /**
     * Writes the time both as "hour"/"minute" and as "selectedHour"/"selectedMinute". These writes
     * must come before startRepeatingTimer, which reads the selected pair back from preferences.
     */
    public void save() {

        mPreferences.putString(Settings.this, "selectedHour", "" + selectedHour1);
        mPreferences.putString(Settings.this, "selectedMinute", "" + selectedMinute1);
        mPreferences.putString(Settings.this, "hour", "" + selectedHour1);
        mPreferences.putString(Settings.this, "minute", "" + selectedMinute1);
        mPreferences.putString(Settings.this, "daily_test", daily_test);
        mPreferences.putString(Settings.this, "update_notification", update_notification);
        mPreferences.putString(Settings.this, "daily_test_question", daily_test_question);
        mPreferences.putString(Settings.this, "notification", notification);

        cancelRepeatingTimer();
        startRepeatingTimer();

        try {
            // Drops the leading " or " (4 characters). For example, " or sub_cat1='tp.V.X'"
            // becomes "sub_cat1='tp.V.X'" and then " and (sub_cat1='tp.V.X')". With two topics, "
            // or A or B" becomes " and (A or B)". An empty qry makes substring throw; the catch
            // leaves it empty, and "" is stored.
            qry = qry.substring(4);

        } catch (Exception e) {

        }
        if (!qry.equals("")) {
            qry = " and (" + qry + ")";

        }
        mPreferences.putString(Settings.this, "dailytestqry", qry);
        System.out.println("----*" + qry);
        saved = 1;
        Utils.toast_center(Settings.this, "Saved Successfully");
    }

    /**
     * Sets the box's text and asset font and renumbers its view id to 1–4. That id picks the
     * clause in the listener and forms the preference key "chk"+id. The box is then restored from
     * that key.
     */
    public void chkTopics(final CheckBox chk, String title, final int id) {
        chk.setText(title);
        chk.setId(id);
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "baamini.ttf");
        chk.setTypeface(tf1);

        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                saved = 0;
                // Reads back the 1–4 id set by setId above; the listener relies on it, not on the
                // layout id.
                int idd = chk.getId();
                if (idd == 1) {
                    if (isChecked) {
                        qry += " or sub_cat1='nghJj; jkpo;;'";
                    } else {
                        qry = qry.replace(" or sub_cat1='nghJj; jkpo;;'", "");
                    }
                } else if (idd == 2) {
                    if (isChecked) {
                        qry += " or sub_cat1='nghJ mwpT'";
                    } else {
                        qry = qry.replace(" or sub_cat1='nghJ mwpT'", "");
                    }
                } else if (idd == 3) {
                    if (isChecked) {
                        qry += " or sub_cat1='tp.V.X'";
                    } else {
                        qry = qry.replace(" or sub_cat1='tp.V.X'", "");
                    }
                } else if (idd == 4) {
                    if (isChecked) {
                        qry += " or sub_cat1='jpwdha;T'";
                    } else {
                        qry = qry.replace(" or sub_cat1='jpwdha;T'", "");
                    }
                }
                if (isChecked) {
                    mPreferences.putString(Settings.this, "chk" + chk.getId(), "checked");
                } else {
                    mPreferences.putString(Settings.this, "chk" + chk.getId(), "unchecked");
                }
                // Keeps the switch in step with the boxes and stores daily_test immediately,
                // without waiting for save(): any ticked box means "yes", none means "no". Once
                // the switch listener is attached, a change of switch state also fires it.
                if (!chkGT.isChecked() && !chkGK.isChecked() && !chkVAO.isChecked() && !chkAPT.isChecked()) {
                    chkDailyTest.setChecked(false);
                    daily_test = "no";
                    mPreferences.putString(Settings.this, "daily_test", daily_test);

                } else {
                    chkDailyTest.setChecked(true);
                    daily_test = "yes";
                    mPreferences.putString(Settings.this, "daily_test", daily_test);

                }
                System.out.println("--:" + qry);
            }
        });
        // Any stored value other than "checked", including none, restores the box as unticked.
        if (mPreferences.getString(Settings.this, "chk" + id).equals("checked")) {
            chk.setChecked(true);
            chkStaus[id - 1] = "checked";
        } else {
            chk.setChecked(false);
            chkStaus[id - 1] = "unchecked";
        }

    }

    /**
     * Index id-1 holds each box's restored state, so ids 1–4 fill slots 0–3.
     */
    String[] chkStaus = new String[4];

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow runs the same exit branch as the save icon, then consumes the
            // event.
            case android.R.id.home:
                if (mPreferences.getString(Settings.this, "view_settings").equals("yes")) {
                    mPreferences.putString(Settings.this, "view_settings", "no");
                    if (mPreferences.getString(Settings.this, "settings_status").equals("yes")) {
                        firstTimeToSettings = 1;
                        save();
                        finish();
                        if (daily_test.equals("yes")) {
                            Intent i = new Intent(Settings.this, Questions1.class);
                            startActivity(i);
                        } else
                            finish();
                    }
                } else {
                    save();
                    finish();
                    if (!from.equals("questions"))
                        finish();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, but the branch below still runs, so it
        // can still save and open Questions1.
        super.onBackPressed();
        if (mPreferences.getString(Settings.this, "view_settings").equals("yes")) {
            mPreferences.putString(Settings.this, "view_settings", "no");
            if (mPreferences.getString(Settings.this, "settings_status").equals("yes")) {
                firstTimeToSettings = 1;
                save();
                finish();
                if (daily_test.equals("yes")) {
                    Intent i = new Intent(Settings.this, Questions1.class);
                    startActivity(i);
                } else
                    finish();
            }
        } else {
            save();
            finish();
            if (!from.equals("questions"))
                finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume so edits made in ProfileActivity appear when the user comes
        // back.
        profilee_txt.setText("" + sharedPreference.getString(this, "picturenem"));
        File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/user_image.jpg");
        if (file.exists()) {
            String fi = file.getPath();
            Bitmap bmp = BitmapFactory.decodeFile(fi);
            profilee.setImageBitmap(bmp);
        } else {
            profilee.setImageResource(R.drawable.empty);
        }

    }

    /**
     * 0 means no pending operation, 1 a backup and 2 a restore; set by the buttons and read after
     * a permission grant.
     */
    int back_up = 0;


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Codes 127 and 126 are handled the same way. Only the first permission result decides,
        // and the pending operation from back_up runs on a grant.
        switch (requestCode) {
            case 127: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length != 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("", "Permission has been granted by user");
                    Utils.createFolder();
                    if (back_up == 1) {
                        backup();
                    } else if (back_up == 2) {
                        restore();
                    }

                } else {
                    Log.i("", "Permission has been denied by user");
                }
                return;

            }

            case 126: {
                if (grantResults.length != 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("", "Permission has been granted by user");
                    Utils.createFolder();
                    if (back_up == 1) {
                        backup();
                    } else if (back_up == 2) {
                        restore();
                    }

                } else {
                    Log.i("", "Permission has been denied by user");
                }
            }
        }
    }

    /**
     * Schedules the alarm for the saved "selectedHour"/"selectedMinute". It passes
     * AlarmManagerBroadcastReceiver.armTodayOrTomo's result for those values to SetAlarm.
     */
    public void startRepeatingTimer() {

        AlarmManagerBroadcastReceiver alarm = new AlarmManagerBroadcastReceiver();

        Context context = getApplicationContext();
        if (alarm != null) {
            try {
                // Both the android.net and java.text ParseException are caught and printed; in
                // either case SetAlarm is not reached, so no alarm is set.
                alarm.SetAlarm(context, AlarmManagerBroadcastReceiver.armTodayOrTomo(mPreferences.getString(Settings.this, "selectedHour"), mPreferences.getString(Settings.this, "selectedMinute")));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * save() calls this just before startRepeatingTimer, so any earlier alarm is cancelled before
     * the new one is set.
     */
    public void cancelRepeatingTimer() {

        AlarmManagerBroadcastReceiver alarm = new AlarmManagerBroadcastReceiver();

        Context context = getApplicationContext();
        if (alarm != null) {
            alarm.CancelAlarm(context);
        }

    }
}
