package Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import brinoria.ActivityTestTitle;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Questions1_previous;
import brinoria.tnpsc.R;
import brinoria.tnpsc.listeners.TopicClickListener2;

/**
 * Click listener of several screens' buttons; kind picks the branch and the meaning of target,
 * first and second:
 * 2 ActivityTestTitle, Context, syllabus: the practice list of the syllabus's parts.
 * 4 Questions1_previous, Dialog, EditText: shares the text written in the share dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public ButtonClickListener(Object target, Context context, String text, int kind) {
        this(kind, target, context, text);
    }

    public ButtonClickListener(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                // One row per part that showPartDialog read; the row's tag is its index in
                // subTitles, which TopicClickListener2 reads back.
                ActivityTestTitle title = (ActivityTestTitle) target;
                Context context = (Context) first;
                String syllabus = (String) second;
                Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list);
                LinearLayout list = (LinearLayout) dialog.findViewById(R.id.common_topicId);
                for (int i = 0; i < title.subTitles.size(); i++) {
                    View row = LayoutInflater.from(context).inflate(R.layout.list_common1, null, false);
                    TextView partView = (TextView) row.findViewById(R.id.txttopicCommon);
                    row.findViewById(R.id.txtDetails2).setVisibility(View.GONE);
                    partView.setText(title.subTitles.get(i));
                    partView.setTag(i);
                    DialogUtils.applyButtonStyle(partView, syllabus.equals("பொதுஅறிவு") ? 4 : 15);
                    DialogUtils.applyBaaminiFont(context, partView);
                    partView.setOnClickListener(new TopicClickListener2(title, context, syllabus, partView, 0));
                    list.addView(row);
                }
                dialog.show();
                break;
            }
            case 4: {
                // The share dialog closes first, then the chooser opens with the written text.
                Questions1_previous previous = (Questions1_previous) target;
                Dialog dialog = (Dialog) first;
                EditText text = (EditText) second;
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
                previous.startActivity(Intent.createChooser(intent, "Share via"));
                break;
            }
        }
    }
}
