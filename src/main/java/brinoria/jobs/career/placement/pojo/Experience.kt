/*
 * Experience option, holding its label and id as received strings.
 */
package brinoria.jobs.career.placement.pojo

data class Experience (

    val experience: String,
    val id: String
)
