/*
 * Response wrapper whose list field holds the returned Skils entries.
 */
package brinoria.jobs.career.placement.pojo

data class Job_Skils (
    val list : ArrayList<Skils>
)
