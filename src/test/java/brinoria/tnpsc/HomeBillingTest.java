package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import brinoria.billing.Billing_Activity;
import testsupport.BackendServer;

/** T3's remove-ads offer: the home's dialog opens the purchase screen, whose store sells nothing here. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeBillingTest {
    @BeforeClass
    public static void backend() {
        BackendServer.ensureStarted();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void removeAdsOfferOpensThePurchaseScreenWhichListsTheUnpaidProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = HomeScreenTest.openHome(app);
        home.showAdRemoveDialog();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.text_1).performClick();
        Intent billing = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Billing_Activity.class.getName(), billing.getComponent().getClassName());

        ActivityController<Billing_Activity> controller = Robolectric.buildActivity(Billing_Activity.class, billing).setup();
        Billing_Activity screen = controller.get();
        // The product query answers on the billing thread; the list shows two seconds later.
        for (int i = 0; i < 100 && screen.displayList.isEmpty(); i++) {
            Thread.sleep(20);
            idleFor(2100);
        }
        assertEquals(1, screen.adapter.getItemCount());
        assertTrue(screen.displayList.get(0).startsWith("Remove ads"));

        // The store stand-in sells nothing: the ads stay.
        assertEquals(0, new SharedPreference().getInt(app, "Add_remove"));
    }
}
