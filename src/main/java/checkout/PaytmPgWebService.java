/*
 * Process-wide singleton holding one payment's merchant id, order id, transaction token and
 * callback URL, used to launch PaytmPGActivity. Callers take getInstance, then pass initialize a
 * map keyed MID, ORDER_ID, TXN_TOKEN and CALLBACK_URL, which also builds the payment page URL, and
 * then call startPaymentTransaction. The transactionStarted flag lets only the first start launch
 * the activity. clearInstance drops the static reference on network loss or failure, so the next
 * getInstance yields a fresh object.
 */
package checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.base.WebRedirectionProvider;
import net.calnero.paytm.webRedirection.PaytmPGActivity;

import payment.config.PaymentUrls;

public final class PaytmPgWebService implements WebRedirectionProvider.WebPgService {
    public static volatile PaytmPgWebService instance;
    public boolean assistEnabled;
    public String mid;
    public String orderId;
    public String txnToken;
    public String callbackUrl;
    /**
     * Built once by buildUrl; a later initialize with other ids leaves it unchanged on this
     * instance.
     */
    public volatile String paymentPageUrl;
    /**
     * Never reset here, so after one launch further starts on this instance do nothing.
     */
    public volatile boolean transactionStarted;

    /**
     * PUBLIC API
     */
    public static synchronized PaytmPgWebService getInstance() {
        try {
            if (instance == null) {
                PaytmPgWebService service = new PaytmPgWebService();
                service.assistEnabled = false;
                instance = service;
            }
        } catch (Exception ignored) {
        }
        return instance;
    }

    /**
     * PUBLIC API
     */
    public final synchronized void clearInstance() {
        instance = null;
    }

    /**
     * PUBLIC API
     */
    @Override
    public final synchronized void initialize(HashMap<String, String> paramBundle) {
        // A key missing from the map is stored as null, and a null map throws
        // NullPointerException.
        this.mid = paramBundle.get("MID");
        this.orderId = paramBundle.get("ORDER_ID");
        this.txnToken = paramBundle.get("TXN_TOKEN");
        this.callbackUrl = paramBundle.get("CALLBACK_URL");
        buildUrl();
    }

    /**
     * PUBLIC API
     */
    @Override
    public final void setAssistEnabled(boolean paramBoolean) {
        this.assistEnabled = paramBoolean;
    }

    /**
     * PUBLIC API
     */
    @Override
    public final synchronized void startPaymentTransaction(Context paramContext) {
        try {
            if (DependencyProvider.getUtilitiesHelper().isNetworkAvailable(paramContext)) {
                if (!transactionStarted) {
                    Bundle localBundle = new Bundle();
                    localBundle.putString("mid", this.mid);
                    localBundle.putString("orderId", this.orderId);
                    localBundle.putString("txnToken", this.txnToken);
                    Intent localIntent = new Intent(paramContext, PaytmPGActivity.class);
                    localIntent.putExtra("mid", this.mid);
                    localIntent.putExtra("orderId", this.orderId);
                    // mid and orderId go both as direct extras and inside the Parameters bundle,
                    // while the token travels only in the bundle.
                    localIntent.putExtra("Parameters", localBundle);
                    localIntent.putExtra("IS_ENABLE_ASSIST", this.assistEnabled);
                    // Set before the cast and launch; if either throws, the catch clears the
                    // singleton, so the next getInstance returns an unflagged object.
                    this.transactionStarted = true;
                    ((Activity) paramContext).startActivity(localIntent);
                    return;
                }
            } else {
                // The next getInstance then builds a new, empty instance that must be initialized
                // again.
                clearInstance();
                if (DependencyProvider.getCallbackListener() != null) {
                    DependencyProvider.getCallbackListener().networkError();
                }
            }
        } catch (Exception localException) {
            clearInstance();
            return;
        }
    }

    /**
     * Uses the same four keys initialize reads, so the map can be fed back to it.
     */
    public final HashMap<String, String> getParams() {
        HashMap<String, String> localHashMap = new HashMap<>();
        localHashMap.put("MID", this.mid);
        localHashMap.put("ORDER_ID", this.orderId);
        localHashMap.put("TXN_TOKEN", this.txnToken);
        localHashMap.put("CALLBACK_URL", this.callbackUrl);
        return localHashMap;
    }

    /**
     * Builds the payment page URL once, if it is not set yet.
     */
    public final synchronized void buildUrl() {
        // Its result is unused; the call only makes sure the static instance exists.
        getInstance();
        if (TextUtils.isEmpty(this.paymentPageUrl)) {
            StringBuilder localStringBuilder1 = new StringBuilder();
            localStringBuilder1.append(PaymentUrls.getBaseUrl());
            localStringBuilder1.append("/api/v1/showPaymentPage");
            String str1 = localStringBuilder1.toString();
            StringBuilder localStringBuilder2 = new StringBuilder();
            localStringBuilder2.append(str1);
            localStringBuilder2.append("?mid=");
            // Ids are appended as given, without URL encoding, and a null id appears as the text
            // null; with base B, mid M1 and order O7 the URL is
            // B/api/v1/showPaymentPage?mid=M1&orderId=O7.
            localStringBuilder2.append(this.mid);
            localStringBuilder2.append("&orderId=");
            localStringBuilder2.append(this.orderId);
            this.paymentPageUrl = localStringBuilder2.toString();
        }
    }
}
