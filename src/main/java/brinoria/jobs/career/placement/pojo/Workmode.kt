package brinoria.jobs.career.placement.pojo

/**
 * One work mode of the filter screen.
 */
data class Workmode(
    val id: String,
    val workmode: String
)
