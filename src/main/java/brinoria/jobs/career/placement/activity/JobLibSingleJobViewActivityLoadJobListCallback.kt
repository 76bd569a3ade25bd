/*
 * Retrofit callback that fetches one job's details into the owning activity and then either
 * reveals the job or offers a retry dialog. A successful response stores the body in
 * jobs_Detail_List, and only an "active" status fills the text, reloads the related jobs and swaps
 * the shimmer placeholder for the job layout. Every other outcome calls
 * Job_lib_Helper.Network_Retry_Dialog and then attaches a click handler to
 * Job_lib_Helper.retry_crd, with a different handler in each branch.
 */
package brinoria.jobs.career.placement.activity

import android.util.Log
import android.view.View
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobLibSingleJobViewActivityLoadJobListCallback(
    private val activity: Job_lib_Single_Job_View_Activity_New
) : Callback<Job_lib_Job_Details?> {
    override fun onFailure(call: Call<Job_lib_Job_Details?>, t: Throwable) {
        try {
            Job_lib_Helper.Network_Retry_Dialog(
                activity, "Jobs not found!", "Something Went Wrong", "Back to Home"
            )
            Job_lib_Helper.retry_crd.setOnClickListener(SingleJobOldClickHandler(activity, 1))
        } catch (e: Exception) {
            Job_lib_Helper.MY_TOAST_CENTER(
                activity, "Something Went Wrong.. Try after some time", 3
            )
            activity.onBackPressed()
        }
        Log.e(
            "TAG", "Got error : " + t.localizedMessage
        )
    }

    override fun onResponse(
        call: Call<Job_lib_Job_Details?>, response: Response<Job_lib_Job_Details?>
    ) {
        if (response.isSuccessful) {
            activity.jobs_Detail_List = response.body()!!
            Log.e("Receive_Responce", response.body().toString())
            // Any status other than exactly "active" puts the server's description in the dialog.
            if (activity.jobs_Detail_List.status == "active") {
                activity.Settext()
                activity.binding.relatedJobsList.getRecycledViewPool()
                activity.joblibJobListAdapter.notifyDataSetChanged()
                // The adapter is notified before the list is cleared, and Load_Related_Job_List
                // then runs on the emptied list.
                activity.joblibJobs_list.clear()
                activity.Load_Related_Job_List()
                activity.binding.shimmerFrameMain.stopShimmer()
                activity.binding.jobLayout.setVisibility(View.VISIBLE)
                activity.binding.shimmerFrameMain.setVisibility(View.GONE)
            } else {
                Job_lib_Helper.Network_Retry_Dialog(
                    activity, "Jobs not found!",
                    activity.jobs_Detail_List.description, "Back to Home"
                )
                Job_lib_Helper.retry_crd.setOnClickListener(JobClickListener(activity, 1))
            }
        } else {
            Job_lib_Helper.Network_Retry_Dialog(
                activity, "Jobs not found!", "Something Went Wrong", "Back to Home"
            )
            Job_lib_Helper.retry_crd.setOnClickListener(
                { view: View? -> Job_lib_Single_Job_View_Activity_New.onJobListClick(activity, view) })
        }
    }
}
