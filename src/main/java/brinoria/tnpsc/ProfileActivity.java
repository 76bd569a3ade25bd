/*
 * Shows the user's profile and runs the registration that creates it. A details dialog posts to
 * the registration service. An OTP dialog with a countdown and a limited number of resend rounds
 * then confirms the mobile number. A completion dialog can lead on to the free-trial or purchase
 * offer. Server replies are written into the local usesr_profile table and several
 * SharedPreference keys, and setdate copies that row onto the views. Network calls run on worker
 * threads and leave their answers in fields such as isregster, befour_check and after_otp for
 * UI-thread callbacks to read. Between onResume and onPause an SMS receiver fills in and submits
 * an incoming OTP.
 */
package brinoria.tnpsc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import android.telephony.gsm.SmsMessage;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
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
 * Many fields are filled in lazily. The OTP dialog's views exist only after otp_dialog has run, so
 * the SMS receiver, otpp_send and the timer callbacks all depend on that dialog having been built
 * first.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Request code for the gallery pick started by tapping the picture; onActivityResult matches
     * it to start the crop step.
     */
    private static int RESULT_LOAD_IMG = 1;
    /**
     * Request code for the crop activity; its result is where the cropped file is decoded and
     * shown.
     */
    private static int REQUEST_CROP_ICON=2;
    /**
     * Opened in onCreate. It holds usesr_profile, which setdate reads without any email filter,
     * and the test_quess, down_files1 and down_files tables that check_net counts.
     */
    SQLiteDatabase myDB;
    /**
     * Key/value store read and written throughout. Keys such as p_status, free_date, free_buyy,
     * reg_complete, group4_c and mission_free steer the trial and purchase branches.
     */
    SharedPreference sharedPreference = new SharedPreference();
    ImageView profilee,edit_butt,img;
    TextView name_txt,email_txt,reg_id,mobile_txt,city_txt,dist_txt,txt;
    /**
     * mno and otp are assigned by otp_dialog. otp stays null until the OTP dialog has been built,
     * and the SMS receiver checks that before writing to it.
     */
    EditText name,mobile,city,dist,mno,otp;
    Button reg,start;
    /**
     * The current OTP dialog, kept so the send, resend and SMS paths can dismiss it after a com
     * reply; each otp_dialog call replaces it.
     */
    Dialog dialog;
    /**
     * mobile_noo is the number otp_send posts as mobileno. It is set from the intent extra,
     * first_check, availcheck, the resend field and each parsed otp_send reply. isregster holds
     * availcheck's response code, and the register handlers treat null as no reply.
     */
    String mobile_noo,isregster,rowid;
    String maill = "";
    /**
     * Device identifier read in onCreate and posted as androidid by availcheck, otp_send,
     * first_check and update_server. It is static, so it keeps its last value across instances.
     */
    public static String android_id;
    /**
     * Spinner entries for the district. A fresh form selects entry 0, and index_get maps a stored
     * district back to its position, falling back to 0.
     */
    String[] disticts = {"\u0bae\u0bbe\u0bb5\u0b9f\u0bcd\u0b9f\u0bae\u0bcd ",
            "\u0b85\u0bb0\u0bbf\u0baf\u0bb2\u0bc2\u0bb0\u0bcd", "\u0b9a\u0bc6\u0ba9\u0bcd\u0ba9\u0bc8",
            "\u0b95\u0bc7\u0bbe\u0baf\u0bae\u0bcd\u0baa\u0bc1\u0ba4\u0bcd\u0ba4\u0bc2\u0bb0\u0bcd",
            "\u0b95\u0b9f\u0bb2\u0bc2\u0bb0\u0bcd", "\u0ba4\u0bb0\u0bcd\u0bae\u0baa\u0bc1\u0bb0\u0bbf",
            "\u0ba4\u0bbf\u0ba3\u0bcd\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb2\u0bcd",
            "\u0b88\u0bb0\u0bc7\u0bbe\u0b9f\u0bc1",
            "\u0b95\u0bbe\u0b9e\u0bcd\u0b9a\u0bbf\u0baa\u0bc1\u0bb0\u0bae\u0bcd",
            "\u0b95\u0ba9\u0bcd\u0ba9\u0bbf\u0baf\u0bbe\u0b95\u0bc1\u0bae\u0bbe\u0bb0\u0bbf",
            "\u0b95\u0bb0\u0bc2\u0bb0\u0bcd", "\u0b95\u0bbf\u0bb0\u0bc1\u0bb7\u0bcd\u0ba3\u0b95\u0bbf\u0bb0\u0bbf",
            "\u0bae\u0ba4\u0bc1\u0bb0\u0bc8",
            "\u0ba8\u0bbe\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bbf\u0ba9\u0bae\u0bcd",
            "\u0ba8\u0bbe\u0bae\u0b95\u0bcd\u0b95\u0bb2\u0bcd", "\u0ba8\u0bc0\u0bb2\u0b95\u0bbf\u0bb0\u0bbf",
            "\u0baa\u0bc6\u0bb0\u0bae\u0bcd\u0baa\u0bb2\u0bc2\u0bb0\u0bcd",
            "\u0baa\u0bc1\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bc7\u0bbe\u0b9f\u0bcd\u0b9f\u0bc8",
            "\u0bb0\u0bbe\u0bae\u0ba8\u0bbe\u0ba4\u0baa\u0bc1\u0bb0\u0bae\u0bcd", "\u0b9a\u0bc7\u0bb2\u0bae\u0bcd",
            "\u0b9a\u0bbf\u0bb5\u0b95\u0b99\u0bcd\u0b95\u0bc8",
            "\u0ba4\u0b9e\u0bcd\u0b9a\u0bbe\u0bb5\u0bc2\u0bb0\u0bcd", "\u0ba4\u0bc7\u0ba9\u0bbf",
            "\u0ba4\u0bc2\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0b9f\u0bbf",
            "\u0ba4\u0bbf\u0bb0\u0bc1\u0b9a\u0bcd\u0b9a\u0bbf\u0bb0\u0bbe\u0baa\u0bcd\u0baa\u0bb3\u0bcd\u0bb3\u0bbf",
            "\u0ba4\u0bbf\u0bb0\u0bc1\u0ba8\u0bc6\u0bb2\u0bcd\u0bb5\u0bc7\u0bb2\u0bbf",
            "\u0ba4\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc2\u0bb0\u0bcd",
            "\u0ba4\u0bbf\u0bb0\u0bc1\u0bb5\u0bb3\u0bcd\u0bb3\u0bc2\u0bb0\u0bcd",
            "\u0ba4\u0bbf\u0bb0\u0bc1\u0bb5\u0ba3\u0bcd\u0ba3\u0bbe\u0bae\u0bb2\u0bc8",
            "\u0ba4\u0bbf\u0bb0\u0bc1\u0bb5\u0bbe\u0bb0\u0bc2\u0bb0\u0bcd", "\u0bb5\u0bc7\u0bb2\u0bc2\u0bb0\u0bcd",
            "\u0bb5\u0bbf\u0bb4\u0bc1\u0baa\u0bcd\u0baa\u0bc1\u0bb0\u0bae\u0bcd",
            "\u0bb5\u0bbf\u0bb0\u0bc1\u0ba4\u0bc1\u0ba8\u0b95\u0bb0\u0bcd"};
    OutputStream output;
    InputStream input;
    /**
     * The countdown shown in the OTP dialog. otp_dialog and the resend button each replace it with
     * a new timer. The send, SMS and resend handlers cancel it on a 4 or com reply.
     */
    CountDownTimer countDownTimer;
    /**
     * back guards the registration dialogs: their dismiss listener finishes the activity while it
     * is 0, and tapping register sets it to 1. completd's dismiss listener also stores group4_c in
     * it.
     */
    int back = 0;
    /**
     * Same role as back, but for the OTP dialog: send and resend set it to 1 so a later dismissal
     * keeps the activity open.
     */
    int back1 = 0;
    /**
     * Counts OTP expiries and resend rounds. The second one resets it to 0 and leaves only the
     * contact message, with no resend. For example, the first expiry goes 0 to 1 and shows resend;
     * the next goes 1 to 2 and ends the flow.
     */
    int resend_open=0;
    /**
     * Set to 1 by check_reg's worker thread when the server's purchase status differs from the
     * stored p_status. The UI-thread handler shows the update alert and clears it.
     */
    int state_check =0;
    /**
     * Length of the running countdown. It is 300000 ms (five minutes) for a new OTP, or the
     * server's remaining seconds times 1000 when an earlier countdown is resumed.
     */
    long totalTimeCountInMilliseconds;
    /**
     * Remaining time below which the countdown text turns red and blinks; blink flips on every 500
     * ms tick.
     */
    long timeBlinkInMilliseconds;
    boolean blink;
    TextView textViewShowTime,send,resend;
    /**
     * Results the worker threads leave for the UI callbacks. befour_check and before_time come
     * from first_check; before_time is the registration id on com and the remaining seconds
     * otherwise. after_otp and register_id come from otp_send.
     */
    String befour_check,before_time,after_otp,register_id;
    /**
     * Static copies of the last reply from check_reg and check_free_test. After a not reply,
     * registrationid holds the mobile number.
     */
    public static String response="",timing = "",registrationid="";
    /**
     * Registered anew in each onResume and unregistered in onPause, so those two calls must stay
     * paired.
     */
    private BroadcastReceiver receiver;

    /**
     * Builds the profile screen and wires its buttons, then picks a starting point. Intent extras
     * name a registration state directly. Without extras, the local profile row and the
     * preferences decide between showing the stored profile and asking the server through fist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);

        // Must run before any registration request, since those requests post android_id.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The database has to be open before the click handlers and the start-up checks below,
        // which all query it.
        myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

        profilee = (ImageView) findViewById(R.id.profilee);
        edit_butt = (ImageView) findViewById(R.id.edit_butt);
        name_txt = (TextView) findViewById(R.id.name_txt);
        email_txt = (TextView) findViewById(R.id.email_txt);
        reg_id = (TextView) findViewById(R.id.reg_id);
        mobile_txt = (TextView) findViewById(R.id.mobile_txt);
        city_txt = (TextView) findViewById(R.id.city_txt);
        dist_txt = (TextView) findViewById(R.id.dist_txt);
        ImageView refresh_butt = (ImageView) findViewById(R.id.refresh_butt);

        // The profile picture is read from a fixed file on external storage; if it is absent, a
        // placeholder drawable is shown instead.
        File file = new File(Environment.getExternalStorageDirectory().toString()+"//.Brinoria_TNPSC/user_image.jpg");

        if (file.exists()) {
            String fi=file.getPath();
            Bitmap bmp = BitmapFactory.decodeFile(fi);
            profilee.setImageBitmap(bmp);
        } else {
            profilee.setImageResource(R.drawable.empty);
        }
        // Refresh re-queries the server in check_reg and only reports whether the purchase status
        // changed. It writes preferences and the row but does not redraw the profile views.
        refresh_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_reg();
            }
        });
        TextView polcy_txt = (TextView)findViewById(R.id.polcy_txt);
        polcy_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy page inside the web dialog built by view_data.
                view_data("தனியுரிமைக் கொள்கை", "http://publisher.example/privacy.php");
            }
        });

        // The edit dialog is prefilled from the local row for the current email. The mobile number
        // is shown as plain text, so only name, city and district can change here.
        edit_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A full-screen dialog: the AppTheme style plus MATCH_PARENT width and height.
                Dialog dialog = new Dialog(ProfileActivity.this,R.style.AppTheme);
                dialog.setContentView(R.layout.first1);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

                EditText name = (EditText) dialog.findViewById(R.id.name);
                TextView mobile = (TextView) dialog.findViewById(R.id.mobile);
                EditText city = (EditText) dialog.findViewById(R.id.city);
                AppCompatSpinner spdist = (AppCompatSpinner) dialog.findViewById(R.id.spdist);
                TextView reg = (TextView) dialog.findViewById(R.id.reg);
                ArrayAdapter dis = new ArrayAdapter(ProfileActivity.this,android.R.layout.simple_spinner_item,disticts);
                dis.setDropDownViewResource(R.layout.spinner_item);
                spdist.setAdapter(dis);

                // With no row for this email, the fields stay blank and the spinner stays at entry
                // 0.
                Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{"" + Utils.email_get(ProfileActivity.this)});
                if (c1.getCount() != 0){
                    c1.moveToFirst();
                    name.setText(""+c1.getString(c1.getColumnIndex("name")));
                    mobile.setText(""+c1.getString(c1.getColumnIndex("mobile_no")));
                    city.setText(""+ c1.getString(c1.getColumnIndex("native")));
                    // The stored district is mapped back to a spinner position; a name not in the
                    // array selects entry 0.
                    spdist.setSelection(index_get(disticts,(""+c1.getString(c1.getColumnIndex("dist")))));
                }
                reg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String nn = name.getText().toString();
                        String dd = spdist.getSelectedItem().toString();
                        String cc = city.getText().toString();
                        String email = Utils.email_get(ProfileActivity.this);

                        // The local row is updated before the server call, and update_server's
                        // completion redraws from it. The screen therefore shows the edit whatever
                        // the server replies.
                        if (Utils.isNetworkAvailable(ProfileActivity.this)){
                            // A name, a chosen district (not the placeholder text) and a city are
                            // required. Otherwise the fill-in-all-fields toast appears and the
                            // dialog stays open.
                            if (nn.length() > 0 && !dd.equals("மாவட்டம் ") &&  cc.length() > 0) {
                                // Closed before the request, so the user sees the redrawn profile
                                // once update_server finishes.
                                dialog.dismiss();
                                myDB.execSQL("UPDATE usesr_profile SET name=?, native=?, dist=?  where mail = ? ;", new Object[]{nn, cc, dd, "" + email});
                                update_server(nn,cc,dd,email);

                            }else {
                                Utils.toast_center(ProfileActivity.this, "அனைத்து விபரங்களையும் பூர்த்தி செய்யவும்.. ");
                            }
                        }else{
                            Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                        }
                    }
                });
                dialog.show();
            }
        });
        // Starts the two-step picture change; the gallery result arrives in onActivityResult under
        // RESULT_LOAD_IMG.
        profilee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMG);
            }
        });
        // The extras carry a state decided elsewhere. new opens the registration form and newd the
        // alternate form. not either resumes the OTP countdown or, when its timing is "0", reopens
        // the form. Any other response value leaves the screen unfilled.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String response = extras.getString("response");
            String timing = extras.getString("timing");
            String registrationid = extras .getString("registrationid");

            if (response .equals("new")){
                first_time_register();
            }else if (response .equals("newd")){
                first_time_register1();
            }else if (response.equals("not")){
                if (!timing .equals("0")){
                    // On not, the registrationid extra carries the mobile number that otp_send
                    // will post.
                    mobile_noo = registrationid;
                    System.out.println("====**"+before_time );
                    // before_time must be set before otp_dialog(1,0,"yes"), which parses it as
                    // seconds. For example, "120" gives a 120000 ms countdown shown as 02:00.
                    before_time =timing;
                    otp_dialog(1,0,"yes");
                }else {
                    first_time_register();
                }
            }
        }else {
            // With no extras, the first profile row decides, whichever email it belongs to.
            Cursor c1 = myDB.rawQuery("select * from usesr_profile  ",null);
            if (c1.getCount() != 0) {
                c1.moveToFirst();
                // A profile registered from Settings (no course offer, reg_complete unset), or one whose offer was declined (no trial
                // or purchase yet, free_buyy unset), gets the course's offer through fist() when the course opens it.
                if (c1.getString(c1.getColumnIndex("reg_id")).equals("o") || sharedPreference.getInt(this, "group4_c") != 0 && (sharedPreference.getInt(this, "reg_complete") == 0 || sharedPreference.getString(this, "free_buyy").isEmpty())){
                    // && binds tighter than ||, so a reg_id of "o" alone is enough. Otherwise
                    // group4_c must be non-zero and either the registration is incomplete or
                    // free_buyy is empty.
                    fist();
                }else {
                    // Registered and settled: the stored row is simply copied onto the screen.
                    setdate();
                }
            }else {
                // No local profile at all, so the server decides through fist what to show.
                fist();
            }
        }


    }
    /**
     * Runs on an AsyncTask worker thread. It posts the registration form and leaves the reply in
     * isregster, rowid and mobile_noo for onPostExecute to read. The posted action field is the
     * literal newd.
     */
    public void availcheck(String name,String no,String dis,String city,String action) {
        String email=Utils.email_get(this);

        String result = null;
        String mavatam=null,oor=null,per=null,mo=null;
        try {
            // Each value is percent-encoded as UTF-8 before it goes into the form. If encoding
            // failed, the variable would stay null and "" + null would post the text null.
            mavatam = URLEncoder.encode(dis,"UTF-8");
            oor = URLEncoder.encode(city,"UTF-8");
            per = URLEncoder.encode(name,"UTF-8");
            mo = URLEncoder.encode(no,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        InputStream is = null;
        // Form fields: email, name, mobile number, district, city, action and the device id.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
        nameValuePairs.add(new BasicNameValuePair("email", "" + email));
        nameValuePairs.add(new BasicNameValuePair("name", "" + per));
        nameValuePairs.add(new BasicNameValuePair("mobileno", "" + mo));
        nameValuePairs.add(new BasicNameValuePair("district", "" + mavatam));
        nameValuePairs.add(new BasicNameValuePair("city", ""+oor));
        nameValuePairs.add(new BasicNameValuePair("action", "newd"));
        nameValuePairs.add(new BasicNameValuePair("androidid", ""+ android_id));

        try {
            // Connection failures are swallowed here and leave is null.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://exam-app.example/service/regisrtation.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (Exception e) {
        }
        try {
            // The body is decoded as ISO-8859-1, read line by line and re-joined with newline
            // characters before JSON parsing.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            sb.append(reader.readLine() + "\n");
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
            System.out.println("====//"+result);

        } catch (Exception e) {

        }
        try {
            System.out.println("====//"+result);
            // The reply is a JSON array; each element overwrites the fields, so the last element
            // decides.
            JSONArray jArray = new JSONArray(result);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                    isregster = json_data.getString("response");
                rowid = json_data.getString("mobileno");
                System.out.println("====////" +isregster+ "  - "+rowid +" - ");
                // The server's mobile number replaces the typed one, so the OTP requests that
                // follow post what the server returned.
                mobile_noo = json_data.getString("mobileno");
            }
        } catch (JSONException | ParseException e1) {
        }
    }
    /**
     * Same registration flow as first_time_register but with the first2 layout. It runs prefill,
     * validation, confirmation, local save and availcheck in the background. Then it opens the OTP
     * dialog on response 1 or a closing alert on 3.
     */
    public void first_time_register1(){

        // A local dialog, separate from the dialog field that otp_dialog uses; the handlers below
        // dismiss this one.
        Dialog dialog = new Dialog(ProfileActivity.this,R.style.AppTheme);
        dialog.setContentView(R.layout.first2);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        EditText name = (EditText) dialog.findViewById(R.id.name);
        EditText mobile = (EditText) dialog.findViewById(R.id.mobile);
        TextView email_txt = (TextView) dialog.findViewById(R.id.email);
        EditText city = (EditText) dialog.findViewById(R.id.city);
        AppCompatSpinner dist = (AppCompatSpinner) dialog.findViewById(R.id.spdist);
        TextView reg = (TextView) dialog.findViewById(R.id.reg);
        ArrayAdapter dis = new ArrayAdapter(ProfileActivity.this,android.R.layout.simple_spinner_item,disticts);
        dis.setDropDownViewResource(R.layout.spinner_item);
        dist.setAdapter(dis);

        // Prefilled from the local row for the current email, or shown as a blank form carrying
        // that email.
        Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{"" + Utils.email_get(ProfileActivity.this)});
        if (c1.getCount() != 0){
            c1.moveToFirst();
            name.setText(""+c1.getString(c1.getColumnIndex("name")));
            mobile.setText(""+c1.getString(c1.getColumnIndex("mobile_no")));
            city.setText(""+ c1.getString(c1.getColumnIndex("native")));
            dist.setSelection(index_get(disticts,(""+c1.getString(c1.getColumnIndex("dist")))));
            email_txt.setText(""+c1.getString(c1.getColumnIndex("mail")));
        }else {
            name.setText("");
            mobile.setText("");
            city.setText("");
            dist.setSelection(0);
            email_txt.setText(""+Utils.email_get(ProfileActivity.this));
        }
        TextView polcy_txt = (TextView)dialog.findViewById(R.id.polcy_txt);
        polcy_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_data("தனியுரிமைக் கொள்கை", "http://publisher.example/privacy.php");
            }
        });
        reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks that the user acted, so a later dismissal of this dialog no longer
                // finishes the activity.
                back = 1;
                final String nn = name.getText().toString();
                String mm = mobile.getText().toString();
                String dd = dist.getSelectedItem().toString();
                String cc = city.getText().toString();
                String email = email_txt.getText().toString();

                if (Utils.isNetworkAvailable(ProfileActivity.this)) {
                    // The mobile check counts characters and requires exactly 10. On failure the
                    // else branch picks the toast: a wrong length gets the mobile-number message,
                    // and any other gap gets the fill-in-all-fields one.
                    if (nn.length() > 0 && mm.length() > 0 && mm.length() == 10 && !dd.equals("மாவட்டம் ") && cc.length() > 0) {

                        // Asks the user to confirm the number shown. The network is checked again
                        // when they confirm, before anything is saved.
                        new AlertDialog.Builder(ProfileActivity.this)
                                .setMessage("நீங்கள் பதிவு செய்துள்ள அலைபேசி எண் " + mm + " என்பது சரிதானா?").setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog1, int which) {
                                if (Utils.isNetworkAvailable(ProfileActivity.this)) {

                                    String strr="";

                                    // The name is stored under picturenem straight away, before
                                    // the server has answered.
                                    sharedPreference.putString(ProfileActivity.this, "picturenem", nn);

                                    // Insert or update keyed by the current email, so repeated
                                    // submissions leave one row for it.
                                    Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{"" + Utils.email_get(ProfileActivity.this)});
                                    if (c1.getCount() == 0) {

                                        myDB.execSQL("INSERT INTO usesr_profile (mail,name,mobile_no,native,dist,photo)values(?,?,?,?,?,?);", new Object[]{email, nn, mm, cc, dd, strr});

                                    } else {

                                        myDB.execSQL("UPDATE usesr_profile SET name=?,mobile_no=?,native=?, dist = ? where mail=? ;", new Object[]{nn, mm, cc, dd, email});

                                    }
                                    edit_butt.setVisibility(View.VISIBLE);
                                    // Disabled before the request starts so a second tap cannot
                                    // send it again.
                                    reg.setEnabled(false);
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            // The progress dialog is shown on the UI thread before
                                            // availcheck runs and dismissed in onPostExecute
                                            // before the result is read.
                                            Utils.progress2(ProfileActivity.this,"",false).show();
                                        }
                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            // Runs off the UI thread; its result comes back
                                            // through isregster.
                                            availcheck(nn, mm, dd, cc, "newd");
                                            return null;
                                        }
                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            try {
                                                Utils.progress2.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // null means no usable reply. 1 means the server
                                            // accepted the form, so the OTP dialog, whose text
                                            // says an SMS was sent, replaces this one. 3 means
                                            // this email is tied to another device, and OK on the
                                            // alert closes the activity.
                                            if (isregster == null) {

                                                Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                                            } else if ((isregster.equals("1"))) {

                                                // otp_dialog(1,0,"no") shows OTP entry with a fresh
                                                // five-minute countdown and hides resend. The
                                                // dismiss below closes this registration dialog, not
                                                // the field the call just set, and back is already 1
                                                // so the activity stays.
                                                otp_dialog(1,0,"no");
                                                dialog.dismiss();
                                                // Cleared so a later check does not act on this
                                                // reply again.
                                                isregster = "";

                                            } else if (isregster.equals("3")) {

                                                new AlertDialog.Builder(ProfileActivity.this)
                                                        .setMessage("இந்த மின்னஞ்சல் முகவரி உங்களுடைய வேறொரு அலைபேசியில் பதிவு செய்யப்பட்டுவிட்டது. இந்த அலைபேசியில் பயன்படுத்த விரும்பினால் எங்களை 90000-00000 என்ற எண்ணில் தொடர்பு கொள்ளுங்கள்.")
                                                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                finish();
                                                                dialog.dismiss();
                                                            }
                                                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                                isregster = "";
                                            }
                                        }
                                    }.execute();
                                } else {
                                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        }).setNegativeButton("இல்லை", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
                    }else {
                        if (mm.length()!=10){
                            Utils.toast_center(ProfileActivity.this, "தங்களது 10 இலக்க அலைபேசி எண்ணை சரிபார்க்கவும் .. ");
                        }else{
                            Utils.toast_center(ProfileActivity.this, "அனைத்து விபரங்களையும் பூர்த்தி செய்யவும்.. ");
                        }
                    }
                }else{
                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                }

            }
        });
        // Closing the form without ever tapping register (back still 0) ends the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (back == 0){
                    finish();
                }
            }
        });
        dialog.show();
    }
    /**
     * Registration form on the first layout, opened by fist for a new user and by onCreate for the
     * new extra. Its steps match first_time_register1 one for one.
     */
    public void first_time_register(){

        Dialog dialog = new Dialog(ProfileActivity.this,R.style.AppTheme);
        dialog.setContentView(R.layout.first);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        EditText name = (EditText) dialog.findViewById(R.id.name);
        EditText mobile = (EditText) dialog.findViewById(R.id.mobile);
        TextView email_txt = (TextView) dialog.findViewById(R.id.email);
        EditText city = (EditText) dialog.findViewById(R.id.city);
        AppCompatSpinner dist = (AppCompatSpinner) dialog.findViewById(R.id.spdist);
        TextView reg = (TextView) dialog.findViewById(R.id.reg);
        ArrayAdapter dis = new ArrayAdapter(ProfileActivity.this,android.R.layout.simple_spinner_item,disticts);
        dis.setDropDownViewResource(R.layout.spinner_item);
        dist.setAdapter(dis);

        // When the email has no local row yet, the form shows that email with empty fields and
        // spinner entry 0.
        Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{"" + Utils.email_get(ProfileActivity.this)});
        if (c1.getCount() != 0){
            c1.moveToFirst();
            name.setText(""+c1.getString(c1.getColumnIndex("name")));
            mobile.setText(""+c1.getString(c1.getColumnIndex("mobile_no")));
            city.setText(""+ c1.getString(c1.getColumnIndex("native")));
            dist.setSelection(index_get(disticts,(""+c1.getString(c1.getColumnIndex("dist")))));
            email_txt.setText(""+c1.getString(c1.getColumnIndex("mail")));
        }else {
            name.setText("");
            mobile.setText("");
            city.setText("");
            dist.setSelection(0);
            email_txt.setText(""+Utils.email_get(ProfileActivity.this));
        }
        TextView polcy_txt = (TextView)dialog.findViewById(R.id.polcy_txt);
        polcy_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_data("தனியுரிமைக் கொள்கை","http://publisher.example/privacy.php");
            }
        });
        reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before validation, so even a rejected tap stops the dismiss listener from
                // finishing the activity.
                back = 1;
                final String nn = name.getText().toString();
                String mm = mobile.getText().toString();
                String dd = dist.getSelectedItem().toString();
                String cc = city.getText().toString();
                String email = email_txt.getText().toString();


                if (Utils.isNetworkAvailable(ProfileActivity.this)) {
                    if (nn.length() > 0 && mm.length() > 0 && mm.length() == 10 && !dd.equals("மாவட்டம் ") && cc.length() > 0) {

                        new AlertDialog.Builder(ProfileActivity.this)
                                .setMessage("நீங்கள் பதிவு செய்துள்ள அலைபேசி எண் " + mm + " என்பது சரிதானா?").setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog1, int which) {
                                if (Utils.isNetworkAvailable(ProfileActivity.this)) {

                                    String strr="";

                                    sharedPreference.putString(ProfileActivity.this, "picturenem", nn);


                                    Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{"" + Utils.email_get(ProfileActivity.this)});
                                    if (c1.getCount() == 0) {

                                        myDB.execSQL("INSERT INTO usesr_profile (mail,name,mobile_no,native,dist,photo)values(?,?,?,?,?,?);", new Object[]{email, nn, mm, cc, dd, strr});

                                    } else {


                                        myDB.execSQL("UPDATE usesr_profile SET name=?,mobile_no=?,native=?, dist = ? where mail=? ;", new Object[]{nn, mm, cc, dd, email});


                                    }

                                    // The edit button becomes visible as soon as the local row
                                    // exists, before the server answers.
                                    edit_butt.setVisibility(View.VISIBLE);
                                    reg.setEnabled(false);

                                    new AsyncTask<Void, Void, Void>() {

                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            Utils.progress2(ProfileActivity.this,"",false).show();
                                        }

                                        @Override
                                        protected Void doInBackground(Void... params) {

                                            availcheck(nn, mm, dd, cc, "newd");
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);


                                            try {
                                                Utils.progress2.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (isregster == null) {

                                                Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                                            } else if ((isregster.equals("1"))) {

                                                // The OTP dialog is opened before this form is
                                                // dismissed, and back is already 1, so the activity
                                                // stays on screen throughout.
                                                otp_dialog(1,0,"no");
                                                dialog.dismiss();
                                                isregster = "";

                                            } else if (isregster.equals("3")) {

                                                // Answer 3 ends here: OK finishes the activity, and
                                                // isregster is cleared so the reply is not reused.
                                                new AlertDialog.Builder(ProfileActivity.this)
                                                        .setMessage("இந்த மின்னஞ்சல் முகவரி உங்களுடைய வேறொரு அலைபேசியில் பதிவு செய்யப்பட்டுவிட்டது. இந்த அலைபேசியில் பயன்படுத்த விரும்பினால் எங்களை 90000-00000 என்ற எண்ணில் தொடர்பு கொள்ளுங்கள்.")
                                                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                finish();
                                                                dialog.dismiss();
                                                            }
                                                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                                isregster = "";
                                            }
                                        }
                                    }.execute();
                                } else {
                                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        }).setNegativeButton("இல்லை", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
                    }else {
                        // A wrong length takes priority in the message, even when other fields are
                        // also empty.
                        if (mm.length()!=10){
                            Utils.toast_center(ProfileActivity.this, "தங்களது 10 இலக்க அலைபேசி எண்ணை சரிபார்க்கவும் .. ");
                        }else{
                            Utils.toast_center(ProfileActivity.this, "அனைத்து விபரங்களையும் பூர்த்தி செய்யவும்.. ");
                        }
                    }
                }else{
                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                }

            }
        });
        // Same rule as the other form: closing it untouched finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (back == 0){
                    finish();
                }
            }
        });
        dialog.show();
    }
    /**
     * Builds the full-screen OTP dialog and stores it and its views in fields for the send,
     * resend, SMS and timer callbacks. A non-zero s shows OTP entry and starts a countdown,
     * resumed from before_time when time is "yes" and five minutes otherwise. A non-zero r counts
     * a resend round and offers a new code; on the second round it shows only the contact message.
     */
    public void otp_dialog(int s , int r, final String time){
         dialog = new Dialog(ProfileActivity.this,R.style.AppTheme);
        dialog.setContentView(R.layout.otp_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

         otp = (EditText)dialog.findViewById(R.id.otp);
         mno = (EditText)dialog.findViewById(R.id.mno);
        send = (TextView) dialog.findViewById(R.id.send);
        resend = (TextView)dialog.findViewById(R.id.resend);
        textViewShowTime = (TextView) dialog.findViewById(R.id.tvTimeCount);
        txt = (TextView)dialog.findViewById(R.id.txt);
        img = (ImageView)dialog.findViewById(R.id.img);

        // The number field shows mobile_noo, which the resend button posts after the user edits
        // it.
        if (mobile_noo==null){
            mno.setText("");
        }else{
            mno.setText(""+mobile_noo);
        }
        // When s is 0 there is no entry and no timer, so countDownTimer is not replaced on this
        // path.
        if (s == 0){
            send.setVisibility(View.GONE);
            otp.setVisibility(View.GONE);
            textViewShowTime.setVisibility(View.GONE);
        }else{
            txt.setText("உங்களது OTP எண் SMS மூலம் அனுப்பப்பட்டது. \nஅந்த எண்னை கீழே உள்ளீடு செய்து உறுதி செய்யவும் .  ");
            img.setImageResource(0);
            img.setImageResource(R.drawable.otpgen);

            send.setVisibility(View.VISIBLE);
            otp.setVisibility(View.VISIBLE);
            textViewShowTime.setVisibility(View.VISIBLE);

                if (time.equals("yes")) {

                   // before_time holds whole seconds, so "45" gives 45000 ms, shown as 00:45.
                   totalTimeCountInMilliseconds = Integer.parseInt(before_time)*1000;
                }else {

                    totalTimeCountInMilliseconds = 300000;
                }


            timeBlinkInMilliseconds = 30 * 1000;

            // Ticks every 500 ms, so the display updates about twice a second and blink alternates
            // on each tick.
            countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 500)
            {
                        @Override
                        public void onTick(long leftTimeInMilliseconds)
                        {
                            // Whole seconds give mm:ss; for example, 95400 ms left gives 95 s and
                            // the text "01:35".
                            long seconds = leftTimeInMilliseconds / 1000;
                            // Below 30 s the text turns red and its visibility alternates on each
                            // tick; the red colour is not reset afterwards.
                            if (leftTimeInMilliseconds < timeBlinkInMilliseconds)
                            {
                                textViewShowTime.setTextColor(Color.RED);
                                if (blink)
                                {
                                    textViewShowTime.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    textViewShowTime.setVisibility(View.INVISIBLE);
                                }
                                blink = !blink;
                            }
                            textViewShowTime.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
                        }

                        @Override
                        public void onFinish()
                        {

                            // Each expiry counts toward the limit. The first reveals the resend
                            // controls; the second, with resend_open reaching 2, resets the count
                            // and leaves only the contact message.
                            resend_open+=1;

                            if (resend_open==2){
                                resend_open=0;
                                textViewShowTime.setText("Time up!");
                                textViewShowTime.setVisibility(View.VISIBLE);

                                resend.setVisibility(View.GONE);
                                mno.setVisibility(View.GONE);
                                txt.setText("தங்களுக்கு OTP குறுஞ்செய்தி (SMS) மூலம் வரவில்லையெனில் 90000 00000 என்ற எண்ணிற்கு காலை 09.30-லிருந்து மாலை 05.30-மணிக்குள் தொடர்பு கொள்ளவும்");
                               img.setImageResource(0);
                               img.setImageResource(R.drawable.timeup);

                                send.setVisibility(View.GONE);
                                otp.setVisibility(View.GONE);
                                textViewShowTime.setVisibility(View.GONE);
                            }else {
                                textViewShowTime.setText("Time up!");
                                textViewShowTime.setVisibility(View.VISIBLE);

                                resend.setVisibility(View.VISIBLE);
                                mno.setVisibility(View.VISIBLE);
                                txt.setText("நேரம் முடிந்துவிட்டது மீண்டும் புதிய OTP எண்னை பெறுவதற்கு கீழே உள்ள பொத்தானை அழுத்தவும் ");
                                img.setImageResource(0);
                                img.setImageResource(R.drawable.timeup);

                                send.setVisibility(View.GONE);
                                otp.setVisibility(View.GONE);
                                textViewShowTime.setVisibility(View.GONE);
                            }
                        }

            }.start();

        }

        // When r is 0 resend is hidden; otherwise this call itself counts as a round. Opening with
        // r = 1 while resend_open is 0 therefore shows resend, and a second such round shows the
        // final message.
        if (r == 0){
            resend.setVisibility(View.GONE);
            mno.setVisibility(View.GONE);

        }else{
            resend_open+=1;

            if (resend_open==2){
                resend_open = 0;
                resend.setVisibility(View.GONE);
                mno.setVisibility(View.GONE);
                txt.setText("தங்களுக்கு OTP குறுஞ்செய்தி (SMS) மூலம் வரவில்லையெனில் 90000 00000 என்ற எண்ணிற்கு காலை 09.30-லிருந்து மாலை 05.30-மணிக்குள் தொடர்பு கொள்ளவும்");
                img.setImageResource(0);
                img.setImageResource(R.drawable.timeup);

                textViewShowTime.setVisibility(View.GONE);
            }else {
                resend.setVisibility(View.VISIBLE);
                mno.setVisibility(View.VISIBLE);
                txt.setText("நேரம் முடிந்துவிட்டது மீண்டும் புதிய OTP எண்னை பெறுவதற்கு கீழே உள்ள பொத்தானை அழுத்தவும் ");
                img.setImageResource(0);
                img.setImageResource(R.drawable.timeup);

            }
        }

        // Send requires exactly four characters. It posts them through otp_send in the background
        // and branches on after_otp.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String oo = otp.getText().toString();
                // Set first, so dismissing the dialog after this tap no longer finishes the
                // activity.
                back1 = 1;
                if (Utils.isNetworkAvailable(ProfileActivity.this)){
                    if (oo.length() == 4){
                        new AsyncTask<Void, Void, Void>() {

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                Utils.progress2(ProfileActivity.this,"",false).show();
                            }

                            @Override
                            protected Void doInBackground(Void... params) {

                                otp_send(oo,"otp");
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);

                                try {
                                    // The dismiss is wrapped so a failure there does not stop the
                                    // result handling below.
                                    Utils.progress2.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (after_otp == null) {

                                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                                } else if ((after_otp.equals("4"))) {

                                    // 4 means the code expired on the server. The countdown is
                                    // stopped, and this tap counts toward resend_open just as a
                                    // timer expiry would.
                                    Utils.toast_center(ProfileActivity.this,"Time over");

                                    countDownTimer.cancel();

                                    resend_open += 1;

                                    if (resend_open == 2) {

                                        resend_open = 0;
                                        resend.setVisibility(View.GONE);
                                        mno.setVisibility(View.GONE);
                                        txt.setText("தங்களுக்கு OTP குறுஞ்செய்தி (SMS) மூலம் வரவில்லையெனில் 90000 00000 என்ற எண்ணிற்கு காலை 09.30-லிருந்து மாலை 05.30-மணிக்குள் தொடர்பு கொள்ளவும்");
                                      img.setImageResource(0);
                                      img.setImageResource(R.drawable.timeup);

                                        send.setVisibility(View.GONE);
                                        otp.setVisibility(View.GONE);
                                        textViewShowTime.setVisibility(View.GONE);

                                    } else {

                                        resend.setVisibility(View.VISIBLE);
                                        mno.setVisibility(View.VISIBLE);
                                        txt.setText("நேரம் முடிந்துவிட்டது மீண்டும் புதிய OTP எண்னை பெறுவதற்கு கீழே உள்ள பொத்தானை அழுத்தவும் ");
                                       img.setImageResource(0);
                                       img.setImageResource(R.drawable.timeup);

                                        send.setVisibility(View.GONE);
                                        otp.setVisibility(View.GONE);
                                        textViewShowTime.setVisibility(View.GONE);

                                    }
                                } else if (after_otp.equals("2")) {

                                    // 2 means a wrong code; the dialog stays as it is for another
                                    // try.
                                    Utils.toast_center(ProfileActivity.this,"OTP Wrong,  please type correct OTP number.");

                                } else if (after_otp.equals("com")) {

                                    // com means otp_send has already written the reply into the
                                    // local row, so setdate shows it. The completion dialog
                                    // follows only when group4_c is non-zero; then the timer stops
                                    // and the dialog closes.
                                    setdate();
                                    if (sharedPreference.getInt(ProfileActivity.this,"group4_c") != 0 ){
                                        completd(register_id);
                                    }
                                    countDownTimer.cancel();

                                    dialog.dismiss();
                                }
                            }
                        }.execute();
                }else{
                        Utils.toast_center(ProfileActivity.this,"Enter 4 digit OTP Number ");
                    }
                }else{
                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                }
            }
        });
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The edited number is kept in mobile_noo before validation, so otp_send posts it.
                mobile_noo = mno.getText().toString();
                back1 = 1;
                if (Utils.isNetworkAvailable(ProfileActivity.this)){
                    if (mno.getText().toString().length() == 10) {

                        // A resend always gets a fresh five-minute countdown, which replaces the
                        // stored timer.
                        totalTimeCountInMilliseconds = 300000;

                        timeBlinkInMilliseconds = 30 * 1000;


                        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 500) {

                            @Override
                            public void onTick(long leftTimeInMilliseconds) {
                                long seconds = leftTimeInMilliseconds / 1000;
                                if (leftTimeInMilliseconds < timeBlinkInMilliseconds) {
                                    textViewShowTime.setTextColor(Color.RED);
                                    if (blink) {
                                        textViewShowTime.setVisibility(View.VISIBLE);
                                    } else {
                                        textViewShowTime.setVisibility(View.INVISIBLE);
                                    }
                                    blink = !blink;
                                }
                                textViewShowTime.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
                            }

                            @Override
                            public void onFinish() {


                                resend_open += 1;

                                if (resend_open == 2) {
                                    resend_open = 0;
                                    textViewShowTime.setText("Time up!");
                                    textViewShowTime.setVisibility(View.VISIBLE);

                                    resend.setVisibility(View.GONE);
                                    mno.setVisibility(View.GONE);
                                    txt.setText("தங்களுக்கு OTP குறுஞ்செய்தி (SMS) மூலம் வரவில்லையெனில் 90000 00000 என்ற எண்ணிற்கு காலை 09.30-லிருந்து மாலை 05.30-மணிக்குள் தொடர்பு கொள்ளவும்");
                                    img.setImageResource(0);
                                    img.setImageResource(R.drawable.timeup);

                                    send.setVisibility(View.GONE);
                                    otp.setVisibility(View.GONE);
                                    textViewShowTime.setVisibility(View.GONE);
                                } else {
                                    textViewShowTime.setText("Time up!");
                                    textViewShowTime.setVisibility(View.VISIBLE);

                                    resend.setVisibility(View.VISIBLE);
                                    mno.setVisibility(View.VISIBLE);
                                    txt.setText("நேரம் முடிந்துவிட்டது மீண்டும் புதிய OTP எண்னை பெறுவதற்கு கீழே உள்ள பொத்தானை அழுத்தவும் ");
                                    img.setImageResource(0);
                                    img.setImageResource(R.drawable.timeup);

                                    send.setVisibility(View.GONE);
                                    otp.setVisibility(View.GONE);
                                    textViewShowTime.setVisibility(View.GONE);
                                }
                            }

                        }.start();
                        // The dialog switches back to entry mode before the request is sent,
                        // whatever its outcome.
                        txt.setText("உங்களது OTP எண் SMS மூலம் அனுப்பப்பட்டது. \nஅந்த எண்னை கீழே உள்ளீடு செய்து அனுப்பவும்.  ");
                       img.setImageResource(0);
                        img.setImageResource(R.drawable.otpgen);

                        send.setVisibility(View.VISIBLE);
                        resend.setVisibility(View.GONE);
                        mno.setVisibility(View.GONE);
                        otp.setVisibility(View.VISIBLE);
                        textViewShowTime.setVisibility(View.VISIBLE);

                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                Utils.progress2(ProfileActivity.this,"",false).show();
                            }
                            @Override
                            protected Void doInBackground(Void... params) {

                                // A resend posts no otp field, because otp_send adds that field
                                // only for the otp action.
                                otp_send("","resend");
                                return null;
                            }
                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);

                                try {
                                    Utils.progress2.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (after_otp == null) {

                                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                                } else if ((after_otp.equals("4"))) {

                                    Utils.toast_center(ProfileActivity.this,"Time over");

                                    // The five-minute timer just started by this tap is the one
                                    // cancelled here.
                                    countDownTimer.cancel();

                                    resend_open += 1;

                                    if (resend_open == 2) {

                                        resend_open = 0;
                                        resend.setVisibility(View.GONE);
                                        mno.setVisibility(View.GONE);
                                        txt.setText("தங்களுக்கு OTP குறுஞ்செய்தி (SMS) மூலம் வரவில்லையெனில் 90000 00000 என்ற எண்ணிற்கு காலை 09.30-லிருந்து மாலை 05.30-மணிக்குள் தொடர்பு கொள்ளவும்");
                                        img.setImageResource(0);
                                        img.setImageResource(R.drawable.timeup);

                                        send.setVisibility(View.GONE);
                                        otp.setVisibility(View.GONE);
                                        textViewShowTime.setVisibility(View.GONE);

                                    } else {

                                        resend.setVisibility(View.VISIBLE);
                                        mno.setVisibility(View.VISIBLE);
                                        txt.setText("நேரம் முடிந்துவிட்டது மீண்டும் புதிய OTP எண்னை பெறுவதற்கு கீழே உள்ள பொத்தானை அழுத்தவும் ");
                                        img.setImageResource(0);
                                        img.setImageResource(R.drawable.timeup);

                                        send.setVisibility(View.GONE);
                                        otp.setVisibility(View.GONE);
                                        textViewShowTime.setVisibility(View.GONE);

                                    }
                                } else if (after_otp.equals("2")) {

                                    Utils.toast_center(ProfileActivity.this,"OTP Wrong,  please type correct OTP number.");

                                } else if (after_otp.equals("com")) {

                                    // Same completion handling as the send button: redraw, an
                                    // optional completion dialog, stop the timer, close.
                                    setdate();
                                    if (sharedPreference.getInt(ProfileActivity.this,"group4_c" ) != 0 ){
                                        completd(register_id);
                                    }
                                    countDownTimer.cancel();

                                    dialog.dismiss();
                                }
                            }
                        }.execute();
                    }else{
                        // The number field must hold exactly ten characters before a resend is
                        // sent.
                        Utils.toast_center(ProfileActivity.this, "தங்களது 10 இலக்க அலைபேசி எண்ணை சரிபார்க்கவும் .. ");
                    }
                }else{
                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                }
            }
        });

        // Leaving the OTP dialog before tapping send or resend ends the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (back1 == 0){
                    finish();
                }
            }
        });
        dialog.show();
    }
    /**
     * Runs on a worker thread. It posts the OTP or a resend request and leaves the answer in
     * after_otp, register_id and mobile_noo. On com it also stores the confirmed profile in the
     * preferences and the local row.
     */
    public void otp_send(String otp, String action) {

        String email=Utils.email_get(this);

        String result = null;
        // Reset first, so a reply that does not parse leaves null, which the callers report with
        // the network toast.
        after_otp = null;

        InputStream is = null;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
        // Only the otp action sends the code; a resend posts just the action, email, number and
        // device id.
        if (action .equals("otp")){
            nameValuePairs.add(new BasicNameValuePair("otp",""+otp));
        }
        nameValuePairs.add(new BasicNameValuePair("action",""+action));
        nameValuePairs.add(new BasicNameValuePair("email",""+email));
        nameValuePairs.add(new BasicNameValuePair("mobileno",""+ mobile_noo));
        nameValuePairs.add(new BasicNameValuePair("androidid", "" + android_id));

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://exam-app.example/service/regisrtation.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (Exception e) {

        }
            try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            sb.append(reader.readLine() + "\n");
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
            System.out.println("====**"+result);

        } catch (Exception e) {

        }

        try {
            JSONArray jArray = new JSONArray(result);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                // com carries the full profile. registrationid is kept both as register_id, which
                // completd formats, and in mobile_noo.
                if (json_data.getString("response").equals("com")){

                    after_otp = json_data.getString("response");
                    register_id = json_data.getString("registrationid");
                    mobile_noo = json_data.getString("registrationid");
                    String strr="";
                    sharedPreference.putString(ProfileActivity.this, "picturenem", json_data.getString("name"));
                    sharedPreference.putString(ProfileActivity.this, "id_mail", json_data.getString("email"));

                    try {
                        edit_butt.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Registration id shown as XX-XX-XX-XX
                    String split = "" + json_data.getString("registrationid").charAt(0) + json_data.getString("registrationid").charAt(1) + "-" + json_data.getString("registrationid").charAt(2) + json_data.getString("registrationid").charAt(3) + "-" + json_data.getString("registrationid").charAt(4) + json_data.getString("registrationid").charAt(5) + "-" + json_data.getString("registrationid").charAt(6) + json_data.getString("registrationid").charAt(7);


                   sharedPreference.putString(ProfileActivity.this, "picturenem", json_data.getString("name"));

                   // For example, registrationid "12345678" is stored under id_txt as
                   // "12-34-56-78"; only its first eight characters are used.
                   sharedPreference.putString(ProfileActivity.this, "id_txt", split );
                   sharedPreference.putString(ProfileActivity.this, "id_mail", json_data.getString("email"));

                    // The row lookup and the writes below use the email from the reply, not the
                    // signed-in one.
                    Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{json_data.getString("email")});
                    if (c1.getCount() == 0){

                        System.out.println("====**insert");

                        // A new row takes purchasestatus as its status, while the update below
                        // leaves photo and status unchanged.
                        myDB.execSQL("INSERT INTO usesr_profile (mail,name,mobile_no,native,dist,photo,reg_id,status)values(?,?,?,?,?,?,?,?);",
                                new Object[]{
                                json_data.getString("email"),
                                json_data.getString("name"),
                                json_data.getString("mobileno"),
                                json_data.getString("city"),
                                json_data.getString("district"),
                                strr,
                                split,
                                json_data.getString("purchasestatus")});


                    }else{

                        System.out.println("====**updatee");
                        myDB.execSQL("UPDATE usesr_profile SET name=?,mobile_no=?,native=?, dist = ? , reg_id = ? where mail=? ;",
                                new Object[]{
                                json_data.getString("name"),
                                json_data.getString("mobileno"),
                                json_data.getString("city"),
                                json_data.getString("district"),
                                split,
                                json_data.getString("email")});


                    }

                }else{
                    // Any other answer (2, 4 …) keeps the server's mobile number, so a later
                    // resend posts that number.
                    after_otp = json_data.getString("response");
                    register_id = json_data.getString("mobileno");
                    mobile_noo = json_data.getString("mobileno");
                }
                System.out.println("====////" +after_otp+ "  - "+register_id );


            }
        } catch (JSONException e1) {
            System.out.println("====**"+e1 );
        } catch (ParseException e1) {
            System.out.println("====**"+e1 );
        }
    }
    /**
     * Asks the server for this email's registration state on a worker thread, then opens the
     * matching step. That step is the registration form, the OTP dialog, the stored profile with
     * its completion dialog, or the device-conflict alert.
     */
    public void fist(){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progress2(ProfileActivity.this,"",false).show();
            }
            @Override
            protected Void doInBackground(Void... params) {

                first_check();
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                try {
                    Utils.progress2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // null means nothing usable came back from first_check.
                if (befour_check == null){

                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                }else if (befour_check .equals("new")){

                    first_time_register();

                }else if (befour_check .equals("not")){

                    // not means the server still has an OTP pending. Remaining seconds resume the
                    // countdown; "0" opens the dialog in resend mode with no countdown.
                    if (!before_time .equals("0")){
                        otp_dialog(1,0,"yes");
                    }else {
                        otp_dialog(0,1,"no");
                    }

                }else if (befour_check .equals("com")){
                    // On com, before_time holds the registration id, because first_check stores it
                    // there, so completd receives the id. A "0" id skips the branch entirely.
                    if (!before_time .equals("0")){
                        setdate();
                        if (sharedPreference.getInt(ProfileActivity.this,"group4_c" ) != 0 ){
                            completd(before_time);
                        }

                    }
                }else if (befour_check.equals("3")){

                    // 3 means this email is bound to another device; OK closes the activity.
                    new AlertDialog.Builder(ProfileActivity.this)
                            .setMessage("இந்த மின்னஞ்சல் முகவரி உங்களுடைய வேறொரு அலைபேசியில் பதிவு செய்யப்பட்டுவிட்டது. இந்த அலைபேசியில் பயன்படுத்த விரும்பினால் எங்களை 90000-00000 என்ற எண்ணில் தொடர்பு கொள்ளுங்கள்.")
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    dialog.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    isregster = "";
                }
            }
        }.execute();
    }
    /**
     * Worker-thread half of fist. It posts action first with the email and device id. On com it
     * stores purchasestatus and freetraildate in the preferences and the profile in the local row.
     */
    public void first_check() {

        String email=Utils.email_get(this);

        String result = null;


        InputStream is = null;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
        nameValuePairs.add(new BasicNameValuePair("action","first"));
        nameValuePairs.add(new BasicNameValuePair("email",""+email));
        nameValuePairs.add(new BasicNameValuePair("androidid",""+android_id));

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://exam-app.example/service/regisrtation.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (Exception e) {

        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            sb.append(reader.readLine() + "\n");
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
            System.out.println("====**" + result);

        } catch (Exception e) {

        }

        try {
            JSONArray jArray = new JSONArray(result);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                if (json_data.getString("response").equals("com")) {
                    System.out.println("=====/////"+json_data.getString("response"));
                    befour_check = json_data.getString("response");
                    // On com the registrationid goes into both before_time and mobile_noo; other
                    // answers put the remaining seconds into before_time instead.
                    before_time = json_data.getString("registrationid");
                    mobile_noo = json_data.getString("registrationid");
                    sharedPreference.putString(ProfileActivity.this,"p_status",json_data.getString("purchasestatus"));
                    sharedPreference.putString(ProfileActivity.this,"free_date",json_data.getString("freetraildate"));
                    String strr="";

                    // For example, "12345678" becomes "12-34-56-78"; the id needs at least eight
                    // characters.
                    String split = "" + json_data.getString("registrationid").charAt(0) + json_data.getString("registrationid").charAt(1) + "-" + json_data.getString("registrationid").charAt(2) + json_data.getString("registrationid").charAt(3) + "-" + json_data.getString("registrationid").charAt(4) + json_data.getString("registrationid").charAt(5) + "-" + json_data.getString("registrationid").charAt(6) + json_data.getString("registrationid").charAt(7);


                    sharedPreference.putString(ProfileActivity.this, "picturenem", json_data.getString("name"));

                    sharedPreference.putString(ProfileActivity.this, "id_txt", split);
                    sharedPreference.putString(ProfileActivity.this, "id_mail", json_data.getString("email"));

                    // Existence is checked with the signed-in email, while the insert and update
                    // use the email in the reply.
                    Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{"" + Utils.email_get(ProfileActivity.this)});
                    if (c1.getCount() == 0){



                        myDB.execSQL("INSERT INTO usesr_profile (mail,name,mobile_no,native,dist,photo,reg_id,status)values(?,?,?,?,?,?,?,?);",
                                new Object[]{
                                json_data.getString("email"),
                                json_data.getString("name"),
                                json_data.getString("mobileno"),
                                json_data.getString("city"),
                                json_data.getString("district"),
                                strr,
                                split,
                                json_data.getString("purchasestatus")});


                    }else{

                        myDB.execSQL("UPDATE usesr_profile SET name=?,mobile_no=?,native=?, dist = ? , reg_id = ? where mail=? ;",
                                new Object[]{
                                json_data.getString("name"),
                                json_data.getString("mobileno"),
                                json_data.getString("city"),
                                json_data.getString("district"),
                                split,
                                json_data.getString("email")});


                    }

                } else {
                    // Non-com answers carry timing, the seconds left on a pending OTP, which fist
                    // passes on to otp_dialog.
                    befour_check = json_data.getString("response");
                    before_time = json_data.getString("timing");
                    mobile_noo = json_data.getString("registrationid");
                }
                System.out.println("====////" + befour_check + "  -  " + before_time);
            }
        } catch (JSONException | ParseException e1) {
        }
    }
    /**
     * Shows the registration-complete dialog for id com. It writes the formatted id to the current
     * email's row and sets reg_complete to 1, which the start-up check in onCreate reads. Closing
     * it opens the trial/purchase offer when group4_c is 1.
     */
    public void completd(String com){

        Dialog dialog = new Dialog(ProfileActivity.this,R.style.AppTheme);
        dialog.setContentView(R.layout.completed);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        TextView reg_id = (TextView)dialog.findViewById(R.id.txt_id);
        TextView complete = (TextView)dialog.findViewById(R.id.com);

        // com needs at least eight characters; for example, "12345678" becomes "12-34-56-78".
        String split = "" + com.charAt(0) + com.charAt(1) + "-" + com.charAt(2) + com.charAt(3) + "-" + com.charAt(4) + com.charAt(5) + "-" + com.charAt(6) + com.charAt(7);
        reg_id.setText("" + split);



        String email = Utils.email_get(ProfileActivity.this);


        myDB.execSQL("UPDATE usesr_profile SET reg_id=? where mail = ? ;", new Object[]{split, "" + email});

        // From here on, the start-up check no longer treats the registration as incomplete.
        sharedPreference.putInt(ProfileActivity.this,"reg_complete", 1);

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        // Redraws the profile behind the dialog with the new id.
        setdate();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // group4_c is copied into back, and only a value of exactly 1 opens the offer.
                back = sharedPreference.getInt(ProfileActivity.this,"group4_c");
                if (back == 1){
                    aggres_c();
                }
            }
        });
        dialog.show();



    }
    /**
     * Offers a free trial or a purchase, routing on p_status, free_date and mission_free.
     * check_free_test treats status 1 as trial, 2 as trial over and 3 as purchased, while 0 or
     * empty lead to a trial request.
     */
    public void aggres_c(){

        new AlertDialog.Builder(ProfileActivity.this)
                .setMessage("உங்கள் விருப்பத்தை தேர்வு செய்யுங்கள்..")
                .setPositiveButton("Free trail", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // A status other than 0 or empty means a trial was granted before. Within
                        // a day of free_date it goes straight to Subscribe_Activity; otherwise
                        // check_free_test("check") refreshes the status first.
                        if (!sharedPreference.getString(ProfileActivity.this,"p_status").equals("0") && !sharedPreference.getString(ProfileActivity.this,"p_status").equals("")){
                            if (date_comp(sharedPreference.getString(ProfileActivity.this,"free_date"))){
                                if (check_net()) {
                                    // free_buyy keeps the first ten characters of free_date, the
                                    // yyyy-MM-dd part of the format date_comp parses.
                                    sharedPreference.putString(ProfileActivity.this, "free_buyy", sharedPreference.getString(ProfileActivity.this,"free_date").substring(0,10));
                                    Intent i = new Intent(ProfileActivity.this, Subscribe_Activity.class);
                                    finish();
                                    startActivity(i);
                                    System.out.println("=====/////---" + sharedPreference.getString(ProfileActivity.this, "p_status") + "--free trail");
                                }else{
                                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }else {
                                check_free_test("check");
                            }
                        }else {
                            // With no trial yet, the first time shows the one-day introduction;
                            // later times request the trial directly.
                            if (sharedPreference.getInt(ProfileActivity.this, "mission_free") == 0) {

                                aggres_free();
                            }else {
                                check_free_test("freetrail");
                            }
                        }

                    }
                }).setNegativeButton("Purchase Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // For Purchase, anyone not yet at status 3 gets the terms dialog. Status 3 goes to
                // Subscribe_Activity with free_buyy set to "noo", leaving this activity open.
                if (!sharedPreference.getString(ProfileActivity.this,"p_status").equals("3")){
                    giv_agree_dia();
                }else {
                    System.out.println("=====/////---" + sharedPreference.getString(ProfileActivity.this, "p_status") + "-- purchase");
                    sharedPreference.putString(ProfileActivity.this, "free_buyy", "noo");
                    Intent i = new Intent(ProfileActivity.this, Subscribe_Activity.class);

                    startActivity(i);
                }
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();


    }
    /**
     * Copies the first profile row, whichever email it has, to the preferences and the six text
     * views and shows the edit button. An empty table changes nothing.
     */
    public void setdate(){

        Cursor c1 = myDB.rawQuery("select * from usesr_profile  ",null);
        if (c1.getCount() != 0) {
            c1.moveToFirst();
            edit_butt.setVisibility(View.VISIBLE);
            sharedPreference.putString(ProfileActivity.this, "picturenem", c1.getString(c1.getColumnIndex("name")));
            sharedPreference.putString(ProfileActivity.this, "id_txt", c1.getString(c1.getColumnIndex("reg_id")));
            sharedPreference.putString(ProfileActivity.this, "id_mail", c1.getString(c1.getColumnIndex("mail")));

           name_txt.setText(""+c1.getString(c1.getColumnIndex("name")));
            email_txt.setText(""+c1.getString(c1.getColumnIndex("mail")));
            reg_id.setText(""+c1.getString(c1.getColumnIndex("reg_id")));
            mobile_txt.setText(""+c1.getString(c1.getColumnIndex("mobile_no")));
            city_txt.setText(""+ c1.getString(c1.getColumnIndex("native")));
            dist_txt.setText(""+c1.getString(c1.getColumnIndex("dist")));
        }

    }

    /**
     * Handles the two-step picture change. The gallery result records the target path and starts a
     * crop that writes there; the crop result decodes that file into the picture view. Any other
     * result, including a cancelled pick, shows the not-picked toast, and an exception shows a
     * generic one.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) {
                File root = Environment.getExternalStorageDirectory();
                File fil = new File(root.getAbsolutePath() + Utils.APP_PATH_SD_CARD + "user_image.jpg");
                String fi=fil.getPath();

                // The path is recorded before cropping, so the preference and the row point at the
                // file even if the crop is later cancelled.
                sharedPreference.putString(ProfileActivity.this,"picturepath",fi);

                Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{"" + Utils.email_get(ProfileActivity.this)});
                if (c1.getCount() == 0) {
                   // Without a row for this email, a row holding only the photo path is inserted.
                   myDB.execSQL("INSERT INTO usesr_profile (photo)values(?);", new Object[]{fi});

                } else {
                    myDB.execSQL("UPDATE usesr_profile SET photo =? where mail=? ;", new Object[]{fi, "" + Utils.email_get(ProfileActivity.this)});

                }
                Uri selectedImage = data.getData();

                // Crop the picked image into the profile picture file
                Utils.createFolder(); // the app's folder, which nothing has made yet on a fresh install
                // With return-data false and EXTRA_OUTPUT, the crop activity is asked to write the
                // image to the file rather than return a bitmap.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setType("image/*");
                intent.setData(selectedImage);
                intent.putExtra("scale", true);
                intent.putExtra("circleCrop", new String(""));
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fil.getPath())));
                startActivityForResult(intent, REQUEST_CROP_ICON);

            } else if (requestCode == REQUEST_CROP_ICON && resultCode == RESULT_OK && null != data) {

                File root = Environment.getExternalStorageDirectory();
                File fil = new File(root.getAbsolutePath() + Utils.APP_PATH_SD_CARD + "user_image.jpg");
                String fi=fil.getPath();
                // Reads back the file the crop wrote through EXTRA_OUTPUT.
                Bitmap bmp = BitmapFactory.decodeFile(fi);
                profilee.setImageBitmap(bmp);

            } else {
                Utils.toast_center(ProfileActivity.this, "You haven't picked Image");
            }
        } catch (Exception e) {
            Utils.toast_center(ProfileActivity.this, "Something went wrong");
        }
    }
    /**
     * Linear search for the first exact match. A value not in the array gives 0, the same as the
     * first entry, so an empty stored district selects entry 0.
     */
    public int index_get(String[] str_array, String value) {

        int index = 0;

        for (int i = 0; i < str_array.length; i++) {

            if (str_array[i].equals(value)) {

                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Sends an edited name, city and district with action update on a worker thread; the reply is
     * parsed but its response value is not used. onPostExecute redraws from the local row, which
     * the caller has already updated.
     */
    public void update_server(final String nn, final String cc, final String dd, final String email) {
        new AsyncTask<String, String, String>() {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progress2(ProfileActivity.this,"",false).show();
            }

            @Override
            protected String doInBackground(String... arg0) {
                try {

                    System.out.println("feedback_update_thread starts");

                    String result = null;

                    InputStream is = null;

                    String mavatam=null,oor=null,per=null;
                    try {
                        // Encoded as UTF-8 before being added to the form, as availcheck does.
                        mavatam = URLEncoder.encode(dd, "UTF-8");
                        oor = URLEncoder.encode(cc, "UTF-8");
                        per = URLEncoder.encode(nn, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    nameValuePairs.add(new BasicNameValuePair("action", "update"));
                    nameValuePairs.add(new BasicNameValuePair("name", "" + per));
                    nameValuePairs.add(new BasicNameValuePair("email", "" + email));
                    nameValuePairs.add(new BasicNameValuePair("district", "" + mavatam));
                    nameValuePairs.add(new BasicNameValuePair("city", "" + oor));
                    nameValuePairs.add(new BasicNameValuePair("androidid", "" + android_id));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("https://exam-app.example/service/regisrtation.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }
                    try {


                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        result = sb.toString();
                        System.out.println("aaaaUpdate===" + result);

                    } catch (Exception e) {

                    }
                    try {
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("Update===" + result);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            json_data.getString("response");

                        }
                    } catch (JSONException e1) {

                    }
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                // The redraw happens before the progress dialog closes and runs whether or not the
                // server call succeeded.
                setdate();

                try {
                    Utils.progress2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
    /**
     * Posts strr (freetrail, purchase or check) to the purchase service on a background thread and
     * stores the answer. Then, on the UI thread, it routes by p_status: 1 opens Subscribe_Activity
     * as a trial, 2 goes to aggres_b, and 3 opens it as purchased. Any other value only closes the
     * progress dialog.
     */
    public void check_free_test(final String strr){


        System.out.println("=====/////"+strr);
        Utils.progress2(ProfileActivity.this,"",false).show();
        // Created on the calling UI thread, so handleMessage runs there; the message sent at the
        // end of the worker is the only signal.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");


                        Utils.progress2.dismiss();

                        // The worker wrote p_status before sending the message, so this reads the
                        // new value.
                        if (sharedPreference.getString(ProfileActivity.this,"p_status").equals("1")) {

                            if (check_net()) {
                                // A trial stores its start date (yyyy-MM-dd) in free_buyy and
                                // replaces this activity with Subscribe_Activity.
                                sharedPreference.putString(ProfileActivity.this, "free_buyy", sharedPreference.getString(ProfileActivity.this,"free_date").substring(0,10));
                                   Intent i = new Intent(ProfileActivity.this, Subscribe_Activity.class);
                                   finish();
                                   startActivity(i);
                                System.out.println("=====/////" + strr + "---" + sharedPreference.getString(ProfileActivity.this, "p_status") + "--free trail");
                            }else{
                                Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                            }

                        }else if (sharedPreference.getString(ProfileActivity.this,"p_status").equals("2")) {

                            System.out.println("=====/////" + strr + "---" + sharedPreference.getString(ProfileActivity.this, "p_status") + "--free trail complete");

                            aggres_b();

                        }else if (sharedPreference.getString(ProfileActivity.this,"p_status").equals("3")) {

                            System.out.println("=====/////" + strr + "---" + sharedPreference.getString(ProfileActivity.this, "p_status") + "--purchased");
                            sharedPreference.putString(ProfileActivity.this, "free_buyy", "noo");
                            Intent i = new Intent(ProfileActivity.this, Subscribe_Activity.class);
                            finish();
                            startActivity(i);

                        }
                    }
                };
                ProfileActivity.this.runOnUiThread(runnable);
            }
        };

        Thread checkUpdate = new Thread() {
            public void run() {

                try {
                    System.out.println("feedback_update_thread starts");

                    String result = null;

                    InputStream is = null;
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    nameValuePairs.add(new BasicNameValuePair("action", strr));
                    nameValuePairs.add(new BasicNameValuePair("email", "" + Utils.email_get(ProfileActivity.this)));
                    // Payment method and transaction id are fixed values on every call.
                    nameValuePairs.add(new BasicNameValuePair("paymentmethod", "GOOGLE"));
                    nameValuePairs.add(new BasicNameValuePair("txnid", "GOOGLE"));



                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://exam-app.example/service/purchase.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }
                    try {


                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        result = sb.toString();
                        System.out.println("=====/////"+result);

                        JSONArray jArray = new JSONArray(result);
                        System.out.println("=====/////" + result);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            // freetrail returns the new status and trial date, purchase returns
                            // only the status, and check returns the full profile.
                            if (strr.equals("freetrail")) {

                                response = json_data.getString("response");
                                timing = json_data.getString("freetraildate");
                                sharedPreference.putString(ProfileActivity.this,"p_status",json_data.getString("response"));
                                sharedPreference.putString(ProfileActivity.this,"free_date",json_data.getString("freetraildate"));

                            }else if (strr.equals("purchase")) {

                                response = json_data.getString("response");
                                sharedPreference.putString(ProfileActivity.this,"p_status",json_data.getString("response"));

                            }else {


                                String split = "" + json_data.getString("registrationid").charAt(0) + json_data.getString("registrationid").charAt(1) + "-" + json_data.getString("registrationid").charAt(2) + json_data.getString("registrationid").charAt(3) + "-" + json_data.getString("registrationid").charAt(4) + json_data.getString("registrationid").charAt(5) + "-" + json_data.getString("registrationid").charAt(6) + json_data.getString("registrationid").charAt(7);


                                sharedPreference.putString(ProfileActivity.this, "picturenem", json_data.getString("name"));

                                sharedPreference.putString(ProfileActivity.this, "id_mail", json_data.getString("email"));


                                sharedPreference.putString(ProfileActivity.this, "id_txt", split);


                                String strr1 = "";

                                Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{json_data.getString("email")});
                                if (c1.getCount() == 0) {

                                    myDB.execSQL("INSERT INTO usesr_profile (mail,name,mobile_no,native,dist,photo,reg_id,status)values(?,?,?,?,?,?,?,?);",
                                            new Object[]{
                                            json_data.getString("email"),
                                            json_data.getString("name"),
                                            json_data.getString("mobileno"),
                                            json_data.getString("city"),
                                            json_data.getString("district"),
                                            strr1,
                                            split,
                                            json_data.getString("purchasestatus")});

                                    System.out.println("if=====/////" + response);

                                } else {


                                    // In the check branch, p_status and free_date are refreshed
                                    // only when a row already exists; the insert path leaves them
                                    // as they were.
                                    sharedPreference.putString(ProfileActivity.this, "free_date", json_data.getString("freetraildate"));
                                    sharedPreference.putString(ProfileActivity.this, "p_status", json_data.getString("purchasestatus"));


                                    // This update also writes an empty string into photo, unlike
                                    // the other profile updates in this class.
                                    myDB.execSQL("UPDATE usesr_profile SET name=?,mobile_no=?,native=? ,dist=?,photo =?,reg_id = ?,status = ? where mail=? ;",
                                            new Object[]{
                                            json_data.getString("name"),
                                            json_data.getString("mobileno"),
                                            json_data.getString("city"),
                                            json_data.getString("district"),
                                            strr1,
                                            split,
                                            json_data.getString("purchasestatus"),
                                            json_data.getString("email")});

                                    System.out.println("else=====/////" + response);

                                }
                            }

                        }
                    } catch (JSONException e1) {
                        System.out.println("=====/////" + e1);
                    }

                } catch (Exception e) {
                    System.out.println("=====/////" + e);
                }

                // Sent after every attempt, successful or not, so the progress dialog is always
                // closed.
                handler.sendEmptyMessage(0);
            }

        };
        checkUpdate.start();


    }
    /**
     * Used after a finished trial. Status 3 goes to Subscribe_Activity as a purchase and closes
     * this activity; any other status gets the terms dialog.
     */
    public void aggres_b(){

        if (!sharedPreference.getString(ProfileActivity.this,"p_status").equals("3")){
            giv_agree_dia();
        }else {
            System.out.println("=====/////---" + sharedPreference.getString(ProfileActivity.this, "p_status") + "-- purchase");
            sharedPreference.putString(ProfileActivity.this, "free_buyy", "noo");
            Intent i = new Intent(ProfileActivity.this, Subscribe_Activity.class);
            finish();
            startActivity(i);

        }
    }
    /**
     * Returns true while the trial start in dt plus one day is now or later. For example, a start
     * 20 hours ago gives a limit 4 hours ahead, so true. A start 30 hours ago gives a limit that
     * passed 6 hours ago, so false.
     */
    public Boolean date_comp(String dt){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(sdf.parse(dt));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE,1);
        // Only formatted for the log.
        String s = sdf.format(c.getTime());

        System.out.println("timeeee"+s);

        Calendar current = Calendar.getInstance();

        return c.compareTo(current) >= 0;
    }
    /**
     * One-time introduction of the one-day trial. mission_free is set to 1 before the request, so
     * aggres_c skips this dialog next time.
     */
    public void aggres_free(){


            new AlertDialog.Builder(ProfileActivity.this)
                    .setTitle("ஒருநாள் இலவச முன் அறிமுகம்")
                    .setMessage("அனுபவம் வாய்ந்த ஆசிரியர்கள் மூலம் தொகுக்கப்பட்ட பாடங்கள், குறிப்புகள் மற்றும் தேர்வுகள் உங்களுக்காக ஒருநாள் இலவசமாக !")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            sharedPreference.putInt(ProfileActivity.this, "mission_free", 1);
                            check_free_test("freetrail");
                        }
                    }).show();
    }
    /**
     * Full-screen terms dialog. The page loads in a WebView, and the free-trial card shows only
     * for status 1, 0 or empty. Buy opens MyActivity once the agree box is ticked.
     */
    public void giv_agree_dia(){

        final Dialog giv_agree_dia = new Dialog(ProfileActivity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        giv_agree_dia.setContentView(R.layout.rules_lay);
        giv_agree_dia.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        WebView webb = (WebView) giv_agree_dia.findViewById(R.id.webb);
        final AppCompatCheckBox agree_but = (AppCompatCheckBox) giv_agree_dia.findViewById(R.id.agree_but);
        AppCompatButton but_free = (AppCompatButton) giv_agree_dia.findViewById(R.id.but_free);
        AppCompatButton but_buy = (AppCompatButton) giv_agree_dia.findViewById(R.id.but_buy);
        CardView card_free = (CardView) giv_agree_dia.findViewById(R.id.card_free);
        CardView card_buy = (CardView) giv_agree_dia.findViewById(R.id.card_buy);
        webb.loadUrl("http://exam-app.example/service/t_and_c.html");
        if (sharedPreference.getString(ProfileActivity.this,"p_status").equals("1") || sharedPreference.getString(ProfileActivity.this,"p_status").equals("0") || sharedPreference.getString(ProfileActivity.this,"p_status").equals("")){

            card_free.setVisibility(View.VISIBLE);
        }else{
            card_free.setVisibility(View.GONE);
        }

        // On a load error the page is replaced by a short message. Links open in the same view,
        // and a progress dialog covers each load.
        webb.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                webb.loadData("Failed to load ... ", "text/html", "UTF-8");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Utils.progress1(ProfileActivity.this,false).show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Utils.progress1.dismiss();
                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
            }
        });

        // Status 3 relabels the buy button, which still requires the box to be ticked.
        if (sharedPreference.getString(ProfileActivity.this,"p_status").equals("3")){

            System.out.println("=====/////---" + sharedPreference.getString(ProfileActivity.this, "p_status") + "--not purchase");

            but_buy.setText("GO");
        }

        // The free button only closes the dialog.
        but_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giv_agree_dia.dismiss();
            }
        });
        but_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (agree_but.isChecked()){

                    giv_agree_dia.dismiss();
                    Intent i = new Intent(ProfileActivity.this,MyActivity.class);
                    startActivity(i);
                }else{
                    Utils.toast_center(ProfileActivity.this, "Pleas accept our terms and conditions");
                }
            }
        });

        giv_agree_dia.show();
    }
    /**
     * Returns network availability. If any of the three content tables has no rows, the first
     * reading is dropped and the network is checked a second time.
     */
    public boolean check_net(){

        boolean state = Utils.isNetworkAvailable(ProfileActivity.this);

        final Cursor c1 = myDB.rawQuery("select * from test_quess ",null);
        final Cursor c2 = myDB.rawQuery("select * from down_files1 ",null);
        final Cursor c3 = myDB.rawQuery("select * from down_files ",null);

        if (c1.getCount() == 0 || c2.getCount() == 0|| c3.getCount() == 0){
            state = false;
        }

        if (!state){
            state = Utils.isNetworkAvailable(ProfileActivity.this);
        }

        return state;

    }
    /**
     * Refresh re-posts action first on a background thread and syncs the reply into the
     * preferences and the local row. On the UI thread it then closes the progress dialog and
     * alerts only when the purchase status changed.
     */
    public void check_reg() {



        Utils.progress2(ProfileActivity.this,"",false).show();
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");


                        Utils.progress2.dismiss();

                        // Cleared before the alert so the next refresh starts from 0.
                        if (state_check != 0){
                            state_check = 0;
                            new AlertDialog.Builder(ProfileActivity.this).setMessage("Your Status Updated").setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                    }
                };
                ProfileActivity.this.runOnUiThread(runnable);
            }
        };

        Thread checkUpdate = new Thread() {
            public void run() {

                try {
                    System.out.println("feedback_update_thread starts");

                    String result = null;

                    InputStream is = null;
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    nameValuePairs.add(new BasicNameValuePair("action", "first"));
                    nameValuePairs.add(new BasicNameValuePair("email", "" + Utils.email_get(ProfileActivity.this)));
                    // The device id comes from Utils.android_id here rather than from the field.
                    nameValuePairs.add(new BasicNameValuePair("androidid", "" + Utils.android_id(ProfileActivity.this)));



                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://exam-app.example/service/regisrtation.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }
                    try {


                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        result = sb.toString();
                        System.out.println("=====/////"+result);

                        JSONArray jArray = new JSONArray(result);
                        System.out.println("=====/////" + result);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            if (json_data.getString("response").equals("com")){

                                System.out.println("=====/////"+json_data.getString("response"));

                                response = json_data.getString("response");

                                // Remember that the purchase status changed so the user is told
                                if (!sharedPreference.getString(ProfileActivity.this,"p_status" ).equals(json_data.getString("purchasestatus"))){
                                    state_check = 1;
                                }

                                // Saved after the comparison above, so the check sees the old
                                // value.
                                sharedPreference.putString(ProfileActivity.this,"p_status",json_data.getString("purchasestatus"));
                                sharedPreference.putString(ProfileActivity.this,"free_date",json_data.getString("freetraildate"));

                                String split = "" + json_data.getString("registrationid").charAt(0) + json_data.getString("registrationid").charAt(1) + "-" + json_data.getString("registrationid").charAt(2) + json_data.getString("registrationid").charAt(3) + "-" + json_data.getString("registrationid").charAt(4) + json_data.getString("registrationid").charAt(5) + "-" + json_data.getString("registrationid").charAt(6) + json_data.getString("registrationid").charAt(7);


                                sharedPreference.putString(ProfileActivity.this, "picturenem", json_data.getString("name"));

                                sharedPreference.putString(ProfileActivity.this, "id_txt", split);
                                sharedPreference.putString(ProfileActivity.this, "id_mail", json_data.getString("email"));

                                String strr="";

                                Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? ", new String[]{json_data.getString("email")});
                                if (c1.getCount() == 0){



                                    myDB.execSQL("INSERT INTO usesr_profile (mail,name,mobile_no,native,dist,photo,reg_id,status)values(?,?,?,?,?,?,?,?);",
                                            new Object[]{
                                            json_data.getString("email"),
                                            json_data.getString("name"),
                                            json_data.getString("mobileno"),
                                            json_data.getString("city"),
                                            json_data.getString("district"),
                                            strr,
                                            split,
                                            json_data.getString("purchasestatus")});




                                }else{

                                    myDB.execSQL("UPDATE usesr_profile SET name=?,mobile_no=?,native=?, dist = ? , reg_id = ? where mail=? ;",
                                            new Object[]{
                                            json_data.getString("name"),
                                            json_data.getString("mobileno"),
                                            json_data.getString("city"),
                                            json_data.getString("district"),
                                            split,
                                            json_data.getString("email")});

                                }
                            }else if (json_data.getString("response").equals("not")){
                                // On not, the static fields keep the pending timing and the mobile
                                // number, which is stored under registrationid.
                                response = json_data.getString("response");
                                timing = json_data.getString("timing");
                                registrationid = json_data.getString("mobileno");

                            }else{
                                response = json_data.getString("response");

                            }
                        }
                    } catch (JSONException e1) {
                        System.out.println("=====/////" + e1);
                    }

                } catch (Exception e) {
                    System.out.println("=====/////" + e);
                }

                handler.sendEmptyMessage(0);
            }

        };
        checkUpdate.start();
    }
    /**
     * Registers a fresh SMS receiver each time the activity resumes; onPause unregisters it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");

        // Fills in and submits the OTP from an incoming SMS
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msgBody = null;
                if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                    Bundle bundle = intent.getExtras();
                    String msg_from = "";
                    // Needs the OTP field, so nothing is filled until otp_dialog has run;
                    // otherwise the manual-entry toast is shown.
                    if (bundle != null && otp!=null) {
                        try {
                            Object[] pdus = (Object[]) bundle.get("pdus");
                            SmsMessage[] msgs = new SmsMessage[pdus.length];
                            // For multi-part messages each part overwrites the sender and body, so
                            // the last part decides.
                            for (int i=0; i<msgs.length; i++) {
                                msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
                                msg_from = msgs[i].getOriginatingAddress();
                                msgBody = msgs[i].getMessageBody();

                            }
                            // Only messages from a sender ending in a fixed six-character tag are
                            // used.
                            if (msgBody!=null && msg_from.substring(msg_from.length()-6).equals("VENDOR")) {
                                // The code is the first four characters with spaces removed; for
                                // example, the body "4821 is your code" gives "4821". A body
                                // shorter than four characters throws, and the manual-entry toast
                                // is shown.
                                msgBody = msgBody.substring(0, 4).replace(" ","") ;
                                otp.setText(msgBody);

                                // The code is submitted at once, without a tap on send.
                                otpp_send(msgBody);

                            }
                        } catch(Exception e) {
                            Utils.toast_center(ProfileActivity.this,"Couldn't read sms, please enter OTP manually");
                        }
                    }
                    else{
                        Utils.toast_center(ProfileActivity.this, "Couldn't read sms, please enter OTP manually");
                    }
                }
            }
        };
        registerReceiver(receiver, filter);
    }
    /**
     * Pairs with onResume; unregistering a receiver that was never registered would throw.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }
    /**
     * Automatic counterpart of the send button for a code taken from an SMS. It posts strr through
     * otp_send and handles after_otp with the same 4, 2 and com branches.
     */
    public void otpp_send(final String strr) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progress2(ProfileActivity.this,"",false).show();
            }

            @Override
            protected Void doInBackground(Void... params) {

                otp_send(strr,"otp");
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                try {
                    Utils.progress2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (after_otp == null) {

                    Utils.toast_center(ProfileActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                } else if ((after_otp.equals("4"))) {

                    Utils.toast_center(ProfileActivity.this,"Time over");

                    countDownTimer.cancel();

                    resend_open += 1;

                    // Counts toward the same two-round limit as the timer expiries and the resend
                    // button.
                    if (resend_open == 2) {

                        resend_open = 0;
                        resend.setVisibility(View.GONE);
                        mno.setVisibility(View.GONE);
                        txt.setText("தங்களுக்கு OTP குறுஞ்செய்தி (SMS) மூலம் வரவில்லையெனில் 90000 00000 என்ற எண்ணிற்கு காலை 09.30-லிருந்து மாலை 05.30-மணிக்குள் தொடர்பு கொள்ளவும்");
                        img.setImageResource(0);
                        img.setImageResource(R.drawable.timeup);

                        send.setVisibility(View.GONE);
                        otp.setVisibility(View.GONE);
                        textViewShowTime.setVisibility(View.GONE);

                    } else {

                        resend.setVisibility(View.VISIBLE);
                        mno.setVisibility(View.VISIBLE);
                        txt.setText("நேரம் முடிந்துவிட்டது மீண்டும் புதிய OTP எண்னை பெறுவதற்கு கீழே உள்ள பொத்தானை அழுத்தவும் ");
                        img.setImageResource(0);
                        img.setImageResource(R.drawable.timeup);

                        send.setVisibility(View.GONE);
                        otp.setVisibility(View.GONE);
                        textViewShowTime.setVisibility(View.GONE);

                    }
                } else if (after_otp.equals("2")) {

                    Utils.toast_center(ProfileActivity.this,"OTP Wrong,  please type correct OTP number.");

                } else if (after_otp.equals("com")) {

                    // com handling matches the send button: redraw, an optional completion dialog,
                    // stop the timer, close the dialog.
                    setdate();
                    if (sharedPreference.getInt(ProfileActivity.this,"group4_c" ) != 0 ){
                        completd(register_id);
                    }
                   countDownTimer.cancel();

                    dialog.dismiss();
                }
            }
        }.execute();
    }
    /**
     * Opens a URL in a full-screen web dialog titled title, with JavaScript on and a fixed window
     * background colour. Links stay inside the dialog, and a load error replaces the page with a
     * short message.
     */
    public void view_data(String title,String newstrdate) {
        Dialog view_data_dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view_data_dialog.setContentView(R.layout.view_web2);
        view_data_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        view_data_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BDBDBD")));

        WebView content = (WebView)view_data_dialog.findViewById(R.id.content);
        TextView titlee = (TextView)view_data_dialog.findViewById(R.id.titt);
        ImageView close_butt = (ImageView) view_data_dialog.findViewById(R.id.close_butt);

        titlee.setText(""+title);

        content.getSettings().setJavaScriptEnabled(true);

        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);
        content.loadUrl(""+newstrdate);
        close_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_data_dialog.dismiss();
            }
        });
        content.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // The base URL only affects how relative paths in the message resolve.
                content.loadDataWithBaseURL("file:///android_asset/questionfiles/", "Check your connection", "text/html", "utf-8", null);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress dialog here is cancelable, unlike the terms dialog's.
                Utils.progress1(ProfileActivity.this,true).show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Utils.progress1.dismiss();
                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
            }
        });



        view_data_dialog.show();

    }
}
