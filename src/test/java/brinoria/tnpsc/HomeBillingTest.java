/*
 * Follows the remove-ads offer from the home screen to the purchase screen, which gets its product
 * list from the billing store. It buys the one listed product and checks that, with no completed
 * payment, a failure dialog appears and the stored ad-removal flag stays 0. idleFor moves the main
 * looper's clock forward, so delayed tasks such as the two-second list display run without real
 * waiting. The backend is started once for the class, before the home screen opens.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The remove-ads offer: the home's dialog opens the purchase screen, whose store sells nothing here. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeBillingTest {
    @BeforeClass
    public static void backend() {
        BackendServer.ensureStarted();
    }

    /**
     * Advances the main looper's clock by the given time and runs every task due by then.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void removeAdsOfferOpensThePurchaseScreenAndAnUnpaidStoreKeepsTheAds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = HomeScreenTest.openHome(app);
        home.showAdRemoveDialog();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.text_1).performClick();
        // The offer starts the purchase screen for a result, so the intent is taken from the
        // started-for-result record.
        Intent billing = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Billing_Activity.class.getName(), billing.getComponent().getClassName());

        ActivityController<Billing_Activity> controller = Robolectric.buildActivity(Billing_Activity.class, billing).setup();
        Billing_Activity screen = controller.get();
        // The product query answers on the billing thread; the list shows two seconds later.
        for (int i = 0; i < 100 && screen.displayList.isEmpty(); i++) {
            Thread.sleep(20);
            idleFor(2100);
        }
        RecyclerView list = screen.findViewById(R.id.billing_list);
        // A RecyclerView creates and binds its rows during layout, so measuring and laying it out
        // at 1000 by 1000 is what gives position 0 a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, screen.adapter.getItemCount());
        assertTrue(screen.displayList.get(0).startsWith("Remove ads"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_buy).performClick();
        // Runs the purchase's reply, which shows the result dialog.
        idleFor(100);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.billing_failed),
                ((TextView) result.findViewById(R.id.billing_result_text)).getText().toString());
        // Add_remove stays 0, so ads are kept.
        assertEquals(0, new SharedPreference().getInt(app, "Add_remove"));
        // Dismissing the result dialog with OK finishes the purchase screen.
        result.findViewById(R.id.billing_result_ok).performClick();
        assertTrue(screen.isFinishing());
    }
}
