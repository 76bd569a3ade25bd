/*
 * One class serves four callback interfaces and casts s and t according to the entry point.
 * onCancel ends an animator, apply builds the campaign fetch pipeline, and displayMessage shows an
 * in-app message. run uses r to choose between handling a message action and storing cached data.
 * In apply, turning data collection off yields a single FetchResult with its long field set to 1.
 * Otherwise the connectivity source is filtered, mapped through a fetch, and falls back to that
 * same result when empty. It then passes through peek stages for logging, loading, caching and
 * storing, and errors become an empty source.
 */
package androidx.fragment.app

import android.animation.Animator
import android.app.Activity
import android.util.Log
import androidx.emoji2.text.h_2
import callbacks.DisplayCallbacks
import campaigns.CampaignList
import campaigns.FetchResult
import com.google.android.gms.internal.ads.ne_2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import display.MessageDisplayer
import functions.Mapper
import functions.Procedure
import helpers.Callbacks
import listeners.LogListener
import messaging.CacheCallback
import messaging.CacheHolder
import messaging.CachedData
import messaging.CampaignLoader
import messaging.ListenerManager
import messaging.LoaderCallback
import messaging.LogCallback
import messaging.MessageClickHandler
import messaging.StoreCallback
import model.DisplayedMessage
import model.MessageAction
import operators.EmptySource
import operators.FilteredSource
import operators.MappedSource
import operators.PeekSource
import reactive.Source
import signals.CancelSignal
import steps.FetchStep
import steps.FilterStep

/**
 * r is read only by run: 2 selects run2 and any other value selects run3. The other entry points
 * ignore it.
 */
class d_2(
    @JvmField val r: Int,
    @JvmField val s: Any,
    @JvmField val t: Any,
) : CancelSignal.CancelListener,
    FirebaseInAppMessagingDisplay, Procedure, Mapper {
    override fun onCancel() {
        val animator = s as Animator
        val operation = t as r0_2.b
        // end() moves the animator straight to its final values rather than leaving it partway
        // through.
        animator.end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }

    override fun apply(input: Any?): Any {
        val eligibilityStatus = s as CampaignLoader
        val connectivityManager = t as Source
        val campaignProtoList = input as CampaignList
        val task: Source
        // When collection is disabled the fetch path is skipped entirely and only the default
        // result is returned.
        if (!eligibilityStatus.dataCollection.isEnabled()) {
            com.google.android.play.core.appupdate.d_2.B("Automatic data collection is disabled, not attempting campaign fetch from service.")
            val e = FetchResult.newBuilder()
            e.l()
            // The long field of the builder's held FetchResult is set to 1 before j() returns it.
            // The other branch builds the same default.
            FetchResult.setLong(e.s as FetchResult, 1L)
            task = Source.of(
                (e.j() as FetchResult)
            )
        } else {
            val filterStep = FilterStep(2)
            val e = FilteredSource(connectivityManager, filterStep)
            val fetchStep = FetchStep(2, eligibilityStatus, campaignProtoList)
            val source = MappedSource(e, fetchStep)
            val fetchResultBuilder = FetchResult.newBuilder()
            fetchResultBuilder.l()
            FetchResult.setLong(fetchResultBuilder.s as FetchResult, 1L)

            // If the filter drops the connectivity value or the fetch emits nothing, the default
            // FetchResult is used, so the later stages still receive one result.
            val updatedExecutor = source.orIfEmpty(
                Source.of(
                    (fetchResultBuilder.j() as FetchResult)
                )
            )

            val logCallback = LogCallback(1)
            val emptyCallback = Callbacks.EMPTY
            // Each PeekSource wraps the previous one. The first four pass their callback in the
            // second slot and Callbacks.EMPTY in the third, and the last stage swaps them. The
            // stages run in the order log, loader, cache, store, then DialogStyler.
            val loggedSource = PeekSource(updatedExecutor, logCallback, emptyCallback)

            val loaderCallback = LoaderCallback(1, eligibilityStatus)
            val loadedSource = PeekSource(loggedSource, loaderCallback, emptyCallback)

            val contextManager = eligibilityStatus.campaignCache
            val context = CacheCallback(0, contextManager)
            val cachedSource = PeekSource(loadedSource, context, emptyCallback)

            val clock = eligibilityStatus.impressionStore
            val storeCallback = StoreCallback(clock)
            val storedSource = PeekSource(cachedSource, storeCallback, emptyCallback)

            val dialogStyler = Fragments.DialogStyler()
            val finalSource = PeekSource(storedSource, emptyCallback, dialogStyler)
            // Any error from the chain is replaced by EmptySource.INSTANCE, so the returned Source
            // ends empty rather than failing.
            task = finalSource.orOnError(EmptySource.INSTANCE)
        }
        return task
    }

    override fun displayMessage(fiamController: DisplayedMessage, triggeredEvent: DisplayCallbacks) {
        val ciamDisplay = s as MessageDisplayer
        val src = t as Activity

        // Only one message is shown at a time. A stored message or a showing state turns this
        // trigger into a no-op and keeps the earlier callbacks in place.
        if (ciamDisplay.currentMessage != null || ciamDisplay.state.isShowing) {
            ne_2.n("Active FIAM exists. Skipping trigger")
            return
        }

        // The message and callbacks are stored before showMessage so the displayer can read them
        // while it shows the message.
        ciamDisplay.currentMessage = fiamController
        ciamDisplay.currentCallbacks = triggeredEvent

        ciamDisplay.showMessage(src)
    }

    override fun run() {
        when (r) {
            2 -> run2()
            else -> run3()
        }
    }

    private fun run2() {
        val firebaseInAppMessagingContextualEngagementListener = s as MessageClickHandler
        val eligibleCampaign = t as MessageAction

        val defaultIamRenderer = firebaseInAppMessagingContextualEngagementListener.logger
        val inAppMessage = firebaseInAppMessagingContextualEngagementListener.message

        val retCallback = inAppMessage.metadata.loggingDisabled

        // When logging is disabled in the metadata, neither the installation id lookup nor the
        // fiam_action event runs. Listeners are still notified below.
        if (!retCallback) {
            val analyticsEvent = defaultIamRenderer.installations
            // The success listener runs on the logger's executor once the id task completes.
            // logEvent right after does not wait for it.
            analyticsEvent.getId()
                .addSuccessListener(
                    defaultIamRenderer.executor,
                    LogListener(2, defaultIamRenderer, inAppMessage)
                )
            defaultIamRenderer.logEvent(inAppMessage, "fiam_action", true)
        }

        val displayCallbacks = defaultIamRenderer.listenerManager
        val callbacks = displayCallbacks.listeners.values as Collection<ListenerManager.Entry>
        // One h_2 of kind 2 is posted to the listener manager's executor for each registered
        // entry. With no listeners, nothing is posted.
        callbacks.forEach {
            val actionRunnable = h_2(2, it, inAppMessage, eligibleCampaign)
            displayCallbacks.executor.execute(actionRunnable)
        }
    }

    private fun run3() {
        val currentPisaCall = s as CacheHolder
        val currentPisaCallListener = t as CachedData
        // The cached data is wrapped in a Source that replaces whatever the holder had cached.
        currentPisaCall.cached = Source.of(currentPisaCallListener)
    }
}
