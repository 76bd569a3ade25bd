/*
 * Sends one JSON object as a UTF-8 POST body over HttpURLConnection and reads the reply body as
 * UTF-8 text. The instance method post only forwards to the static postJson.
 */
package brinoria.tnpsc;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON object to the app's backend and returns the reply body.
 */
public class HttpJsonClient {
    public String post(JSONObject json, String url) {
        return postJson(json, url);
    }

    /** The reply body, or null when the server can't be reached or answers with an error status. */
    public static String postJson(JSONObject json, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect and the read each wait at most 15 seconds. A timeout is an IOException,
            // so the call returns null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() >= 400) return null;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) body.write(buffer, 0, n);
                // The reply is decoded as UTF-8 whatever charset the server names.
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The connection is released on every path, including the early null return for an
            // error status.
            if (connection != null) connection.disconnect();
        }
    }
}
