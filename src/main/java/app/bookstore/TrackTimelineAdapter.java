/*
 * Shows a list of StatusRecord steps as a vertical timeline. getItemViewType classifies each
 * position as first, last, only or middle step. RecyclerView passes that type to
 * onCreateViewHolder, which initialises the TimelineView's line with it, and onBindViewHolder
 * reuses it for line colours. Steps with status "0" are drawn red at half opacity, and any other
 * status green at full opacity. The date text is hidden when a step's date is empty. context and
 * steps are assigned from outside and must be non-null before the list lays out.
 */
package app.bookstore;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.BookStoreResources;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import app.order.StatusRecord;

public final class TrackTimelineAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<StatusRecord> steps;

    public final class TrackViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView dateText;
        public AppCompatTextView titleText;
        public TimelineView timeline;
        public LinearLayout trackLayout;

        public TrackViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(BookStoreLayoutIds.brinoria_book_store_activity_product_track_3, parent, false);
        TrackViewHolder holder = new TrackViewHolder(view);
        holder.dateText = view.findViewById(IdRes.text_track_date_time);
        holder.titleText = view.findViewById(IdRes.text_track_title);
        holder.trackLayout = view.findViewById(IdRes.layout_track);
        holder.timeline = view.findViewById(IdRes.timelineView);
        // initLine runs only when a holder is created, so it relies on RecyclerView reusing
        // holders only within the same view type. For example, with 4 steps, a holder created for
        // position 0 (type 1) is never rebound to position 2 (type 0).
        holder.timeline.initLine(viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TrackViewHolder timelineHolder = (TrackViewHolder) holder;
        StatusRecord step = steps.get(position);

        // Only the exact string "0" takes this branch; "00" or "1" go green. A null status throws
        // NullPointerException.
        if (step.status.equals("0")) {
            // Here 0 is passed as the line's view type, while the green branch passes
            // getItemViewType(position).
            timelineHolder.timeline.setEndLineColor(context.getResources().getColor(BookStoreResources.brinoria_book_store_red), 0);
            int nue = context.getResources().getColor(BookStoreResources.brinoria_book_store_red);
            timelineHolder.timeline.setStartLineColor(nue, 0);
            timelineHolder.timeline.setMarker(context.getResources().getDrawable(DrawableIds.brinoria_book_store_ic_marker_active));
            timelineHolder.timeline.setMarkerColor(context.getResources().getColor(BookStoreResources.brinoria_book_store_red));
            // Half opacity fades the whole row, text included.
            timelineHolder.trackLayout.setAlpha(0.5f);
        } else {
            int colorRes = BookStoreResources.brinoria_book_store_green;
            int resId = DrawableIds.brinoria_book_store_ic_marker_active;
            Context itemContext = timelineHolder.itemView.getContext();
            android.graphics.drawable.Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(itemContext.getResources(), resId, itemContext.getTheme());
            int color = androidx.core.content.ContextCompat.getColor(timelineHolder.itemView.getContext(), colorRes);
            // SRC_IN keeps the marker's alpha shape and replaces its colours with the green. The
            // red branch uses setMarkerColor instead.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            timelineHolder.timeline.setMarker(drawable);
            timelineHolder.timeline.setStartLineColor(color, getItemViewType(position));
            timelineHolder.timeline.setEndLineColor(color, getItemViewType(position));
            // Line style 1 is set only in this branch. A holder rebound from a green step to a "0"
            // step keeps whatever style was last set on it.
            timelineHolder.timeline.setLineStyle(1);
            timelineHolder.trackLayout.setAlpha(1f);
        }

        // GONE hides the date so it takes no space. A null date throws on isEmpty.
        if (!step.date.isEmpty()) {
            timelineHolder.dateText.setVisibility(View.VISIBLE);
            timelineHolder.dateText.setText(step.date);
        } else {
            timelineHolder.dateText.setVisibility(View.GONE);
        }

        // Set unconditionally, so a recycled holder never shows an earlier step's details.
        timelineHolder.titleText.setText(step.details);
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the first step, 2 the last, 3 a single step, 0 any other
        int size = steps.size();
        // With 4 steps, positions 0 to 3 give 1, 0, 0, 2. With 1 step, position 0 gives 3 because
        // the size check runs before the position check.
        int viewType = 1;
        if (size == 1) {
            viewType = 3;
        } else if (position != 0) {
            viewType = position == size - 1 ? 2 : 0;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }
}
