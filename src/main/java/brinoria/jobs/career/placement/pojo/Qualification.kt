package brinoria.jobs.career.placement.pojo

/**
 * One qualification of the filter screen; its id selects the courses (Sub_Qualification).
 */
data class Qualification(
    val id: String,
    val qualification: String
)
