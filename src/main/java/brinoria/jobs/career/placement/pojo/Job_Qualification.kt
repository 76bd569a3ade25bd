/*
 * Response wrapper whose list field holds the returned Qualification entries.
 */
package brinoria.jobs.career.placement.pojo

data class Job_Qualification (
    val list : ArrayList<Qualification>

)
