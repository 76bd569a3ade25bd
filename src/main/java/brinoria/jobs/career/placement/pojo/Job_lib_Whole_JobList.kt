package brinoria.jobs.career.placement.pojo

import com.google.gson.annotations.SerializedName

/**
 * One page of the job list; _count is the server's total, an empty list ends paging.
 */
data class Job_lib_Whole_JobList(
    val list: ArrayList<Job_lib_JobsList>? = null,
    @SerializedName("_count") val _count: Int = 0
)
