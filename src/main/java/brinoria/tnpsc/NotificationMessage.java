/*
 * Shows the rows of the gcm_data table in the local "myDB" database as a newest-first list and
 * lets the user open or delete them. onCreate opens the database, connects a RecyclerView to the
 * shared noti_Item list, and calls notification(), which refills that list from the table and
 * switches between the empty view and the delete-all button. A tap on a row in the inner adapter
 * marks it read and reloads the list. It then branches on the row's stored type to a text dialog,
 * a link dialog that leads to an in-dialog WebView, or a separate activity fed through
 * preferences. Deletes pass through a confirmation dialog and end with the same reload.
 */
package brinoria.tnpsc;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import Item.noti_Item;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessage extends AppCompatActivity {
    RecyclerView list;
    /**
     * Opened in onCreate and closed in onDestroy; every query, update and delete in this class and
     * its adapter goes through this one handle.
     */
    SQLiteDatabase myDB = null;
    /**
     * Shared by reference with mAdapter; notification() clears and refills this same object, so
     * the adapter never needs a new list.
     */
    private List<noti_Item> noti_Item;
    private noti_adapter mAdapter;
    NestedScrollView txtNoNotification;
    Button noti_delete;
    LinearLayout ads_lay;
    SharedPreference1 mPreferences = new SharedPreference1();
    SharedPreference sharedPreference = new SharedPreference();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ads_lay = (LinearLayout) findViewById(R.id.ads_lay);
        list = (RecyclerView) findViewById(R.id.list);
        // Opened before notification() is called below, because that method queries it at once.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        txtNoNotification = (NestedScrollView) findViewById(R.id.txtNoNotification);
        noti_delete = (Button) findViewById(R.id.noti_delete);
        noti_Item = new ArrayList<noti_Item>();
        mAdapter = new noti_adapter(NotificationMessage.this, noti_Item);
        list.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(mAdapter);


        // First load, which fills the list and decides whether the empty view or the delete-all
        // button is visible.
        notification();

        noti_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 deletes every row, so the id argument is not used on this path.
                delet_fun("0", 1);
            }
        });

        // Banner ads are loaded only when the stored "Add_remove" value is 0.
        if(sharedPreference.getInt(getApplicationContext(),"Add_remove")==0){
            fbads.fbadss_shaow(this,ads_lay);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner view held statically by fbads is destroyed together with this screen.
        if (fbads.adVieww != null) {
            fbads.adVieww.destroy();
        }
        if (myDB != null) {
            myDB.close();
        }
    }

    /**
     * Confirmation dialog for deletes. With type 0 the confirm button deletes only the row whose
     * id matches; any other type deletes all rows of gcm_data. Either way it then calls
     * notification() before dismissing, so the list is current when the dialog closes. The other
     * button dismisses without changing anything.
     */
    public void delet_fun(String id, int type) {
        final Dialog no_datefun = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        no_datefun.setContentView(R.layout.nodate_dia);
        no_datefun.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button btnSet = (Button) no_datefun.findViewById(R.id.btnSet);
        Button btnok = (Button) no_datefun.findViewById(R.id.btnok);
        TextView head_txt = (TextView) no_datefun.findViewById(R.id.head_txt);
        TextView editText1 = (TextView) no_datefun.findViewById(R.id.editText1);

        btnSet.setText("Mk;");
        btnok.setText(",y;iy");


        // The typeface helper is applied to both buttons and the message text, but not to the
        // heading, which is hidden just after.
        Utils.settypeface(this, btnSet);
        Utils.settypeface(this, btnok);
        Utils.settypeface(this, editText1);

        head_txt.setVisibility(View.GONE);
        // The same type value picks both this prompt and the delete statement run on confirm.
        if (type == 0) {
            editText1.setText(",e;j gjpit ePf;f Ntz;Lkh?");
        } else {
            editText1.setText("midj;J mwptpg;GfisAk; ePf;f Ntz;Lkh?");
        }

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    // The id is bound as a statement argument instead of being joined into the SQL
                    // text.
                    myDB.execSQL("delete from gcm_data where id = ?", new Object[]{id});
                } else {
                    myDB.execSQL("delete from gcm_data ");
                }

                // Reloading after the delete keeps the list, the empty view and the delete-all
                // button in step with the table.
                notification();
                no_datefun.dismiss();

            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no_datefun.dismiss();
            }
        });
        no_datefun.show();
    }


    /**
     * Rebuilds noti_Item from gcm_data ordered by id descending, so the highest id is shown first.
     * With zero rows the empty view is shown and the delete-all button is hidden, otherwise the
     * reverse. Columns are read by index, so the noti_Item constructor's argument order is tied to
     * the table's column layout.
     */
    public void notification() {

        Cursor c = myDB.rawQuery("select * from gcm_data order by id desc ", null);
        int tempCount = c.getCount();
        // Clearing first keeps repeated reloads from stacking duplicate rows.
        noti_Item.clear();


        if (tempCount == 0) {

            txtNoNotification.setVisibility(View.VISIBLE);
            noti_delete.setVisibility(View.GONE);
        } else {
            txtNoNotification.setVisibility(View.GONE);
            noti_delete.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < tempCount; i++) {

            c.moveToPosition(i);

            // Columns 0, 1 and 2 are passed in order, then 5, 4 and 3 in reverse, then 6; a row
            // with columns c0 to c6 becomes noti_Item(c0, c1, c2, c5, c4, c3, c6).
            noti_Item.add(new noti_Item(c.getString(0), c.getString(1), c.getString(2), c.getString(5), c.getString(4), c.getString(3), c.getString(6)));

        }

        c.close();
        // A full refresh is signalled because a reload can change any position.
        mAdapter.notifyDataSetChanged();


    }


    /**
     * Text dialog. The message is padded with two line breaks on each side, and LinkMovementMethod
     * makes links inside it clickable. Ok dismisses the dialog and, only for msg_Type
     * "is_updation", opens the store page for Utils.app_link; if no app handles that link, the
     * exception is caught and nothing opens. For "is_shown" the Cancel button is hidden.
     */
    public void notifications(String title, String message, final String msg_Type) {

        final Dialog notifyDialog = new Dialog(NotificationMessage.this, R.style.AppTheme);
        notifyDialog.setContentView(R.layout.warning_dialogue);
        // Taps outside the dialog are ignored, but the back key still closes it.
        notifyDialog.setCanceledOnTouchOutside(false);
        notifyDialog.setCancelable(true);

        Button btnTitle = notifyDialog.findViewById(R.id.version2);
        TextView txtMsg = notifyDialog.findViewById(R.id.textView2);
        btnTitle.setText(title);
        txtMsg.setText("\n\n" + message + "\n\n");

        txtMsg.setMovementMethod(LinkMovementMethod.getInstance());

        Button ok = (Button) notifyDialog.findViewById(R.id.eulaok);
        ok.setText("Ok");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyDialog.dismiss();
                if (msg_Type.equals("is_shown")) {
                } else if (msg_Type.equals("is_updation")) {

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Utils.app_link)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        });
        Button cancel = (Button) notifyDialog.findViewById(R.id.eulacancel);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyDialog.dismiss();
            }
        });
        Button eulaLater = notifyDialog.findViewById(R.id.eulaLater);
        eulaLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The later button stores "is_updation" as "1" in mPreferences before closing.
                mPreferences.putString(NotificationMessage.this, "is_updation", "1");
                notifyDialog.dismiss();
            }
        });
        if (msg_Type.equals("is_shown")) {
            cancel.setVisibility(View.GONE);
        }

        notifyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        notifyDialog.show();
    }

    /**
     * The link dialog shows only the title; the message is passed on as the URL for view_data.
     * That happens only when Utils reports a network; otherwise a toast appears and the dialog
     * stays open.
     */
    public void notificationsOnLink(final String title, final String message) {

        final Dialog notifcationUrlDialog = new Dialog(NotificationMessage.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        notifcationUrlDialog.setContentView(R.layout.notification_url);
        notifcationUrlDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView txtHeading = (TextView) notifcationUrlDialog.findViewById(R.id.txtHeading);
        Button btnClickHere = (Button) notifcationUrlDialog.findViewById(R.id.btnClkHere);

        txtHeading.setText(title);

        btnClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(NotificationMessage.this)) {
                    view_data(title, message);
                    notifcationUrlDialog.dismiss();
                } else {
                    Utils.toast_center(NotificationMessage.this, "Hey buddy, connect to the network");
                }
            }
        });

        notifcationUrlDialog.show();
    }


    /**
     * Loads newstrdate as a URL in a WebView inside a full-screen dialog with JavaScript enabled.
     * Its client keeps navigation inside the same view, shows a progress dialog when each page
     * starts and dismisses it when the page finishes. On a load error it replaces the page with a
     * short text.
     */
    public void view_data(String title, String newstrdate) {
        final Dialog view_data_dialog = new Dialog(NotificationMessage.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view_data_dialog.setContentView(R.layout.view_web1);
        view_data_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view_data_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BDBDBD")));
        final WebView content;

        content = (WebView) view_data_dialog.findViewById(R.id.content);
        content.getSettings().setJavaScriptEnabled(true);
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);

        TextView titlee = (TextView) view_data_dialog.findViewById(R.id.titlee);
        titlee.setText("" + title);


        content.loadUrl(newstrdate);

        content.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The base URL points at the app's asset folder; the body is only a plain message.
                content.loadDataWithBaseURL("file:///android_asset/questionfiles/", "Check your connection", "text/html", "utf-8", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this
                // dialog's WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Utils.progress1(NotificationMessage.this, true).show();
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Dismisses through the Utils.progress1 field; any exception from it is
                    // swallowed, so a missing dialog does not stop the page callback.
                    Utils.progress1.dismiss();
                } catch (Exception e) {

                }
                super.onPageFinished(view, url);
            }
        });

        view_data_dialog.show();
    }

    /**
     * Picks one random app_dett row whose is_ins and is_active are both '0' and appends its des
     * text after the message, separated by HTML line breaks. Title and combined text are passed to
     * Main_view_web through mPreferences under view_web_tit and view_web_msg. With no matching
     * row, app_des stays empty and only the breaks are appended.
     */
    public void notificationsTamil(String title, String message) {
        String app_des = "";
        Cursor c = myDB.rawQuery("select * from app_dett where is_ins='0' AND is_active='0' ORDER BY Random() LIMIT 1", null);
        if (c.getCount() != 0) {
            c.moveToFirst();
            app_des = c.getString(c.getColumnIndex("des"));
        }
        c.close();
        System.out.println("pack2 jArray value" + app_des);
        // Both values are written before startActivity, so they are already stored when
        // Main_view_web is launched.
        mPreferences.putString(this, "view_web_tit", title);
        mPreferences.putString(this, "view_web_msg", message + "<br><br>" + app_des + "<br><br>");

        Intent intent = new Intent(this, Main_view_web.class);
        startActivity(intent);
    }

    /**
     * Row adapter over the activity's list; deletes, read marking and opening are all done through
     * the outer activity's methods and database handle.
     */
    public class noti_adapter extends RecyclerView.Adapter<noti_adapter.MyViewHolder> {

        private final Activity context;
        private List<noti_Item> moviesList;
        private int lastPosition = -1;

        public noti_adapter(Activity context, List<noti_Item> moviesList) {
            this.context = context;
            this.moviesList = moviesList;

        }

        @Override
        public noti_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notify_item, parent, false);

            return new noti_adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(noti_adapter.MyViewHolder holder, final int position) {

            final noti_Item item = moviesList.get(position);
            holder.titlee.setText(item.gettitle());
            holder.date_txt.setText(item.getdatee());
            holder.time_txt.setText(item.gettimee());


            ColorGenerator generator = ColorGenerator.MATERIAL;
            // A new random color is chosen on every bind, so a row's badge color can change as
            // rows scroll or reload.
            int color = generator.getRandomColor();

            // The badge shows the 1-based list position, not the id; the top row, which has the
            // highest id, shows "1".
            String letter = (position + 1) + "";

            TextDrawable drawable = TextDrawable.builder().beginConfig()
                    .endConfig()
                    .buildRoundRect(letter, color, getResources().getDimensionPixelSize(R.dimen.lrtbp_5));

            holder.cunt.setImageDrawable(drawable);

            holder.noti_delete_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 removes only this row, and only after confirmation.
                    delet_fun(item.getId(), 0);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is marked read and the list reloaded before anything opens, so its
                    // highlight is gone when the user returns. Integer.parseInt throws if the
                    // stored id is not numeric.
                    myDB.execSQL("update gcm_data set gcm_isread='1' where id='" + Integer.parseInt(item.getId()) + "'");
                    notification();

                    // Types "s" and "ns" open the text dialog with Cancel hidden, "w" and "ot"
                    // open the link dialog, and any other value goes to notificationsTamil.
                    if (item.gettype().equals("s") || item.gettype().equals("ns")) {
                        notifications(item.gettitle(), item.getmessage(), "is_shown");
                    } else if (item.gettype().equals("w") || item.gettype().equals("ot")) {
                        notificationsOnLink(item.gettitle(), item.getmessage());
                    } else {
                        notificationsTamil(item.gettitle(), item.getmessage());
                    }

                }
            });

            // Only the value "1" counts as read and gets a white background; any other value keeps
            // the highlight color.
            if (item.getisRead().equals("1")) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#B2DFDB"));
            }


        }


        @Override
        public int getItemCount() {
            return moviesList.size();
        }

        /**
         * Caches the row's views so each inflated row looks them up only once.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView titlee, date_txt, time_txt;
            public ImageView cunt, noti_delete_but;


            public MyViewHolder(View rowView) {
                super(rowView);
                titlee = (TextView) rowView.findViewById(R.id.textView1);
                date_txt = (TextView) rowView.findViewById(R.id.date_txt);
                time_txt = (TextView) rowView.findViewById(R.id.time_txt);
                cunt = (ImageView) rowView.findViewById(R.id.cunt);
                noti_delete_but = (ImageView) rowView.findViewById(R.id.noti_delete_but);


            }
        }
    }
}
