/*
 * Holds one [target] and implements several callback interfaces, each member casting target to the
 * type its own use needs. No member selects on a kind, so an instance serves only the callback its
 * target fits. The bodies cover campaign mapping, analytics wiring, starting an update, checking
 * cache freshness and attaching a picked image to a note.
 */
package app.handlers

import Fragments.Strings
import analytics.AnalyticsConnector
import android.content.IntentSender
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import campaigns.Campaign
import deferred.Deferred
import deferred.Provider
import functions.Filter
import functions.Mapper
import images.ImageSaver
import inapp.CampaignCacheClient
import brinoria.tnpsc.Main_Activity
import notes.ActivityNotesAddEdit
import pdfstore.DrawableIds
import app.payment.MyProductsFragment
import app.payment.PdfStoreUtils
import app.payment.StringIds
import playcore.UpdateListener
import protos.CampaignsResponse
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Shared callback object holding a single [target]; each member serves one use.
 */
class ActivityCallback(
    @JvmField val target: Any?,
) : Deferred.Handler<Any?>, Filter<Any?>, Mapper<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener, UpdateListener<Any?>, ActivityResultCallback<Any?> {

    /**
     * Ignores param and always maps to the campaign held in target.
     */
    override fun apply(param: Any?): Any? {
        val campaign = target as Campaign
        return campaign
    }

    /**
     * Once the deferred provider resolves, its connector is stored on the holder; target must be a
     * ConnectorHolder.
     */
    override fun handle(provider: Provider<Any?>) {
        val holder = target as ConnectorHolder
        val connector = provider.get() as AnalyticsConnector
        holder.connector.set(connector)
    }

    /**
     * The update flow starts only when the update info passes both checks; a failure to send the
     * intent is printed and otherwise ignored.
     */
    override fun onSuccess(result: Any?) {
        val self = target as Main_Activity
        val info = result as com.google.android.play.core.appupdate.a_2
        if (info.a == 2 && info.a(com.google.android.play.core.appupdate.c_2.c()) != null) {
            try {
                self.updateManager.startUpdateFlow(info, self)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns whether the cached campaigns response is still fresh. With a nonzero expiration it
     * is fresh only while now is earlier: with expiration 5000, a now of 4999 gives true and a now
     * of 5000 gives false.
     */
    override fun test(value: Any?): Boolean {
        val client = target as CampaignCacheClient
        val response = value as CampaignsResponse
        val expiration = response.getExpiration()
        val now = client.clock.now()
        val file = File(client.application.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
        var valid = false
        var result = true
        if (expiration != 0L) {
            if (now < expiration) {
                valid = true
            }
        } else {
            // With no expiration and no cache file, the result is true.
            if (!file.exists()) {
                return result
            }
            val lastModified = file.lastModified()
            // Without an expiration the cache file stays valid for one day.
            if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                valid = true
            }
        }
        result = valid
        return result
    }

    /**
     * Only RESULT_OK (-1) is handled; any other code leaves the note unchanged.
     */
    override fun onActivityResult(result: Any?) {
        val activity = target as ActivityNotesAddEdit
        val activityResult = result as ActivityResult
        if (activityResult.resultCode == -1) {
            val s = "----------- new activity result$activityResult"
            println(s)
            // The !! throws if the result carries no intent; an intent without a URI is skipped.
            val data = activityResult.data!!.data
            if (data != null) {
                activity.binding.noteImage.setImageURI(data)
                activity.binding.imageLayout.visibility = View.VISIBLE
                // The current time in milliseconds names the image; a time of 123 gives the save
                // name notes_image_123 and the path TNPSC/Image/notes_image_123.webp.
                activity.imageName = "" + System.currentTimeMillis()
                activity.imagePath = Strings.concat("TNPSC/Image/notes_image_", activity.imageName, ".webp")
                ImageSaver.save(data, "notes_image_" + activity.imageName, activity)
            }
        }
    }
}
