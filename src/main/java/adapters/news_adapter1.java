/*
 * Binds a list of news_item objects to RecyclerView rows using the same row layout as the
 * array-based adapter. Each row shows the title and renders the message as HTML in a web view.
 * Pressing the row's button, or tapping the web view, writes the item's title and message to
 * shared preferences and opens Main_view_web. These values come straight from the in-memory item,
 * with no database lookup. A shared touch-position state on the adapter decides whether a web-view
 * touch was a tap, and the last bound position decides which slide animation a row gets.
 */
package adapters;

import Item.news_item;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import brinoria.tnpsc.Main_view_web;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference1;
import brinoria.tnpsc.Utils;

public class news_adapter1 extends RecyclerView.Adapter<news_adapter1.MyViewHolder> {
    private final Activity context;
    private List<news_item> moviesList;
    /**
     * Down and up coordinates are adapter-wide rather than per row, so every row's touch listener
     * reads and writes the same values.
     */
    private float mDownPosX;
    private float mDownPosY;
    private float mUpPosX;
    private float mUpPosY;
    private boolean mMoveOccured;
    private float MOVE_THRESHOLD_DP;
    private WebView webView;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titlee;
        WebView news_msg;
        Button view_but;
        public MyViewHolder(View rowView){
            super(rowView);
            titlee = (TextView) rowView.findViewById(R.id.titlee);
            news_msg = (WebView) rowView.findViewById(R.id.news_msg);
            view_but = (Button) rowView.findViewById(R.id.view_but);
        }
    }

    public news_adapter1(Activity context, List<news_item> moviesList) {
        this.context = context;
        this.moviesList = moviesList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_chaild, parent, false);

        return new MyViewHolder(itemView);
    }
    /**
     * Starts at -1 so the first bound row, position 0, counts as moving forward and slides in from
     * the bottom.
     */
    private int lastPosition = -1;
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final news_item item =moviesList.get(position);
        String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(context) + "</head> <body>" + item.getmsgg()
                + "<br><br><br></body>";
        holder.view_but.setTag(item.getid());
        holder.view_but.setOnClickListener(new View.OnClickListener() {

            SharedPreference1 mPreferences = new SharedPreference1();

            @Override
            public void onClick(View v) {
                mPreferences.putString(context, "view_web_tit", item.getTitle());
                mPreferences.putString(context, "view_web_msg", item.getmsgg());
                Intent i = new Intent(context, Main_view_web.class);
                context.startActivity(i);

            }
        });


        // Twenty density-independent pixels converted to pixels; for example, at density 2.0 the
        // threshold is 40 px.
        MOVE_THRESHOLD_DP = context.getResources().getDisplayMetrics().density * 20;
        // A touch that ends within the threshold of where it started counts as a tap on the message
        holder.news_msg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();
                        // Both axes must stay under the threshold: with a 40 px threshold, a
                        // finger lifted 30 px right and 10 px down is a tap, while 45 px right is
                        // not.
                        if(Math.abs(mUpPosX-mDownPosX)<MOVE_THRESHOLD_DP && Math.abs(mUpPosY-mDownPosY)<MOVE_THRESHOLD_DP) {
                            SharedPreference1 mPreferences = new SharedPreference1();
                            mPreferences.putString(context, "view_web_tit", item.getTitle());
                            mPreferences.putString(context, "view_web_msg", item.getmsgg());
                            Intent i = new Intent(context, Main_view_web.class);
                            context.startActivity(i);
                        }
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the web view still scrolls and
                // handles the touch itself.
                return false;
            }
        });


        holder.news_msg.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary,
                "text/html", "utf-8", null);


        holder.titlee.setText(item.getTitle());

        // Rows bound at a higher position than the previous bind slide in from the bottom
        // (scrolling down), others from the top; for example, binding 5 after 4 uses
        // slide-in-bottom, and 3 after 4 uses slide-in-top.
        Animation animation = AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.abc_slide_in_bottom : R.anim.abc_slide_in_top);
        holder.itemView.setAnimation(animation);
        lastPosition = position;
    }
    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
