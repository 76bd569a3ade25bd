/*
 * Routes callbacks from many unrelated interfaces through one class that holds a single target
 * object. Each override first casts target to the type that callback needs, so an instance works
 * only for callbacks matching its target's real type, and any other call throws ClassCastException
 * at the cast. The overrides share no state beyond target and do not call one another. The
 * remote-config handler holds the most logic: it saves a fetched value, then either schedules
 * startup work or shows a terms dialog.
 */
package app.callbacks

import Fragments.ClickAction
import accessibility.TouchExplorationCallback
import actions.DeferredAction
import analytics.AnalyticsBridge
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import billing.BillingConnector
import com.google.android.material.internal.y_2
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import crash.ConnectorHolder
import deferred.Callbacks
import deferred.TaskResult
import dispatch.EventSinkImpl
import insets.WindowInsetsWrapper
import json.JsonMapper
import listeners.DrawableIds
import app.payment.PdfStoreFragment
import app.payment.PdfStoreUtils
import app.payment.StringIds
import net.calnero.paytm.nativesdk.base.DependencyProvider
import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentRepository
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ResultInfo
import net.calnero.paytm.nativesdk.transcation.PayUtility
import network.PaymentMethodsRepository
import brinoria.billing.Billing_Activity
import brinoria.tnpsc.Main_open
import brinoria.tnpsc.Questions2
import brinoria.tnpsc.R
import brinoria.tnpsc.VersionUtils
import org.json.JSONObject
import tasks.CompletionListener
import tasks.PendingResult
import tasks.PendingResults
import tasks.ResultContinuation
import transport.EventPriority
import transport.EventSink
import transport.PayloadEvent

