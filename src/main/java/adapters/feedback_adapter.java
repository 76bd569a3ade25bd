/*
 * Shows a list of messages as chat bubbles, placing each on the left or right according to its
 * type value.
 */
package adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import brinoria.tnpsc.R;

public class feedback_adapter extends ArrayAdapter<String> {

    private final Activity context;

    private final String[] message;
    private final String[] date;
    private final String[] time;
    private final int[] type;
    public feedback_adapter(Activity context,
                            String[] message, String[] date, String[] time, int[] type) {
        // The message array is handed to ArrayAdapter, so the row count is message.length; date,
        // time and type need at least that many entries.
        super(context, R.layout.listitem_discuss, message);


        this.context = context;
        this.message = message;
        this.date = date;
        this.time = time;
        this.type = type;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated on every call and the recycled view argument is not reused.
        View rowView = context.getLayoutInflater().inflate(R.layout.listitem_discuss, null, true);

        LinearLayout wrapper = (LinearLayout) rowView.findViewById(R.id.wrapper);
        LinearLayout msg_lay = (LinearLayout) rowView.findViewById(R.id.msg_lay);
        TextView comment = (TextView) rowView.findViewById(R.id.comment);
        TextView date_txt = (TextView) rowView.findViewById(R.id.date_txt);


        comment.setText(message[position]);
        // Date and time are joined with three spaces.
        date_txt.setText(date[position]+"   "+time[position]);


        // Type 1 is placed left with the receive background; every other value goes right with the
        // send background.
        if(type[position] == 1)
        {
            wrapper.setGravity(Gravity.LEFT);
            msg_lay.setBackgroundResource(R.drawable.chat_recieve);
        }
        else
        {
            wrapper.setGravity(Gravity.RIGHT);
            msg_lay.setBackgroundResource(R.drawable.chat_send);
        }
        return rowView;
    }
}
