/*
 * A district entry holds a numeric id, its name in item, and its areas as Jobs_lib_Item. The list
 * starts empty, so getList never returns null.
 */
package brinoria.jobs.career.placement.pojo

/**
 * One district with its areas.
 */
class Jobs_lib_ArrayItem {
    private var id: Int = 0
    private var item: String = ""
    private var list: ArrayList<Jobs_lib_Item> = ArrayList()

    fun getId(): Int = id
    fun setId(id: Int) { this.id = id }
    fun getItem(): String = item
    fun setItem(item: String) { this.item = item }
    fun getList(): ArrayList<Jobs_lib_Item> = list
    fun setList(list: ArrayList<Jobs_lib_Item>) { this.list = list }
}
