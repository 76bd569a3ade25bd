/*
 * Handles the Retrofit result of a job-list request by writing directly into
 * Job_lib_JobsMainActivity's public state. A successful non-empty page is filtered down to plain
 * job rows, each row is tagged with the request's action, and the rows are appended to
 * joblibJobs_list before the adapter is refreshed. An empty page or an HTTP error sets isLoading
 * and opens a retry dialog wired to the click handler classes. A transport failure first tries the
 * activity's own retry dialog, and only if that throws does it roll a group view back to the
 * single view or close the activity.
 */
package brinoria.jobs.career.placement.activity

import android.util.Log
import android.view.View

import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Whole_JobList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobsListCallback(private val activity: Job_lib_JobsMainActivity, private val action: String?) : Callback<Job_lib_Whole_JobList?> {
    override fun onResponse(
        call: Call<Job_lib_Whole_JobList?>?,
        response: Response<Job_lib_Whole_JobList?>
    ) {
        // isSuccessful covers 2xx codes; body() is then asserted non-null, so a 2xx reply with no
        // body throws here.
        if (response.isSuccessful) {
            if (response.body()!!.list!!
                    .size != 0
            ) {
                // Remove_Last_Item is called on every path of both callbacks before the list or
                // any dialog changes.
                activity.Remove_Last_Item()


                // add_job_install runs only for an unfiltered first page: the list is empty, key
                // is blank and the action is not "search". A null action counts as not "search",
                // because equals on a null receiver returns false.
                if (activity.joblibJobs_list
                        .isEmpty() && activity.key == "" && !action.equals("search")
                ) {
                    activity.add_job_install()
                }
                // only plain job rows are added; ad, rating and image rows are skipped
                for (i in response.body()?.list!!
                    .indices) {


                    if (!response.body()?.list!![i].view_type
                            .startsWith("ad",false) && !response.body()?.list!![i].view_type
                            .startsWith("rate_us",false) && !response.body()?.list!![i].view_type
                            .startsWith("rjobs",false) && !response.body()?.list!![i].view_type
                            .startsWith("single_image",false) && !response.body()?.list!![i].view_type
                            .startsWith("view_half_ad",false) && !response.body()?.list!![i].view_type
                            .startsWith("group_image",false) && !response.body()?.list!![i].view_type
                            .startsWith("brinoria_ad",false)
                    ) {
                        // When action is null, this stores the text "null".
                        response.body()?.list!![i].action_type = action.toString()
                        activity.joblibJobs_list
                            .add(response.body()!!.list!![i])
                    }
                }
                // isLoading is cleared and single_job_load incremented only after a non-empty
                // page; for example, two such pages raise single_job_load by two.
                activity.joblibJobListAdapter.notifyDataSetChanged()
                activity.isLoading = false
                activity.single_job_load = activity.single_job_load + 1
            } else {
                // An empty page keeps isLoading true, and the no-results dialog appears only when
                // no rows are listed; an empty later page adds nothing and shows no dialog.
                activity.isLoading = true
                activity.Remove_Last_Item()
                if (activity.joblibJobs_list
                        .size == 0
                ) {
                    Job_lib_Helper.Network_Retry_Dialog(activity, "Jobs not found!", "நீங்கள் தேடிய வேலை வாய்ப்பு தற்போது இல்லை.", "Back to Search")
                    // The order card stays hidden when order is 3, and both cards get handlers
                    // built with argument 1.
                    if (activity.order != 3) {
                        Job_lib_Helper.order_crd.setVisibility(View.VISIBLE)
                    }
                    Job_lib_Helper.order_crd.setOnClickListener(JobsMainLoadClickHandler(activity,1))
                    Job_lib_Helper.retry_crd.setOnClickListener(JobsMainSecondClickHandler(activity,1))
                }
            }
        } else {
            // A non-2xx reply shows the error dialog however many rows are already listed.
            activity.isLoading = true
            activity.Remove_Last_Item()
            Job_lib_Helper.Network_Retry_Dialog(activity, "Jobs not found!", "Something Went Wrong", "Back to Home")
            Job_lib_Helper.retry_crd.setOnClickListener(JobsMainThirdClickHandler(activity,1))
        }
        // All three branches reach this point, so the shimmer stops and the list becomes visible
        // even when a dialog opened.
        activity.joblibShimmer_frame_main.stopShimmer()
        activity.joblibShimmer_frame_main.visibility = View.GONE
        activity.recyclerView.visibility = View.VISIBLE
    }

    override fun onFailure(call: Call<Job_lib_Whole_JobList?>?, t: Throwable) {

        activity.Remove_Last_Item()
        // The fallback below runs only if Retry_Dialog throws.
        try {
            activity.Retry_Dialog("Jobs not found!", "Something Went Wrong", "Back to Home")
            Log.e("TAG", "Got TException : " + t.message)
        } catch (ex: Exception) {
            Job_lib_Helper.MY_TOAST_CENTER(activity, "Something Went Wrong!", 1)
            // a failed group view falls back to the single job list
            if (activity.job_type == activity.group_job) {
                // Restores single-view state: the order returns to old_order, company_name is
                // hidden, search and the footer reappear, and the single-job adapter is reattached
                // and scrolled to Visible_Position.
                activity.job_type = activity.single_job
                activity.isLoading = false
                activity.order = activity.old_order
                activity.company_name.visibility = View.GONE
                activity.action_search.visibility = View.VISIBLE
                // actionEdit is hidden only when the hide_edit extra is exactly "no".
                if (!hasIntentExtra(activity,"hide_edit", "null") && hasIntentExtra(activity,"hide_edit", "no")) {
                    activity.actionEdit.visibility = View.GONE
                }
                activity.footer.visibility = View.VISIBLE
                activity.recyclerView.adapter = activity.joblibJobListAdapter
                activity.joblibJobListAdapter.notifyDataSetChanged()
                activity.recyclerView.smoothScrollToPosition(activity.Visible_Position)
                // For a search, the search, edit and filter controls are hidden again after the
                // restore above.
                if (action.equals("search")) {
                    activity.action_search.visibility = View.GONE
                    activity.actionEdit.visibility = View.GONE
                    activity.txtFilter.visibility = View.GONE
                }
            } else {
                // Any job_type other than group_job ends the activity.
                activity.finish()
            }
            Log.e("TAG", "Got Exception : " + ex.message)
        }
    }

    companion object {
        @JvmStatic
        fun onFilterClick(activity: Job_lib_JobsMainActivity, v: View?) {
            // Each helper dismisses the shared filter_dialog before acting; onRetryBackClick and
            // onFilterBackClick then both go back.
            Job_lib_Helper.filter_dialog.dismiss()
            activity.Filter_Dialog()

        }
        @JvmStatic
        fun onRetryBackClick(activity: Job_lib_JobsMainActivity, v: View?) {
            Job_lib_Helper.filter_dialog.dismiss()
            activity.onBackPressed()
        }
        @JvmStatic
        fun onFilterBackClick(activity: Job_lib_JobsMainActivity, v: View?) {
            Job_lib_Helper.filter_dialog.dismiss()
            activity.onBackPressed()
        }
        /**
         * getStringExtra returns null for a missing extra, and toString() turns that into "null",
         * so passing "null" as extras tests whether the extra is absent.
         */
        @JvmStatic inline fun hasIntentExtra(activity: Job_lib_JobsMainActivity, intent: String, extras: String): Boolean = activity.getIntent().getStringExtra(intent).toString() == extras
    }
}
