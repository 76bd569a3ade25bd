/*
 * Binds a list of Item_2 entries to a RecyclerView, one platform simple_list_item_1 row per entry,
 * and reports the list's size as the item count. Binding sets the row's text and a click listener
 * that starts WebviewActivity, passing the test name as the title and a page address built from
 * the URL-encoded name as the message.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import Item.Item_2;
import brinoria.tnpsc.WebviewActivity;

/** The online-test list of online_test: one row per test name; a tap opens that test. */
public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
    private final Activity context;
    private final List<Item_2> items;

    public Adapter(Activity context, List<Item_2> items) {
        this.context = context;
        this.items = items;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            // text1 is the single TextView of the simple_list_item_1 layout inflated in
            // onCreateViewHolder.
            name = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), because the RecyclerView adds the
        // row itself.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A recycled holder is rebound, and each bind replaces the listener, so a tap opens the
        // row's current test. Uri.encode turns a name such as "Test 1" into "Test%201".
        String name = items.get(position).getTestname();
        holder.name.setText(name);
        // A tap opens the picked test: its page on the quiz host that lists the tests.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, WebviewActivity.class)
                .putExtra("title", name)
                .putExtra("message", "http://www.quiz-host.example/quiz/index.php?testname=" + Uri.encode(name))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
