/*
 * Rebuilds Filter_Activity.filterItems from a list of topic or district records and flags the rows
 * matching ids saved in preferences. The Retrofit body is turned back into JSON with Gson and read
 * as a JSONArray. In topics mode a position-0 row with count 0 is added first, which
 * FilterCheckListener treats as the tick-all row. It also sets activity.selectedIndex, which
 * FilterSubmitCallback reads to pick its message. The progress dialog is dismissed after handling,
 * whether or not the response succeeded.
 */
package brinoria.tnpsc

import com.google.gson.Gson
import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills [Filter_Activity]'s topic or district rows from the API response, ticking
 * the ones already saved in the preferences.
 */
class FilterLoadCallback(private val activity: Filter_Activity) : Callback<ArrayList<HashMap<String, Any?>>> {

    /**
     * On failure the list is left as it was; only the call is cancelled and the dialog dismissed.
     */
    override fun onFailure(call: Call<ArrayList<HashMap<String, Any?>>>, t: Throwable) {
        println("=== onFailure : ${t.message}")
        call.cancel()
        try {
            DialogUtils.progressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResponse(
        call: Call<ArrayList<HashMap<String, Any?>>>,
        response: Response<ArrayList<HashMap<String, Any?>>>
    ) {
            if (response.isSuccessful) {
                val result = Gson().toJson(response.body())
                println("-- result : $result")
                if (result != null) {
                    try {
                        // Cleared before parsing, so a repeated response replaces the rows instead
                        // of appending to them.
                        activity.filterItems.clear()
                        val qArray = JSONArray(result)
                        if (activity.preferences!!.getString(activity, "filters_action") == "topics") {
                            val holder = ValueHolder()
                            holder.text = "அனைத்தும்"
                            holder.count = 0
                            val current_topic =
                                activity.preferences!!.getString(activity, "filters_action_topics")
                            // filters_action_topics holds comma-separated ids. The header row is
                            // flagged when one of them is "0".
                            val currentArray = current_topic.split(",").toTypedArray()
                            if (currentArray.size != 0) {
                                activity.selectedIndex = currentArray.size
                                // The flag is reset to false on each non-matching id and the loop
                                // breaks on a match, so the final flag is true only if some saved
                                // id equals "0".
                                for (savedId in currentArray) {
                                    if (savedId == "0") {
                                        holder.flag = true
                                        break
                                    }
                                    holder.flag = false
                                }
                                activity.filterItems.add(holder)
                            } else {
                                holder.flag = false
                                activity.filterItems.add(holder)
                            }
                        }
                        if (qArray.length() > 0) {
                            for (i in 0 until qArray.length()) {
                                val entry = qArray.getJSONObject(i)
                                if (activity.preferences!!.getString(activity, "filters_action") == "topics") {
                                    val holder = ValueHolder()
                                    holder.text = entry.getString("topic")
                                    // topic_id arrives as a string and is parsed into count. A
                                    // non-numeric id throws and lands in the empty catch below.
                                    holder.count = entry.getString("topic_id").toInt()
                                    val current_topic =
                                        activity.preferences!!.getString(activity, "filters_action_topics")
                                    val currentArray =
                                        current_topic.split(",").toTypedArray()
                                    // selectedIndex is overwritten with the character length of
                                    // the saved string. For example, saved "12,15" gives 5, and it
                                    // is 0 only when nothing was saved.
                                    activity.selectedIndex =
                                        activity.preferences!!.getString(activity, "filters_action_topics").length
                                    if (currentArray.size != 0) {
                                        for (savedId in currentArray) {
                                            // Example: with saved "12,15", an entry with topic_id
                                            // 15 gets flag true, and topic_id 7 gets false.
                                            if (savedId == "" + entry.getString("topic_id")) {
                                                holder.flag = true
                                                break
                                            }
                                            holder.flag = false
                                        }
                                        activity.filterItems.add(holder)
                                    } else {
                                        holder.flag = false
                                        activity.filterItems.add(holder)
                                    }
                                } else {
                                    val holder = ValueHolder()
                                    holder.text = entry.getString("district")
                                    holder.count = entry.getString("district_id").toInt()
                                    activity.selectedIndex =
                                        activity.preferences!!.getString(activity, "filters_action_district").length
                                    // Districts are single-choice: a row is flagged only when the
                                    // whole saved string equals its district_id, matching the
                                    // single id DistrictSendCallback stores.
                                    holder.flag =
                                        activity.preferences!!.getString(activity, "filters_action_district") ==
                                            "" + entry.getString("district_id")
                                    activity.filterItems.add(holder)
                                }
                            }
                        }
                        // Reached only when parsing finishes. Any JSON or number error jumps to
                        // the silent catch, so the list keeps whatever was added before the error
                        // and the adapter is not refreshed.
                        activity.adapter!!.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }
            }
            // Runs for both successful and unsuccessful responses. Any exception from dismiss is
            // only printed.
            try {
                DialogUtils.progressDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

}
