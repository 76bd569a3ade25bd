package brinoria.jobs.career.placement.pojo

/**
 * One skill of the filter screen.
 */
data class Skils(
    val id: String,
    val skills: String
)
