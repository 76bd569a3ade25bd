/*
 * Every posting method ends in post, which opens a new HttpURLConnection for each call, writes the
 * JSON text as UTF-8 and reads the whole reply back as one UTF-8 string. The connection is
 * disconnected in finally on every path, whether post returns text or null. The two Retrofit
 * getters build a new client on each call, each on its own base URL with Gson converting bodies.
 */
package network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The store's HTTP client: posts a JSON object to a server address and returns the reply's text,
 * or null when the server can't be reached or answers with an error status.
 */
public class ApiClient {

    public static String post(JSONObject body, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Connecting waits at most 15 s and each blocking read at most 30 s; hitting either
            // throws, and the catch turns that into null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Needed before getOutputStream, or the request body can't be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // Any status of 400 or more gives null without reading the body, so error text from
            // the server is never seen.
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads at most 8192 bytes at a time until read returns -1 at end of stream; for
                // example a 20,000-byte reply may arrive as 8192, 8192 and 3616.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                return text.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A bad address, a timeout and a malformed reply all give the same null as an error
            // status, so callers can't tell them apart.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * This and the five methods after it only pass through to post, with its timeouts and its null
     * on failure.
     */
    public static String postJson(JSONObject body, String url) {
        return post(body, url);
    }

    public static String postData(JSONObject body, String url) {
        return post(body, url);
    }

    public static String postRequest(JSONObject body, String url) {
        return post(body, url);
    }

    public static String request(JSONObject body, String url) {
        return post(body, url);
    }

    public static String send(JSONObject body, String url) {
        return post(body, url);
    }

    public static String makeServiceCall(JSONObject body, String url) {
        return post(body, url);
    }

    /** The book store's Retrofit client, on the store's host (PaymentTypeApi). */
    public static retrofit2.Retrofit getClient() {
        // Retrofit requires the base URL to end with "/", and paths such as "api.php" in
        // PaymentTypeApi are resolved against it.
        return new retrofit2.Retrofit.Builder().baseUrl("https://readingcorner.example/apkdata/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
    }

    /** The PDF store's Retrofit service, on the store's host. */
    public static app.api.ApiService getApiService() {
        return new retrofit2.Retrofit.Builder().baseUrl("https://store.example/pdf_store/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(app.api.ApiService.class);
    }

    /**
     * Like getService, this builds a new service on every call.
     */
    public static app.api.ApiService getAPIService() {
        return getApiService();
    }

    public static app.api.ApiService getService() {
        return getApiService();
    }
}
