/*
 * Shows the privacy policy page in a WebView, with screenshots and screen recording blocked by
 * FLAG_SECURE. A loading dialog from DialogUtils is shown when each page starts and dismissed when
 * it finishes. Any exception from either step is ignored, so a dialog failure cannot interrupt the
 * page load.
 */
package brinoria.tnpsc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("ALL")
public class Main_policy extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_main_policy);
        WebView webb = findViewById(R.id.webb);

        // Cache and history are cleared before loading, so each opening of the screen fetches the
        // page fresh instead of reusing an earlier copy.
        webb.clearCache(true);
        webb.clearHistory();
        webb.getSettings().setJavaScriptEnabled(true);
        webb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webb.loadUrl("https://www.appmaker.example/privacy.php");

        webb.setOnLongClickListener(new LongClickListener2(ZERO_VALUE));

        webb.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                try {
                    // Dismisses the dialog held in DialogUtils' static field. If this call throws,
                    // the exception is swallowed and the finished-page handling still runs.
                    DialogUtils.progressDialogAlt.dismiss();
                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    DialogUtils.showLoadingDialog(Main_policy.this, false).show();
                } catch (Exception e) {
                }
                super.onPageStarted(view, url, favicon);
            }
        });
    }
}
