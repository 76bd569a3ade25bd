/*
 * Groups static payment helpers with a few view and buffer utilities. startPaymentTransaction
 * picks a launcher call from the runtime type of the request model. Its UPI push branch chains
 * isPaytmAppInstalled, getPaytmVersion, compareVersions and getHybridPlatformParams to choose
 * between an explicit app intent and a collect fallback. getUpiAppOptions turns resolved
 * activities into ranked options through createUpiOption, while buildCardPaymentParams and
 * authParams assemble request values from a card model. Order, amount, token and logger values are
 * read from DependencyProvider on each call instead of being cached here.
 */
package app.payments

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.z_2
import androidx.cardview.widget.CardView
import com.bumptech.glide.manager.f_2
import com.google.android.gms.internal.ads.r32
import com.google.android.gms.internal.ads.t12
import com.google.android.play.core.appupdate.d_2
import com.google.android.play.core.assetpacks.j2_2
import com.google.android.play.core.assetpacks.y0_2

import app.zallabex.o_2

import java.io.File
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.MessageDigest
import java.security.Provider
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors

import net.calnero.paytm.nativesdk.base.DependencyProvider
import net.calnero.paytm.nativesdk.base.GTMLoader
import net.calnero.paytm.nativesdk.base.WebRedirectionProvider
import net.calnero.paytm.nativesdk.dataSource.models.CardRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.MGVRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.NetBankingRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.PaymentRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.PaytmDigitalRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.PaytmPaymentsBankModel
import net.calnero.paytm.nativesdk.dataSource.models.TokenizedCardRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.UpiCollectRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.UpiPushRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.WalletRequestModel
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import net.calnero.paytm.nativesdk.transcation.PayUtility

import brinoria.tnpsc.AppOpenPopUpContent
import brinoria.tnpsc.AppUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import assetpacks.binder.b0_2
import assetpacks.binder.m_2

/**
 * Implements several callback and factory interfaces alongside the companion helpers. The instance
 * declares no fields of its own, so each override depends only on its arguments and on the global
 * objects it reads.
 */
class PaymentUtils: f_2, r32, t12, b0_2, m_2, GTMLoader, o_2, Callback<Any> {
    /**
     * Writes the new elevation and the view's current compat-padding and corner-overlap flags into
     * the background only when at least one of them differs from what it holds. Repeated calls
     * with unchanged values therefore skip b(null) and invalidateSelf. Padding is recomputed in
     * every case, since it depends on those same flags.
     */
    fun setCardElevation(cardViewDelegate: v.a_2, elevation: Float) {

        val cardBackground: v.b = getCardBackground(cardViewDelegate)
        // The cast requires the delegate to be a CardView.a; any other implementation fails here
        // with ClassCastException, and the same applies in updateCardPadding and
        // getCardBackground.
        val useCompatPadding: Boolean = (cardViewDelegate as CardView.a).`this$0`.getUseCompatPadding()
        val preventCornerOverlap: Boolean = cardViewDelegate.`this$0`.getPreventCornerOverlap()
        if (elevation != cardBackground.e || cardBackground.f != useCompatPadding || cardBackground.g != preventCornerOverlap) {
            cardBackground.e = elevation
            cardBackground.f = useCompatPadding
            cardBackground.g = preventCornerOverlap
            cardBackground.b(null)
            cardBackground.invalidateSelf()
        }
        updateCardPadding(cardViewDelegate)
    }

