/*
 * Wrapper for Type entries; unlike the other wrappers, list is nullable and callers must handle
 * null.
 */
package brinoria.jobs.career.placement.pojo

data class Job_Type(
    val list : ArrayList<Type>? = null

)
