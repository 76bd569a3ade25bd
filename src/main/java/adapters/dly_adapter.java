/*
 * Lists past daily test results, one row per dly_item, showing the date and the score out of the
 * question total. Its review and retry buttons write the row's details to shared preferences,
 * finish the current activity and open Questions1, differing only in the testtype they store.
 */
package adapters;

import Item.dly_item;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference1;

public class dly_adapter extends RecyclerView.Adapter<dly_adapter.MyViewHolder> {

    private final Activity context;
    private List<dly_item> moviesList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titlee,totscoo;
        Button  review_but,retry_but;
        public MyViewHolder(View rowView) {
            super(rowView);
            titlee = (TextView) rowView.findViewById(R.id.titlee);
            totscoo = (TextView) rowView.findViewById(R.id.totscoo);

            review_but = (Button) rowView.findViewById(R.id.review_but);
            retry_but = (Button) rowView.findViewById(R.id.retry_but);
        }
    }


    public dly_adapter(Activity context,
                                             List<dly_item> moviesList1) {
        this.context = context;
        this.moviesList = moviesList1;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dailyreport_child, parent, false);

        return new MyViewHolder(itemView);
    }
    /**
     * Position of the last bound row, used to pick the slide direction; -1 makes position 0 count
     * as scrolling down.
     */
    private int lastPosition = -1;
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        final dly_item item = moviesList.get(position);

        holder.titlee.setText(item.getTitle());
        // Shows the score over the total, for example point "7" and totQues "10" give "7/10".
        holder.totscoo.setText(item.getpoint()+"/"+item.gettotQues());
        final SharedPreference1 mPreferences = new SharedPreference1();
        holder.review_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes five preference keys before starting Questions1, which gets no intent
                // extras, so the test details travel only through these keys.
                mPreferences.putString(context, "daily_test_question1",item.gettotQues());
                // Every hyphen in the stored value is turned into an apostrophe, so "3-7-12" is
                // saved as "3'7'12".
                mPreferences.putString(context,"random_array_value1",item.getid().replace("-", "'"));
                mPreferences.putString(context, "date",item.getTitle());
                mPreferences.putString(context, "from_retry_reviw_mode","yes");
                // testReview here, versus test in the retry button, is the only difference between
                // the two handlers.
                mPreferences.putString(context, "testtype","testReview");
                // finish() comes first, so this activity is removed from the back stack;
                // startActivity still works from the finishing activity.
                context.finish();
                Intent i1 = new Intent(context, Questions1.class);
                context.startActivity(i1);
            }
        });

        holder.retry_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPreferences.putString(context, "daily_test_question1",item.gettotQues());
                mPreferences.putString(context,"random_array_value1",item.getid().replace("-", "'"));
                mPreferences.putString(context, "date",item.getTitle());
                mPreferences.putString(context, "from_retry_reviw_mode","yes");
                mPreferences.putString(context, "testtype","test");
                context.finish();
                Intent i1 = new Intent(context, Questions1.class);
                context.startActivity(i1);
            }
        });
        // A row bound at a higher position than the previous one slides in from the bottom,
        // otherwise from the top.
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.abc_slide_in_bottom
                        : R.anim.abc_slide_in_top);
        holder.itemView.setAnimation(animation);
        lastPosition = position;
    }
    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
