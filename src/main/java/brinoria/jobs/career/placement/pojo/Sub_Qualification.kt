package brinoria.jobs.career.placement.pojo

/**
 * One course under a qualification.
 */
data class Sub_Qualification(
    val id: String,
    val course: String
)
