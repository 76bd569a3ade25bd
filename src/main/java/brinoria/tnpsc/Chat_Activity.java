/*
 * Shows a feedback conversation kept in the local SQLite table feed_back and lets the user add
 * messages to it. onCreate opens the database, makes sure the table exists, and calls setada.
 * setada fills the list from the table, or starts feedback_update_thread when the table has no
 * rows and the network is up. The send button runs send_feedback on a worker thread, and a Handler
 * then moves to the UI thread, where the shared field success decides whether the row is stored.
 * While the screen is resumed, a local broadcast on action "brinoria.tnpsc" refreshes the list,
 * and the preference flags Noti_Test, open_app and Feed_check carry state between this screen and
 * other code.
 */
package brinoria.tnpsc;

import adapters.feedback_adapter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback chat screen backed by the local feed_back table. Sent messages are posted to the server
 * and stored locally once it takes them, and server history is pulled only when the table is empty.
 */
public class Chat_Activity extends Activity {
    ListView msg_list;
    EditText txt_msg;
    Button but_sent;
    /**
     * Set to 1 at the end of onCreate and back to 0 in onDestroy, so the receiver cancels the
     * notification only after setup has finished. It is also incremented once for each newly
     * stored server message whose fromto is "1".
     */
    int feed_check = 0;
    SharedPreference sharedPreference;
    SQLiteDatabase myDB;
    /**
     * Becomes 1 only when the open_app preference is 0 and the launch intent carries a nonzero
     * intent_id. onBackPressed then opens Main_Activity instead of just finishing.
     */
    int vall = 0;
    /**
     * Written by send_feedback on the worker thread and read on the UI thread. The read happens
     * only after that thread has posted its handler message.
     */
    String success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreference = new SharedPreference();
        // tablecreate must run before setada, because setada queries feed_back right away.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        tablecreate();
        setContentView(R.layout.feedback_lay);
        // A pending notification with id 101 is cancelled and the flag is cleared, so later opens
        // do not try to cancel it again.
        if (sharedPreference.getInt(getApplicationContext(), "Noti_Test") == 1) {
            cancel_notify(101);
            sharedPreference.putInt(Chat_Activity.this.getApplicationContext(), "Noti_Test", 0);
        }

