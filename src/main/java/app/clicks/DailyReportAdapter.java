/*
 * Shows daily test results as a scrolling list, one row per TextRecord with a title, a score, and
 * review and retry buttons. Binding a row creates fresh listeners for both buttons that capture
 * the adapter and that row's record. A click copies the record's fields into shared preferences,
 * picking the preference helper and question screen from the record's sixth field, then starts
 * that screen and finishes the hosting activity. The adapter remembers the last bound position, so
 * rows slide in from the bottom while scrolling down and from the top while scrolling back.
 */
package app.clicks;

import android.app.Activity;
import android.content.Intent;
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

import brinoria.tnpsc.DailyTestPrefs;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions2;
import brinoria.tnpsc.R;

public final class DailyReportAdapter extends RecyclerView.Adapter {
    /**
     * Chosen by the caller; 0 adds a Morning or Evening suffix to row titles, and any other value
     * shows the title as is.
     */
    public final int mode;
    /**
     * The caller's list is kept as is, not copied, so the adapter reads that same list on every
     * bind.
     */
    public final List<TextRecord> items;
    public final Activity activity;
    /**
     * Position of the most recently bound row; it starts at -1, so the first row bound, position
     * 0, slides in from the bottom.
     */
    public int lastPosition = -1;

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
            // Only the exact string "2" gives Morning; any other value, "1" included, gives
            // Evening, and a null sixth field throws here.
            if (item.sixth.equals("2")) {
                vh.title.setText(item.first + " - Morning");
            } else {
                vh.title.setText(item.first + " - Evening");
            }
        } else {
            vh.title.setText(item.first);
        }

        // Score reads fourth over second, so a record with fourth "7" and second "10" shows
        // "7/10".
        vh.score.setText(item.fourth + "/" + item.second);

        // New listeners are created on every bind, so a recycled view holder always acts on the
        // record it currently shows.
        ReviewClickListener reviewListener = new ReviewClickListener(DailyReportAdapter.this, item);
        vh.reviewButton.setOnClickListener(reviewListener);

        RetryClickListener retryListener = new RetryClickListener(this, item);
        vh.retryButton.setOnClickListener(retryListener);

        // Compares with the previous bind: after binding 4, binding 5 slides in from the bottom;
        // after binding 8, binding 3 slides in from the top.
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
            // These ids must exist in dailyreport_child; a missing one leaves its field null and
            // the bind fails when it sets text or a listener.
            title = view.findViewById(R.id.titlee);
            score = view.findViewById(R.id.totscoo);
            reviewButton = view.findViewById(R.id.review_but);
            retryButton = view.findViewById(R.id.retry_but);
        }
    }

    /**
     * A row's review button, with this adapter as target and the row's TextRecord as data. This was
     * case 0 of MultiActionClickListener, which now hands it here.
     */
    public static final class ReviewClickListener implements View.OnClickListener {
        public final Object target;
        public final Object data;

        public ReviewClickListener(Object target, Object data) {
            this.target = target;
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            DailyReportAdapter dailyReportAdapter = (DailyReportAdapter) target;
            TextRecord record = (TextRecord) data;
            dailyReportAdapter.getClass();
            // A sixth field of exactly "1" selects PrefsHelper2 and Questions1; every other value
            // selects DailyTestPrefs and Questions2, with the same keys written in both branches.
            boolean equals = record.sixth.equals("1");
            String date = record.first;
            String catName = record.fifth;
            String randomArray = record.third;
            String questionData = record.second;
            Activity activity = dailyReportAdapter.activity;
            if (equals) {
                PrefsHelper2 prefsHelper2 = new PrefsHelper2();
                prefsHelper2.putString(activity, "daily_test_question1", questionData);
                // Each hyphen in the stored array becomes an apostrophe, so "3-7-12" is saved as
                // "3'7'12".
                prefsHelper2.putString(activity, "random_array_value1", randomArray.replace("-", "'"));
                prefsHelper2.putString(activity, "cat_name", catName);
                prefsHelper2.putString(activity, "date", date);
                prefsHelper2.putString(activity, "from_retry_reviw_mode", "yes");
                prefsHelper2.putString(activity, "testtype", "testReview");
                prefsHelper2.putString(activity, "testtype", "testReview");
                prefsHelper2.putString(activity, "questionmode", "dailytest");
                // The preferences are the only data handed over, since the Intent carries no
                // extras, so every key is written before the screen starts; finishing the activity
                // then takes the report screen off the back stack.
                activity.startActivity(new Intent(activity, Questions1.class));
                activity.finish();
                return;
            } else {
                DailyTestPrefs dailyTestPrefs = new DailyTestPrefs();
                dailyTestPrefs.writeString(activity, "daily_test_question1", questionData);
                dailyTestPrefs.writeString(activity, "random_array_value1", randomArray.replace("-", "'"));
                dailyTestPrefs.writeString(activity, "cat_name", catName);
                dailyTestPrefs.writeString(activity, "date", date);
                dailyTestPrefs.writeString(activity, "from_retry_reviw_mode", "yes");
                dailyTestPrefs.writeString(activity, "testtype", "testReview");
                dailyTestPrefs.writeString(activity, "testtype", "testReview");
                dailyTestPrefs.writeString(activity, "questionmode", "dailytest");
                activity.startActivity(new Intent(activity, Questions2.class));
                activity.finish();
                return;
            }
        }
    }

    /**
     * A row's retry button, with this adapter as source and the row's TextRecord as extra. This was
     * case 0 of ClickHandler, which now hands it here.
     */
    public static final class RetryClickListener implements View.OnClickListener {
        public final Object source;
        public final Object extra;

        public RetryClickListener(Object source, Object extra) {
            this.source = source;
            this.extra = extra;
        }

        @Override
        public void onClick(View v) {
            // Same adapter and record pair as the review button, reached both from the row's retry
            // button and from ClickHandler action 0.
            final DailyReportAdapter adapter = (DailyReportAdapter) source;
            final TextRecord item = (TextRecord) extra;

            String dat = item.first;
            String key = item.second;
            String value = item.fifth;

            // Hyphens become apostrophes here too, before either branch writes the value.
            String random = item.third.replace("-", "'");

            // Branches by the same rule as review: exactly "1" goes to Questions1 through
            // PrefsHelper2, anything else to Questions2 through DailyTestPrefs, and a null sixth
            // field throws before anything is written.
            if (item.sixth.equals("1")) {
                PrefsHelper2 prefs = new PrefsHelper2();
                prefs.putString(adapter.activity, "daily_test_question1", key);
                prefs.putString(adapter.activity, "random_array_value1", random);
                prefs.putString(adapter.activity, "cat_name", value);
                prefs.putString(adapter.activity, "date", dat);

                prefs.putString(adapter.activity, "cat_name", value);
                prefs.putString(adapter.activity, "from_retry_reviw_mode", "yes");
                // The only difference from the review path is that testtype is "test" rather than
                // "testReview"; every other key is the same.
                prefs.putString(adapter.activity, "testtype", "test");
                prefs.putString(adapter.activity, "questionmode", "dailytest");

                Intent intent2 = new Intent(adapter.activity, Questions1.class);
                adapter.activity.startActivity(intent2);
                adapter.activity.finish();
            } else {
                DailyTestPrefs dailyPrefs = new DailyTestPrefs();
                dailyPrefs
                        .writeString(adapter.activity, "daily_test_question1", key);
                dailyPrefs
                        .writeString(adapter.activity, "random_array_value1", random);
                dailyPrefs
                        .writeString(adapter.activity, "cat_name", value);
                dailyPrefs
                        .writeString(adapter.activity, "date", dat);

                dailyPrefs
                        .writeString(adapter.activity, "from_retry_reviw_mode", "yes");
                dailyPrefs.writeString(adapter.activity, "testtype", "test");
                dailyPrefs
                        .writeString(adapter.activity, "questionmode", "dailytest");

                // As with review, the hosting activity finishes right after the question screen
                // starts.
                Intent mIntent = new Intent(adapter.activity, Questions2.class);
                adapter.activity.startActivity(mIntent);
                adapter.activity.finish();
            }
        }
    }
}
