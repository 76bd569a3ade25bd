/*
 * Adapts one held target object to five unrelated callback interfaces: a cursor-reading
 * event-store function, a refresh listener, a Volley error listener, an activity-result callback
 * for image cropping, and a task continuation that applies activated remote config. Each override
 * casts `target` to the one type that callback needs and then reads its state or forwards to it.
 * An instance is therefore only usable through the interface that matches the object it was built
 * with. Any other call fails with a ClassCastException.
 */
package app.callback

import abt.ExperimentException
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.a_2
import config.ConfigClient
import imagepicker.ImagePickerActivity
import metrics.DroppedEvent
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentRepository
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.tnpsc.R
import org.json.JSONArray
import org.json.JSONException

/**
 * `target` is untyped on purpose: each override casts it, so the caller must pair the instance
 * with the matching interface.
 */
class CallbackAdapter(val target: Any?) : EventStore.Function<Cursor, Any?>, Continuation<a_2, Boolean>,
    ActivityResultCallback<ActivityResult>, Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each cursor row is read as column 0 = dropped count and column 1 = log source, and recorded
     * as MESSAGE_TOO_OLD. For example, a row (3, "x") records 3 dropped events for source "x". An
     * empty cursor records nothing, and the result is always null.
     */
    override fun apply(cursor: Cursor): Any? {
        val eventStore = target as EventStore
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            eventStore.recordDroppedEvents(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun onRefresh() =
        Job_lib_Single_Job_View_Activity_New.onSwipeRefresh(target as Job_lib_Single_Job_View_Activity_New)

    /**
     * The Volley error is passed on together with the target callback to `PaymentRepository.j`.
     */
    override fun onErrorResponse(error: VolleyError) =
        PaymentRepository.j(target as PaymentMethodDataSource.Callback<*>, error)

    /**
     * Handles the crop screen's result. RESULT_OK with an output URI continues the pipeline,
     * RESULT_OK without one reports a crop error, and any other code cancels and finishes the
     * activity.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ImagePickerActivity
        val cropProvider = activity.mCropProvider
        val resultCode = result.resultCode
        val cropActivity = cropProvider.activity
        if (resultCode == Activity.RESULT_OK) {
            // Throws if an OK result arrives without an Intent.
            val data = result.data!!
            val outputUri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            if (outputUri != null) {
                cropActivity.mCropUri = outputUri
                // When an image file is held, the stored crop file is reset to null after the new
                // crop URI is saved.
                if (cropActivity.mImageFile != null) {
                    outputUri.path
                    cropActivity.mCropFile = null
                }
                val compressionProvider = cropActivity.mCompressionProvider
                // Compression is chosen per URI. Only URIs that need no compression are delivered
                // straight away as the image result.
                if (compressionProvider.isCompressionRequired(outputUri)) {
                    cropActivity.mCompressionProvider.compress(outputUri)
                } else {
                    cropActivity.setImageResult(outputUri)
                }
            } else {
                cropProvider.setError(R.string.error_failed_to_crop_image)
            }
        } else {
            cropProvider.cancel()
            // The cancellation message travels back under "extra.error" with RESULT_CANCELED, so
            // the caller can tell a cancel apart from success.
            val intent = Intent()
            val message = cropActivity.getString(R.string.error_task_cancelled)
            intent.putExtra("extra.error", message)
            cropActivity.setResult(Activity.RESULT_CANCELED, intent)
            cropActivity.finish()
        }
    }

    // Clears the activated cache and pushes the activated experiments to A/B testing.
    override fun then(task: Task<a_2>): Boolean {
        val config = target as ConfigClient
        // Returns true whenever the task succeeded, even if the result is null or the A/B update
        // fails. Those failures are only logged.
        if (task.isSuccessful) {
            val activatedConfigs = config.activatedConfigs
            synchronized(activatedConfigs) {
                // The cached task is replaced inside the lock so concurrent readers never see a
                // half-reset cache. Storage is cleared afterwards, outside the lock.
                activatedConfigs.cachedTask = Tasks.forResult(null)
            }
            activatedConfigs.storage.clear()
            if (task.result != null) {
                val experiments: JSONArray = task.result.d
                val abTesting = config.abTesting
                // Without an A/B testing client, the experiments are read but not applied.
                if (abTesting != null) {
                    try {
                        abTesting.replaceExperiments(ConfigClient.toExperimentList(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: ExperimentException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            return true
        }
        return false
    }
}
