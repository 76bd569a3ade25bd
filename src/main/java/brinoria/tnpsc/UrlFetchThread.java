/*
 * Downloads the text at a URL on a background thread, joins its non-blank lines, stores the result
 * in the first slot of an array supplied by the caller, and then sends message 0 to the given
 * handler. The array is how the result reaches the caller, so it needs at least one element and
 * should be read once the message arrives.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

// Fetch URL content in background
public final class UrlFetchThread extends Thread {
    public final String link;
    public final String[] response;
    public final Handler handler;

    public UrlFetchThread(String link, String[] response, STActivityHandler handler) {
        this.link = link;
        this.response = response;
        this.handler = handler;
    }

    @Override
    public void run() {
        // If an IOException occurs, the builder keeps whatever was read before it, possibly
        // nothing, and that partial text is still stored.
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(this.link);
            // try-with-resources closes the reader, and with it the stream, even when reading
            // throws.
            try (BufferedReader in = new BufferedReader(
                new InputStreamReader(url.openStream())
            )) {
            
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                // Blank lines are dropped and the rest are joined with no separator, so the lines
                // "a", "" and "b" become "ab".
                if (inputLine.trim().length() != 0) {
                    sb.append(inputLine);
                }
                System.out.println("linkkkk : " + sb);
            }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("linkkkk : " + ex);
        }
        
        // The result is written before the message is sent, so a handler reading response[0] gets
        // this value.
        this.response[0] = sb.toString();
        System.out.println("linkkk=== " + Html.fromHtml(this.response[0]));
        System.out.println("linkkk123=== " + this.response[0]);
        
        Message msg = new Message();
        msg.obj = sb.toString();
        // The handler receives only message 0 with no payload, so the text must be read from
        // response[0].
        this.handler.sendEmptyMessage(0);
    }
}
