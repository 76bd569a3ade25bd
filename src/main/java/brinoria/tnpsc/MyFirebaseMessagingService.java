/*
 * Registers this device's messaging token with a backend and turns incoming data messages into
 * local records and notifications. onNewToken saves the token under "token" in the "pref"
 * preferences, posts a JSON registration payload through HttpJsonClient, copies the "isvalid" flag
 * from the reply into PrefsHelper and records the current version code under "fcm_update".
 * onMessageReceived creates the notification and preference helpers, converts the data map to a
 * JSONObject and hands it to processNotificationData. That method opens the "myDB" database, skips
 * a repeated message and branches on the "type" key. Depending on the type, it stores a row in
 * noti_cal, shows a notification or records version-update flags.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    /**
     * Set from the noti_cal row read back after an insert, then passed as the first argument of
     * the following show call.
     */
    public int lastInsertedId;
    /**
     * Created in onMessageReceived; processNotificationData uses it without creating it, so it
     * must run after that setup.
     */
    public NotificationHelper notificationHelper;
    /**
     * Opened at the start of each processNotificationData call and closed either inside a branch
     * or in its finally block.
     */
    public SQLiteDatabase database;
    /**
     * Like notificationHelper, assigned only in onMessageReceived and read by
     * processNotificationData.
     */
    public PrefsHelper prefs;

    @Override
    public final void onNewToken(String s) {
        Log.e(TAG, "sendRegistrationToServer: " + s);
        System.out.println("sendRegistrationToServer: " + s);
        // commit() writes synchronously, so the token is saved before the network registration
        // starts.
        SharedPreferences.Editor pp = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        pp.putString("token", s);
        pp.commit();
        Dialog dialog = Utils.dialog;
        // The device's ANDROID_ID is what gets sent under the "email" key.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        PrefsHelper prefsH = new PrefsHelper();
        HttpJsonClient hhjj = new HttpJsonClient();
        JSONObject json = new JSONObject();
        try {
            json.put("email", android_id);
            json.put("regId", s);
            // Version name and code go out as fixed strings; the same 150 is stored as "vcode"
            // when the reply is parsed.
            json.put("vname", "9.28");
            json.put("vcode", "150");
            json.put("andver", Build.VERSION.RELEASE);
            json.put("sw", getResources().getString(R.string.screen_identification));
            // Screen metrics are read from whatever PrefsHelper holds under these keys at the
            // moment the token arrives.
            json.put("asw", prefsH.getString(this, "smallestWidth"));
            json.put("w", prefsH.getString(this, "widthPixels"));
            json.put("h", prefsH.getString(this, "heightPixels"));
            json.put("d", prefsH.getString(this, "density"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is kept in the static AppUpdateHelper.responseText and parsed into
        // AppUpdateHelper.responses below.
        AppUpdateHelper.responseText = hhjj.post(json, "https://www.app-backend.example/appgcm/gcmtnpsc/register.php");
        System.out.println("response : " + AppUpdateHelper.responseText);
        try {
            JSONObject entry;
            System.out.println("ERROR----" + AppUpdateHelper.responseText);
            // A null reply skips parsing, but the "fcm_update" step further down still runs.
            if (AppUpdateHelper.responseText == null) {
                System.out.println("ERROR----" + AppUpdateHelper.responseText + "1");
            } else {
                System.out.println("ERROR----" + AppUpdateHelper.responseText + "2");
                // The reply must be a JSON array; any other text throws JSONException, which is
                // caught below, and no "isvalid" is stored.
                AppUpdateHelper.responses = new JSONArray(AppUpdateHelper.responseText);
                System.out.println("result---/" + AppUpdateHelper.responseText);


                // Each entry overwrites "isvalid", so the last entry wins; an empty array stores
                // nothing.
                for (int i = 0; i < AppUpdateHelper.responses.length(); i++) {
                    entry = AppUpdateHelper.responses.getJSONObject(i);

                    prefsH.putInt(this, "isvalid", entry.getInt("isvalid"));
                    prefsH.putInt(this, "vcode", 150);


                }
            }
        } catch (JSONException err) {
            System.out.println("ERROR----" + AppUpdateHelper.responseText + "3");
        } catch (ParseException err) {
            System.out.println("ERROR----" + AppUpdateHelper.responseText + "4");
        }
        // Runs whether or not registration succeeded, so "fcm_update" records the version at which
        // a token was last received, not a confirmed registration.
        int versionCode = Utils.getVersionCode(this);
        SharedPreferences pp2 = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor p = pp2.edit();
        p.putInt("fcm_update", versionCode);
        p.commit();

    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        // Fresh helpers are made for every message; processNotificationData depends on these
        // assignments.
        notificationHelper = new NotificationHelper(this);
        notificationHelper.context = this;
        prefs = new PrefsHelper();

        // Messages without a data payload are only logged here.
        if (remoteMessage.getData().size() > 0) {
            try {
                Log.e("Data Payload: ", remoteMessage.getData().toString());
                Map<String, String> params = remoteMessage.getData();
                // Every value from the data map is a string, so the getString calls downstream
                // read them as they were sent.
                JSONObject object = new JSONObject(params);
                Log.e("JSON_OBJECT", object.toString());
                processNotificationData(object);
            } catch (Exception e) {
                System.out.println("Error========" + e);
                e.printStackTrace();
            }
        }
    }

    public final void processNotificationData(JSONObject jsonObject) {
        System.out.println("ghghghgh");
        try {
            // The table is created on first use; later calls leave the existing table as it is.
            database = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
            // Inserts always write isclose as '0', and isshow is left at its default of 0.
            String CREATE_TABLE_SPICE = "CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);";
            database.execSQL(CREATE_TABLE_SPICE);
            String msg = null, tit = null, date = null, time = null, type = null, bm = null, ntype = null, url = null;
            // All nine keys are required, even those the chosen type ignores, such as "pac"
            // outside "ap". A missing key throws before the repeat check, so the stored last
            // message and title stay unchanged.
            msg = jsonObject.getString("message");
            tit = jsonObject.getString("title");
            date = jsonObject.getString("date");
            time = jsonObject.getString("time");
            type = jsonObject.getString("type");
            bm = jsonObject.getString("bm");
            ntype = jsonObject.getString("ntype");
            url = jsonObject.getString("url");
            String pac = jsonObject.getString("pac");
            System.out.println("###########################===============TYPE" + type);
            Cursor cursor;
            // The millisecond clock is narrowed to its low 32 bits. For example, 1,700,000,000,000
            // becomes -807,049,216, so the value can be negative. It is used only by the "ap" and
            // "ins" branches.
            int id = (int) System.currentTimeMillis();
            // Skip a message that repeats the previous one
            if ((!prefs.getString(getApplicationContext(), "old_msg").equals(msg)) || (!prefs.getString(getApplicationContext(), "old_tit").equals(tit))) {
                prefs.putString(getApplicationContext(), "old_msg", msg);
                prefs.putString(getApplicationContext(), "old_tit", tit);
                // The Charset overload is used on API 33 and later, and the charset-name overload
                // elsewhere. Either way '+' becomes a space and %XX becomes a byte, so
                // "Group%204+exam" decodes to "Group 4 exam".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    tit = URLDecoder.decode(tit, StandardCharsets.UTF_8);
                } else {
                    tit = URLDecoder.decode(tit, "UTF-8");
                }

                // Any type not listed falls through with nothing stored or shown, though the
                // repeat-check pair has already been updated.
                switch (type) {
                    // Title and bm are decoded before storage; the message is stored and shown
                    // exactly as received.
                    case "s":
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                            bm = URLDecoder.decode(bm, StandardCharsets.UTF_8);
                        } else {
                            bm = URLDecoder.decode(bm, "UTF-8");
                        }
                        // Placeholders bind in order: title, message, date, time, bm, ntype, url;
                        // isclose and type are literals.
                        String ff = "INSERT INTO noti_cal(title,message,date,time,isclose,type,bm,ntype,url) values (?,?,?,?,'0','s',?,?,?);";
                        database.execSQL(ff, new Object[]{tit, msg, date, time, bm, ntype, url});
                        prefs.putInt(this, "typee", 0);
                        // The new row's id is taken from the last row of a query over the whole id
                        // column.
                        cursor = database.rawQuery("select id from noti_cal", null);
                        cursor.moveToLast();
                        lastInsertedId = cursor.getInt(0);
                        database.close();
                        // Any ntype other than "bi" is shown in the "bt" style.
                        if (ntype.equals("bt")) {
                            notificationHelper.showCustomNotification(lastInsertedId, msg, url, "bt", bm);
                        } else if (ntype.equals("bi")) {
                            notificationHelper.showCustomNotification(lastInsertedId, msg, url, "bi", bm);
                        } else {
                            notificationHelper.showCustomNotification(lastInsertedId, msg, url, "bt", bm);
                        }
                        cursor.close();

                        break;
                    // Nothing is stored and the notification id is 0. An ntype other than "bt" or
                    // "bi" shows nothing, and decoding uses the charset-name overload on every API
                    // level.
                    case "h":
                        bm = URLDecoder.decode(bm, "UTF-8");
                        System.out.println("##################==MSG " + msg);
                        System.out.println("##################==bm " + bm);
                        System.out.println("##################==title " + tit);
                        System.out.println("##################==ntype " + ntype);

                        if (ntype.equals("bt")) {
                            notificationHelper.showCustomNotification(0, msg, url, "bt", bm);
                        } else if (ntype.equals("bi")) {
                            notificationHelper.showCustomNotification(0, msg, url, "bi", bm);
                        }
                        break;
                    // Stored with type 's', like the "s" branch, but shown as a big-text
                    // notification that includes the decoded title.
                    case "st":
                        bm = URLDecoder.decode(bm, "UTF-8");
                        String insertSql = "INSERT INTO noti_cal(title,message,date,time,isclose,type,bm,ntype,url) values (?,?,?,?,'0','s',?,?,?);";
                        database.execSQL(insertSql, new Object[]{tit, msg, date, time, bm, ntype, url});
                        prefs.putInt(this, "typee", 0);
                        cursor = database.rawQuery("select id from noti_cal", null);
                        cursor.moveToLast();
                        lastInsertedId = cursor.getInt(0);
                        cursor.close();
                        database.close();
                        if (ntype.equals("bt")) {
                            notificationHelper.showBigTextNotification(lastInsertedId, tit, msg, url, "bt", bm);
                        } else if (ntype.equals("bi")) {
                            notificationHelper.showBigTextNotification(lastInsertedId, tit, msg, url, "bi", bm);
                        } else {
                            notificationHelper.showBigTextNotification(lastInsertedId, tit, msg, url, "bt", bm);
                        }
                        break;
                    // Stores the row with bm as received and shows no notification.
                    case "ns":
                        database.execSQL("INSERT INTO noti_cal(title,message,date,time,isclose,type,bm,ntype,url) values (?,?,?,?,'0','ns',?,?,?);",
                                new Object[]{tit, msg, date, time, bm, ntype, url});
                        cursor = database.rawQuery("select id from noti_cal", null);
                        cursor.moveToLast();
                        lastInsertedId = cursor.getInt(0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            String url1 = URLDecoder.decode(bm, StandardCharsets.UTF_8);
                        } else {
                            String url1 = URLDecoder.decode(bm, "UTF-8");
                        }
                        cursor.close();
                        database.close();
                        break;
                    // Here an ntype other than "bt" or "bi" falls back to a big-text notification
                    // with the title, not the custom one.
                    case "w":
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bm = URLDecoder.decode(bm, StandardCharsets.UTF_8);
                        } else {
                            bm = URLDecoder.decode(bm, "UTF-8");
                        }
                        database.execSQL("INSERT INTO noti_cal(title,message,date,time,isclose,type,bm,ntype,url) values (?,?,?,?,'0','w',?,?,?);",
                                new Object[]{tit, msg, date, time, bm, ntype, url});
                        prefs.putInt(this, "typee", 0);
                        cursor = database.rawQuery("select id from noti_cal", null);
                        cursor.moveToLast();
                        lastInsertedId = cursor.getInt(0);
                        cursor.close();
                        database.close();
                        if (ntype.equals("bt")) {
                            notificationHelper.showCustomNotification(lastInsertedId, msg, url, "bt", bm);
                        } else if (ntype.equals("bi")) {
                            notificationHelper.showCustomNotification(lastInsertedId, msg, url, "bi", bm);
                        } else {
                            notificationHelper.showBigTextNotification(lastInsertedId, tit, msg, url, "bt", bm);
                        }
                        break;
                    // A notification is shown only when the package named in "pac" is not
                    // installed; no row is stored. An ntype outside n, bt, bi and w shows nothing.
                    case "ap":
                        if (isPackageInstalled(pac)) {
                        } else {
                            switch (ntype) {
                                case "n":
                                case "bt":
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        bm = URLDecoder.decode(bm, StandardCharsets.UTF_8);
                                    } else {
                                        bm = URLDecoder.decode(bm, "UTF-8");
                                    }
                                    notificationHelper.showBasicNotification(id, tit, msg, url, "bt", bm);
                                    break;
                                case "bi":
                                case "w":
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        bm = URLDecoder.decode(bm, StandardCharsets.UTF_8);
                                    } else {
                                        bm = URLDecoder.decode(bm, "UTF-8");
                                    }
                                    notificationHelper.showBasicNotification(id, tit, msg, url, "bi", bm);
                                    break;
                            }
                        }
                        break;
                    // The message text must be a decimal integer. For example, "151" stores
                    // gcmvcode 151 and sets isvupdate to 1, while non-numeric text throws
                    // NumberFormatException to onMessageReceived.
                    case "u":
                        int newVersionCode = Integer.parseInt(msg);
                        prefs.putInt(this, "gcmvcode", newVersionCode);
                        prefs.putInt(this, "isvupdate", 1);
                        break;
                    // Shows a basic "bi" notification with the clock-derived id and stores
                    // nothing.
                    case "ins":
                        bm = URLDecoder.decode(bm, "UTF-8");
                        notificationHelper.showBasicNotification(id, tit, msg, url, "bi", bm);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            // The checked exception, possible only from the charset-name overload, is rethrown
            // unchecked and reaches onMessageReceived's catch.
            throw new RuntimeException(e);
        } finally {
            // Covers branches that never close the database, such as "h", "ap", "u" and "ins", as
            // well as exception paths; the isOpen check avoids closing it a second time.
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Reports true when package info can be fetched. NameNotFoundException, which is also thrown
     * on Android 11 and later when package-visibility rules hide the package, means false.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

}
