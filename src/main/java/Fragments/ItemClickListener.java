package Fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import brinoria.ActivityTestTitle;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Questions1_bamini;

/**
 * Click on a General Knowledge topic of ActivityTestTitle's topic dialog: practises the topic's
 * syllabus questions (level 3 of nghJ mwpT / ghlj;jpl;l tpdhf;fs;) in Questions1_bamini, as the
 * sub-topic rows under it do at level 4.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ActivityTestTitle title;
    public final TextView topicView;
    public final Context context;

    public ItemClickListener(ActivityTestTitle title, TextView topicView, Context context) {
        this.title = title;
        this.topicView = topicView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ActivityTestTitle.subCat1 = "nghJ mwpT";
        ActivityTestTitle.subCat2 = "ghlj;jpl;l tpdhf;fs;";
        ActivityTestTitle.subCat3 = topicView.getText().toString();
        ActivityTestTitle.subCat4 = "";
        title.sharedPreference.putString(context, "questionmode", "practice");
        DialogUtils.saveSubCategories(context, ActivityTestTitle.subCat1, ActivityTestTitle.subCat2, ActivityTestTitle.subCat3,
                ActivityTestTitle.subCat4, ActivityTestTitle.subCat5, 3);
        title.startActivity(new Intent(context, Questions1_bamini.class));
    }
}
