package brinoria.jobs.career.placement.pojo

/**
 * A search keyword from the keyword database: its text (item) and its key (count).
 */
class Job_lib_Firebase_Item {
    private var item: String? = null
    private var count: String? = null

    fun getItem(): String? = item
    fun setItem(item: String?) { this.item = item }
    fun getCount(): String? = count
    fun setCount(count: String?) { this.count = count }
}