    /**
     * Padding is zero on all sides when compat padding is off. Otherwise both extents come from
     * the background's e and a values plus the overlap flag, rounded up, so a fractional result
     * such as 4.2 becomes 5 rather than 4.
     */
    fun updateCardPadding(cardViewDelegate: v.a_2) {
        val delegate: CardView.a = cardViewDelegate as CardView.a
        if (!delegate.`this$0`.getUseCompatPadding()) {
            delegate.a(0, 0, 0, 0)
            return
        }
        val elevation: Float = getCardBackground(cardViewDelegate).e
        val cornerSize: Float = getCardBackground(cardViewDelegate).a
        val view: CardView = delegate.`this$0`
        val horizontalPadding: Int =
            Math.ceil(v.c_2.a(elevation, cornerSize, view.getPreventCornerOverlap()).toDouble()).toInt()
        val verticalPadding: Int =
            Math.ceil(v.c_2.b(elevation, cornerSize, view.getPreventCornerOverlap()).toDouble()).toInt()
        // The horizontal value goes in the first and third arguments and the vertical value in the
        // second and fourth.
        delegate.a(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
    companion object {
        /**
         * Nullable shared reference that no code in this class assigns, so readers must handle
         * null.
         */
        @JvmField
        var instance: PaymentUtils? = null

        /**
         * Only containsKey is checked, so a key that is present but mapped to null still passes; a
         * missing key fails with a message naming it.
         */
        @JvmStatic
        fun checkBundleContains(bundle: Bundle, key: String) {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Bundle must contain " + key)
            }
        }

        /**
         * Copies the first and last values only when they are non-empty, otherwise leaving those
         * fields of the new object at their defaults. The auth mode is matched ignoring case:
         * "otp" gives CC when the selected mode is exactly CREDIT_CARD and DC for any other mode,
         * "pin" gives ATM, and any other or empty mode leaves s unset.
         */
        @JvmStatic
        fun  authParams(firstValue: String?, authMode: String, selectedPaymentMode: String, lastValue: String?): eg.a_2 {
            val params = eg.a_2()
            if (!TextUtils.isEmpty(firstValue)) {
                params.r = firstValue
            }
            if (!TextUtils.isEmpty(authMode)) {
                if (authMode.equals("otp", true)) {
                    params.s =
                        if (selectedPaymentMode == "CREDIT_CARD") "CC" else "DC"
                } else if (authMode.equals("pin", true)) {
                    params.s = "ATM"
                }
            }
            if (!TextUtils.isEmpty(lastValue)) {
                params.t = lastValue
            }
            return params
        }

        /**
         * Requires the delegate to be a CardView.a and its a value to be a v.b; a mismatch in
         * either throws ClassCastException.
         */
        @JvmStatic
        fun getCardBackground(cardViewDelegate: v.a_2): v.b {
            return (cardViewDelegate as CardView.a).a as v.b
        }

        /**
         * Throws with the caller's own message instead of returning the value, so callers keep
         * using their original reference afterwards.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Zero and negative values both fail; for the name "count" and the value 0, the message
         * reads "count > 0 required but it was 0".
         */
        @JvmStatic
        fun checkPositive(value: Int, name: String) {
            if (value <= 0) {
                throw IllegalArgumentException(name + " > 0 required but it was " + value)
            }
        }

        /**
         * Walks a big-endian table directory to find the table tagged meta, then scans that
         * table's entries for either tag named in the inner comment, and returns an f1.b holding
         * the buffer and the positions read there. Any path that finds no match ends in
         * IOException, as does a directory that claims more than 100 tables.
         */
        @JvmStatic
        fun readMetadata(buffer: MappedByteBuffer): f1.b {
            // Works on a duplicate, so the caller's buffer keeps its own position and byte order
            // while this one is moved and later switched to little-endian; the duplicate still
            // shares the underlying content.
            var mappedByteBuffer = buffer.duplicate()
            mappedByteBuffer.order(ByteOrder.BIG_ENDIAN)
            // Skips 4 leading bytes to reach the 16-bit table count.
            mappedByteBuffer.position(mappedByteBuffer.position() + 4)
            val toStore = mappedByteBuffer.getShort().toInt()
            // Masking with 65535 reads the count as unsigned, so a stored 0xFFFF yields 65535 and
            // is rejected by the bound below instead of becoming -1.
            val numEntires: Int = toStore and 65535
            if (numEntires > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips the remaining 6 header bytes so the loop starts at the first 16-byte record.
            mappedByteBuffer.position(mappedByteBuffer.position() + 6)
            var metaEntryStart = -1L
            // Each record is 16 bytes: a tag, 4 skipped bytes, an offset masked to an unsigned
            // 32-bit value, and 4 more skipped bytes.
            for (i in 0 until numEntires) {
                val id: Int = mappedByteBuffer.getInt()
                mappedByteBuffer.position(mappedByteBuffer.position() + 4)
                val entryOffset: Long = mappedByteBuffer.getInt().toLong() and 4294967295L
                mappedByteBuffer.position(mappedByteBuffer.position() + 4)
                // table tag "meta"
                if (1835365473 == id) {
                    metaEntryStart = entryOffset
                    break
                }
            }
            if (metaEntryStart != -1L) {
                // Directory offsets count from the start of the buffer, so this step lands exactly
                // on metaEntryStart whatever the current position is.
                mappedByteBuffer.position(mappedByteBuffer.position() + (metaEntryStart - mappedByteBuffer.position()).toInt())
                // Skips 12 header bytes to reach the unsigned 32-bit entry count; each entry is 12
                // bytes: a tag, an offset, and a third int that is read and discarded.
                mappedByteBuffer.position(mappedByteBuffer.position() + 12)
                val metadataCount: Long = mappedByteBuffer.getInt().toLong() and 4294967295L
                for (j in 0L until metadataCount) {
                    val id2: Int = mappedByteBuffer.getInt()
                    val offset: Long = mappedByteBuffer.getInt().toLong() and 4294967295L
                    mappedByteBuffer.getInt()
                    // entry tags "Emji" and "emji"
                    if (1164798569 == id2 || 1701669481 == id2) {
                        // Entry offsets are relative to the meta table, so metaEntryStart is added
                        // back; a table at 400 with an entry offset of 40 puts the block at 440.
                        mappedByteBuffer.position((offset + metaEntryStart).toInt())
                        val metadata = f1.b()
                        val byteBuffer = mappedByteBuffer
                        // From here reads are little-endian. The first int is an offset from the
                        // block start to a root position, and the int stored at that root is
                        // subtracted to find a second position whose leading short is kept in d.
                        // For example, a block at 440 whose first int is 12 gives a root at 452,
                        // and a stored 8 there gives 444.
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val int: Int = byteBuffer.getInt(byteBuffer.position())
                        val position: Int = byteBuffer.position() + int
                        metadata.b = byteBuffer
                        val stringPosition = position
                        metadata.a = stringPosition
                        val vtablePosition = position - byteBuffer.getInt(position)
                        metadata.c = vtablePosition
                        metadata.d = byteBuffer.getShort(vtablePosition)
                        return metadata
                    }
                }
            }
            // Reached when no meta table exists or when none of its entries carries a matching
            // tag.
            throw IOException("Cannot read metadata.")

        }

        /**
         * Dispatches on the runtime type of the model, testing types in the order written. Each
         * branch hands fields to the launcher helper instead of returning a result, and a model of
         * none of the listed types throws IllegalArgumentException.
         */
        @JvmStatic
        fun startPaymentTransaction(context: Context, paymentRequestModel: PaymentRequestModel) {
            val activityLauncherHelper = yf.f_2.a

        // A non-empty EMI plan id overrides the payment mode with "EMI". The card type passed
        // along is DEBIT_CARD only when the mode matches DEBIT_CARD ignoring case, so any other
        // mode, including null, is sent as CREDIT_CARD.
        if (paymentRequestModel is CardRequestModel) {
            val paymentMode: String? = paymentRequestModel.getPaymentMode()
            val selectedPaymentMode: String?
            if (TextUtils.isEmpty(paymentRequestModel.getEmiPlanId())) {
                selectedPaymentMode = paymentMode
            } else {
                selectedPaymentMode = "EMI"
            }
            val debitCardType: String
            if ("DEBIT_CARD".equals(paymentRequestModel.getPaymentMode(), true)) {
                debitCardType = "DEBIT_CARD"
            } else {
                debitCardType = "CREDIT_CARD"
            }
            // A non-empty card id selects the saved-card call. Otherwise a new card number is
            // required, and a null number throws before any launcher call is made.
            if (!TextUtils.isEmpty(paymentRequestModel.getCardId())) {
                activityLauncherHelper.doSavedCardTransaction(
                    context,
                    paymentRequestModel,
                    selectedPaymentMode,
                    debitCardType
                )
            } else {
                if (paymentRequestModel.getNewCardNumber() == null) {
                    throw java.lang.Exception("Card Number is null")
                }
                activityLauncherHelper.doNewCardTransaction(
                    context,
                    paymentRequestModel,
                    selectedPaymentMode,
                    debitCardType
                )
            }
        } else if (paymentRequestModel is TokenizedCardRequestModel) {
            // Uses the same EMI and card type derivation as the card branch, but has no saved/new
            // split and no card number check.
            val paymentMode: String? = paymentRequestModel.getPaymentMode()
            val selectedPaymentMode: String?
            if (TextUtils.isEmpty(paymentRequestModel.getEmiPlanId())) {
                selectedPaymentMode = paymentMode
            } else {
                selectedPaymentMode = "EMI"
            }
            val debitCardType: String
            if ("DEBIT_CARD".equals(paymentRequestModel.getPaymentMode(), true)) {
                debitCardType = "DEBIT_CARD"
            } else {
                debitCardType = "CREDIT_CARD"
            }
            activityLauncherHelper.doTokenizedCardTransaction(
                context,
                paymentRequestModel,
                selectedPaymentMode,
                debitCardType
            )
        } else if (paymentRequestModel is NetBankingRequestModel) {
            // Net banking forwards only the flow and the bank code; the wallet branch below passes
            // nothing but the context.
            activityLauncherHelper.doNBTransaction(
                context,
                paymentRequestModel.getPaymentFlow(),
                paymentRequestModel.getBankCode()
            )
        } else if (paymentRequestModel is WalletRequestModel) {
            activityLauncherHelper.doPaytmWalletTransaction(context)
        } else if (paymentRequestModel is MGVRequestModel) {
            // The instrument names passed here and in the next two branches are fixed strings, not
            // values read from the model.
            activityLauncherHelper.doMGVTransaction(
                context,
                "GIFT_VOUCHER",
                paymentRequestModel.getTemplateId(),
                paymentRequestModel.getPaymentFlow()
            )
        } else if (paymentRequestModel is PaytmDigitalRequestModel) {
            activityLauncherHelper.doPostPaidTransaction(
                context,
                "PAYTM_DIGITAL_CREDIT",
                paymentRequestModel.getPin(),
                paymentRequestModel.getPaymentFlow()
            )
        } else if (paymentRequestModel is PaytmPaymentsBankModel) {
            activityLauncherHelper.doPaymentsBankTransaction(
                context,
                "PPBL",
                (paymentRequestModel as PaytmPaymentsBankModel).getPin(),
                paymentRequestModel.getPaymentFlow()
            )
        } else if (paymentRequestModel is UpiPushRequestModel) {
            // eventsMap collects flags that are sent in a single upi_push_flow log after either
            // path finishes; savedBankAccounts records whether bank account JSON was supplied.
            val eventsMap: HashMap<String, String> = HashMap()
            eventsMap.put(
                "savedBankAccounts",
                if (!TextUtils.isEmpty(paymentRequestModel.getBankAccountJson())) "Yes" else "No"
            )
            // The logger is initialised with the current order and merchant ids before the start
            // event is sent, and the safe calls skip logging entirely when no logger exists.
            DependencyProvider.getEventLogger()?.init(
                DependencyProvider.getMerchantHelper()
                    .getOrderId(),
                DependencyProvider.getMerchantHelper()
                    .getMid()
            )
            DependencyProvider.getEventLogger()?.sendLogs("CUI_SDK_PG", "upi_push_start", null)
            // Paytm app handles the push flow itself only from this version on
            var launchedPaytmApp = false
            if (isPaytmAppInstalled(context)) {
                val paytmVersion: String? = getPaytmVersion(context)
                eventsMap["paytmAppVersion"] = paytmVersion ?: "N/A"
                // An installed "8.10.8" or "8.11" passes this check, while "8.9.20" fails because
                // 9 is less than 10 at the second segment.
                if (compareVersions(
                        paytmVersion!!,
                        "8.10.8"
                    ) >= 0
                ) {
                    eventsMap["collectFlow"] = "NO"
                    val merchantDetailsModel: vf.a_2 =
                        (bc.i().b(vf.a_2::class.java, paymentRequestModel.getMerchantDetailsJson()) as vf.a_2)
                    // The intent targets one named activity inside the package checked above, and
                    // it is launched through a cast of the context, so on this path the context
                    // must be an Activity.
                    val paytmIntent: Intent = Intent()
                    paytmIntent.setComponent(
                        ComponentName(
                            "net.calnero.paytm",
                            "net.calnero.paytm.AJRRechargePaymentActivity"
                        )
                    )
                    // The amount is sent three times: once converted to Double, and twice in its
                    // original form under amount and price.
                    paytmIntent.putExtra(
                        "nativeSdkForMerchantAmount",
                        DependencyProvider.getMerchantHelper().getAmount()
                            .toDouble()
                    )
                    paytmIntent.putExtra(
                        "amount",
                        DependencyProvider.getMerchantHelper().getAmount()
                    )
                    paytmIntent.putExtra(
                        "price",
                        DependencyProvider.getMerchantHelper().getAmount()
                    )
                    paytmIntent.putExtra(
                        "orderid",
                        DependencyProvider.getMerchantHelper().getOrderId()
                    )
                    paytmIntent.putExtra(
                        "txnToken",
                        DependencyProvider.getMerchantHelper().getToken()
                    )
                    paytmIntent.putExtra(
                        "mid",
                        DependencyProvider.getMerchantHelper().getMid()
                    )
                    paytmIntent.putExtra(
                        "custSdkVersion",
                        DependencyProvider.getMerchantHelper()
                            .getCustSDKVersion()
                    )
                    paytmIntent.putExtra("paymentmode", 2)
                    paytmIntent.putExtra("nativeSdkEnabled", true)
                    paytmIntent.putExtra(
                        "native_plus_enabled",
                        DependencyProvider.getPaytmHelper()
                            .isNativeJsonRequestSupported()
                    )
                    paytmIntent.putExtra("paytm_invoke", true)
                    // Payee name, payee VPA and merchant code are sent as explicit null strings,
                    // while payer_vpa carries the model's UPI id.
                    paytmIntent.putExtra("payee_name", null as String?)
                    paytmIntent.putExtra("payee_vpa", null as String?)
                    paytmIntent.putExtra("payer_vpa", paymentRequestModel.getUpiId())
                    paytmIntent.putExtra("merchant_code", null as String?)
                    paytmIntent.putExtra(
                        "upi_bankAccount_details_json",
                        paymentRequestModel.getBankAccountJson()
                    )
                    paytmIntent.putExtra("upi_push_native_token", true)
                    // extraParams is added only when a non-empty calling bridge exists, so in all
                    // other cases the key is absent rather than empty.
                    val hybridPlatFormParams: HashMap<String, String>? = getHybridPlatformParams()
                    if (hybridPlatFormParams != null) {
                        paytmIntent.putExtra("extraParams", hybridPlatFormParams)
                    }
                    (context as Activity).startActivityForResult(paytmIntent, 188)
                    launchedPaytmApp = true
                }
            }
            // Covers a missing app, an older version, and any other case where the intent was not
            // launched; collectFlow is overwritten to YES so the log records the path taken.
            if (!launchedPaytmApp) {
                eventsMap["collectFlow"] = "YES"
                // With custom polling on, a collect model is built from the push model's flow and
                // UPI id plus TRUE, and its polling, interval and interceptor values come from
                // that new model's own getters. Otherwise the four-argument overload is called
                // with TRUE in its last position.
                if (paymentRequestModel.getEnableCollectCustomPolling()) {
                    val upiCollectModel: UpiCollectRequestModel =
                        UpiCollectRequestModel(
                            paymentRequestModel.getPaymentFlow(),
                            paymentRequestModel.getUpiId(),
                            java.lang.Boolean.TRUE
                        )
                    activityLauncherHelper.doUpiCollectTransaction(
                        context,
                        upiCollectModel.getUpiId(),
                        upiCollectModel.getPaymentFlow(),
                        upiCollectModel.getSaveVPA(),
                        upiCollectModel.getAutoTransactionStatus(),
                        upiCollectModel.getMaxPollingTime_2(),
                        upiCollectModel.getIntervalTime_2(),
                        upiCollectModel.getCollectInterceptor()
                    )
                } else {
                    activityLauncherHelper.doUpiCollectTransaction(
                        context,
                        paymentRequestModel.getUpiId(),
                        paymentRequestModel.getPaymentFlow(),
                        java.lang.Boolean.TRUE
                    )
                }
            }
            // Sent after either path, so the map always holds collectFlow and also holds
            // paytmAppVersion whenever the app was found.
            DependencyProvider.getEventLogger()?.sendLogs("CUI_SDK_PG", "upi_push_flow", eventsMap)
        } else if (paymentRequestModel is UpiCollectRequestModel) {
            DependencyProvider.getEventLogger()?.sendLogs("CUI_SDK_PG", "upi_collect_flow", null)
            // getCustomBankPage selects the overload that carries auto status, polling limits and
            // the interceptor; without it, only the UPI id, the flow and the save flag are
            // forwarded.
            if ((paymentRequestModel as UpiCollectRequestModel).getCustomBankPage()) {
                activityLauncherHelper.doUpiCollectTransaction(
                    context,
                    (paymentRequestModel as UpiCollectRequestModel).getUpiId(),
                    paymentRequestModel.getPaymentFlow(), (paymentRequestModel as UpiCollectRequestModel).getSaveVPA(),
                    (paymentRequestModel as UpiCollectRequestModel).getAutoTransactionStatus(),
                    (paymentRequestModel as UpiCollectRequestModel).getMaxPollingTime_2(),
                    (paymentRequestModel as UpiCollectRequestModel).getIntervalTime_2(),
                    (paymentRequestModel as UpiCollectRequestModel).getCollectInterceptor()
                )
            } else {
                activityLauncherHelper.doUpiCollectTransaction(
                    context,
                    (paymentRequestModel as UpiCollectRequestModel).getUpiId(),
                    paymentRequestModel.getPaymentFlow(), (paymentRequestModel as UpiCollectRequestModel).getSaveVPA()
                )
            }
        } else if (paymentRequestModel is UpiIntentRequestModel) {
            activityLauncherHelper.doUpiIntentTransaction(
                context, paymentRequestModel.getSelectedAppName(),
                paymentRequestModel.getActivityInfo()
            )
        } else {
            throw IllegalArgumentException("Invalid PaymentRequestMode")
        }
    }

        /**
         * Tests presence by asking PackageManager for package info with no flags. A lookup failure
         * or any RuntimeException is reported through the crash logger when one exists and turned
         * into false, so callers get false instead of an exception.
         */
        @JvmStatic
        fun isPaytmAppInstalled(context: Context): Boolean {
            val manager: PackageManager = context.packageManager
            return try {
                manager.getPackageInfo("net.calnero.paytm", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                DependencyProvider.getEventLogger()
                    ?.sendCrashLogs("net.calnero.paytm.nativesdk.data", "isPaytmAppInstalled", e)
                false
            } catch (e: RuntimeException) {
                DependencyProvider.getEventLogger()
                    ?.sendCrashLogs("net.calnero.paytm.nativesdk.data", "isPaytmAppInstalled", e)
                false
            }
        }

        /**
         * Uses the same lookup and logging as isPaytmAppInstalled but returns versionName, or null
         * on failure; versionName can also be null for a package that declares none.
         */
        @JvmStatic
        fun getPaytmVersion(context: Context): String? {
            val manager: PackageManager = context.packageManager
            return try {
                val packageInfo: PackageInfo = manager.getPackageInfo("net.calnero.paytm", 0)
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                DependencyProvider.getEventLogger()
                    ?.sendCrashLogs("net.calnero.paytm.nativesdk.data", "getPaytmVersion", e)
                null
            } catch (e: RuntimeException) {
                DependencyProvider.getEventLogger()
                    ?.sendCrashLogs("net.calnero.paytm.nativesdk.data", "getPaytmVersion", e)
                null
            }
        }

        /**
         * Returns -1, 0 or 1 by skipping leading segments that match as text, ignoring case, and
         * then comparing the first differing segment numerically. If either string is empty, the
         * result is 1. If one list runs out first, the longer one is greater, so "8.10" against
         * "8.10.8" gives -1. Numeric comparison makes "8.10.08" equal "8.10.8", and a differing
         * segment that is not a number throws NumberFormatException.
         */
        @JvmStatic
        fun compareVersions(str1: String, str2: String): Int {
            if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
                return 1
            }
            // Trailing empty pieces are dropped, so "8.10." splits into the same two segments as
            // "8.10".
            val vals1: Array<String> = str1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val vals2: Array<String> = str2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var i = 0
            while (i < vals1.size && i < vals2.size
                && vals1[i].equals(vals2[i], true)
            ) {
                i++
            }
            return if (i < vals1.size && i < vals2.size) Integer.signum(
                Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]))
            ) else Integer.signum(vals1.size - vals2.size)
        }

