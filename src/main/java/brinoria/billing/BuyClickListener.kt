/*
 * Turns a click on a product row's Buy button into a purchase request. It reads the row's
 * ProductDetails from the screen's products list and wraps it in a ProductDetailsParams and a
 * BillingFlowParams, checking the parameters as it goes. It then compares the request against the
 * flags of activity.billingClient. When every check passes, it fills a Bundle with the flow
 * parameters, hands a request object to billingClient.E and waits up to five seconds on the
 * returned future for a reply Bundle. A zero response code starts ProxyBillingActivity with the
 * reply's BUY_INTENT; most failure paths instead add a log entry through billingClient.x and pass
 * a result to billingClient.B.
 */
package brinoria.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.n_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.t_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.w_2
import com.google.android.gms.internal.play_billing.i
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A product row's Buy button on the remove-ads screen: [first] is the row's adapter, [second] its
 * holder. This was case 0 of app.billing.DispatchClickListener, whose other cases wait for screens
 * not yet in the build; that class now hands case 0 here.
 */
class BuyClickListener(val first: Any?, val second: Any?) : View.OnClickListener {
    /**
     * Everything below runs inside the click callback, including the wait of up to five seconds on
     * the future. The product is picked by the holder's adapter position, which relies on
     * showProducts filling products and displayList together in the same order, since the adapter
     * binds rows from displayList.
     */
    override fun onClick(view: View) {
        // Launches the purchase flow for the product in the clicked row.
        val adapter = first as Billing_Activity.BillingProductsAdapter; val holder = second as Billing_Activity.BillingProductsAdapter.BillingProductViewHolder; run {
            val activity = adapter.activity
            // The position indexes products, not displayList, so both lists must hold the same
            // number of entries in the same order; refreshList clears only displayList, which
            // drops the row count to zero until showProducts runs.
            val productDetails = activity.products[holder.getAdapterPosition()] as ProductDetails
            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.Builder()
            // The builder's a field is read back as builderDetails a few lines down, and the same
            // object ends up as params.a everywhere in the flow.
            productDetailsParamsBuilder.a = productDetails
            // The token in productDetails.a().b is copied only when both a() and its b are
            // non-null; otherwise the builder's b stays unset.
            if (productDetails.a() != null) {
                productDetails.a().javaClass
                val offerToken = productDetails.a().b
                if (offerToken != null) {
                    productDetailsParamsBuilder.b = offerToken
                }
            }
            val builderDetails = productDetailsParamsBuilder.a
            if (builderDetails == null) {
                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            }
            // A product whose i_2 field is set needs an offer token. If none was copied above, the
            // click throws NullPointerException, and nothing in onClick catches it.
            if (builderDetails.i_2 != null && productDetailsParamsBuilder.b == null) {
                throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            // One row gives exactly one ProductDetailsParams, so hasProducts is true and the two
            // checking loops below only look at index 0.
            val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>(
                listOf(BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder)))
            val hasProducts = !productDetailsParamsList.isEmpty()
            if (!hasProducts) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            val firstParams = productDetailsParamsList[0]
            for (index in 0 until productDetailsParamsList.size) {
                val params = productDetailsParamsList[index]
                if (params == null) {
                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                }
                // Products after the first must share its type in d unless their own type is
                // play_pass_subs; with a single entry this comparison is not reached.
                if (index != 0) {
                    val otherDetails = params.a
                    if (otherDetails.d != firstParams.a.d && otherDetails.d != "play_pass_subs") {
                        throw IllegalArgumentException("All products should have same ProductType.")
                    }
                }
            }
            // Every product's packageName, read from its b JSON, must match the first product's
            // unless either product's type is play_pass_subs.
            val packageName = firstParams.a.b.optString("packageName")
            for (params in productDetailsParamsList) {
                if (firstParams.a.d != "play_pass_subs" && params.a.d != "play_pass_subs"
                    && packageName != params.a.b.optString("packageName")) {
                    throw IllegalArgumentException("All products must have the same package name.")
                }
            }
            val flowParams = BillingFlowParams()
            // flowParams.a is true only when the first product's JSON has a non-empty packageName.
            // It is one of the values that, further down, requires billingClient.C.
            flowParams.a = hasProducts && !productDetailsParamsList[0].a.b.optString("packageName").isEmpty()
            flowParams.b = null
            flowParams.c = null
            val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
            val hasExternalTransactionId = !TextUtils.isEmpty(null)
            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            // An update with a and b null and both modes 0, so the bundle built below gets no
            // prorationMode, oldSkuPurchaseToken or originalExternalTransactionId.
            val updateParams = BillingFlowParams.SubscriptionUpdateParams()
            updateParams.a = null
            updateParams.c = 0
            updateParams.d = 0
            updateParams.b = null
            flowParams.d = updateParams
            // f is left empty, so skuDetailsList below is empty and the bundle is built by the
            // ProductDetails branch.
            flowParams.f = ArrayList()
            flowParams.g = false
            // e receives the params list through i.o; from here on the flow iterates and indexes
            // flowParams.e rather than productDetailsParamsList.
            flowParams.e = i.o(productDetailsParamsList)
            val billingClient = activity.billingClient
            val purchaseActivity: Activity = activity.purchaseActivity
            // The flow runs only when billingClient.v and v.b are both non-null. Otherwise the
            // final else branch adds a log entry with code 12 and returns without calling B.
            if (billingClient.v != null && billingClient.v.b != null) {
                // When y() is false, the flow ends with result v_2.j, logged with code 2 and
                // passed to B.
                if (!billingClient.y()) {
                    val logger = billingClient.x
                    val result = v_2.j
                    val logEntry = t_2.b(2, 2, result)
                    (logger as w_2).a(logEntry)
                    billingClient.B(result)
                } else {
                    // Only the first SKU and the first ProductDetailsParams are taken. Since f is
                    // empty, skuDetails is null, and firstProductParams is the row's params, which
                    // the !! below depends on.
                    val skuDetailsList = ArrayList<Any?>()
                    skuDetailsList.addAll(flowParams.f)
                    val productParams = flowParams.e
                    val skuIterator = skuDetailsList.iterator()
                    val skuDetails = (if (skuIterator.hasNext()) skuIterator.next() else null) as SkuDetails?
                    val productIterator = productParams.iterator()
                    val firstProductParams = (if (productIterator.hasNext()) productIterator.next()
                        else null) as BillingFlowParams.ProductDetailsParams?
                    if (skuDetails != null) {
                        throw NullPointerException()
                    }
                    val firstDetails = firstProductParams!!.a
                    // productId and productType come from the first product's c and d fields and
                    // are passed to both request objects, n_2 and p_2.
                    val productId = firstDetails.c
                    val productType = firstDetails.d
                    // A product of type subs needs billingClient.A; without it the flow ends with
                    // v_2.l, logged with code 9.
                    if (productType == "subs" && !billingClient.A) {
                        com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
                            "Current client doesn't support subscriptions.")
                        val logger = billingClient.x
                        val result = v_2.l
                        val logEntry = t_2.b(9, 2, result)
                        (logger as w_2).a(logEntry)
                        billingClient.B(result)
                    } else {
                        // Any extra parameter needs billingClient.C. For example, a product JSON
                        // with a non-empty packageName sets flowParams.a, so a client without C
                        // stops here with v_2.f even though b, c, d and g are all empty.
                        if ((flowParams.b != null || flowParams.c != null || flowParams.d.b != null
                                || flowParams.d.c != 0 || flowParams.d.d != 0 || flowParams.a || flowParams.g)
                            && !billingClient.C) {
                            com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
                                "Current client doesn't support extra params for buy intent.")
                            val logger = billingClient.x
                            val result = v_2.f
                            val logEntry = t_2.b(18, 2, result)
                            (logger as w_2).a(logEntry)
                            billingClient.B(result)
                            return
                        }
                        // More than one SKU needs G, and any ProductDetailsParams needs H.
                        // productParams carries the row's params, so a client without H ends at
                        // the next check with v_2.o, logged with code 20.
                        if (skuDetailsList.size > 1 && !billingClient.G) {
                            com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
                                "Current client doesn't support multi-item purchases.")
                            val logger = billingClient.x
                            val result = v_2.m
                            val logEntry = t_2.b(19, 2, result)
                            (logger as w_2).a(logEntry)
                            billingClient.B(result)
                        } else if (!productParams.isEmpty() && !billingClient.H) {
                            com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
                                "Current client doesn't support purchases with ProductDetails.")
                            val logger = billingClient.x
                            val result = v_2.o
                            val logEntry = t_2.b(20, 2, result)
                            (logger as w_2).a(logEntry)
                            billingClient.B(result)
                        } else {
                            val future: Future<*>?
                            val failureCode: Int
                            // With C set, the request carries the full Bundle through n_2; without
                            // C, p_2 gets only the id and type. failureCode records which path
                            // ran, for the log entry written when no reply Bundle arrives.
                            if (billingClient.C) {
                                val enablePendingPurchases = billingClient.D
                                val enableAlternativeBilling = billingClient.L
                                val libraryVersion = billingClient.t
                                val bundle = Bundle()
                                bundle.putString("playBillingLibraryVersion", libraryVersion)
                                val currentUpdateParams = flowParams.d
                                // A non-zero d takes precedence over c for the prorationMode key;
                                // here both are 0, so neither is written.
                                val prorationMode = currentUpdateParams.d
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode)
                                } else {
                                    val replacementMode = currentUpdateParams.c
                                    if (replacementMode != 0) {
                                        bundle.putInt("prorationMode", replacementMode)
                                    }
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    bundle.putString("accountId", flowParams.b)
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.c)
                                }
                                if (flowParams.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                        ArrayList(Arrays.asList(*arrayOf<String?>(null))))
                                }
                                if (!TextUtils.isEmpty(flowParams.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null)
                                }
                                if (!TextUtils.isEmpty(flowParams.d.b)) {
                                    bundle.putString("originalExternalTransactionId", flowParams.d.b)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null)
                                }
                                // The client's D and L flags each add one boolean key. D also
                                // takes part in choosing apiVersion further down.
                                if (enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true)
                                }
                                if (enableAlternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true)
                                }
                                if (!skuDetailsList.isEmpty()) {
                                    val skuDetailsTokens = ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    val skuDetailsIterator = skuDetailsList.iterator()
                                    if (skuDetailsIterator.hasNext()) {
                                        (skuDetailsIterator.next() as SkuDetails).javaClass
                                        throw NullPointerException()
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                    }
                                    if (skuDetailsList.size > 1) {
                                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                        if (1 < skuDetailsList.size) {
                                            (skuDetailsList[1] as SkuDetails).javaClass
                                            throw NullPointerException()
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                } else {
                                    // Builds per-product lists. Each product adds its offer token
                                    // to offerIdTokens, a non-empty g or h adds to its own list,
                                    // and products after the first add their id and type to
                                    // additionalSkus. With one product the capacity is 0 and
                                    // additionalSkus stays empty, so that key is left out.
                                    val additionalSkus = ArrayList<String>(productParams.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(productParams.size - 1)
                                    val skuDetailsTokens = ArrayList<String>()
                                    val offerIdTokens = ArrayList<String>()
                                    val serializedDocIds = ArrayList<String>()
                                    var index = 0
                                    while (index < productParams.size) {
                                        val params = productParams[index] as BillingFlowParams.ProductDetailsParams
                                        val details = params.a
                                        if (!details.g.isEmpty()) {
                                            skuDetailsTokens.add(details.g)
                                        }
                                        // params.b is added even when it is null, so offerIdTokens
                                        // holds one entry per product and SKU_OFFER_ID_TOKEN_LIST
                                        // is set on every pass through this branch.
                                        offerIdTokens.add(params.b)
                                        if (!TextUtils.isEmpty(details.h)) {
                                            serializedDocIds.add(details.h)
                                        }
                                        if (index > 0) {
                                            additionalSkus.add((productParams[index] as BillingFlowParams.ProductDetailsParams).a.c)
                                            additionalSkuTypes.add((productParams[index] as BillingFlowParams.ProductDetailsParams).a.d)
                                        }
                                        index++
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                }
                                // The offer-token key is set whenever skuDetailsList is empty, so
                                // a client without E stops here with v_2.n, logged with code 21.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.E) {
                                    val logger = billingClient.x
                                    val result = v_2.n
                                    val logEntry = t_2.b(21, 2, result)
                                    (logger as w_2).a(logEntry)
                                    billingClient.B(result)
                                    return
                                }
                                if (skuDetails != null) {
                                    throw NullPointerException()
                                }
                                // hasSkuPackageName records whether skuPackageName entered the
                                // bundle; only then can apiVersion 15 be chosen.
                                val hasSkuPackageName: Int
                                if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"))
                                    hasSkuPackageName = 1
                                } else {
                                    hasSkuPackageName = 0
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null)
                                }
                                // The proxy keys come from the launching activity's intent. A null
                                // intent only logs a message, and the flow continues without those
                                // keys.
                                val intent = purchaseActivity.getIntent()
                                if (intent == null) {
                                    com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
                                        "Activity's intent is null.")
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                    bundle.putString("proxyPackage", proxyPackage)
                                    // The proxy package's versionName is looked up through the
                                    // package manager of billingClient.w. If the package is not
                                    // installed, a fixed text is stored in place of the version
                                    // and the flow goes on.
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                            billingClient.w.getPackageManager().getPackageInfo(proxyPackage!!, 0).versionName)
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        bundle.putString("proxyPackageVersion", "package not found")
                                    }
                                }
                                // The first match wins: 17 with H and a non-empty productParams,
                                // 15 with F and a package name, 9 with D, and 6 otherwise. For
                                // example, a client with H set and this row's single product gets
                                // 17 whatever F and D are.
                                val apiVersion = if (billingClient.H && !productParams.isEmpty()) 17
                                    else if (billingClient.F && hasSkuPackageName != 0) 15
                                    else if (billingClient.D) 9 else 6
                                // Both paths pass 5000 ms and billingClient.u to billingClient.E.
                                // Its result, which may be null, is the future waited on below.
                                future = billingClient.E(n_2(billingClient, apiVersion, productId, productType, flowParams, bundle),
                                    5000L, null, billingClient.u)
                                failureCode = 78
                            } else {
                                future = billingClient.E(p_2(billingClient, productId, productType, 1), 5000L, null,
                                    billingClient.u)
                                failureCode = 80
                            }
                            try {
                                // A null future ends the flow with v_2.j, logged with code 25.
                                if (future == null) {
                                    val logger = billingClient.x
                                    val result = v_2.j
                                    val logEntry = t_2.b(25, 2, result)
                                    (logger as w_2).a(logEntry)
                                    billingClient.B(result)
                                    return
                                }
                                // The wait is capped at 5000 ms. A timeout, a cancellation and any
                                // other exception are each caught below and end the flow after
                                // logging and calling B.
                                val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                val responseCode = com.google.android.gms.internal.play_billing.w_2.a(response,
                                    "BillingClient")
                                val debugMessage = com.google.android.gms.internal.play_billing.w_2.c(response,
                                    "BillingClient")
                                // A non-zero response code becomes the result passed to B, built
                                // from that code and the debug message. The log code is 23 when a
                                // reply Bundle exists, and failureCode (78 on the Bundle path, 80
                                // on the other) when it is null.
                                if (responseCode != 0) {
                                    com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
                                        "Unable to buy item, Error response code: " + responseCode)
                                    val result = v_2.a(responseCode, debugMessage)
                                    val logger = billingClient.x
                                    val logEntry = t_2.b(if (response != null) 23 else failureCode, 2, result)
                                    (logger as w_2).a(logEntry)
                                    billingClient.B(result)
                                    return
                                }
                                // On success, the PendingIntent stored under BUY_INTENT is passed
                                // to ProxyBillingActivity, started from purchaseActivity, which
                                // Billing_Activity.onCreate sets to the activity itself.
                                val buyIntent = Intent(purchaseActivity, ProxyBillingActivity::class.java)
                                buyIntent.putExtra("BUY_INTENT",
                                    response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                purchaseActivity.startActivity(buyIntent)
                            } catch (e: TimeoutException) {
                                com.google.android.gms.internal.play_billing.w_2.f("BillingClient",
                                    "Time out while launching billing flow. Try to reconnect", e)
                                val logger = billingClient.x
                                val result = v_2.k
                                val logEntry = t_2.b(4, 2, result)
                                (logger as w_2).a(logEntry)
                                billingClient.B(result)
                                return
                            } catch (e: CancellationException) {
                                com.google.android.gms.internal.play_billing.w_2.f("BillingClient",
                                    "Time out while launching billing flow. Try to reconnect", e)
                                val logger = billingClient.x
                                val result = v_2.k
                                val logEntry = t_2.b(4, 2, result)
                                (logger as w_2).a(logEntry)
                                billingClient.B(result)
                                return
                            } catch (e: Exception) {
                                com.google.android.gms.internal.play_billing.w_2.f("BillingClient",
                                    "Exception while launching billing flow. Try to reconnect", e)
                                val logger = billingClient.x
                                val result = v_2.j
                                val logEntry = t_2.b(5, 2, result)
                                (logger as w_2).a(logEntry)
                                billingClient.B(result)
                                return
                            }
                            val okResult = v_2.a
                        }
                    }
                }
            } else {
                // On this path B is not called: the click only adds a log entry built from code 12
                // and v_2.q.
                val logger = billingClient.x
                val logEntry = t_2.b(12, 2, v_2.q)
                (logger as w_2).a(logEntry)
            }
        }
    }
}
