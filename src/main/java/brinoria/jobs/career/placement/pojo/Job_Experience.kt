/*
 * Response wrapper whose list field holds the returned Experience entries.
 */
package brinoria.jobs.career.placement.pojo

data class Job_Experience (
    val list : ArrayList<Experience>
)
