/*
 * Adapts one object to many callback interfaces, so a single instance can be registered as a view
 * command, insets listener, task listener, filter, network listener, activity-result callback or
 * component factory. Every member casts [target] to the one type its use needs, so an instance
 * works only for the interface it was built for, and a wrong target fails with ClassCastException
 * when that member is called. [kind] is read only in create and onErrorResponse, where it chooses
 * between two bodies.
 */
package app.actions

import Fragments.ListUtils
import Fragments.ParamUtils
import accessibility.ViewCommand
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import campaigns.Campaign
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchView
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.protobuf.x_2
import components.ComponentContainer
import components.ComponentFactory
import functions.Action
import functions.Filter
import handlers.ImpressionSuccessListener
import ids.IdResult
import idsync.IdCallback
import idsync.IdRequest
import imagepicker.ImagePickerActivity
import inapp.DisplayCallbacks
import inapp.ImpressionListeners
import inapp.MetricsLogger
import insets.InsetsListener
import insets.ViewInsets
import maybes.MaybeCreate
import messages.BannerMessage
import messages.CardMessage
import messages.ImageOnlyMessage
import messages.MessageType
import messages.ModalMessage
import net.calnero.paytm.nativesdk.Utils.ProcessTransactionRequest
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentRepository
import network.RequestError
import network.Response
import brinoria.jobs.career.placement.fragment.Job_lib_Preferred_Job_Location_Fragment
import brinoria.tnpsc.R
import app.payment.LoadMoreCallback
import app.payment.MyProductsFragment
import app.payment.PdfStoreUtils
import pdfstore.ProductsCallback
import sync.SyncGuard
import tasks.FailureListener
import tasks.SuccessListener
import triggers.Trigger

