package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void prefs() {
        Application app = RuntimeEnvironment.getApplication();
        DailyTestPrefs p = new DailyTestPrefs();
        p.writeInt(app, "a", 3);
        assertEquals(3, p.readInt(app, "a"));
        assertEquals("TNPSC", app.getString(R.string.app_name));
    }
}