        /**
         * A registered web redirection provider takes over the payment; without one, a dialog
         * showing the insufficient balance string is displayed instead.
         */
        @JvmStatic
        fun showInsufficientBalance(activity: Activity) {
            if (DependencyProvider.getWebRedirectionProvider() != null) {
                startWebRedirectionPayment(activity)
            } else {
                DependencyProvider.getUtilitiesHelper().showDialog(
                    activity,
                    activity.getString(xf.a_2.insufficient_balance_msg), ag.b(activity))
            }
        }

        /**
         * Order params are built from the merchant helper even when no provider is registered, and
         * in that case nothing further happens. With a provider, the service receives the params
         * and the assist flag before startPaymentTransaction is called, so it is configured before
         * it starts.
         */
        @JvmStatic
        fun startWebRedirectionPayment(context: Context) {
            val orderParams: HashMap<String, String> = PayUtility.getOrderParams(
                DependencyProvider.getMerchantHelper()
                    .getOrderId(),
                DependencyProvider.getMerchantHelper()
                    .getAmount(), DependencyProvider.getMerchantHelper()
                    .getMid(), DependencyProvider.getMerchantHelper()
                    .getToken(), DependencyProvider.getMerchantHelper().getCallBackUrl()
            )

            if (DependencyProvider.getWebRedirectionProvider() != null) {
                val webRedirectionProvider: WebRedirectionProvider = DependencyProvider.getWebRedirectionProvider()!!
                val paymentService = webRedirectionProvider.getPaymentService()
                paymentService.initialize(orderParams)
                paymentService.setAssistEnabled(DependencyProvider.getMerchantHelper().isPaytmAssistEnabled())
                paymentService.startPaymentTransaction(context)
            }
        }