/**
 * Shared callback object: [kind] picks the body where one interface serves several uses.
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : SyncGuard.Section<Any?>, ViewCommand, InsetsListener, SuccessListener<Any?>, Action,
    Filter<Any?>, FailureListener, ActivityResultCallback<Any?>,
    Response.ErrorListener, Response.Listener<Any?>, LoadMoreCallback, ComponentFactory<Any?> {

    /**
     * Delegates to the drag handle held in target and returns that call's result unchanged as the
     * command's outcome.
     */
    override fun perform(view: View): Boolean {
        val handle = target as BottomSheetDragHandleView
        return handle.c()
    }

    /**
     * The error is sent to the emitter in target first and the emitter is completed afterwards, in
     * that order.
     */
    override fun onFailure(e: Exception) {
        val emitter = target as MaybeCreate.Emitter
        emitter.onError(e)
        emitter.onComplete()
    }

    /**
     * Reads the id from the IdResult and hands it to target, which must be both an
     * IdRequest.Callback and an IdCallback; a result of any other type fails the cast.
     */
    override fun onSuccess(result: Any?) {
        val callback = target as IdRequest.Callback
        val id = (result as IdResult).getId()
        (callback as IdCallback).onId(id)
    }

    /**
     * Decides whether a campaign answers the event named in target. An ON_FOREGROUND event matches
     * a foreground campaign without checking triggers. Otherwise the first trigger whose type text
     * or event name equals the event gives true. If no trigger matches, including when the trigger
     * list is empty, the result is false. Example: for event "purchase", a campaign with a trigger
     * whose event name is "purchase" gives true, and a campaign with no triggers gives false.
     */
    override fun test(value: Any?): Boolean {
        val eventName = target as String
        val campaign = value as Campaign
        val isForegroundEvent = eventName == "ON_FOREGROUND"
        var triggered = true
        if (!isForegroundEvent || !campaign.isForegroundCampaign()) {
            @Suppress("UNCHECKED_CAST")
            for (trigger in campaign.getTriggers() as x_2.d_2<Trigger>) {
                if (trigger.getType().toString() != eventName && trigger.getEvent().getName() != eventName) {
                    continue
                }
                // The match is logged and then returned, so the first matching trigger ends the
                // scan.
                com.google.android.play.core.appupdate.d_2.A(
                    String.format("The event %s is contained in the list of triggers", eventName),
                )
                return triggered
            }
            triggered = false
        }
        return triggered
    }

    /**
     * Passes the insets to the static helper with the SearchView from target, then returns the
     * same insets object, so nothing is consumed here.
     */
    override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets {
        SearchView.e(target as SearchView, insets)
        return insets
    }

    /**
     * Resets the health metrics of the UploadScheduler in target; the return value is always null.
     */
    override fun execute(): Any? {
        (target as UploadScheduler).healthMetrics.reset()
        return null
    }

    /**
     * kind 0 returns target itself as the component and ignores the container; any other kind
     * builds the component through the registrar in target using the container.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        0 -> target
        else -> FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
    }

    /**
     * kind 10 routes the error to the transaction request in target; every other kind treats
     * target as a payment-method callback and hands the error to PaymentRepository.
     */
    override fun onErrorResponse(error: RequestError) {
        when (kind) {
            10 -> ProcessTransactionRequest.b(target as ProcessTransactionRequest, error)
            else -> PaymentRepository.n(target as PaymentMethodDataSource.Callback<*>, error)
        }
    }

    /**
     * Handles a gallery pick; if the activity has no gallery provider, the result is dropped.
     */
    override fun onActivityResult(result: Any?) {
        val activity = target as ImagePickerActivity
        val activityResult = result as ActivityResult
        val provider = activity.galleryProvider
        if (provider != null) {
            val resultCode = activityResult.resultCode
            val pickerActivity = provider.activity
            // -1 is Activity.RESULT_OK; a successful result with no image URI shows an error and
            // leaves the picker open.
            if (resultCode == -1) {
                val data = activityResult.data?.data
                if (data != null) {
                    // The camera path in TaskCallback passes true to setImage; this gallery path
                    // passes false.
                    pickerActivity.setImage(false, data)
                } else {
                    provider.showError(R.string.error_failed_pick_gallery_image)
                }
            } else {
                // Any other result code, a cancelled pick included, closes the picker with code 0
                // (RESULT_CANCELED) and the cancellation text under "extra.error".
                val intent = Intent()
                val message = pickerActivity.getString(R.string.error_task_cancelled)
                intent.putExtra("extra.error", message)
                pickerActivity.setResult(0, intent)
                pickerActivity.finish()
            }
        }
    }

    /**
     * The response must be a String; it is passed raw to the fragment in target.
     */
    override fun onResponse(response: Any?) {
        Job_lib_Preferred_Job_Location_Fragment.onLocationsResponse(
            target as Job_lib_Preferred_Job_Location_Fragment,
            response as String,
        )
    }

    /**
     * Records an in-app message impression, then notifies the impression listeners. Test messages
     * skip the logging, but listeners are notified for every message.
     */
    override fun run() {
        val callbacks = target as DisplayCallbacks
        val logger: MetricsLogger = callbacks.metricsLogger
        val message = callbacks.message
        if (!message.metadata.isTestMessage) {
            // The success listener is attached to the installation-id task and runs on the
            // logger's executor once the id is available.
            val idTask = logger.installations.getId()
            val listener = ImpressionSuccessListener(logger, message)
            idTask.addSuccessListener(logger.executor, listener)
            var conversion = false
            // An impression counts as a conversion when the message has a non-empty action. Cards
            // need both a primary and a secondary action, the other listed types need their single
            // action, and any other type logs an error and stays false.
            when (message.type) {
                MessageType.CARD -> {
                    val card = message as CardMessage
                    val hasPrimaryAction = !MetricsLogger.isEmpty(card.primaryAction)
                    val hasSecondaryAction = !MetricsLogger.isEmpty(card.secondaryAction)
                    if (hasPrimaryAction && hasSecondaryAction) {
                        conversion = true
                    }
                }
                MessageType.MODAL -> conversion = !MetricsLogger.isEmpty((message as ModalMessage).action)
                MessageType.BANNER -> conversion = !MetricsLogger.isEmpty((message as BannerMessage).action)
                MessageType.IMAGE_ONLY -> conversion = !MetricsLogger.isEmpty((message as ImageOnlyMessage).action)
                else -> Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.")
            }
            // The flag decided above is logged with the event; for example, a modal with an empty
            // action logs conversion as false.
            logger.logEvent(message, "fiam_impression", conversion)
        }
        val impressionListeners = logger.impressionListeners
        // Notify every registered impression listener on its executor.
        @Suppress("UNCHECKED_CAST")
        for (registration in impressionListeners.registrations.values as Collection<ImpressionListeners.Registration>) {
            // Each registration gets its own task built from it and the message, and each task is
            // handed to the listeners' shared executor.
            val task = androidx.fragment.app.q0(2, registration, message)
            impressionListeners.executor.execute(task)
        }
    }
}
