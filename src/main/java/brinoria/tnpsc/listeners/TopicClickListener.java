/*
 * Handles a tap on a syllabus topic row of ActivityNewSyllabus, choosing a path by the row's text
 * and catId. The label "பாடத்திட்டம்" lists the category's catid 4 chapters from books_new in a
 * dialog whose rows call openTopicNote. The label "10 - ஆம் வகுப்பு" with catId "3" lists catid 3
 * chapters whose rows call openBookNote. Any other label opens the first matching books_new
 * content as an asset page in Content_Show. The category, database helper and cursors it uses are
 * fields of the ActivityNewSyllabus instance, so they outlive the tap.
 */
package brinoria.tnpsc.listeners;

import Fragments.DialogFactory;
import Fragments.PieChartUtils;
import Fragments.UiHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import brinoria.ActivityNewSyllabus;
import brinoria.tnpsc.Content_Show;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.R;

public final class TopicClickListener implements View.OnClickListener {
    public final ActivityNewSyllabus syllabus;
    public final TextView topicView;
    public final Context context;
    /**
     * Compared with "3" to open the class list, and used as the catid filter for a content page.
     */
    public final String catId;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String catId = this.catId;
        int i = ActivityNewSyllabus.DEFAULT_PROGRESS;
        ActivityNewSyllabus syllabus = this.syllabus;
        syllabus.getClass();
        TextView textView = this.topicView;
        // Only an exact match of the label text takes this branch.
        if (UiHelper.textEquals(textView, "பாடத்திட்டம்")) {
            Context context = this.context;
            Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.common_topicId);
            // selectedCategory is stored on the activity before the query runs, because the query
            // reads it and every row's openTopicNote reads the same activity.
            syllabus.selectedCategory = DialogUtils.stripFirstSentence(textView.getText().toString());
            // Columns 0 (sub_cat2) and 1 (content), in numeric sub_cat2_id order. Only the name is
            // shown, and content is not read here.
            Cursor topicCursor = PieChartUtils.queryAndAppend(new StringBuilder("select sub_cat2, content from books_new where sub_cat1='"), syllabus.selectedCategory, "'and catid=4 order by cast (sub_cat2_id as integer)", syllabus.dbHelper);
            int count = topicCursor.getCount();
            String str = catId;
            for (int row = 0; row < count; row++) {
                topicCursor.moveToPosition(row);
                View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.list_common1, (ViewGroup) null, false);
                final TextView titleView = (TextView) inflate.findViewById(R.id.txttopicCommon);
                TextView detailsView = (TextView) inflate.findViewById(R.id.txtDetails2);
                titleView.setText(topicCursor.getString(0));
                detailsView.setVisibility(View.GONE);
                DialogUtils.applyBaaminiFont(context, titleView);
                // Rows 0 to 10 get styles 17, 16, 15, 18, 15, 17, 16, 18, 15, 16, 18 in turn. Row
                // 11 and later keep the layout's own look.
                if (row == 0) {
                    DialogUtils.applyButtonStyle(titleView, 17);
                }
                if (row == 1) {
                    DialogUtils.applyButtonStyle(titleView, 16);
                }
                if (row == 2) {
                    DialogUtils.applyButtonStyle(titleView, 15);
                }
                if (row == 3) {
                    DialogUtils.applyButtonStyle(titleView, 18);
                }
                if (row == 4) {
                    DialogUtils.applyButtonStyle(titleView, 15);
                }
                if (row == 5) {
                    DialogUtils.applyButtonStyle(titleView, 17);
                }
                if (row == 6) {
                    DialogUtils.applyButtonStyle(titleView, 16);
                }
                if (row == 7) {
                    DialogUtils.applyButtonStyle(titleView, 18);
                }
                if (row == 8) {
                    DialogUtils.applyButtonStyle(titleView, 15);
                }
                if (row == 9) {
                    DialogUtils.applyButtonStyle(titleView, 16);
                }
                if (row == 10) {
                    DialogUtils.applyButtonStyle(titleView, 18);
                }
                // str is catId. Each row's lambda passes its own title view and catId to
                // openTopicNote on the same activity.
                titleView.setOnClickListener(v -> syllabus.openTopicNote(context, titleView, str));
                linearLayout.addView(inflate);
            }
            // Closed once the rows are built. The rows keep only their text.
            topicCursor.close();
            dialog.show();
            return;
        }
        // This label opens the catid 3 chapter list only when catId is "3". With any other catId
        // the same label falls through to the content page below.
        if (UiHelper.textEquals(textView, "10 - ஆம் வகுப்பு") && catId.equals("3")) {
            Context context2 = this.context;
            Dialog dialog2 = DialogFactory.createDialog(context2, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, R.layout.common_topic_list);
            LinearLayout linearLayout2 = (LinearLayout) dialog2.findViewById(R.id.common_topicId);
            syllabus.selectedCategory = DialogUtils.stripFirstSentence(textView.getText().toString());
            // This cursor is kept on syllabus.detailCursor and left open after the list is built.
            // The earlier one is closed only here, when this branch runs again.
            if (syllabus.detailCursor != null) {
                syllabus.detailCursor.close();
            }
            syllabus.detailCursor = PieChartUtils.queryAndAppend(new StringBuilder("select sub_cat2, content from books_new where sub_cat1='"), syllabus.selectedCategory, "'and catid=3 order by cast (sub_cat2_id as integer)", syllabus.dbHelper);
            int count2 = syllabus.detailCursor.getCount();
            for (int row = 0; row < count2; row++) {
                syllabus.detailCursor.moveToPosition(row);
                View inflate2 = ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(R.layout.list_common1, (ViewGroup) null, false);
                final TextView titleView = (TextView) inflate2.findViewById(R.id.txttopicCommon);
                TextView detailsView = (TextView) inflate2.findViewById(R.id.txtDetails2);
                titleView.setText(syllabus.detailCursor.getString(0));
                detailsView.setVisibility(View.GONE);
                DialogUtils.applyBaaminiFont(context2, titleView);
                // Only rows 0 to 3 are styled (17, 16, 15, 18). Later rows keep the default look.
                if (row == 0) {
                    DialogUtils.applyButtonStyle(titleView, 17);
                }
                if (row == 1) {
                    DialogUtils.applyButtonStyle(titleView, 16);
                }
                if (row == 2) {
                    DialogUtils.applyButtonStyle(titleView, 15);
                }
                if (row == 3) {
                    DialogUtils.applyButtonStyle(titleView, 18);
                }
                // The call named a missing DialogButtonListener with the arguments of
                // Fragments.DialogClickListener2 1, the topic's note page.
                titleView.setOnClickListener(v -> syllabus.openBookNote(context2, titleView));
                linearLayout2.addView(inflate2);
            }
            dialog2.show();
            return;
        }
        // Any other label opens its first books_new content for this catId. The finally block
        // closes the cursor whether or not that read and the start succeed.
        try {
            DatabaseHelper dbHelper = syllabus.dbHelper;
            // tottopics counts the label's books_new rows across every catid, and noteposition is
            // sub_cat2_id. Only content is read below. The statement has no ORDER BY, so which
            // matching row comes first is up to SQLite.
            StringBuilder sb = new StringBuilder("select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat1='");
            sb.append(textView.getText().toString());
            sb.append("')as tottopics from books_new where sub_cat1='");
            sb.append(textView.getText().toString());
            sb.append("'and catid='");
            sb.append(catId);
            // The "' " closes the quoted catId.
            String str2 = "' ";
            sb.append(str2);
            syllabus.listCursor = dbHelper.getQry(sb.toString());
            System.out.println("###########################c1.getCount()" + syllabus.listCursor.getCount());
            System.out.println("###########################c1 " + ("select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat1='" + textView.getText().toString() + "')as tottopics from books_new where sub_cat1='" + textView.getText().toString() + "'and catid='" + catId + str2));
            if (syllabus.listCursor != null) {
                syllabus.listCursor.moveToFirst();
                // content is read by column name, so its position in the select list does not
                // matter.
                String content = syllabus.listCursor.getString(syllabus.listCursor.getColumnIndexOrThrow("content"));
                System.out.println("===========================contentByte" + content);
                StringBuilder sb2 = new StringBuilder("file:///android_asset/");
                sb2.append(content);
                String sb3 = sb2.toString();
                Context context3 = this.context;
                Intent intent = new Intent(context3, (Class<?>) Content_Show.class);
                intent.putExtra("query", sb3);
                intent.putExtra("query1", "");
                context3.startActivity(intent);
            }
        } finally {
            // The field still refers to the closed cursor afterwards, since nothing here sets it
            // to null.
            Cursor cursor = syllabus.listCursor;
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The syllabus activity supplies the database helper and the cursor fields. The context shows
     * the dialogs and starts Content_Show.
     */
    public TopicClickListener(ActivityNewSyllabus activityNewSyllabus, TextView textView, Context context, String catId) {
        this.syllabus = activityNewSyllabus;
        this.topicView = textView;
        this.context = context;
        this.catId = catId;
    }
}