        if (sharedPreference.getInt(Chat_Activity.this.getApplicationContext(), "open_app") == 0) {

            // Bundle.getInt returns 0 for a missing key, so an intent without intent_id leaves
            // vall at 0.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                int intent_id = extras.getInt("intent_id");
                if (intent_id != 0) {
                    vall = 1;
                }
            }

        }

        msg_list = (ListView) findViewById(R.id.msg_list);
        txt_msg = (EditText) findViewById(R.id.txt_msg);
        but_sent = (Button) findViewById(R.id.but_sent);
        // Rows are listed by ascending id, so stacking from the bottom keeps the newest messages
        // in view.
        msg_list.setStackFromBottom(true);
        // msg_list must already be assigned here because setada sets its adapter.
        setada();
        txt_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clears the "Please enter your text" error from an empty send as soon as the box
                // holds any text.
                if (txt_msg.getText().toString().length() != 0) {
                    txt_msg.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        but_sent.setOnClickListener(new View.OnClickListener() {
            // These are fields of the listener, so they persist across clicks. val works as a busy
            // flag: while it is 1, further clicks do nothing until the result runnable resets it.
            String strr;
            int val = 0;

            @Override
            public void onClick(View v) {
                if (val == 0) {
                    Calendar cal = Calendar.getInstance();
                    // MONTH is zero-based, hence the +1. Fields are not zero-padded, so hour 9 and
                    // minute 5 give the time "9:5".
                    String date = (cal.get(Calendar.DATE) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR));
                    String time = (cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));

                    // The text is captured before the box is overwritten with "Sending ....", so
                    // strr holds the user's message for both the post and a possible restore.
                    strr = txt_msg.getText().toString();

                    if (strr.length() != 0) {
                        val = 1;
                        txt_msg.setText("Sending ....");
                        // The Feed_check preference makes this thank-you toast appear only on the
                        // first send ever, not once per screen.
                        if (sharedPreference.getInt(getApplicationContext(), "Feed_check") == 0) {
                            sharedPreference.putInt(getApplicationContext(), "Feed_check", 1);
                            Toast.makeText(getApplicationContext(), "Thank you for your feedback.\nWe will contact you soon", Toast.LENGTH_SHORT).show();
                        }
                        // The Handler is created on the UI thread inside onClick. The worker
                        // thread only signals it, and the runnable touches views and the database.
                        Handler handler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reset happens once the send attempt ends. A post that
                                        // failed (success null) is not stored as sent: the text
                                        // goes back into the box to send again.
                                        val = 0;
                                        System.out.println("datadatadata===" + success);
                                        if (success == null) {
                                            txt_msg.setText(strr);
                                            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        // uid '0' and type '0' mark a locally sent row.
                                        // feedback_update_thread later matches such rows by
                                        // message text and replaces the uid with the server id.
                                        myDB.execSQL("INSERT INTO feed_back(uid,message,date,time,type) values ('0',?,?,?,'0');", new Object[]{strr, date, time});//message text
                                        txt_msg.setText("");
                                        setada();
                                        msg_list.setStackFromBottom(true);
                                    }
                                };
                                Chat_Activity.this.runOnUiThread(runnable);
                            }
                        };
                        // send_feedback finishes and sets success before sendEmptyMessage, so the
                        // runnable always sees this attempt's result.
                        Thread checkUpdate = new Thread() {
                            public void run() {
                                send_feedback(strr);
                                handler.sendEmptyMessage(0);
                            }
                        };
                        checkUpdate.start();
                    } else {
                        txt_msg.setError("Please enter your text");
                    }
                }
            }
        });
        feed_check = 1;
    }

    /**
     * Posts one message. The text is URL-encoded here and encoded again by UrlEncodedFormEntity.
     * The fetch side decodes it once with URLDecoder. success is null when the post failed.
     */
    public void send_feedback(String feedback) {
        PackageInfo pInfo = null;
        try {
            // The package info supplies versionCode for the vcode field.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(
                Utils.feedback);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    6);
            String email = Utils.email_get(this);
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            // For example, "a b" becomes "a+b" here, and the form entity then sends the plus sign
            // as "%2B".
            String finalString = URLEncoder.encode(feedback, "UTF-8");
            System.out.println("Message-----/" + feedback);
            nameValuePairs.add(new BasicNameValuePair("feedback", finalString));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("vcode", "" + pInfo.versionCode));
            nameValuePairs.add(new BasicNameValuePair("model",
                    getDeviceName()));

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(
                    response.getEntity().getContent()));

            // The response body is only logged; success is set only when the server took the post.
            String line = "";
            while ((line = rd.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
            success = response.getStatusLine().getStatusCode() == 200 ? "success" : null;
        } catch (IOException e) {
            success = null;
        }
    }

    /**
     * Joins manufacturer, model, brand and product with "-", and the result is posted as the model
     * field.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String Brand = Build.BRAND;
        String Product = Build.PRODUCT;
        return manufacturer + "-" + model + "-" + Brand + "-" + Product;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts refresh the list only while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("brinoria.tnpsc"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(Chat_Activity.this).unregisterReceiver(mMessageReceiver);
    }

    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println(("BroadcastReceiver"));
            // The flag is cleared whether or not the cancel ran. The cancel is skipped only while
            // feed_check is 0, that is, before onCreate has finished or after onDestroy.
            if (sharedPreference.getInt(getApplicationContext(), "Noti_Test") == 1) {
                if (feed_check != 0) {
                    cancel_notify(101);
                }
                sharedPreference.putInt(Chat_Activity.this.getApplicationContext(), "Noti_Test", 0);
            }
            // Re-reads the table, and if it is still empty this can start a server fetch.
            setada();
        }
    };

    public void tablecreate() {
        // uid holds the server id, or 0 for a local send not yet matched. type is 1 for received
        // and 0 for sent. isshow defaults to 0 and is not read here.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);");
    }

    public void setada() {

        // The four arrays are parallel and sized to the row count, and each index i holds row i in
        // id order for the adapter.
        Cursor c = myDB.rawQuery("SELECT * FROM feed_back order by id", null);
        if (c.getCount() != 0) {

            String dbdate[] = new String[c.getCount()];
            String dbtime[] = new String[c.getCount()];
            String dbmesg[] = new String[c.getCount()];
            int dbtype[] = new int[c.getCount()];

            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                dbmesg[i] = c.getString(c.getColumnIndex("message"));
                dbdate[i] = c.getString(c.getColumnIndex("date"));
                dbtime[i] = c.getString(c.getColumnIndex("time"));
                dbtype[i] = c.getInt(c.getColumnIndex("type"));// 1=received ,0=sent

            }
            c.close();
            feedback_adapter adapter = new feedback_adapter(Chat_Activity.this, dbmesg, dbdate, dbtime, dbtype);
            msg_list.setAdapter(adapter);

        } else {
            c.close();
            // Only an empty table triggers a fetch, and only with a network. Otherwise the list
            // keeps its previous adapter, or none.
            if (Utils.isNetworkAvailable(Chat_Activity.this)) {
                feedback_update_thread();
            }
        }


    }

    public void cancel_notify(int NOTIFICATION_ID) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public void feedback_update_thread() {
        // The dialog stays up until the result runnable dismisses it through Utils.progress2 after
        // reloading the list.
        Utils.progress2(Chat_Activity.this, "", false).show();
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("feedback_update_thread onPostExecute");

                        // Repeats setada's load but does not fetch again when the table is still
                        // empty, so an empty server reply cannot start another fetch.
                        Cursor c = myDB.rawQuery("SELECT * FROM feed_back order by id", null);
                        if (c.getCount() != 0) {

                            String dbdate[] = new String[c.getCount()];
                            String dbtime[] = new String[c.getCount()];
                            String dbmesg[] = new String[c.getCount()];
                            int dbtype[] = new int[c.getCount()];

                            for (int i = 0; i < c.getCount(); i++) {
                                c.moveToPosition(i);
                                dbmesg[i] = c.getString(c.getColumnIndex("message"));
                                dbdate[i] = c.getString(c.getColumnIndex("date"));
                                dbtime[i] = c.getString(c.getColumnIndex("time"));
                                dbtype[i] = c.getInt(c.getColumnIndex("type"));// 1=received ,0=sent
                            }
                            c.close();
                            feedback_adapter adapter = new feedback_adapter(Chat_Activity.this, dbmesg, dbdate, dbtime, dbtype);
                            msg_list.setAdapter(adapter);

                        } else {
                            c.close();
                        }

                        Utils.progress2.dismiss();
                    }
                };
                Chat_Activity.this.runOnUiThread(runnable);
            }
        };

        Thread checkUpdate = new Thread() {
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    InputStream is = null;
                    String result = null;
                    JSONArray jArray;

                    // Uses the stored email, and falls back to Utils.email_get when the stored
                    // value is the empty string.
                    String email = sharedPreference.getString(getApplicationContext(), "email");
                    if (sharedPreference.getString(getApplicationContext(), "email").equals("")) {
                        email = Utils.email_get(Chat_Activity.this);
                        System.out.println("email ==============" + email);
                    }
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                            1);

                    nameValuePairs.add(new BasicNameValuePair("email", email));
                    nameValuePairs.add(new BasicNameValuePair("type", "TNPSC"));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("https://feedback.example/apps/getfeedback.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        is = httpclient.execute(httppost).getEntity().getContent();

                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }

                    // convert response to string
                    try {

                        // The body is read as ISO-8859-1 with an 8-character buffer. If the
                        // connection failed, this block throws and is swallowed, leaving result
                        // null.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line = "0";
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        result = sb.toString();
                    } catch (Exception e) {

                    }
                    // parsing data
                    try {
                        Cursor c = null;
                        jArray = new JSONArray(result);
                        System.out.println("Update===" + result);
                        // Each server item is merged by its decoded text. A local sent row with
                        // the same text gets the server id, date and time. Otherwise a new row is
                        // inserted only if no row already has that uid. For example, local "hi"
                        // with uid 0 and server item id 7 "hi" leads to an update to uid 7. The
                        // next fetch finds no uid-0 "hi" and an existing uid 7, so it skips the
                        // item.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            String message = URLDecoder.decode(json_data.getString("feedback"), "UTF-8");
                            // Closes the previous iteration's cursor before c is reused. The last
                            // one is closed after the loop.
                            if (c != null) {
                                c.close();
                            }
                            c = myDB.rawQuery("select * from feed_back where uid='0' AND message=? ", new String[]{message});
                            if (c.getCount() == 0) {
                                Cursor c1 = myDB.rawQuery("select * from feed_back where uid=? ", new String[]{json_data.getString("id")});
                                if (c1.getCount() == 0) {
                                    // fromto is stored as type, and "1" counts a received reply in
                                    // feed_check.
                                    if (json_data.getString("fromto").equals("1")) {
                                        feed_check++;
                                    }
                                    System.out.println("INSERT INTO feed_back(uid,message,date,time,type) values ('" + json_data.getString("id") + "'," + "'" + message + "'," + "'" + json_data.getString("date") + "'," + "'" + json_data.getString("time") + "','" + json_data.getString("fromto") + "');");
                                    myDB.execSQL("INSERT INTO feed_back(uid,message,date,time,type) values (?,?,?,?,?);", new Object[]{json_data.getString("id"), message, json_data.getString("date"), json_data.getString("time"), json_data.getString("fromto")});
                                }
                                c1.close();
                            } else {
                                // Only the first matching local row is updated, so two identical
                                // unsent messages are matched one per server item.
                                c.moveToFirst();
                                System.out.println("UPDATE feed_back SET uid='" + json_data.getString("id") + "',date='" + json_data.getString("date") + "',time='" + json_data.getString("time") + "' where id='" + c.getInt(c.getColumnIndex("id")) + "' ;");
                                myDB.execSQL("UPDATE feed_back SET uid=?,date=?,time=? where id='" + c.getInt(c.getColumnIndex("id")) + "' ;", new Object[]{json_data.getString("id"), json_data.getString("date"), json_data.getString("time")});

                            }
                        }
                        c.close();
                    } catch (JSONException | ParseException e1) {
                    }
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {

                }
                // This call sits outside every try block, so the list reload and dialog dismissal
                // run even when the fetch or parse failed.
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feed_check = 0;
        // Resetting open_app to 0 lets a later launch read intent_id again in onCreate.
        sharedPreference.putInt(Chat_Activity.this.getApplicationContext(), "open_app", 0);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // vall is nonzero only for a launch carrying intent_id, and then Main_Activity is started
        // after this screen closes. Otherwise finish is called after super.onBackPressed.
        if ((vall) != 0) {
            Intent intent = new Intent(this, Main_Activity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }


}
