/*
 * Runnable that shares the first entry of a link array from the ST_Activity held by its handler.
 * It strips "<href=tel" from links[0], turns the HTML into plain text and puts the activity's
 * shareTitle in front. Then, by shareType, it copies a wrapped message to the clipboard, opens a
 * dialog listing share apps, or launches a VIEW intent for one fixed app package with a pre-filled
 * text URI. When no activity handles that intent, it falls back to the share-app dialog. Any other
 * exception is logged and a retry toast is posted to the UI thread.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.ListView;

import java.io.PrintStream;

public final class ShareTextRunnable implements Runnable {
    public final STActivityHandler host;
    public final String[] links;
    public final int shareType;

    public ShareTextRunnable(STActivityHandler handler, String[] links, int shareType) {
        this.host = handler;
        this.links = links;
        this.shareType = shareType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String[] links = this.links;
        STActivityHandler handler = this.host;
        final ST_Activity activity = handler.activity;
        try {
            PrintStream out = System.out;
            out.println("linkkkk : " + links[0]);
            // Writes back into the caller's array, so the shared array itself loses every
            // "<href=tel" occurrence.
            links[0] = links[0].replace("<href=tel", "");
            out.println("linkkkkxyz : " + links[0]);
            String link = links[0];
            if (link == null) {
                return;
            }
            // 1 copies the text, 0 opens the share list, anything else shares through WhatsApp
            int type = this.shareType;
            if (type == 1) {
                // Html.fromHtml drops the markup and the replace calls remove any leftover ">"
                // characters. For example, "<b>Q</b> a>b" becomes "Q a>b" and then "Q ab".
                String plainText = Html.fromHtml(link).toString().replace(">", "").replace("/>", "");
                // The title and the text are separated by a blank line. The clip then wraps this
                // message between fixed leading and trailing text.
                String message = activity.shareTitle + "\n\n" + plainText;
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text label", "ExamPrep TNPSC Tamil \u0b87\u0bb2\u0bb5\u0b9a \u0b85\u0baa\u0bcd\u0bb3\u0bbf\u0b95\u0bc7\u0b9a\u0ba9\u0bcd \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf  https://share.example/tnpsc \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd.\n\n" + message + "\n\u0b87\u0ba4\u0bc1\u0baa\u0bcb\u0ba9\u0bcd\u0bb1 \u0bae\u0bc7\u0bb2\u0bc1\u0bae\u0bcd \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8\u0baa\u0bcd \u0baa\u0bc6\u0bb1 TNPSC Tamil \u0b85\u0baa\u0bcd\u0bb3\u0bbf\u0b95\u0bc7\u0b9a\u0ba9\u0bc8 \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0b85\u0bb0\u0b9a\u0bc1 \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0bbf\u0baf\u0bbe\u0b95  \u0bb5\u0bbe\u0bb4\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bcd!...https://share.example/tnpsc"));
                // The toast shows only after setPrimaryClip returns; a failure there falls through
                // to the outer catch.
                Utils.toast_center(activity, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0ba8\u0b95\u0bb2\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1");
            } else if (type == 0) {
                String plainText = Html.fromHtml(link).toString().replace(">", "").replace("/>", "");
                String message = activity.shareTitle + "\n\n" + plainText;
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.share_dialog);
                ListView listView = (ListView) dialog.findViewById(R.id.share_list);
                // shareApps is refreshed before the no-argument inner ShareAppsAdapter is
                // attached.
                activity.shareApps = ST_Activity.loadShareApps(activity);
                listView.setAdapter(activity.new ShareAppsAdapter());
                // The item listener receives the handler, the built message and this dialog.
                listView.setOnItemClickListener(new DialogItemClickListener(handler, message, dialog));
                dialog.show();
            } else {
                try {
                    String plainText = Html.fromHtml(link).toString().replace(">", "").replace("/>", "");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/*");
                    out.println("printre==" + plainText);
                    intent.putExtra("android.intent.extra.SUBJECT", activity.shareTitle);
                    // Only "&" in the text is escaped, to %26, so it does not end the text query
                    // parameter; everything else enters the URI as written.
                    Uri uri = Uri.parse("whatsapp://send?text=ExamPrep  TNPSC Tamil \u0b87\u0bb2\u0bb5\u0b9a \u0b85\u0baa\u0bcd\u0bb3\u0bbf\u0b95\u0bc7\u0b9a\u0ba9\u0bcd \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf  https://share.example/tnpsc \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd.\n\n" + activity.shareTitle + "\n\n" + plainText.replace("&", "%26") + " \n\u0b87\u0ba4\u0bc1\u0baa\u0bcb\u0ba9\u0bcd\u0bb1 \u0bae\u0bc7\u0bb2\u0bc1\u0bae\u0bcd \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8\u0baa\u0bcd \u0baa\u0bc6\u0bb1 TNPSC Tamil \u0b85\u0baa\u0bcd\u0bb3\u0bbf\u0b95\u0bc7\u0b9a\u0ba9\u0bc8 \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0b85\u0bb0\u0b9a\u0bc1 \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0bbf\u0baf\u0bbe\u0b95  \u0bb5\u0bbe\u0bb4\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bcd!...https://share.example/tnpsc");
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    // Limiting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that app is absent. The catch below turns
                    // that case into the share-app dialog.
                    intent.setPackage("com.whatsapp");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException notInstalled) {
                    // Builds the same message and dialog as the shareType 0 path, but wires
                    // SubjectItemClickListener instead of DialogItemClickListener.
                    String plainText = Html.fromHtml(links[0]).toString().replace(">", "").replace("/>", "");
                    String message = activity.shareTitle + "\n\n" + plainText;
                    final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(R.layout.share_dialog);
                    ListView listView = (ListView) dialog.findViewById(R.id.share_list);
                    activity.shareApps = ST_Activity.loadShareApps(activity);
                    listView.setAdapter(activity.new ShareAppsAdapter());
                    listView.setOnItemClickListener(new SubjectItemClickListener(handler, message, dialog));
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // Any failure in the branches above ends here, including an empty links array. The
            // toast goes through runOnUiThread, so it is shown on the UI thread whichever thread
            // runs this.
            System.out.println("linkkkk : " + e);
            activity.runOnUiThread(() -> Utils.toast_center(activity, "\u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd..."));
        }
    }
}
