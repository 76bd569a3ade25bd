package app.clicks;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.TextRecord;

import brinoria.tnpsc.R;

/**
 * Each row shows a daily test result: title, score, a review button and a retry button bound to
 * that row's TextRecord.
 */
public final class DailyReportAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final List<TextRecord> items;
    public final Activity activity;
    /**
     * Starting at -1 makes the first bind, at position 0, count as moving forward.
     */
    public int lastPosition = -1;

    /**
     * A cal1 of 0 adds a Morning or Evening suffix to titles. Any other value shows the title
     * alone.
     */
    public DailyReportAdapter(Activity activity, ArrayList data, int cal1) {
        this.activity = activity;
        this.items = data;
        this.mode = cal1;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder vh = (ReportViewHolder) holder;

        final TextRecord item = items.get(position);

        if (mode == 0) {
            // A sixth field of "2" means Morning. Every other value, "1" included, is shown as
            // Evening.
            if (item.sixth.equals("2")) {
                vh.title.setText(item.first + " - Morning");
            } else {
                vh.title.setText(item.first + " - Evening");
            }
        } else {
            vh.title.setText(item.first);
        }

        // The score is shown as fourth over second, for example "7/10".
        vh.score.setText(item.fourth + "/" + item.second);

        MultiActionClickListener reviewListener = new MultiActionClickListener(0, DailyReportAdapter.this, item);
        vh.reviewButton.setOnClickListener(reviewListener);

        // Action 0 of ClickHandler expects this adapter as source and the TextRecord as extra.
        ClickHandler retryListener = new ClickHandler(0, this, item);
        vh.retryButton.setOnClickListener(retryListener);

        // Rows bound at a higher position than the last bind slide in from the bottom, and others
        // from the top. lastPosition is updated after every bind.
        int animRes = position > lastPosition ? R.anim.abc_slide_in_bottom : R.anim.abc_slide_in_top;
        Animation animation = AnimationUtils.loadAnimation(this.activity, animRes);
        vh.itemView.setAnimation(animation);
        lastPosition = position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dailyreport_child, parent, false);
        return new ReportViewHolder(view);
    }

    public static final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView score;
        public final Button reviewButton;
        public final Button retryButton;

        public ReportViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.titlee);
            score = view.findViewById(R.id.totscoo);
            reviewButton = view.findViewById(R.id.review_but);
            retryButton = view.findViewById(R.id.retry_but);
        }
    }
}
