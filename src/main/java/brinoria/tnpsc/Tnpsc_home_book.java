package brinoria.tnpsc;

import android.content.Context;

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
}
