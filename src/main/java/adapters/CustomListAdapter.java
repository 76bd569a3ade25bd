/*
 * Shows each Movie in a list as a button labelled with its title, sliding rows in from the bottom
 * or top depending on scroll direction.
 */
package adapters;

import Item.Movie;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.util.List;

import brinoria.tnpsc.R;

public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

    private final Activity context;
    private List<Movie> movieItems;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        Button review_but;

        public MyViewHolder(View rowView) {
            super(rowView);
            review_but = (Button) rowView.findViewById(R.id.button1);
        }
    }


    public CustomListAdapter(Activity context,
                             List<Movie> movieItems1) {
        this.context = context;

        this.movieItems = movieItems1;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dyanamic_lable, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Position of the last bound row; starting at -1 makes the first bind, at position 0, count as
     * moving down.
     */
    private int lastPosition = -1;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        final Movie item = movieItems.get(position);

        // Concatenating with an empty string shows the text "null" for a Movie without a title.
        holder.review_but.setText(""+item.getTitle());

        // After binding position 5, binding 6 counts as scrolling down and slides in from the
        // bottom, while binding 4 slides in from the top.
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.abc_slide_in_bottom
                        : R.anim.abc_slide_in_top);
        holder.itemView.setAnimation(animation);
        lastPosition = position;
    }
    @Override
    public int getItemCount() {
        return movieItems.size();
    }


}
