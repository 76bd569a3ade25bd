/*
 * Shares the ST_Activity's title and content to the share target picked from the list, then closes
 * the picker dialog.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import textformat.TextConverter;
import textutil.BaminiConverter;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;
    public final ST_Activity.ItemAdapter owner;

    public ItemClickListener(ST_Activity.ItemAdapter itemAdapter, Dialog dialog) {
        this.owner = itemAdapter;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        String format;
        StringBuilder sb = new StringBuilder("\n\n");
        ST_Activity shareActivity = this.owner.outer;
        // Each "&" in the title prefix becomes "-". Content that mentions BAMINI, bamini or Bamini
        // (only these casings) goes through TextConverter and then BaminiConverter. Other content
        // goes through TextConverter and has "Error msg" removed.
        String text = Fragments.HtmlBuilder.appendBoth(sb, shareActivity.titleText, "\n\n");
        if (shareActivity.contentText.contains("BAMINI") || shareActivity.contentText.contains("bamini") || shareActivity.contentText.contains("Bamini")) {
            String charSequence = TextConverter.convert(shareActivity.contentText).toString();
            format = String.format("%s%s", text.replace("&", "-"), BaminiConverter.convert(charSequence));
        } else {
            String charSequence2 = TextConverter.convert(shareActivity.contentText).toString();
            format = String.format("%s%s", text.replace("&", "-"), charSequence2.replace("Error msg", ""));
        }
        // Position i indexes shareTargets directly, so the list must line up with the adapter's
        // rows.
        ST_Activity.shareTo(shareActivity, shareActivity.shareTargets.get(i), format);
        this.dialog.dismiss();
    }
}
