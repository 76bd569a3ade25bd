/*
 * Activity listing online tests. Choosing a spinner entry posts a category code (gk, gt or gkca)
 * to a quiz server on a background thread. The thread stores the raw reply in strnew and signals a
 * Handler, which moves to the UI thread to parse the JSON array, refill the list with each test
 * name and dismiss the progress dialog. strnew, newArray and newstr are shared between the thread
 * and that runnable and are reset before each load. A banner ad is shown only when Add_remove is
 * 0.
 */
package brinoria.tnpsc;

import Item.Item_2;

import adapters.Adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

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

public class online_test extends AppCompatActivity {
    RecyclerView list;
    Adapter adapter;
    /**
     * Raw reply body written by the worker thread and parsed on the UI thread; null means nothing
     * was read.
     */
    String strnew = null;
    JSONArray newArray;
    /**
     * Test names in the same order as movieList, rebuilt on each successful parse.
     */
    String[] newstr;
    /**
     * The adapter holds this exact list, which is changed in place before notifyDataSetChanged, so
     * the object must never be replaced.
     */
    List<Item_2> movieList = new ArrayList<>();
    SharedPreference sharedPreference = new SharedPreference();
    LinearLayout ads_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_test);

        ads_lay = (LinearLayout) findViewById(R.id.ads_lay);
        AppCompatSpinner spin_lan = (AppCompatSpinner) findViewById(R.id.spin_lan);
        list = (RecyclerView) findViewById(R.id.list);

        adapter = new Adapter(online_test.this, movieList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        list.setItemAnimator(itemAnimator);
        list.setAdapter(adapter);
        spin_lan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 loads gk, 1 loads gt, any other gkca. The spinner also reports its
                // first selection, so gk loads once at startup. Resetting strnew to null first
                // means a failed request makes parsing throw before movieList is cleared, so the
                // previous list stays visible.
                if (position == 0) {
                    strnew = null;
                    newArray = null;
                    newstr = null;
                    testload("gk");
                } else if (position == 1) {
                    strnew = null;
                    newArray = null;
                    newstr = null;
                    testload("gt");
                } else {
                    strnew = null;
                    newArray = null;
                    newstr = null;
                    testload("gkca");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {

            fbads.fbadss_shaow(this, ads_lay);

        }


    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is static and may come from another screen; the null check covers the case
        // where fbadss never ran.
        if (fbads.adVieww != null) {
            fbads.adVieww.destroy();
        }

    }


    public void testload(final String valstrr) {

        // The dialog stays up until the UI runnable dismisses it through the static
        // Utils.progress1 reference, whether or not parsing succeeded.
        Utils.progress1(online_test.this, false).show();


        // The no-argument Handler binds to the calling thread's looper. Any message, whatever its
        // content, triggers parsing of strnew.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        try {

                            newArray = new JSONArray(strnew);

                            System.out.println("result=======////==" + strnew);
                            // Cleared only after the JSON has parsed, so a bad reply leaves the
                            // old entries in place.
                            movieList.clear();
                            newstr = new String[newArray.length()];
                            for (int i = 0; i < newArray.length(); i++) {

                                JSONObject json_data = newArray.getJSONObject(i);

                                newstr[i] = json_data.getString("testname");
                                Item_2 book = new Item_2(json_data.getString("testname"));
                                movieList.add(book);


                            }

                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            System.out.println("result=======////==" + e);
                        }

                        try {
                            // Kept in its own try so that a dismiss failure cannot undo the list
                            // refresh above.
                            Utils.progress1.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                online_test.this.runOnUiThread(runnable);

            }
        };
        // Network work runs off the main thread. The handler is signalled at the end whether or
        // not the request succeeded, so the dialog is always released.
        Thread checkUpdate = new Thread() {
            @Override
            public void run() {
                ArrayList<NameValuePair> nameValuePairs;
                InputStream is = null;
                HttpClient httpclient = null;


                try {
                    nameValuePairs = new ArrayList<NameValuePair>(0);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                try {
                    httpclient = new DefaultHttpClient();
                    // The category code is sent as form field "type" in a URL-encoded POST body.
                    nameValuePairs.add(new BasicNameValuePair("type", valstrr));

                    HttpPost httppost = new HttpPost("http://www.quiz-host.example/quiz/getquiz.php");
                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();

                } catch (Exception e) {
                }
                // If the request failed, is is still null, so creating the reader throws and the
                // empty catch leaves strnew null.
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;

                    // The first line is appended on its own. An empty body therefore stores the
                    // text "null\n", which JSONArray then rejects in the UI runnable.
                    sb.append(reader.readLine() + "\n");

                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }

                    is.close();
                    strnew = sb.toString();

                } catch (Exception e) {
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                    }
                    if (httpclient != null) {
                        // A new client is made for each load, and shutting down its connection
                        // manager releases that client's connections.
                        httpclient.getConnectionManager().shutdown();
                    }
                }
                handler.sendEmptyMessage(0);
            }

        };

        checkUpdate.start();

    }

}
