/*
 * Checks what each start of the home does with the billing client's answer about the remove-ads
 * product, and the rate dialog's yes button. startedHome opens the home through the first-run path
 * and polls until its loading view leaves VISIBLE. ownRemoveAds then delivers an owned purchase
 * straight to a BillingManager built around that home's PurchaseListener. The assertions read the
 * ad flags that the home keeps in SharedPreference.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.billing.BillingManager;
import testsupport.BackendServer;

/** Each start of the home asks the billing client for the owned remove-ads purchase. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeStartBillingTest {
    /**
     * Every test here opens the home through startedHome, so the in-process backend must be
     * running before the first one.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.ensureStarted();
    }

    /** Opens the home and waits for its start (background load and billing answer) to finish. */
    static Main_Activity startedHome(Application app) throws Exception {
        Main_Activity home = HomeScreenTest.openHome(app);
        // This allows at most 400 × 25 ms, about 10 s, and stops as soon as the loading view is
        // hidden; on a timeout it returns the home anyway and leaves the failure to the caller's
        // assertions.
        for (int i = 0; i < 400 && home.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            // Idling the main looper runs the main-thread callbacks that the background work
            // posts; without it the loading view would never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /** Test code only: the home's billing is told that the remove-ads product is owned. */
    static void ownRemoveAds(Main_Activity home) throws Exception {
        // The inner-class listener is bound to this home, so the purchase result updates this home
        // and not a new one.
        BillingManager billing = new BillingManager(home, home.new PurchaseListener());
        // In the billing library, purchaseState 1 is PURCHASED, and the JSON marks the purchase as
        // already acknowledged.
        Purchase owned = new Purchase("{\"productId\":\"adremove\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":true}", "");
        // Response code 0 is BillingResponseCode.OK, so the list is handed on as a successful
        // update.
        billing.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(owned));
        // Runs what the listener posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startWithNothingOwnedKeepsTheAds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stale flag from an earlier run does not survive the store's answer.
        new SharedPreference().putInt(app, "Add_remove", 1);
        startedHome(app);
        assertEquals(0, new SharedPreference().getInt(app, "Add_remove"));
        assertEquals(1, new SharedPreference().getInt(app, "ad_check"));
    }

    @Test
    public void anOwnedRemoveAdsPurchaseMakesTheHomeAdFree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = startedHome(app);
        // Shows the loading view again after the start, so the check below proves that
        // ownRemoveAds hid it.
        home.loadingView.setVisibility(View.VISIBLE);
        ownRemoveAds(home);
        assertEquals(1, new SharedPreference().getInt(app, "Add_remove"));
        assertEquals(2, new SharedPreference().getInt(app, "pur_type"));
        assertEquals(View.GONE, home.loadingView.getVisibility());
    }

    @Test
    public void rateDialogYesOpensRateUs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = startedHome(app);
        home.rateUsDialog();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.yes_but).performClick();
        // Reads the start queue of the activity, not of the application.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RateUs.class.getName(), next.getComponent().getClassName());
        assertEquals(1, home.rateFlag);
        assertEquals("HomeScreen", new SharedPreference1().getString(home, "ratedRequesFrom"));
        assertTrue(!rate.isShowing());
    }
}
