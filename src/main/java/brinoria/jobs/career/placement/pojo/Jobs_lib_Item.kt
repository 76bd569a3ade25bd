/*
 * An area entry holds a numeric id and a name; they default to 0 and empty until set.
 */
package brinoria.jobs.career.placement.pojo

/**
 * One area of a district.
 */
class Jobs_lib_Item {
    private var id: Int = 0
    private var item: String = ""

    fun getId(): Int = id
    fun setId(id: Int) { this.id = id }
    fun getItem(): String = item
    fun setItem(item: String) { this.item = item }
}
