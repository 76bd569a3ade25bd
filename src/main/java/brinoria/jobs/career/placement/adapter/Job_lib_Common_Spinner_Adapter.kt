/*
 * Shows a list of string maps as picker rows in a RecyclerView, one row per map, and every row
 * uses the same item layout and holder. The VIEW_TYPE string given at construction picks the icon
 * drawn on each row's text. For JOBCAT, JOBCAT_NEW and DISTRICT_SELECT it also shows a checkbox
 * whose state comes from the row's is_shown value. Tapping a row builds a map from the row's
 * title, id and related values and passes it, with the tapped view, to
 * Job_lib_My_Interface.Set_Data. In the checkbox modes the tap also flips is_shown in the shared
 * list in place and rebinds that row, so the list itself holds the selection state.
 */
package brinoria.jobs.career.placement.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.HashMap
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.databinding.JobsLibCustomYearSpinnerItemBinding
import brinoria.jobs.career.placement.interface_.Job_lib_My_Interface
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper

/**
 * list is read and changed in place. Each map is expected to hold "title" and "position", plus
 * "id" for any tap and "category_id" in the JOBCAT modes. In DISTRICT_SELECT mode an unselected
 * row also needs a whole-number "select_count".
 */
class Job_lib_Common_Spinner_Adapter(
    private var context: Context,
    private var list: ArrayList<HashMap<String, String>>,
    private var VIEW_TYPE: String,
    private var myInterface: Job_lib_My_Interface
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DISTRICT_ViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: JobsLibCustomYearSpinnerItemBinding =
            JobsLibCustomYearSpinnerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return DISTRICT_ViewHolder(binding)

    }

    /**
     * Every position reports the same type, so onCreateViewHolder always builds a
     * DISTRICT_ViewHolder and the cast in onBindViewHolder always holds.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    inner class DISTRICT_ViewHolder(val binding: JobsLibCustomYearSpinnerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val type = list[position]
            binding.text1.text = type["title"]
            // The row's "position" value, not its adapter index, is stored as the tag. The tap
            // handlers below match it against each map's "position" to find the entry to change.
            itemView.tag = type["position"]
            binding.text1.tag = type["position"]
            // A VIEW_TYPE not listed here leaves the text's drawable and the checkbox as they
            // already are.
            when (VIEW_TYPE) {
                "YEAR",
                "EXPERIENCE" -> {
                    Job_lib_Helper.setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_today_24
                    )
                }

                "MONTH" -> {
                    Job_lib_Helper.setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_date_range_24
                    )
                }

                "DISTRICT" -> {
                    Job_lib_Helper.setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_location_on_24
                    )
                }

                "CITY" -> {
                    Job_lib_Helper.setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_my_location_24
                    )
                }

                "JOBTYPE" -> {
                    Job_lib_Helper.setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_work_outline_24
                    )
                }

                "JOBCAT_NEW",
                "JOBCAT" -> {
                    binding.itemCheckbox.visibility = View.VISIBLE
                    // Any is_shown other than "0", including a missing key, shows as checked.
                    binding.itemCheckbox.isChecked = (type["is_shown"] != "0")

                    Job_lib_Helper.setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_work_outline_24
                    )
                }

                "DEGREE",
                "UG_DEGREE",
                "EDUCATION" -> {
                    Job_lib_Helper.setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.job_lib_ic_school_black_24dp
                    )
                }

                "DISTRICT_SELECT" -> {
                    binding.itemCheckbox.visibility = View.VISIBLE
                    binding.itemCheckbox.isChecked = (type["is_shown"] != "0")

                    Job_lib_Helper.setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_location_on_24
                    )
                }
            }
            // The checkbox forwards to the text's handler so both run the same toggle, and the
            // rebind that follows sets the box from is_shown.
            binding.itemCheckbox.setOnClickListener {
                binding.text1.performClick()
            }
            binding.text1.setOnClickListener {
                when (VIEW_TYPE) {
                    "JOBCAT", "JOBCAT_NEW" -> {
                        // count starts as the number of rows already marked "1" and is then moved
                        // by one with the toggle, so COUNT reports the selection size after this
                        // tap. For example, two picked rows plus a new pick gives "3".
                        var count = 0
                        for (i in list.indices) {
                            if (list[i]["is_shown"] == "1") {
                                count++
                            }
                        }
                        for (i in list.indices) {
                            if (it.tag.toString() == list[i]["position"]) {
                                if (list[i]["is_shown"] == "0") {
                                    Log.e(
                                        "duplicateError===",
                                        "$count == ${list[i]["select_count"]}"
                                    )
                                    count++
                                    list[i]["is_shown"] = "1"
                                } else {
                                    count--
                                    list[i]["is_shown"] = "0"
                                }
                                // Rebinding the row redraws its checkbox from the new is_shown
                                // value.
                                notifyItemChanged(i)
                                Log.e(
                                    "duplicateError===11",
                                    "$count == ${list[i]["select_count"]}"
                                )
                                val map: HashMap<String, Any> = HashMap()
                                map["VIEW_TYPE"] = VIEW_TYPE
                                // These !! reads throw NullPointerException when the row map lacks
                                // title, id or category_id.
                                map["TITLE"] = type["title"]!!
                                map["POSTION"] = position.toString()
                                map["ID"] = type["id"]!!
                                map["CATEGORY_ID"] = type["category_id"]!!
                                // FINAL_ID is sent only for rows that carry final_id.
                                if (type.containsKey("final_id")) {
                                    map["FINAL_ID"] = type["final_id"]!!
                                }
                                map["COUNT"] = count.toString()
                                myInterface.Set_Data(map, "", it)
                            }
                        }
                    }

                    "DISTRICT_SELECT" -> {
                        var count = 0
                        for (i in list.indices) {
                            if (list[i]["is_shown"] == "1") {
                                count++
                            }
                        }
                        for (i in list.indices) {
                            if (it.tag.toString() == list[i]["position"]) {

                                if (list[i]["is_shown"] == "0") {
                                    // A new pick is refused once three rows are already marked or
                                    // the row's own select_count is 3 or more. With count 2 and
                                    // select_count "1" the pick goes through and COUNT becomes
                                    // "3"; a further pick then meets count 3 and is refused.
                                    if (count >= 3 || list[i]["select_count"].toString().toInt() >= 3) {
                                        Job_lib_Helper.MY_TOAST_CENTER(
                                            context,
                                            "You already reached maximum level...",
                                            2
                                        )
                                        // Rebinding here puts a checkbox the tap may have flipped
                                        // back in line with the unchanged is_shown, and the return
                                        // skips Set_Data.
                                        notifyItemChanged(i)
                                        return@setOnClickListener
                                    }
                                    count++
                                    list[i]["is_shown"] = "1"
                                } else {
                                    // Removing a pick is never limited.
                                    count--
                                    list[i]["is_shown"] = "0"
                                }


                                notifyItemChanged(i)
                                val map: HashMap<String, Any> = HashMap()
                                map["VIEW_TYPE"] = VIEW_TYPE
                                map["TITLE"] = type["title"]!!
                                map["POSTION"] = position.toString()
                                map["ID"] = type["id"]!!
                                map["COUNT"] = count.toString()
                                myInterface.Set_Data(map, "", it)
                            }

                        }
                    }

                    else -> {
                        // Modes without a checkbox only report the tapped row and leave list
                        // unchanged.
                        val map: HashMap<String, Any> = HashMap()
                        map["VIEW_TYPE"] = VIEW_TYPE
                        map["TITLE"] = type["title"]!!
                        map["POSTION"] = position.toString()
                        map["ID"] = type["id"]!!
                        myInterface.Set_Data(map, "", it)
                    }
                }


            }

        }

    }


}
