package brinoria.pdf.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The PDF store's catalogue side. In the build so far: the return from the payment page (P8). The
 * catalogue (P3), "My PDFs" (P4) and reading a PDF (P10) are in /work/notes/pending/PdfCatalogueTest.java
 * until the files they need are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfCatalogueTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pdfstore_lib_pref", 0);
    }

    @Test
    public void thePaymentPageSendsTheBuyerBackToTheStore() {
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), Payment_Webview.class)
                .putExtra("url", "https://store.example/pdf_store/paytm/pgRedirect_app.php")
                .putExtra("post", "phonenumber=9876500004&action=payment&productid=1&campaign=")
                .putExtra("product_id", "1");
        Payment_Webview page = Robolectric.buildActivity(Payment_Webview.class, pay).setup().get();
        page.new PaymentJsBridge().showToast("TXN_FAILURE");
        assertTrue(page.isFinishing());
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
        assertEquals("onload", prefs().getString("PDF_STORE_LIB_but_click_load", ""));
        assertEquals(0, prefs().getInt("PDF_STORE_LIB_tabs_pos_but_click", -1));

        Payment_Webview paid = Robolectric.buildActivity(Payment_Webview.class, pay).setup().get();
        paid.new PaymentJsBridge().showToast("TXN_SUCCESS");
        assertEquals("1", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
        assertEquals(1, prefs().getInt("PDF_STORE_LIB_tabs_pos_but_click", -1));

        prefs().edit().putString("PDF_STORE_LIB_TXN_FROM", "OTP").commit();
        Payment_Webview fromLogin = Robolectric.buildActivity(Payment_Webview.class, pay).setup().get();
        fromLogin.new PaymentJsBridge().showToast("TXN_FAILURE");
        Intent next = shadowOf(fromLogin).getNextStartedActivity();
        assertEquals(MainProductView.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertEquals(1, prefs().getInt("PDF_STORE_LIB_deeb_link_via", 0));
        assertTrue(fromLogin.isFinishing());
    }
}
