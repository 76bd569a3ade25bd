/*
 * Receives the outcome of a close-order request made for a PaytmPGActivity. Whatever the outcome,
 * it tells the SDK's registered callback listener that the transaction is PENDING with status
 * UNKNOWN, then finishes that activity. When the result carries transaction info, i.h turns it
 * into a string stored under SDKConstants.RESPONSE. Without that info, the listener gets an empty
 * bundle on the error path and null on the success path. If no listener is registered the report
 * is skipped, but the activity is finished on every path.
 */
package checkout;

import android.os.Bundle;

import bc.i;

import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.common.Constants.SDKConstants;
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo;
import net.calnero.paytm.webRedirection.PaytmPGActivity;

import r3.v_2;

public final class CloseOrderCallback implements PaymentMethodDataSource.Callback {
    public final PaytmPGActivity activity;

    public CloseOrderCallback(PaytmPGActivity paramPaytmPGActivity) {
        this.activity = paramPaytmPGActivity;
    }

    /**
     * Handles a failed close order request: reports the transaction as pending and finishes the activity.
     */
    @Override
    public final void onErrorResponse(v_2 paramError, Object paramObject) {
        // The cast sits outside any try, so an object of another type throws ClassCastException to
        // the caller; paramError is never read.
        ProcessTransactionInfo info = (ProcessTransactionInfo) paramObject;
        Bundle bundle = new Bundle();
        // Each link of the chain is checked because any may be absent; if one is, the bundle is
        // sent empty rather than null.
        if ((info != null) && (info.getBody() != null) && (info.getBody().getTxnInfo() != null)) {
            // A failure in i.h is swallowed without a crash log and leaves the bundle empty,
            // whereas onResponse logs it and sends null.
            try {
                i localJsonSerializer = new i();
                bundle.putString(SDKConstants.RESPONSE, localJsonSerializer.h(info.getBody().getTxnInfo()));
            } catch (Exception localException1) {
            }
        }
        if (DependencyProvider.getCallbackListener() != null) {
            DependencyProvider.getCallbackListener().onTransactionResponse(bundle, "PENDING", "UNKNOWN");
        }
        // Runs even when no listener is registered, so the screen always closes.
        this.activity.finish();
    }

    /**
     * Reports the closed order's transaction info as a pending response and finishes the activity.
     */
    @Override
    public final void onResponse(Object paramObject) {
        ProcessTransactionInfo info = (ProcessTransactionInfo) paramObject;
        // The outer try catches failures in the getter chain or in the listener call, logs them,
        // and still reaches the finish call at the end.
        try {
            if ((info != null) && (info.getBody() != null) && (info.getBody().getTxnInfo() != null)) {
                Bundle bundle = new Bundle();
                try {
                    i serializer = new i();
                    bundle.putString(SDKConstants.RESPONSE, serializer.h(info.getBody().getTxnInfo()));
                } catch (Exception ex) {
                    // The crash log is sent only when a callback listener exists, since both calls
                    // sit under the same check.
                    if (DependencyProvider.getCallbackListener() != null) {
                        DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.nativesdk.data"
                                , "closeOrder"
                                , ex);
                        DependencyProvider.getCallbackListener().onTransactionResponse(null
                                , "PENDING"
                                , "UNKNOWN");
                    }
                    this.activity.finish();
                    // Returning here keeps the final finish call from running a second time.
                    return;
                }
                if (DependencyProvider.getCallbackListener() != null) {
                    DependencyProvider.getCallbackListener().onTransactionResponse(
                            bundle
                            , "PENDING"
                            , "UNKNOWN");
                }
            } else if (DependencyProvider.getCallbackListener() != null) {
                DependencyProvider.getCallbackListener().onTransactionResponse(null, "PENDING", "UNKNOWN");
            }
        } catch (Exception ex) {
            if (DependencyProvider.getCallbackListener() != null) {
                DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.nativesdk.data"
                        , "closeOrder"
                        , ex);
                DependencyProvider.getCallbackListener().onTransactionResponse(null, "PENDING", "UNKNOWN");
            }
        }
        this.activity.finish();
    }
}