        /**
         * Builds one option for each resolved activity whose package name is non-empty and not
         * excluded, stores a rank in v based on the first matching package test, and sorts the
         * list when it holds at least two options. Entries must be non-null, because info!! throws
         * on a null entry.
         */
        @JvmStatic
        fun getUpiAppOptions(
            context: Context,
            resolveInfoList: List<ResolveInfo?>,
            packageManager: PackageManager,
            shouldAddIcon: Boolean
        ): ArrayList<UpiOptionsModel> {
            val appModelList: ArrayList<UpiOptionsModel> =
                ArrayList<UpiOptionsModel>()
            for (info: ResolveInfo? in resolveInfoList) {
                var objects: UpiOptionsModel
                val currentAppInfo: ActivityInfo = info!!.activityInfo
                val packageString: String? = currentAppInfo.packageName
                var ai: ApplicationInfo? = null
                // A null package name throws inside the try and is swallowed just like an unknown
                // package, leaving ai null so createUpiOption falls back to ResolveInfo data.
                try {
                    ai = packageManager.getApplicationInfo(packageString!!, 0)
                } catch (ignored: Exception) {
                }
                if (!TextUtils.isEmpty(packageString)) {
                    // Packages containing either of the two substrings tested here are skipped
                    // outright; all package comparisons lower-case the name using the default
                    // locale.
                    if (packageString!!.lowercase(Locale.getDefault())
                            .contains("com.olacabs") || packageString.lowercase(Locale.getDefault())
                            .contains("com.dreamplug")
                    ) {
                        continue
                    }
                    // Higher values are listed first by the comparator
                    if ("net.calnero.paytm".equals(packageString, true)) {
                        // The package checked by isPaytmAppInstalled is listed only when the
                        // helper reports saved VPAs or the running app is not that app; otherwise
                        // it is left out.
                        if (DependencyProvider.getPaytmHelper()
                                .getAllVpas() != null || !DependencyProvider.getPaytmHelper()
                                .isPaytmApp(context)
                        ) {
                            objects = createUpiOption(ai, info, packageManager, shouldAddIcon)
                            objects.v = 6
                        } else {
                            continue
                        }
                    } else if (packageString.lowercase(Locale.getDefault())
                            .contains("com.phonepe.app")
                    ) {
                        // The tests run in order, so a package matching two substrings takes the
                        // rank of the earlier test, for example 5 rather than 4.
                        objects = createUpiOption(ai, info, packageManager, shouldAddIcon)
                        objects.v = 5
                    } else if (packageString.lowercase(Locale.getDefault()).contains("google")) {
                        objects = createUpiOption(ai, info, packageManager, shouldAddIcon)
                        objects.v = 4
                    } else if (packageString.lowercase(Locale.getDefault()).contains("in.org.npci")) {
                        objects = createUpiOption(ai, info, packageManager, shouldAddIcon)
                        objects.v = 3
                    } else if (packageString.lowercase(Locale.getDefault()).contains("icici")) {
                        objects = createUpiOption(ai, info, packageManager, shouldAddIcon)
                        objects.v = 2
                    } else {
                        // Every other package is still listed: only the substring tested here
                        // receives rank 1, and the rest keep whatever v the UpiOptionsModel
                        // constructor leaves.
                        val isAirtel: Boolean = packageString.lowercase(Locale.getDefault())
                            .contains("com.myairtelapp")
                        objects = createUpiOption(ai, info, packageManager, shouldAddIcon)
                        if (isAirtel) {
                            objects.v = 1
                        }
                    }
                    appModelList.add(objects)
                }
            }
            val sort = ag.a_2()

            // Lists with zero or one entry are returned in insertion order without the comparator;
            // Collections.sort is stable, so options with equal ranks keep their resolve order.
            if (appModelList.size > 1) {
                Collections.sort(appModelList, sort)
            }

            return appModelList
        }

