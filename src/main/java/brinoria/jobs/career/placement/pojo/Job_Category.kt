/*
 * Response wrapper whose list field holds the returned Category entries.
 */
package brinoria.jobs.career.placement.pojo

data class Job_Category (
    val list : ArrayList<Category>
)
