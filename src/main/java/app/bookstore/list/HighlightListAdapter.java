/*
 * A RecyclerView adapter that shows SearchItem titles in the text1 view of the layoutId layout.
 * When a query is present and highlightEnabled is true, it colours the title letters that match
 * the longest common subsequence of the lowercased title and query with highlightColor. Clicks go
 * through ItemClickListener to listener.onResultFound along with category. All fields are public
 * and assigned from outside, so items, inflater, context and layoutId must be set before the
 * RecyclerView binds.
 */
package app.bookstore.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookstore.resources.BookStoreResources;

import app.zallabex.ZallaBexHelper;

import app.search.SearchDialog;
import app.search.SearchItem;
import app.search.SearchResultCallback;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

@SuppressWarnings("unchecked")
public final class HighlightListAdapter<T extends SearchItem> extends RecyclerView.Adapter {

    public List<T> items;
    public String highlightColor;
    public boolean highlightEnabled;
    public Context context;
    public int layoutId;
    public LayoutInflater inflater;
    public SearchResultCallback listener;
    public String query;
    public SearchDialog category;


    public HighlightListAdapter() {
        // Always throws a NullPointerException, so instances have to come from the int
        // constructor.
        throw null;
    }

    public HighlightListAdapter(int i) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        // The holder is also stored as the view's tag, and the value returned is that same object
        // read back.
        view.setTag(new ItemViewHolder(view));
        return (ItemViewHolder) view.getTag();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public ItemViewHolder(View view) {
            super(view);
            itemView = view;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        SearchItem item = items.get(position);
        TextView title = (TextView) holder.itemView.findViewById(android.R.id.text1);
        int color = BookStoreResources.brinoria_book_store_drop_down_arrow;
        // Below API 23 the theme-less Resources.getColor is used; from API 23 on, ResourcesCompat
        // with a null theme.
        title.setTextColor(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                context.getResources().getColor(color)
                : ResourcesCompat.getColor(context.getResources(), color, null));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String titleString = item.getTitle();
        if (query != null && highlightEnabled) {
            // Color.parseColor throws IllegalArgumentException if highlightColor is not a
            // parseable colour string such as "#FF0000".
            int highlightColorInt = Color.parseColor(highlightColor);
            String matchingSequenceString = ZallaBexHelper.longestCommonSubsequence(
                    titleString.toLowerCase(), query.toLowerCase());
            builder.append(titleString);

            String stringLowerCase = titleString.toLowerCase();

            // Colour each title character that continues the common subsequence
            for (int i = 0; i < stringLowerCase.length() && matchingSequenceString.length() > 0; i++) {
                // Matching is greedy. With title "Harry Potter", query "hp" and a helper result of
                // "hp", index 0 ('h') gets a span and "p" remains. Index 6 ('p') then gets a span,
                // and the loop stops because nothing remains.
                char current = stringLowerCase.charAt(i);
                if (current == matchingSequenceString.charAt(0)) {
                    builder.setSpan(new ForegroundColorSpan(highlightColorInt),
                            i,
                            i + 1,
                            0);
                    // Dropping the matched head makes the next comparison target the following
                    // subsequence character. The loop condition ends the scan once it is empty.
                    matchingSequenceString = matchingSequenceString.substring(1);
                }

            }

            title.setText(builder);
        } else {
            title.setText(titleString);
        }
        // A click listener is attached only when a result listener has been set.
        if (this.listener != null)
            holder.itemView.setOnClickListener(new ItemClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }
}
