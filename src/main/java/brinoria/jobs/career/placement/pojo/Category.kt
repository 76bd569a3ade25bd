package brinoria.jobs.career.placement.pojo

import cc.b

/**
 * Every field, including id and jobCount, is held as a String.
 */
data class Category (

    @b("id") val id: String,
    @b("job-cat") val job_cat: String,
    @b("job-cat-english") val job_cat_english: String,
    @b("jobCount") val jobCount: String
)
