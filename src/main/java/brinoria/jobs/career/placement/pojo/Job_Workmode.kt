package brinoria.jobs.career.placement.pojo

/**
 * Wraps the Workmode entries under a single non-null list property.
 */
data class Job_Workmode (
    val list : ArrayList<Workmode>
)
