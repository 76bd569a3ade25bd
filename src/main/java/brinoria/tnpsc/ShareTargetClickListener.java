/*
 * Handles a tap in a list of share targets shown in a dialog over ST_Activity_Bookmark. The tapped
 * position indexes the activity's resolveInfos to find the target app. The stored text is passed
 * through BaminiConverter and placed between a fixed header and footer. One package gets a VIEW
 * intent carrying the text inside a URI, every other target gets an explicit SEND intent, and the
 * dialog is dismissed afterwards.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import textutil.BaminiConverter;

public final class ShareTargetClickListener implements AdapterView.OnItemClickListener {
    /**
     * The text to share, which is converted by BaminiConverter only when a target is tapped.
     */
    public final String text;
    public final ST_Activity_Bookmark activity;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position must match the order of resolveInfos in the list adapter; otherwise the wrong
        // app opens or get throws IndexOutOfBoundsException.
        ResolveInfo resolveInfo = this.activity.resolveInfos.get(position);
        StringBuilder builder = new StringBuilder("Acme  TNPSC Tamil இலவச அப்ளிகேசன் வழியாக பகிரப்பட்டது. இலவசமாக தரவிறக்கம் செய்ய  https://app.example/download லிங்கை கிளிக் செய்யுங்கள்.");
        builder.append("\n\n");
        // Only the stored text goes through BaminiConverter; the header and footer are appended as
        // written.
        builder.append(BaminiConverter.convert(this.text));
        builder.append(" \nஇதுபோன்ற மேலும் தகவல்களைப் பெற TNPSC Tamil அப்ளிகேசனை கீழ்க்கண்ட லிங்கை கிளிக் செய்து இலவசமாக தரவிறக்கம் செய்யுங்கள். அரசு அதிகாரியாக  வாழ்த்துக்கள்!...https://app.example/download");
        String shareText = builder.toString();
        // WhatsApp is opened through its own URI scheme, other apps get a plain send intent
        if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/*");
            intent.putExtra("android.intent.extra.SUBJECT", this.activity.stickyText);
            Uri uri = Uri.parse("whatsapp://send?text=" + shareText);
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            // setPackage limits resolution to that single app, so startActivity throws
            // ActivityNotFoundException when it is not installed.
            intent.setPackage("com.whatsapp");
            this.activity.startActivity(intent);
        } else {
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.SEND");
            intent2.putExtra("android.intent.extra.SUBJECT", this.activity.stickyText);
            intent2.putExtra("android.intent.extra.TEXT", shareText);
            // The component built from the tapped ResolveInfo's package and activity name sends
            // the intent straight to that activity, with no chooser shown.
            intent2.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent2.setType("text/*");
            this.activity.startActivity(intent2);
        }
        // The dialog is dismissed only after startActivity returns, so it stays open if the launch
        // throws.
        this.dialog.dismiss();
    }

    public ShareTargetClickListener(ST_Activity_Bookmark activity, String text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }
}
