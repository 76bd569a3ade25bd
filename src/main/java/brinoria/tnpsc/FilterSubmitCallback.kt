/*
 * Reacts to the server's reply after a filter is saved. On success it picks one of two toasts for
 * the current filters_action mode (topics, or anything else) based on activity.selectedIndex,
 * dismisses the progress dialog and finishes Filter_Activity. selectedIndex is filled by
 * FilterLoadCallback and is 0 only when nothing was saved for that mode before, in which case the
 * first message of each pair is shown. An unsuccessful response only dismisses the dialog and
 * leaves the screen open.
 */
package brinoria.tnpsc

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the reply to saving a filter in [Filter_Activity]: shows a message for the
 * topic or district choice, dismisses the progress dialog and finishes the activity.
 */
class FilterSubmitCallback(private val activity: Filter_Activity) : Callback<ArrayList<HashMap<String, Any?>>> {

    /**
     * Failure cancels the call and dismisses the progress dialog. The activity stays open.
     */
    override fun onFailure(call: Call<ArrayList<HashMap<String, Any?>>>, t: Throwable) {
        println("=== onFailure : ${t.message}")
        call.cancel()
        try { DialogUtils.progressDialog.dismiss() } catch (e: Exception) { e.printStackTrace() }
    }

    override fun onResponse(
        call: Call<ArrayList<HashMap<String, Any?>>>,
        response: Response<ArrayList<HashMap<String, Any?>>>
    ) {
            if (response.isSuccessful) {
                // The body is serialised only for the log line; nothing else reads result.
                val result = Gson().toJson(response.body())
                println("-- result : $result")
                val activity = activity
                // The mode is read from preferences again, so it must still hold the value
                // FilterLoadCallback used when the rows were built.
                if (activity.preferences!!.getString(activity, "filters_action") == "topics") {
                    if (activity.selectedIndex == 0) {
                        DialogUtils.showToast(
                            activity,
                            "உங்கள் தலைப்பு தேர்வு செய்யப்பட்டது"
                        )
                    } else {
                        DialogUtils.showToast(
                            activity,
                            "உங்கள் தலைப்பு மாற்றப்பட்டது"
                        )
                    }
                } else {
                    if (activity.selectedIndex == 0) {
                        DialogUtils.showToast(
                            activity,
                            "உங்கள் மாவட்டம் / மாநிலம் / நாடு தேர்வு செய்யப்பட்டது"
                        )
                    } else {
                        DialogUtils.showToast(
                            activity,
                            "உங்கள் மாவட்டம் / மாநிலம் / நாடு மாற்றப்பட்டது"
                        )
                    }
                }
                // The dialog is dismissed before finish(). A dismiss error is only printed and
                // does not stop finish from running.
                try {
                    DialogUtils.progressDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.finish()
            } else {
                try { DialogUtils.progressDialog.dismiss() } catch (e: Exception) { e.printStackTrace() }
            }
        }

}
