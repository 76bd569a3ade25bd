/*
 * Builds and shows a dialog of sub categories for the clicked part. onClick reads the first
 * sub_cat2 of the fixed category and turns the part's tag into a sub_cat3 filter. It then counts
 * the active questions that match all three values. Each result row becomes a numbered entry
 * showing its distinct sub_cat4 count and its question total. Both cursors are closed once read,
 * and every entry hands category, filter and sub_cat2 on to its listener.
 */
package Fragments;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.PrintStream;

import brinoria.ActivityTestTitle;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.R;
import brinoria.tnpsc.listeners.SubCategoryClickListener;

/**
 * Click on a General Tamil part of ActivityTestTitle's topic dialog (kind 2): lists the part's
 * sub categories (sub_cat3) with their counts; a row opens SubCategoryClickListener. The part is
 * the row's tag. The body is listeners.SwitchClickListener's kind 1, which hands on to it.
 */
public final class AnimRes implements View.OnClickListener {
    /**
     * Always 2, whichever constructor is used, and onClick never reads it.
     */
    public final int kind;
    public final ActivityTestTitle title;
    public final String subCategory;
    public final String category;

    /**
     * Ignores context and kind. The topic view's tag must be a String, or the cast throws
     * ClassCastException; it becomes the sub category, paired with a fixed category.
     */
    public AnimRes(ActivityTestTitle title, TextView topicView, Context context, int kind) {
        this(title, (String) topicView.getTag(), "nghJj; jkpo;;");
    }

    public AnimRes(ActivityTestTitle title, String subCategory, String category) {
        this.kind = 2;
        this.title = title;
        this.subCategory = subCategory;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        ActivityTestTitle title = this.title;
        String category = this.category;
        String subCategory = this.subCategory;
        // cast(sub_cat2_id as integer) sorts the ids as numbers, so 2 comes before 10 rather than
        // after it as text would.
        Cursor cursor = title.database.getQry("select distinct sub_cat2 from questions where sub_cat1='" + category
                + "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)");
        // Only the first sub_cat2 in that order is used; later rows are never read.
        cursor.moveToFirst();
        String subCat3Filter;
        // Each of three recognised part tags maps to its own sub_cat3 value. Any other tag gives
        // an empty filter, which then matches only rows whose sub_cat3 is the empty string.
        if (subCategory.equals("gFjp - m - ,yf;fzk; ")) {
            subCat3Filter = "gFjp -m - ,yf;fzk;";
        } else if (subCategory.equals("gFjp -M - ,yf;fpak; ")) {
            subCat3Filter = "gFjp -M - ,yf;fpak;";
        } else if (subCategory.equals("gFjp -, - jkpo; mwpQHfSk; jkpo; njhz;Lk;")) {
            subCat3Filter = "gFjp -, - jkpo; mwpQHfSk; jkpo; njhz;Lk;";
        } else {
            subCat3Filter = "";
        }
        // With sub_cat3 pinned to one value, grouping yields at most one row. Column 1 counts
        // distinct sub_cat4 values and column 2 counts all matching rows, so 12 questions spread
        // over 3 sub_cat4 values give 3 and 12.
        Cursor countCursor = title.database.getQry(UiHelper.buildString3("select sub_cat3,count(distinct sub_cat4),count(sub_cat4) from questions where sub_cat1='",
                category, "' and sub_cat2='").append(cursor.getString(0)).append("' and sub_cat3 = '").append(subCat3Filter)
                .append("' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)")
                .toString());
        PrintStream out = System.out;
        out.println("qqqqqq " + cursor.getString(0) + "  " + countCursor + subCat3Filter);
        out.println("qqqqqq h" + countCursor.getCount());
        // Read before close, since a closed cursor can't be read. It titles the dialog and goes to
        // every entry's listener.
        String subCat2 = cursor.getString(0);
        cursor.close();
        ActivityTestTitle t1 = title.self;
        Dialog dialog = new Dialog(t1, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.common_topic_list12);
        TextView view1 = dialog.findViewById(R.id.tvTitleHead);
        view1.setText(subCat2);
        DialogUtils.applyBaaminiFont(title.self, view1);
        view1.setTextColor(Color.parseColor("#000000"));
        ViewGroup group = dialog.<LinearLayout>findViewById(R.id.common_topicId);
        out.println("qqqq" + countCursor.getCount());
        int index = 0;
        // An empty result leaves the dialog with only its title.
        while (index < countCursor.getCount()) {
            System.out.println("qqqq" + index);
            countCursor.moveToPosition(index);
            View view2 = ((LayoutInflater) title.self.getSystemService("layout_inflater"))
                    .inflate(R.layout.list_common3, null, false);
            TextView view3 = view2.<TextView>findViewById(R.id.txttopicCommon);
            DialogUtils.applyButtonStyle(view3, 16);
            StringBuilder builder = new StringBuilder();
            // Appends the 1-based row number and moves to the next index.
            index = index + 1;
            builder.append(index).append(". ");
            view3.setText(Html.fromHtml(builder.append(countCursor.getString(0)).toString()));
            // The tag keeps the plain sub_cat3 text, while the label shows the numbered,
            // HTML-parsed form.
            view3.setTag(countCursor.getString(0));
            DialogUtils.applyBaaminiFont(title.self, view3);
            view2.<TextView>findViewById(R.id.txtDetails2)
                    .setText("Sub Categories : " + countCursor.getString(1));
            view2.<TextView>findViewById(R.id.txtDetails)
                    .setText("     Tot Ques : " + countCursor.getString(2));
            view3.setOnClickListener(new SubCategoryClickListener(title, category, subCat3Filter, subCat2));
            group.addView(view2);
        }
        // Closed only after the loop, because each pass repositions the cursor and reads from it.
        countCursor.close();
        dialog.show();
    }
}
