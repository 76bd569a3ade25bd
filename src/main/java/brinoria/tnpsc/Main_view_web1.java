/*
 * Shows an HTML message and a title read from shared preferences inside a WebView. A floating
 * action menu lets the reader pick one of three colour themes, a font size and a line height. Each
 * choice is written back to preferences, and content_set re-reads all three values to rebuild a
 * CSS block and reload the page, so the buttons, the dialogs and the renderer share state only
 * through those keys. onCreate has to seed the defaults before its first content_set call. Page
 * loads show a progress dialog from Utils that is dismissed when the page finishes.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class Main_view_web1 extends AppCompatActivity {
    /**
     * Helper through which every setting is read and written, always with this activity as the
     * context.
     */
    SharedPreference sharedPreference = new SharedPreference();
    /**
     * Assigned in onCreate before the first content_set call, which dereferences it.
     */
    WebView content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_web3);
        content = (WebView) findViewById(R.id.content);
        TextView titlee = (TextView) findViewById(R.id.titt);
        ImageView close_butt=(ImageView)findViewById(R.id.close_butt);

        // The empty-string prefix forces string concatenation, so a null result would appear as
        // the text "null" rather than throwing.
        titlee.setText(""+ sharedPreference.getString(Main_view_web1.this, "Mview_tit"));
        content.getSettings().setJavaScriptEnabled(true);
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);
        // Returning true consumes the long press, so the WebView's own long-press behaviour, such
        // as text selection, does not start.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        close_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This client replaces failed pages, keeps navigation inside this view and drives the
        // progress dialog.
        content.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Uses the same asset base URL as content_set, so the error text replaces the page
                // without leaving the local context.
                content.loadDataWithBaseURL("file:///android_asset/questionfiles/", "Check your connection", "text/html", "utf-8", null);

            }

            // Loads every link in this same WebView and returns true so the system does not hand
            // the URL to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at each page start, including every reload triggered by content_set;
                // onPageFinished closes it through the static progress1 field.
                Utils.progress1(Main_view_web1.this, true).show();
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {

                try {
                    // Any exception is ignored, for example when the field is null or the dialog
                    // is already gone, so a finished page never crashes the activity.
                    Utils.progress1.dismiss();
                } catch (Exception ignored) {
                }

                super.onPageFinished(view, url);
            }

        });

        // Menu entries: A, B and C pick a theme, D opens the font-size dialog, E opens the
        // line-height dialog.
        View actionA = findViewById(R.id.action_a);
        View actionB = findViewById(R.id.action_b);
        View actionC = findViewById(R.id.action_c);
        View actionD = findViewById(R.id.action_d);
        View actionE = findViewById(R.id.action_e);
        if (sharedPreference.getInt(Main_view_web1.this, "set_set") == 0) {
            sharedPreference.putInt(Main_view_web1.this, "set_set", 1);
            sharedPreference.putInt(Main_view_web1.this, "line_sizee", 1);
            sharedPreference.putInt(Main_view_web1.this, "font_sizee", 5);
        }
        // Must come after the defaults are seeded so that the first render reads them.
        content_set();

        final FloatingActionsMenu menuMultipleActions = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        actionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action collapses the menu first so it does not stay open over the
                // re-rendered page.
                menuMultipleActions.collapse();
                // mode_night 0 is the white theme, 1 the black theme and 2 the cream theme; each
                // button stores its mode and re-renders immediately.
                sharedPreference.putInt(Main_view_web1.this, "mode_night", 0);
                content_set();
            }
        });
        actionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuMultipleActions.collapse();
                sharedPreference.putInt(Main_view_web1.this, "mode_night", 1);
                content_set();

            }
        });
        actionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuMultipleActions.collapse();
                sharedPreference.putInt(Main_view_web1.this, "mode_night", 2);
                content_set();
            }
        });
        actionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuMultipleActions.collapse();

                // A full-screen dialog with a translucent black background; tapping the outer
                // homeLayout dismisses it.
                final Dialog font_dialog = new Dialog(Main_view_web1.this, R.style.AppTheme);
                font_dialog.setContentView(R.layout.font_dia);
                font_dialog.setCancelable(true);
                font_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                font_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));

                final TextView font_txt = (TextView) font_dialog.findViewById(R.id.font_txt);
                final AppCompatSeekBar font_seek = (AppCompatSeekBar) font_dialog.findViewById(R.id.font_seek);
                RelativeLayout homeLayout = (RelativeLayout) font_dialog.findViewById(R.id.homeLayout);
                homeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        font_dialog.dismiss();
                    }
                });
                // Progress 0..15 is stored as-is. The label shows progress+5, and content_set adds
                // 15, 12 and 10 px. Example: progress 5 shows "10" and renders h1 20px, h2 17px
                // and div 15px.
                font_seek.setMax(15);

                font_seek.setProgress(sharedPreference.getInt(Main_view_web1.this, "font_sizee"));
                font_txt.setText("" + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 5));
                font_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Only the label changes while dragging; the value is saved when the
                        // dialog closes.
                        font_txt.setText("" + (progress + 5));

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // Cancelling by the back key also runs this listener, so every way of closing
                // saves the slider position and re-renders.
                font_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sharedPreference.putInt(Main_view_web1.this, "font_sizee", font_seek.getProgress());
                        content_set();
                    }
                });
                font_dialog.show();
            }
        });

        actionE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuMultipleActions.collapse();

                // Reuses the font dialog layout for line height and overrides its range and end
                // labels.
                final Dialog font_dialog = new Dialog(Main_view_web1.this, R.style.AppTheme);
                font_dialog.setContentView(R.layout.font_dia);
                font_dialog.setCancelable(true);
                font_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                font_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
                final TextView font_txt = (TextView) font_dialog.findViewById(R.id.font_txt);
                TextView txtMax = (TextView) font_dialog.findViewById(R.id.txtMax);
                TextView txtMin = (TextView) font_dialog.findViewById(R.id.txtMin);
                final AppCompatSeekBar font_seek = (AppCompatSeekBar) font_dialog.findViewById(R.id.font_seek);
                RelativeLayout homeLayout = (RelativeLayout) font_dialog.findViewById(R.id.homeLayout);
                homeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        font_dialog.dismiss();
                    }
                });
                // Progress 0..8 is stored raw, while the label and the CSS line-height both use
                // progress+1. Example: the default 1 shows "2" and renders line-height: 2.
                font_seek.setMax(8);
                txtMax.setText("8");
                txtMin.setText("1");
                font_seek.setProgress(sharedPreference.getInt(Main_view_web1.this, "line_sizee"));
                font_txt.setText("" + (sharedPreference.getInt(Main_view_web1.this, "line_sizee") + 1));
                font_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // The label is updated live; the preference is written only on dismiss.
                        font_txt.setText("" + (progress + 1));

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                font_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Saves the raw progress, not the displayed value, so the stored key stays
                        // in the same 0-based scale that content_set expects.
                        sharedPreference.putInt(Main_view_web1.this, "line_sizee", font_seek.getProgress());
                        content_set();
                    }
                });
                font_dialog.show();


            }
        });
    }

    public void content_set() {
        String bodyFont;
        // Mode 0 uses a white background with black text and mode 1 a black background with white
        // text; any other value, including 2, uses a cream background with red text.
        if (sharedPreference.getInt(Main_view_web1.this, "mode_night") == 0) {
            content.setBackgroundColor(Color.parseColor("#FFFFFF"));
            bodyFont = "<style>  h1 { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: black; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 15) + "px; }";
            bodyFont += "\n\nh2 { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: black; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 12) + "px; }";
            bodyFont += "\n\ndiv { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: black; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 10) + "px; } </style>";
        } else if (sharedPreference.getInt(Main_view_web1.this, "mode_night") == 1) {
            content.setBackgroundColor(Color.parseColor("#000000"));
            bodyFont = "<style>  h1 { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: white; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 15) + "px; }";
            bodyFont += "\n\nh2 { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: white; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 12) + "px; }";
            bodyFont += "\n\ndiv { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: white; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 10) + "px; } </style>";
        } else {
            content.setBackgroundColor(Color.parseColor("#FFF1C1"));
            bodyFont = "<style>  h1 { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: red; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 15) + "px; }";
            bodyFont += "\n\nh2 { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: red; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 12) + "px; }";
            bodyFont += "\n\ndiv { line-height: "+((sharedPreference.getInt(Main_view_web1.this, "line_sizee"))+1)+"; " + "color: red; font-size: " + (sharedPreference.getInt(Main_view_web1.this, "font_sizee") + 10) + "px; } </style>";
        }

        // The stored message is inserted unescaped as the body HTML. The asset base URL lets
        // relative references in it resolve from the questionfiles folder.
        content.loadDataWithBaseURL("file:///android_asset/questionfiles/", "<!DOCTYPE html> <html><head>" + bodyFont +
                "</head>" + " <body>"
                + sharedPreference.getString(Main_view_web1.this, "Mview_msg") + "</body></html>", "text/html", "utf-8", null);

    }

}
