package testsupport;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's setting sends the app's own HTTP and HTTPS calls, with its URLs, to the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendSettingTest {

    @Test
    public void appUrlsReachTheReplacementServerOverHttpAndHttps() throws Exception {
        BackendServer.ensureStarted();

        // As ProfileActivity.first_check: a form POST through Apache's DefaultHttpClient, over http.
        HttpPost post = new HttpPost("http://exam-app.example/service/regisrtation.php");
        post.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("action", "first"),
                new BasicNameValuePair("email", "setting-test@exam.example"), new BasicNameValuePair("androidid", "a1"))));
        String reply = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity(), "ISO-8859-1");
        assertEquals("new", new JSONArray(reply).getJSONObject(0).getString("response"));

        // As LinkFetchThread: URL.openStream over https, trusted through the build's trust store.
        String last = "";
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new URL("https://cdn.example/tnpsc/tnpsc_app_book.html").openStream()))) {
            for (String line; (line = in.readLine()) != null; ) if (!line.trim().isEmpty()) last = line;
        }
        assertEquals("https://www.bookstore.example/bookstore/grid_single.php?link=newarrivals&c=app&grid", last);
    }
}
