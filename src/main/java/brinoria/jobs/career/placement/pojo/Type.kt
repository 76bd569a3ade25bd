package brinoria.jobs.career.placement.pojo

/**
 * One job type of the filter screen: its id and English name.
 */
data class Type(
    val id: String,
    val english: String
)