        /**
         * Icons are loaded only when shouldAddIcon is true. The application icon is preferred when
         * ApplicationInfo was found, with a fallback to the ResolveInfo icon if that lookup fails
         * or ai is null; otherwise the icon stays null. The label likewise prefers the application
         * label over the activity label.
         */
        @JvmStatic
        fun createUpiOption(
            ai: ApplicationInfo?,
            info: ResolveInfo,
            packageManager: PackageManager,
            shouldAddIcon: Boolean
        ): UpiOptionsModel {
            var icon: Drawable? = null
            if (shouldAddIcon) {
                var valid: Boolean = false
                if (ai != null) {
                    try {
                        icon = packageManager.getApplicationIcon(info.activityInfo.packageName)
                        valid = true
                    } catch (ex: Exception) {
                    }
                }
                if (!valid) {
                    icon = info.loadIcon(packageManager)
                }
            }
            return UpiOptionsModel(
                info,
                (if (ai != null) packageManager.getApplicationLabel(ai) else info.loadLabel(packageManager)).toString(),
                icon
            )
        }

        /**
         * Returns null instead of an empty map when the calling bridge is null or empty, which
         * lets the UPI push intent omit extraParams entirely; otherwise the map holds only the
         * hybridPlatform key.
         */
        @JvmStatic
        fun getHybridPlatformParams(): HashMap<String, String>? {
            val headerMap = HashMap<String, String>()
            val hybridPlatform = DependencyProvider.getPaytmHelper().getCallingBridge()
            if (hybridPlatform != null && hybridPlatform.isNotEmpty()) {
                headerMap.put("hybridPlatform", hybridPlatform)
            }
            if (headerMap.isEmpty()) {
                return null
            } else {
                return headerMap
            }
        }