class BoundCallback(val target: Any) : TouchExplorationCallback, y_2.b, Callbacks.ResultHandler,
    BillingConnector.Listener,
    ResultContinuation,
    androidx.lifecycle.s_2, PaymentMethodsRepository.ResponseListener, SwipeRefreshLayout.OnRefreshListener,
    CompletionListener, ActivityResultCallback<ActivityResult> {

    /**
     * When touch exploration is on, the search bar becomes focusable by touch; turning it off
     * removes that again.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
            val searchBar: View = target as SearchBar
            searchBar.isFocusableInTouchMode = enabled
    }

    /**
     * Adds horizontal system insets to the stored padding of searchView.x, swapping padding.a and
     * padding.c when isRtl is true. With a=8, c=16 and left/right insets 0 and 24, RTL gives left
     * 16 and right 32, LTR gives left 8 and right 40; top and bottom ignore insets.
     */
    override fun a(view: View, insets: WindowInsetsWrapper, padding: y_2.c_2): WindowInsetsWrapper {
        val searchView = target as SearchView
        val insetView: View = searchView.x
        val isRtl: Boolean = y_2.g(insetView)
        val paddingStart = if (isRtl) padding.c else padding.a
        val paddingEnd = if (isRtl) padding.a else padding.c
            insetView.setPadding(
                paddingStart + insets.getLeftInset(),
                padding.b,
                paddingEnd + insets.getRightInset(),
                padding.d)
            // The insets are returned unchanged, not consumed.
            return  insets

    }

    override fun onResult(taskResult: TaskResult) {
        val holder = target as ConnectorHolder
        val bridge = taskResult.get() as AnalyticsBridge
        holder.connectorRef.set(bridge)
    }

    /**
     * Expects a JSONObject with a body holding resultInfo; org.json get throws JSONException if
     * either key is missing. A null parse result counts as no retry.
     */
    override fun handleResultResponse(response: Any) {
        val r = target as NativePlusPayActivity
        response as JSONObject
        val body = response.get("body") as JSONObject
        val resultInfo =
            JsonMapper().parse(ResultInfo::class.java, (body.get("resultInfo") as JSONObject).toString())
        // Both branches send the same cancel_otp event and differ only in the retry_true or
        // retry_false label.
        if (resultInfo?.retry == true) {
            DependencyProvider.getPaytmHelper().sendGaEvents(
                DependencyProvider.getPaytmHelper().getGenericEventParams(
                    "", "direct_otp_action", "cancel_otp", "retry_true", "Native_plus", ""
                )
            )
            if (DependencyProvider.getUtilitiesHelper().isServerSDK()) {
                // In server SDK mode the body must also contain txnInfo, which is passed on
                // together with the result message.
                val txnInfo = body.get("txnInfo") as JSONObject
                PayUtility.b(
                    r,
                    txnInfo.toString(),
                    resultInfo.resultMsg
                )
            } else {
                r.R(resultInfo.resultMsg)
            }
        } else {
            DependencyProvider.getPaytmHelper().sendGaEvents(
                DependencyProvider.getPaytmHelper().getGenericEventParams(
                    "", "direct_otp_action", "cancel_otp", "retry_false", "Native_plus", ""
                )
            )
           app.resources3.O()

        }
    }

    /**
     * Returns an already completed result holding the target; the cast of container throws if it
     * is not the expected type.
     */
    override fun buildTask(container: Any?): PendingResult<*> {
        val r = target as com.google.firebase.remoteconfig.internal.b.a_2
        container as com.google.firebase.remoteconfig.internal.a_2
        return PendingResults.completed(r)

    }

    /**
     * A successful fetch saves the value both in prefStore and in remoteCheckValue, while a
     * failure only logs; either way startup continues from the saved EULA status.
     */
    override fun onRemoteConfigComplete(task: PendingResult<*>) {
        val  main = target as Main_open
        if (task.isSuccessful) {
            System.out.println("remote check : inside successful")
            // getValue failures are caught and logged so the EULA check below still runs.
            try {
                main.prefStore.putString(main, "TNPSC_HOME_BOOK", main.remoteConfig.getValue())
                main.remoteCheckValue = main.remoteConfig.getValue()
                System.out.println(
                    "remote check : inside try " + main.remoteConfig.getValue()
                )
            } catch (e: java.lang.Exception) {
                System.out.println("remote check value failed : " + e.message)
            }
        } else {
            System.out.println("remote check : fetchAndActivate() failed")
            val exception = task.exception
            exception?.printStackTrace()
        }
        val lasteula = main.getSharedPreferences("", Context.MODE_PRIVATE).getString(
            "eula_status",
            ""
        )
        // Only the exact stored string aggreed counts as accepted; a missing value or any other
        // text shows the terms dialog.
        if (lasteula == "aggreed") {
            val pref = main.getSharedPreferences("pref", Context.MODE_PRIVATE)
            val db_move = pref.getInt("Db_move", 0)
            // Db_move defaults to 0, so on a first run any positive version code takes the first
            // branch.
            if (db_move < VersionUtils.getVersionCode(main)) {
                val runnable = androidx.core.widget.c_2(
                    6,
                    main
                )
                // Each branch stores its runnable in pendingRunnable before posting it on
                // main.handler with a 1500 ms delay.
                main.pendingRunnable = runnable
                main.handler.postDelayed(runnable, 1500L)
            } else {
                val runnable = androidx.appcompat.widget.w0_2(
                    6,
                    main
                )
                main.pendingRunnable = runnable
                main.handler.postDelayed(runnable, 1500L)
            }
        } else {

            val dialog = Dialog(main, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.privacy_dia)
            // Back presses and outside taps cannot dismiss the dialog, so leaving it depends on
            // the listeners set below.
            dialog.setCancelable(false)
            val txt = dialog.findViewById<TextView>(R.id.privacy)
            val txtclose = dialog.findViewById<TextView>(R.id.btnSet)
            val btn = dialog.findViewById<TextView>(R.id.btnok)
            val mzoneEmailId = dialog.findViewById<TextView>(R.id.editText1)
            txt.text = "Privacy & Terms"
            btn.text = "Agree & Continue"
            mzoneEmailId.text =
                "     Thanks for downloading or updating TNPSC Tamil Study Materials App.\n\n     This EULA (End User License Agreement) is a legal agreement between you and the developers of this application. By installing or using this application, you agree to be bound by the terms of this EULA.\n\n     Every effort has been made to test the accuracy of the application content. In no event  we shall be liable for any damages arising out of the use of or the inability to use the application."
            btn.setOnClickListener(ClickAction(9, main, dialog))
            txtclose.setOnClickListener(com.google.android.material.datepicker.p_2(8, main))
            // The dialog is not shown here; it is handed to a runnable posted with the same 1500
            // ms delay.
            val runnable = androidx.activity.n_2(11, dialog)
            main.pendingRunnable = runnable
            main.handler.postDelayed(runnable, 1500L)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val r = target as Questions2
        // -1 is Activity.RESULT_OK; cancelled or other results leave ad_remove_check as it was.
        if (result.resultCode == -1) {
            r.prefStore.putInt(r, "ad_remove_check", 1)
        }
    }

    override fun onResponse(response: Any) {
        val r = target as PaymentMethodDataSource.Callback

        PaymentRepository.o(r, response)
    }

    /**
     * The target must be an EventSinkImpl, not just any EventSink, or the second cast throws.
     */
    fun submitBytes(data: ByteArray) {
        val r = target as EventSink
        val event = PayloadEvent(data, EventPriority.DEFAULT)
        (r as EventSinkImpl).send(event)
    }


}
