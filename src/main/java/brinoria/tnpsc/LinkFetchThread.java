/*
 * A background thread that downloads a fixed page line by line and keeps its last non-blank line.
 * It sends that line to a HomeBookHandler as the obj of a new Message. The reader is closed in the
 * finally block whether or not reading failed.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Fetches the tnpsc_app_book.html link (last non-blank line) from a URL.
 */
public final class LinkFetchThread extends Thread {

    public final String url = "https://cdn.example/tnpsc/tnpsc_app_book.html";
    public final Handler handler;

    public LinkFetchThread(HomeBookHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        String result = "";
        String link = "";
        BufferedReader in = null;

        try {
            URL pageUrl = new URL (url);
            in = new BufferedReader( new InputStreamReader( pageUrl.openStream()));
            String inputLine;

            // link is reassigned after every line, so a blank line keeps the previous non-blank
            // one. For example, the lines "a", "b", "" leave link as "b".
            while ((inputLine = in.readLine()) != null) {
                if (inputLine.trim().length() != 0) {
                    result = inputLine;
                }
                link = result;
                System.out.println("linkkkk : " + link);
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("linkkkk : " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Send result to handler
        Message msg = new Message();
        msg.obj = link;
        handler.sendMessage(msg);
    }
}
