/*
 * Implements task, activity-result, network-error and refresh callbacks for billing queries, id
 * requests, messaging topic sync, job screens and the camera picker. Each member casts [target] to
 * the type its own use needs. [kind] is read only by onRefresh, where it picks between two job
 * screens. handleQueryResult is a plain method rather than an override.
 */
package app.handlers

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import billing.BillingHelper
import com.google.firebase.messaging.FirebaseMessaging
import dispatch.DispatchRunnable
import idsync.IdCallback
import idsync.IdRequest
import imagepicker.ImagePickerActivity
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentRepository
import network.RequestError
import network.Response
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.tnpsc.R
import tasks.CompleteListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskResult
import topics.TopicsSyncer

/**
 * Shared callback object: [kind] picks the body where one interface serves several uses.
 */
class TaskCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : FailureListener, SuccessListener<Any?>, CompleteListener<Any?>, ActivityResultCallback<Any?>,
    Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The list is forwarded to the helper only when its billing client is set and the result's a
     * field is 0; otherwise a warning logs that value and the list is dropped.
     */
    fun handleQueryResult(result: com.android.billingclient.api.g_2, list: List<*>?) {
        val helper = target as BillingHelper
        if (helper.billingClient != null && result.a == 0) {
            Log.d("Billing", "Query inventory was successful.")
            helper.onQueryFinished(com.android.billingclient.api.g_2.a().a(), list)
        } else {
            Log.w("Billing", "Billing client was null or result code (" + result.a + ") was bad - quitting")
        }
    }

    /**
     * The failure message, which may be null, goes to the IdCallback's listener in a
     * DispatchRunnable of kind 1, run on the callback's own executor rather than the calling
     * thread.
     */
    override fun onFailure(e: Exception) {
        val callback = target as IdRequest.Callback
        val message = e.message
        val idCallback = callback as IdCallback
        val task = DispatchRunnable(1, idCallback.listener, message)
        idCallback.executor.execute(task)
    }

    /**
     * Starts a topic sync with no delay, but only when the messaging check passes, the store has a
     * pending entry and no sync is already running.
     */
    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val syncer = result as TopicsSyncer
        if (messaging.g.b() && syncer.store.peek() != null) {
            // The syncing flag is read under the syncer's lock; the sync call itself runs after
            // the lock is released.
            val syncing = synchronized(syncer) {
                syncer.syncing
            }
            if (!syncing) {
                syncer.syncWithDelay(0L)
            }
        }
    }

    /**
     * kind 6 refreshes the jobs list screen; any other kind refreshes the single job view.
     */
    override fun onRefresh() {
        when (kind) {
            6 -> Job_lib_JobsMainActivity.onSwipeRefresh(target as Job_lib_JobsMainActivity)
            else -> Job_lib_Single_Job_View_Activity_New.onSwipeRefresh(target as Job_lib_Single_Job_View_Activity_New)
        }
    }

    /**
     * The task's outcome is ignored; completion alone triggers the call.
     */
    override fun onComplete(task: TaskResult<Any?>) {
        val receiver = target as com.google.firebase.messaging.c_2.a_2
        receiver.b.d(null)
    }

    /**
     * Hands the error to PaymentRepository's helper with the payment-method callback in target;
     * unlike CallbackAdapter, no kind choice is made here.
     */
    override fun onErrorResponse(error: RequestError) {
        PaymentRepository.h(target as PaymentMethodDataSource.Callback<*>, error)
    }

    /**
     * Handles a camera capture; nothing happens if the activity has no camera provider.
     */
    override fun onActivityResult(result: Any?) {
        val activity = target as ImagePickerActivity
        val activityResult = result as ActivityResult
        val provider = activity.cameraProvider
        if (provider != null) {
            val resultCode = activityResult.resultCode
            val pickerActivity = provider.activity
            if (resultCode == -1) {
                // On RESULT_OK the image is taken from the URI the provider prepared, and the !!
                // throws if that URI was never set.
                val uri = provider.imageUri!!
                pickerActivity.setImage(true, uri)
            } else {
                // On any other code the provider is cleared first, then the picker closes with
                // RESULT_CANCELED and the cancellation text under "extra.error".
                provider.clear()
                val intent = Intent()
                val message = pickerActivity.getString(R.string.error_task_cancelled)
                intent.putExtra("extra.error", message)
                pickerActivity.setResult(0, intent)
                pickerActivity.finish()
            }
        }
    }
}
