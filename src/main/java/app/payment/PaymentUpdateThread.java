/*
 * Builds one parameter map from the product id in WebDetails and from saved preferences, then
 * posts it with HttpClient on this worker thread. It writes the reply into the first slot of the
 * caller's array before sending message 0 to the handler. The handler should therefore read
 * urls[0] only after that message arrives.
 */
package app.payment;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

import brinoria.pdf.store.library.WebDetails;

// Requests the UPI payment page for a product and notifies the handler when done.
public final class PaymentUpdateThread extends Thread {
    public final WebDetails details;
    public final String[] urls;
    public final Handler handler;

    public PaymentUpdateThread(WebDetails webDetails, String[] strArr, WebDetailsHandler webDetailsHandler) {
        this.details = webDetails;
        this.urls = strArr;
        this.handler = webDetailsHandler;
    }

    @Override
    public final void run() {
        String[] strArr = this.urls;
        WebDetails webDetails = this.details;
        try {
            System.out.println("feedback_update_thread starts");
            ArrayList arrayList = new ArrayList();
            HashMap hashMap = new HashMap();
            hashMap.put("action", "payment");
            PdfStorePrefs pdfStorePrefs = webDetails.preferences;
            // The saved campaign gets "_UPI" appended: "spring" is sent as "spring_UPI", and an
            // unset campaign as "_UPI".
            hashMap.put("campaign", pdfStorePrefs.getString3(webDetails, "campaign") + "_UPI");
            hashMap.put("productid", "" + webDetails.productId);
            hashMap.put("phonenumber", "" + pdfStorePrefs.getString3(webDetails, "mobile_no"));
            arrayList.add(hashMap);
            strArr[0] = new HttpClient().makeServiceCall("https://store.example/pdf_store/paytm/pgRedirect_gpay.php", arrayList);
            System.out.println("feedback_update_thread ends " + strArr[0]);
        } catch (Exception unused) {
        }
        // Sent even when the request throws; urls[0] then keeps whatever value it had before.
        this.handler.sendEmptyMessage(0);
    }
}
