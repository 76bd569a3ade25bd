/*
 * Job district record; all fields are strings, matched to JSON keys by property name.
 */
package brinoria.jobs.career.placement.pojo

data class District (

    val count: String,
    val district: String,
    val district_english: String,
    val district_id: String,
    val old_count: String
)
