/*
 * Pairs a target with a payload for callbacks on the event store, campaign counters, upload
 * scheduler and impression store. [apply] uses [kind] to choose between an event-existence check
 * (kind 1) and a per-campaign counter increment (any other kind); execute and run ignore kind.
 * Each member casts target and payload to the types its use needs.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import functions.Action
import functions.Mapper
import inapp.Counter
import inapp.CounterMap
import inapp.ImpressionStore
import links.ShortLink
import messages.CampaignMetadata
import app.payment.PdfStoreUtils
import protos.ImpressionList
import reactive.Maybe
import store.EventStore
import sync.SyncGuard
import tasks.CompleteListener
import tasks.TaskResult
import transport.EventContext

/**
 * Shared callback object: [kind] picks the body of [apply], the other members each serve one use.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : SyncGuard.Section<Any?>, EventStore.Function<Any?, Any?>, Mapper<Any?, Any?>, Action, CompleteListener<Any?> {

    /**
     * kind 1 returns true only when the payload context has an id in the database passed as param
     * and at least one events row carries that id; when there is no id, the result is false and no
     * query runs.
     */
    override fun apply(param: Any?): Any? = when (kind) {
        1 -> {
            val self = target as EventStore
            val context = payload as EventContext
            val contextId = EventStore.getContextId(param as SQLiteDatabase, context)
            // LIMIT 1 stops the query at the first matching row, and use closes the cursor even if
            // moveToNext throws.
            contextId != null &&
                self.getDatabase().rawQuery(
                    "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    arrayOf(contextId.toString()),
                ).use { it.moveToNext() }
        }
        else -> {
            // Builds a counter whose count is one more than param's, stores it under the payload's
            // campaign id in a map built from target, and returns that map. Example: a count of 4
            // is stored as 5.
            val counters = target as CounterMap
            val metadata = payload as CampaignMetadata
            val counter = param as Counter
            val counterBuilder = Counter.newBuilder(counter)
            counterBuilder.l()
            // Reset runs before setCount, so the incremented count is written last.
            Counter.reset(counterBuilder.s as Counter)
            val count = counter.getCount() + 1L
            counterBuilder.l()
            Counter.setCount(counterBuilder.s as Counter, count)
            val newCounter = counterBuilder.j() as Counter
            val mapBuilder = CounterMap.newBuilder(counters)
            // A null campaign id throws NullPointerException here, before anything is put into the
            // map.
            val campaignId = metadata.getCampaignId()!!
            mapBuilder.l()
            CounterMap.getMutableCounters(mapBuilder.s as CounterMap).put(campaignId, newCounter)
            mapBuilder.j() as CounterMap
        }
    }

    /**
     * Returns the events stored for the payload context, loaded from the scheduler's event store.
     */
    override fun execute(): Any? {
        val scheduler = target as UploadScheduler
        val context = payload as EventContext
        return scheduler.eventStore.loadEvents(context)
    }

    /**
     * Replaces the store's cached impressions with a Maybe holding the payload list.
     */
    override fun run() {
        val store = target as ImpressionStore
        val impressions = payload as ImpressionList
        store.cachedImpressions = Maybe.just(impressions)
    }
}
