/*
 * Shows HTML listings fetched from a web service, chosen by a category spinner and a language pair
 * of radio buttons. Each spinner position sets a category code in str1 and checks one radio
 * button, and checking a radio button clears the accumulated state and calls flip_book_load.
 * flip_book_load posts the code and language on a background thread, then hands the response body
 * through a Handler back to the UI thread. There the body is parsed as a JSON array, each
 * element's "html" is joined into strrr, and the result is loaded into the WebView. loadSeq lets
 * only the newest request render, and every link the page opens goes to an external viewer.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Main_flipkart extends AppCompatActivity {

    /**
     * str1 is the current category code from the spinner, and strrr accumulates the HTML of the
     * current response.
     */
    String str1 = "", strnew = null, strrr = "";
    /**
     * Incremented once per request so that a response can tell whether a newer request has started
     * since it was sent.
     */
    int loadSeq = 0;
    AppCompatRadioButton rbtn_t, rbtn_e;
    JSONArray newArray;
    String[] newstr;
    WebView content;
    LinearLayout ads_lay;
    SharedPreference sharedPreference = new SharedPreference();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flipkart);
        ads_lay = (LinearLayout) findViewById(R.id.ads_lay);

        final AppCompatSpinner spin_lan = (AppCompatSpinner) findViewById(R.id.spin_lan);
        rbtn_t = (AppCompatRadioButton) findViewById(R.id.rbtn_t);
        rbtn_e = (AppCompatRadioButton) findViewById(R.id.rbtn_e);

        spin_lan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Clearing both buttons first makes the following setChecked(true) a real state
                // change. A change fires the radio listener and starts a load, even when the same
                // button was already checked.
                rbtn_t.setChecked(false);
                rbtn_e.setChecked(false);
                if (position == 0) {

                    str1 = "pt";
                    rbtn_e.setVisibility(View.GONE);
                    rbtn_t.setVisibility(View.VISIBLE);
                    rbtn_t.setChecked(true);
                    rbtn_e.setChecked(false);

                } else if (position == 1) {

                    str1 = "pn";
                    rbtn_t.setVisibility(View.GONE);
                    rbtn_e.setVisibility(View.VISIBLE);
                    rbtn_t.setChecked(false);
                    rbtn_e.setChecked(true);

                } else if (position == 2) {

                    str1 = "pa";
                    rbtn_t.setVisibility(View.VISIBLE);
                    rbtn_e.setVisibility(View.VISIBLE);
                    rbtn_t.setChecked(true);
                    rbtn_e.setChecked(false);

                } else if (position == 3) {

                    str1 = "al";
                    rbtn_t.setVisibility(View.VISIBLE);
                    rbtn_e.setVisibility(View.VISIBLE);
                    rbtn_t.setChecked(true);
                    rbtn_e.setChecked(false);

                } else if (position == 4) {

                    str1 = "ca";
                    rbtn_t.setVisibility(View.VISIBLE);
                    rbtn_e.setVisibility(View.VISIBLE);
                    rbtn_t.setChecked(true);
                    rbtn_e.setChecked(false);

                } else if (position == 5) {

                    str1 = "ot";
                    rbtn_t.setVisibility(View.VISIBLE);
                    rbtn_e.setVisibility(View.VISIBLE);
                    rbtn_t.setChecked(true);
                    rbtn_e.setChecked(false);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        content = (WebView) findViewById(R.id.content);
        content.getSettings().setJavaScriptEnabled(true);

        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);
        content.setWebViewClient(new WebViewClient() {
            // On a load error, the page is replaced with a short message asking the user to
            // connect.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                content.loadDataWithBaseURL("", "Connect to internet and get Data !", "text/html", "utf-8", null);
            }

            // Every navigation is sent to an external ACTION_VIEW activity, and returning true
            // stops the WebView from loading the URL itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A progress dialog is shown at each page start, and onPageFinished dismisses the
                // shared Utils.progress1 instance.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.progress1(Main_flipkart.this, true).show();
                    }
                });

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Any exception from dismissing is swallowed, so a failure here never stops
                    // the page from finishing.
                    Utils.progress1.dismiss();
                } catch (Exception e) {

                }
                super.onPageFinished(view, url);
            }
        });
        rbtn_t.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    // Unchecking the other button fires its listener with false, which that
                    // listener ignores, so only one load starts.
                    rbtn_e.setChecked(false);
                    // The handler appends to strrr, so it must be reset here or the new listing
                    // would follow the previous one.
                    strnew = null;
                    newArray = null;
                    newstr = null;
                    strrr = "";
                    flip_book_load(str1, "t");
                }

            }
        });
        rbtn_e.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    rbtn_t.setChecked(false);
                    strnew = null;
                    newArray = null;
                    newstr = null;
                    strrr = "";
                    flip_book_load(str1, "e");
                }

            }
        });
        // The banner is shown only while "Add_remove" is 0.
        if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
            fbads.fbadss_shaow(Main_flipkart.this, ads_lay);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // fbads.adVieww is a static field, so the banner it refers to is destroyed together with
        // this activity.
        if (fbads.adVieww != null) {
            fbads.adVieww.destroy();
        }
    }

    /**
     * Posts the category code as "bt" and the language ("t" or "e") as "lan" on a
     * background thread. The result is rendered on the UI thread through the handler.
     */
    public void flip_book_load(final String categoryCode, final String language) {
        // Dismissed in the handler's runnable for every request, including stale and failed ones.
        Utils.progress1(Main_flipkart.this, false).show();
        // For example, tapping "t" and then "e" gives seq 1 and seq 2. When response 1 arrives,
        // loadSeq is already 2, so that response is dropped.
        final int seq = ++loadSeq;
        // The Handler is created on the calling thread's looper, and its message carries the body,
        // or null, in obj.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message mesg) {
                final String body = (String) mesg.obj;

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");

                        try {
                            Utils.progress1.dismiss();
                            // The check comes after the dismiss, so even a stale response closes
                            // its dialog before it is dropped.
                            if (seq != loadSeq) {
                                return;
                            }
                            strnew = body;
                            // If body is null or not a JSON array, this throws and the catch skips
                            // the parsing, but strrr is still loaded below as far as it was built.
                            newArray = new JSONArray(strnew);
                            System.out.println("result=======////==" + strnew);
                            newstr = new String[newArray.length()];
                            for (int i = 0; i < newArray.length(); i++) {
                                JSONObject json_data = newArray.getJSONObject(i);
                                // Every element must have a string "html"; a missing one throws
                                // and stops the loop, keeping the parts already appended.
                                strrr += json_data.getString("html");
                            }
                        } catch (Exception e) {
                            System.out.println("result=======////==" + e);
                        }
                        try {
                            // The asset base URL lets relative links and resources in the HTML
                            // resolve against bundled files under questionfiles.
                            content.loadDataWithBaseURL("file:///android_asset/questionfiles/", strrr, "text/html", "utf-8", null);
                        } catch (Exception e) {
                            Utils.toast_center(Main_flipkart.this, "Data Not Recevie");
                        }
                    }
                };
                runOnUiThread(myRunnable);
            }
        };
        Thread checkUpdate = new Thread() {
            public void run() {
                InputStream is = null;
                String result = null;

                ArrayList<NameValuePair> nameValuePairs;
                try {
                    nameValuePairs = new ArrayList<NameValuePair>(0);

                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                HttpClient httpclient = new DefaultHttpClient();
                try {
                    // The category code is sent as form field "bt" and the language as "lan",
                    // URL-encoded in the POST body.
                    nameValuePairs.add(new BasicNameValuePair("bt", categoryCode));
                    nameValuePairs.add(new BasicNameValuePair("lan", language));

                    HttpPost httppost = new HttpPost("https://www.appmaker.example/apps/flipkart/getads.php");
                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    // Any failure while executing leaves is null, and that is handled by the
                    // reading block below.
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();

                } catch (Exception e) {
                }

                try {
                    // If execute failed, "is" is null and this throws. The catch leaves result
                    // null, but the handler below is still notified so the progress dialog
                    // gets dismissed.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                    // The response is read as ISO-8859-1 through an 8-character buffer, and a
                    // newline is appended after each line.
                    StringBuilder sb = new StringBuilder();
                    sb.append(reader.readLine() + "\n");

                    String line = "0";
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");

                    }

                    is.close();
                    result = sb.toString();
                } catch (Exception e) {
                } finally {
                    // Closing again in finally covers exceptions thrown after the stream opened,
                    // and the connection manager is shut down on every path.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    }
                    httpclient.getConnectionManager().shutdown();
                }
                // The message is sent even when result is null, because the UI runnable relies on
                // it to dismiss the dialog.
                handler.sendMessage(handler.obtainMessage(0, result));
            }
        };

        // The method returns right away, and rendering happens later when the handler receives the
        // message.
        checkUpdate.start();
    }
}
