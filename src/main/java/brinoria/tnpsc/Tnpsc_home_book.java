package brinoria.tnpsc;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/** The TNPSC "home book" page: fetches the book link and opens it in the in-app web view. */
public class Tnpsc_home_book extends AppCompatActivity {

    /** The context that a home-book link click starts WebviewActivity from. */
    public static final class HomeBookClickTarget {
        public final Context context;

        public HomeBookClickTarget(Context context) {
            this.context = context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HomeBookLinkTask closes this dialog when the link has been read.
        AppUtils.progressDialog = DialogUtils.showProgressDialog(this, "Loading...", false);
        AppUtils.progressDialog.show();
        new LinkFetchThread(new HomeBookHandler(this, Looper.getMainLooper())).start();
    }
}
