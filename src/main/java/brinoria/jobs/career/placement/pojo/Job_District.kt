/*
 * Response wrapper whose list field holds the returned District entries.
 */
package brinoria.jobs.career.placement.pojo

data class Job_District (
    val list : ArrayList<District>
)