       /**
        * Joins card fields into one pipe-separated string and passes it to PayUtility.d together
        * with the flow, auth mode, payment mode, save flag and EMI plan id. The resulting map and
        * a URL built from the mid and order id are then wrapped in a gg.m_2, whose u, v and w
        * values are set from the inputs.
        */
       @JvmStatic
       fun buildCardPaymentParams(
            paymentRequestModel: CardRequestModel,
            paymentMode: String,
            isSavedCard: Boolean,
            payMethodType: String
        )
                : gg.m_2 {
            // A null CVV becomes an empty string, so the CVV slot of the joined string never
            // contains the word null.
            val cardCVV: String = paymentRequestModel.getCardCvv() ?: ""
            val cardExpiry: String? = if (isSavedCard) "" else paymentRequestModel.getCardExpiry()
            var expiry: String
            if (!isSavedCard) {
                expiry = "20"
                val formattedExpiry: String
                // For channels other than MAESTRO (matched case-sensitively) and BAJAJ (matched in
                // any case), an "MM/YY" expiry is split on the slash and rebuilt as "MM20YY".
                if (!paymentRequestModel.getChannelCode().equals("MAESTRO", false) && !"BAJAJ".equals(paymentRequestModel.getChannelCode(), true)
                ) {
                    val expiryParts: Array<String>? =
                        cardExpiry?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                    formattedExpiry = expiryParts?.get(0) + "20" + expiryParts?.get(1)
                } else {
                    formattedExpiry = ""
                }
                if (!TextUtils.isEmpty(formattedExpiry)) {
                    expiry = formattedExpiry
                }
            } else {
                expiry = ""
            }

            val cardInfo: String
            // For a saved card, dashes are removed from the card id and the CVV is trimmed, so id
            // "12-34" with CVV " 123" gives "1234||123|". For a new card, number "1234-5678", CVV
            // "123" and expiry "MM20YY" give "|12345678|123|MM20YY", with the CVV left untrimmed.
            if (isSavedCard) {
                val cardId: String? = paymentRequestModel.getCardId()?.replace("-", "")
                cardInfo =
                    cardId + "||" + cardCVV.trim() + '|'
            } else {
                cardInfo = "|" + paymentRequestModel.getNewCardNumber()?.replace("-", "") + '|' + cardCVV + '|' + expiry
            }
            val isCreditCard: Boolean = "CREDIT_CARD" == paymentMode
            // Saved cards always send "1"; new cards send "1" only when the model asks for the
            // card to be saved.
            val saveCard: String =
                if (isSavedCard || paymentRequestModel.getShouldSaveCard()) "1" else "0"
            val paramMap: HashMap<String, String> = PayUtility.d(
                paymentRequestModel.getPaymentFlow(),
                paymentRequestModel.getAuthMode(), paymentMode, cardInfo, saveCard, paymentRequestModel.getEmiPlanId()
            )

            // The EMI type key is camel case when native JSON requests are supported and upper
            // snake case otherwise; the same flag chooses between Native_plus and Native for v
            // below.
            if (DependencyProvider.getPaytmHelper().isNativeJsonRequestSupported()) {
                paramMap["emiType"] = payMethodType
            } else {
                paramMap["EMI_TYPE"] = payMethodType
            }

            val url: String = nf.a_2.d(
                DependencyProvider.getMerchantHelper()
                    .getMid(), DependencyProvider.getMerchantHelper().getOrderId()
            )
            DependencyProvider.getMerchantHelper().getMid()
            DependencyProvider.getMerchantHelper().getOrderId()
            val paytmFragment = gg.m_2(url, paramMap)

            if (!TextUtils.isEmpty(paymentRequestModel.getBankCode())) {
                paymentRequestModel.getBankCode()
            }
            if (!TextUtils.isEmpty(paymentRequestModel.getAuthMode())
                && !paymentRequestModel.getAuthMode().equals("otp", true)
            ) {
                paymentRequestModel.getAuthMode().equals("pin", true)
            }
            if (!TextUtils.isEmpty(paymentRequestModel.getChannelCode())) {
                paymentRequestModel.getChannelCode()
            }
            // w is CREDIT_CARD when the payment mode is exactly CREDIT_CARD. Otherwise
            // payMethodType decides: DEBIT_CARD is kept as is, and any other value maps to COD.
            if (isCreditCard) {
                paytmFragment.w = "CREDIT_CARD"
            } else {
                paytmFragment.w =
                    if ("DEBIT_CARD" == payMethodType) "DEBIT_CARD" else "COD"
            }
            paytmFragment.u =
                if ((!isSavedCard)) "new" else "saved"
            paytmFragment.v =
                if (DependencyProvider.getPaytmHelper().isNativeJsonRequestSupported()) "Native_plus" else "Native"
            return paytmFragment
        }

    }
    /**
     * Each call creates a new single-thread executor that uses j2_2.r as its thread factory,
     * passes it to d_2.h0, and then returns it.
     */
    override fun zza_3(): Any = Executors.newSingleThreadExecutor(j2_2.r).also { d_2.h0(it) }
    /**
     * Returns a new empty mutable list on every call, so callers never share an instance.
     */
    override fun g(): Any = arrayListOf<Any?>()

    /**
     * Looks up the digest from the given provider when one is passed and from the installed
     * providers otherwise; an unknown algorithm throws NoSuchAlgorithmException in both cases.
     */
    override fun a(algorithm: String, provider: Provider?) = provider?.let { MessageDigest.getInstance(algorithm, it) } ?: MessageDigest.getInstance(algorithm)

    /**
     * Prints the failure message and cancels the call; nothing is retried or reported any further.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        println("=== Feedback onFailure : ${t.message}")
        call.cancel()
    }

    /**
     * Only successful responses are handled, and unsuccessful ones are ignored. The body is
     * converted through bc.i().h and parsed as a JSON array whose first object's status is read. A
     * body that is not an array, or an object with no status, raises JSONException, which is
     * swallowed silently, while other exceptions are printed.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {

                var result = bc.i().h(response.body());
                println("-- result : $result");

                try {
                    if (result != null) {
                        val array = JSONArray(result)
                        if (array.length() > 0) {
                            val jsonObject:JSONObject = array.getJSONObject(0);

                            if (jsonObject.getString("status").equals("success")){

                            }
                        }
                    }
                } catch (e: JSONException) {
                } catch (e: Exception) {
                    println("=== Feedback Error : ${e.message}")
                }
        }

    }

    override fun b(activity: Activity?) {}

    /**
     * Reads a shared map from tf.a_2.a_5.value. A null map or a missing key gives null, while a
     * stored value that is not an Int throws ClassCastException.
     */
    override fun getInt(key: String): Int? {
        val map = tf.a_2.a_5.value as HashMap<*, *>?

       return map?.get(key) as Int?

    }

    /**
     * Forwards its four arguments to l6.a_2.e together with fixed extras: a new d_2(0), the string
     * "zip" and the result of l3.b().
     */
    override fun h(classLoader: ClassLoader?, file: File?, file1: File?, z: Boolean) = l6.a_2.e(
        classLoader,
        file,
        file1,
        z,
        d_2(0),
        "zip",
        l3.b(),
    )

    /**
     * Forwards the class loader and set to z_2.C, creating a new y0_2 on each call.
     */
    override fun i(classLoader: ClassLoader?, set: HashSet<*>?) {
        z_2.C(classLoader, set, y0_2())
    }

}
