/*
 * Dispatches a row click to one of three behaviours chosen by the kind fixed at construction, with
 * position naming the tapped row and target holding the object the action runs on. The first two
 * kinds hand the click straight to code on the target. The last branch works on a notification
 * holder and the outer screen that all row handlers share. A visible check layout means selection
 * mode: the tap toggles the row's checkbox, updates checkedItems and the growing delete clause,
 * then swaps the select-all and select-none menu items. Otherwise the row is marked closed in
 * memory and in the database, and a detail activity opens.
 */
package brinoria.jobs.career.placement.adapter

import android.view.View

/**
 * Click listener shared by several lists; [kind] selects the action:
 * 0 = item click in Job_lib_Job_Share_Adapter,
 * 1 = single selection in WebDetails.PaymentOptionAdapter,
 * anything else = notification item click in Noti_Fragment.
 */
class ClickHandler(
    val position: Int,
    val kind: Int,
    val target: Any?
) : View.OnClickListener {
    /**
     * Target is cast without checks in each branch, so a target whose type does not match its kind
     * throws ClassCastException only when the row is clicked.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> Job_lib_Job_Share_Adapter.onShareClick(target as Job_lib_Job_Share_Adapter, position, v)
            1 -> (target as brinoria.pdf.store.library.WebDetails.PaymentOptionAdapter).selectOption(position) // moved into PaymentOptionAdapter.selectOption
            else -> {
                // Outer is the screen whose menu, maps, list and database every row's handler
                // reads and changes.
                val holder = target as brinoria.tnpsc.Noti_Fragment.NotiCheckHolder
                val outer = holder.outer
                val positionLocal = position
                // These lateinit locals are set only in the selection branch; reading one in the
                // other branch would throw UninitializedPropertyAccessException.
                lateinit var action_all: android.view.MenuItem
                lateinit var action_no: android.view.MenuItem
                lateinit var action_delete: android.view.MenuItem
                lateinit var action_refresh: android.view.MenuItem

                // Cleared on every tap in both branches, and set back to true below only when the
                // toggle leaves every row checked.
                outer.allChecked = false

                // Selection mode is active while the check layout is shown
                if (holder.views.layout.visibility==View.VISIBLE) {

                    action_delete = outer.menu.findItem(brinoria.tnpsc.R.id.action_delete)
                    action_refresh = outer.menu.findItem(brinoria.tnpsc.R.id.action_refresh)
                    action_all = outer.menu.findItem(brinoria.tnpsc.R.id.action_all)
                    action_no = outer.menu.findItem(brinoria.tnpsc.R.id.action_no)

                    // In selection mode, delete and select-all are shown and refresh and
                    // select-none are hidden; the select-all/none pair is set again after the
                    // toggle.
                    action_delete.isVisible = true
                    action_no.isVisible = false
                    action_all.isVisible = true
                    action_refresh.isVisible = false

                    // The checkbox is looked up inside the clicked view, so v must be the row view
                    // that contains checkk.
                    val check: androidx.appcompat.widget.AppCompatCheckBox =
                        v.findViewById(brinoria.tnpsc.R.id.checkk)

                    if (!check.isChecked) {
                        check.isChecked = true
                        outer.checkedItems[positionLocal] = true
                        // Appends one OR term for this row, e.g. checking ids 7 then 9 turns ""
                        // into " or id='7' or id='9'".
                        outer.deleteQuery = (outer.deleteQuery + " or id='" + outer.notiList[positionLocal]["idd"] + "'")
                    } else {
                        check.isChecked = false
                        outer.checkedItems[positionLocal] = false
                        // Removes every copy of this row's term, so unchecking 7 leaves " or
                        // id='9'"; the closing quote in the term keeps id 7 from matching id 70.
                        outer.deleteQuery = (outer.deleteQuery.replace((" or id='" + outer.notiList[positionLocal]["idd"] + "'").toRegex(), ""))
                    }

                    // Shows select-none instead of select-all once every row is checked after this
                    // toggle.
                    if (holder.isAllChecked()) {
                        action_all.isVisible = false
                        action_no.isVisible = true
                        outer.allChecked = true
                    } else {
                        action_all.isVisible = true
                        action_no.isVisible = false
                    }
                } else {
                    // Outside selection mode, the tap logs the position, then marks the row closed
                    // both in closedItems and in the table's isclose column.
                    outer.tracker.track(outer,
                        "poooos", positionLocal)
                    outer.closedItems[positionLocal] = 1
                    outer.database.execSQL("update " + outer.tableName + " set isclose='1' where id='" +
                            outer.notiList[positionLocal]["idd"] + "'")
                    // Rebinds every row so the adapter picks up the new closedItems entry.
                    outer.adapter!!.notifyDataSetChanged()

                    outer.tracker.track(outer,
                        "Noti_add", 0)
                    val intent = android.content.Intent(outer, brinoria.tnpsc.ST_Activity::class.java)
                    outer.tracker.track(outer,
                        "Noti_id", outer.notiList[positionLocal]["idd"] as Int)
                    intent.putExtra(
                        "message",
                        outer.notiList[positionLocal]["message"] as String?
                    )
                    // The title extra is taken from the row's "bm" entry, and Noti_add is always
                    // sent as 0.
                    intent.putExtra("title", outer.notiList[positionLocal]["bm"] as String?)
                    intent.putExtra("idd", (outer.notiList[positionLocal]["idd"] as Int))
                    intent.putExtra("Noti_add", 0)
                    outer.startActivity(intent)
                }
            }
        }
    }
}
