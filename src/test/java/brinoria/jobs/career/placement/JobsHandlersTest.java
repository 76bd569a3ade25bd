/*
 * Checks click-handler rules with the same server setup and wait as JobsBoardTest. A job opened
 * with no network shows a retry sheet, and each retry made while still offline shows a fresh one.
 * Once a network is back, a retry loads the job. The filter's summary opens only after something
 * has been picked, and its button sends that pick as an extra.
 */
package brinoria.jobs.career.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.BackendServer;

/** The rules of the jobs screens' click handlers that JobsBoardTest does not take. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobsHandlersTest {
    private Application app;

    @Before
    public void server() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    @Test
    public void anOfflineJobOffersARetryThatLoadsItOnceOnline() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network info is saved so it can be restored later; null makes the manager
        // report no active network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent open = new Intent(app, Job_lib_Single_Job_View_Activity_New.class).putExtra("JOB_ID", "501");
        Job_lib_Single_Job_View_Activity_New job = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity_New.class, open).setup().get();
        // No wait is needed: the offline sheet is already showing when setup returns.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // Still offline: the retry closes the sheet and offers a new one.
        sheet.findViewById(R.id.retry_crd).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(sheet.isShowing());
        assertNotSame(sheet, again);

        // With the saved info restored, the next retry finds a network and loads the job from the
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        again.findViewById(R.id.retry_crd).performClick();
        JobsBoardTest.await(() -> job.binding.jobLayout.getVisibility() == View.VISIBLE);
        assertEquals("Accountant", job.binding.txtTitle.getText().toString());
    }

    @Test
    public void theFilterNeedsAPickBeforeItsSummaryOpens() {
        Job_lib_Job_Filter_Activity filter = Robolectric.buildActivity(Job_lib_Job_Filter_Activity.class).setup().get();
        JobsBoardTest.await(() -> filter.findViewById(R.id.loadmore_shimmer).getVisibility() == View.GONE);
        // The latest dialog before the click, possibly null; comparing identity shows whether the
        // click opened anything.
        Dialog before = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == before);

        filter.findViewById(R.id.gender_lay).performClick();
        filter.findViewById(R.id.male_crd).performClick();
        filter.findViewById(R.id.filter_btn).performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        assertNotSame(before, summary);
        summary.findViewById(R.id.filter_img).performClick();
        // Male is sent as gender "0".
        assertEquals("0", shadowOf(filter).getNextStartedActivity().getStringExtra("gender"));
    }
}
