/*
 * Holds the payment gateway's base URLs and builds its API endpoint URLs. getBaseUrl returns
 * overrideBaseUrl when it is set and not empty, and the production URL otherwise. Each builder
 * appends an API path, mid and orderId to that base and passes the result, the "&ORDER_ID=" key
 * and orderId to UiHelper.appendBoth.
 */
package payment.config;

import Fragments.UiHelper;

import android.text.TextUtils;

import net.calnero.paytm.nativesdk.Utils.Server;

public final class PaymentUrls {

    public static final String STAGING_URL;
    public static final String PRODUCTION_URL;
    public static final String PREPROD_URL;

    /** Overrides the base URL returned by getBaseUrl when not empty. */
    public static String overrideBaseUrl;

    static {
        new PaymentUrls();
        Server server = Server.STAGING;
        STAGING_URL = "https://securegw-stage.paytm.in/theia";
        PRODUCTION_URL = "https://securegw.paytm.in/theia";
        PREPROD_URL = "https://securegw-preprod.paytm.in/theia";
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either falls back to the production URL.
     */
    public static String getBaseUrl() {
        if (TextUtils.isEmpty(overrideBaseUrl)) {
            return PRODUCTION_URL;
        }
        return overrideBaseUrl;
    }

    /**
     * For base B, mid M and order O the text built is B/api/v1/fetchBinDetail?mid=M&orderId=O
     * before it goes to appendBoth with the ORDER_ID key and O.
     */
    public static String buildBinDetailUrl(String mid, String orderId) {
        return UiHelper.appendBoth(new StringBuilder().append(getBaseUrl()).append("/api/v1/fetchBinDetail?mid=").append(mid)
                .append("&orderId=").append(orderId), "&ORDER_ID=", orderId);
    }

    /**
     * Same pattern as buildBinDetailUrl with the fetchEMIDetail path.
     */
    public static String buildEmiDetailUrl(String mid, String orderId) {
        return UiHelper.appendBoth(new StringBuilder().append(getBaseUrl()).append("/api/v1/fetchEMIDetail?mid=").append(mid)
                .append("&orderId=").append(orderId), "&ORDER_ID=", orderId);
    }

    /**
     * Same pattern again with the processTransaction path.
     */
    public static String buildTransactionUrl(String mid, String orderId) {
        return UiHelper.appendBoth(new StringBuilder().append(getBaseUrl()).append("/api/v1/processTransaction?mid=").append(mid)
                .append("&orderId=").append(orderId), "&ORDER_ID=", orderId);
    }
}
