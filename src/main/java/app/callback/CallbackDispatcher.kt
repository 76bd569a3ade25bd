/*
 * Routes many framework callbacks to one held target object, the same way as the adapter: each
 * override casts `target` to the type its interface needs. The callbacks cover a database cleanup
 * step, deferred dependency injection, a one-shot single emitter, remote config activation, intent
 * completion, a notes image picker result, and a payment response. Most methods are short
 * forwards. The single emitter's success path and the notes result keep the only real logic.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.android.volley.Response
import com.google.android.gms.internal.ads.kx0
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import component.DeferredComponent
import config.ConfigClient
import image.ImageSaver
import io.reactivex.internal.disposables.DisposableHelper
import net.calnero.paytm.nativesdk.Utils.ProcessTransactionRequest
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import brinoria.tnpsc.TouchImageView
import notes.ActivityNotesView
import reactive.SourceSubscriber
import service.IntentCompleter
import single.CreatedSingle
import stream.CreatedStream
import subscription.SubscriptionHolder

class CallbackDispatcher(val target: Any?) : EventStore.Function<SQLiteDatabase, Any?>, OnSuccessListener<Any?>,
    Deferred.DeferredHandler<Any?>, SourceSubscriber, OnCompleteListener<Any?>, SuccessContinuation<Void?, Boolean>,
    Response.Listener<Any?>, ActivityResultCallback<ActivityResult> {

    override fun subscribe(emitter: CreatedStream.Emitter) {
        (target as SubscriptionHolder).subscription
    }

    /**
     * Deletes every dropped-event row, then records the current clock time as the last metrics
     * upload. For example, now() = 12345 runs "UPDATE global_log_event_state SET
     * last_metrics_upload_ms=12345".
     */
    override fun apply(database: SQLiteDatabase): Any? {
        val eventStore = target as EventStore
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute()
        return null
    }

    /**
     * Runs when the deferred dependency becomes available, and caches its instance on the
     * component.
     */
    override fun handleDeferred(provider: Provider<Any?>) {
        val component = target as DeferredComponent
        component.instance = provider.get()
    }

    // Delivers the value only once: the emitter is marked disposed before the observer is called.
    override fun onSuccess(result: Any?) {
        // A null result is turned into onError with a NullPointerException instead of onSuccess.
        // The previous disposable is disposed in `finally`, even if the observer throws.
        // `release()` runs on every path, including when the emitter was already disposed.
        val emitter = target as CreatedSingle.Emitter
        val current = emitter.get()
        val disposed = DisposableHelper.DISPOSED
        if (current !== disposed) {
            val previous = emitter.getAndSet(disposed)
            if (previous !== disposed) {
                val observer = emitter.observer
                try {
                    if (result == null) {
                        observer.onError(NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."))
                    } else {
                        observer.onSuccess(result)
                    }
                } finally {
                    previous?.dispose()
                }
            }
        }
        emitter.release()
    }

    /**
     * The Void input is ignored. Both config tasks are awaited with whenAllComplete, so a failure
     * in either still reaches ActivateContinuation, which runs on the config executor.
     */
    override fun then(result: Void?): Task<Boolean> {
        val config = target as ConfigClient
        val activatedTask = config.activatedConfigs.get()
        val fetchedTask = config.fetchedConfigs.get()
        val allComplete = Tasks.whenAllComplete(activatedTask, fetchedTask)
        val continuation = ActivateContinuation(config, activatedTask, fetchedTask)
        return allComplete.continueWithTask(config.executor, continuation)
    }

    /**
     * The intent is completed whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) = IntentCompleter.complete(target as Intent)

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ActivityNotesView
        // Only an OK result with a non-null data URI updates the view. `result.data!!` throws if
        // an OK result has no Intent.
        if (result.resultCode == Activity.RESULT_OK) {
            val message = "----------- new activity result$result"
            println(message)
            val data = result.data!!.data
            if (data != null) {
                val binding: kx0 = activity.binding
                (binding.u as TouchImageView).setImageURI(data)
                val sameBinding: kx0 = activity.binding
                (sameBinding.t as ImageView).visibility = View.VISIBLE
                // One timestamp feeds both the stored path and the save name. For example, 12345
                // gives "TNPSC/Image/notes_image_12345.webp" and "notes_image_12345".
                val timestamp = System.currentTimeMillis()
                activity.imagePath = "TNPSC/Image/notes_image_" + timestamp + ".webp"
                ImageSaver.save(data, "notes_image_" + timestamp, activity)
            }
        }
    }

    /**
     * The response must be a ProcessTransactionInfo, or the cast throws.
     */
    override fun onResponse(response: Any?) =
        ProcessTransactionRequest.a(target as ProcessTransactionRequest, response as ProcessTransactionInfo)
}
