/*
 * Keeps tick state for two screens. In mode 0 it edits the flag of items in
 * Filter_Activity.filterItems, taking the row index from the button's tag, then refreshes the
 * adapter. In any other mode it applies a fixed selection code to the target EditText through
 * Questions2 when the box is ticked.
 */
package brinoria.tnpsc

import android.widget.CompoundButton
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

/**
 * Checked-change listener shared by the rows of [Filter_Activity] (mode 0, indexed
 * by `tag as Int`) and by [Questions2] (any other mode).
 */
class FilterCheckListener(
    private val host: AppCompatActivity,
    private val target: Any?,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val filterActivity = host as Filter_Activity
                val adapter = target as Filter_Activity.FilterAdapter
                val position = buttonView.tag as Int
                // Topics allow many ticks, with row 0 acting as the all row. Any other
                // filters_action value is single-choice.
                val isTopics = filterActivity.preferences?.getString(filterActivity, "filters_action") == "topics"
                val items = filterActivity.filterItems
                if (isChecked) {
                    if (isTopics) {
                        if (position == 0) {
                            items.forEach { it.flag = true }
                        } else {
                            items[position].flag = true
                            items[0].flag = false
                        }
                    } else {
                        // Single choice: ticking row 2 of [a,b,c] leaves only c flagged.
                        items.forEachIndexed { i, item ->
                            item.flag = i == position
                        }
                    }
                } else if (isTopics) {
                    // Unticking the all row clears every row. Unticking any other row also drops
                    // the all flag. For example, with [all,A,B] all ticked, unticking A leaves
                    // only B flagged.
                    if (position == 0) {
                        items.forEach { it.flag = false }
                    } else {
                        items[0].flag = false
                        items[position].flag = false
                    }
                } else {
                    items[position].flag = false
                }
                adapter.notifyDataSetChanged()
            }
            else -> {
                val questions2 = host as Questions2
                val listview = target as EditText
                // Unticking does nothing in this mode.
                if (isChecked) {
                    questions2.selectionCode = "Q&O&A&E"
                    questions2.applySelection(listview)
                }
            }
        }
    }
}
