/*
 * Response wrapper whose list field holds the returned Sub_Qualification entries.
 */
package brinoria.jobs.career.placement.pojo

data class Job_Sub_Qualification (
    val list : ArrayList<Sub_Qualification>
)
