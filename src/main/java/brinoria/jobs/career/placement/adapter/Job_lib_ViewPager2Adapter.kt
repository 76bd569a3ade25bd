package brinoria.jobs.career.placement.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a ViewPager2, one fragment each. addFragment inserts the page at the index when
 * insert is true, and replaces the page there otherwise.
 */
class Job_lib_ViewPager2Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = ArrayList<Fragment>()

    fun addFragment(position: Int, fragment: Fragment, insert: Boolean) {
        if (insert || position >= fragments.size) {
            fragments.add(position, fragment)
        } else {
            fragments[position] = fragment
        }
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
