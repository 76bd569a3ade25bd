/*
 * Handles syllabus and test-title clicks, choosing one action by kind and casting the owner and
 * two untyped values to what that action expects. Kind 2 does most of its work here: it queries
 * the distinct topics for a category pair and lists them in a dialog. Each row in that dialog gets
 * its own click listener. The other kinds hand off to methods on the owner or to another listener.
 */
package Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import brinoria.tnpsc.listeners.ActionClickListener2;

import brinoria.ActivityNewSyllabus;
import brinoria.ActivityTestTitle;
import brinoria.tnpsc.Questions1_model;
import brinoria.tnpsc.R;
import brinoria.tnpsc.DialogUtils;

public final class SyllabusClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public SyllabusClickListener(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The handler receives second as the Activity and first as the TextView, the
                // reverse of their field order.
                ClickActions.onSyllabusTextClick((ClickActions) owner, (Activity) second, view, (TextView) first);
                break;
            case 1: {
                // moved into ActivityNewSyllabus.openNotes
                ((ActivityNewSyllabus) owner).openNotes((Context) second, (String) first);
                break;
            }
            case 2: {
                ActivityTestTitle title = (ActivityTestTitle) owner;
                String category = (String) first;
                String subCategory = (String) second;
                // Single quotes in both values are doubled, so a value containing an apostrophe
                // stays inside its SQL string literal. Casting sub_cat3_id to integer sorts
                // numerically, so 10 comes after 9 rather than after 1.
                Cursor cursor = title.db.query(StringHelper.concat5("select distinct sub_cat3, count(sub_cat4) from notes where sub_cat1='",
                        category.replace("'", "''"), "' and sub_cat2='", subCategory.replace("'", "''"), "' group by sub_cat3 order by cast (sub_cat3_id as integer) "));
                // An empty result shows no dialog, but the cursor is still closed below.
                if (cursor.getCount() != 0) {
                    Dialog dialog = new Dialog(title.context,
                            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(R.layout.common_topic_list12);
                    TextView titleView = (TextView) dialog.findViewById(R.id.tvTitleHead);
                    titleView.setText(subCategory);
                    // The title is always drawn in black, whatever the theme.
                    titleView.setTextColor(Color.parseColor("#000000"));
                    DialogUtils.applyFont(title.context, titleView);
                    ViewGroup group = (LinearLayout) dialog.findViewById(R.id.common_topicId);
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        // The row is inflated with no parent, so its root layout attributes are
                        // ignored and addView gives it default parameters.
                        View row = ((LayoutInflater) title.context.getSystemService("layout_inflater"))
                                .inflate(R.layout.list_common1, null, false);
                        TextView topicView = (TextView) row.findViewById(R.id.txttopicCommon);
                        ((TextView) row.findViewById(R.id.txtDetails2)).setVisibility(8);
                        // Column 0 holds the sub_cat3 text. It is rendered as HTML, while the tag
                        // keeps the raw string.
                        topicView.setText(Html.fromHtml(cursor.getString(0)));
                        topicView.setTag(cursor.getString(0));
                        DialogUtils.applyFont(title.context, topicView);
                        DialogUtils.setTextSize(topicView, 15);
                        // Each row's listener receives the title screen, the category and that
                        // row's own TextView, with kind 2.
                        topicView.setOnClickListener(new ActionClickListener2(title, category, topicView, 2));
                        group.addView(row);
                    }
                    dialog.show();
                }
                // The cursor is closed on both the empty and non-empty paths.
                cursor.close();
                break;
            }
            // Any kind above 2 needs a Questions1_model owner, a Dialog first and an EditText
            // second.
            default: {
                // moved into ModelClickListener2.ShareListener
                new brinoria.tnpsc.ModelClickListener2.ShareListener(owner, first, second).onClick(view);
                break;
            }
        }
    }
}
