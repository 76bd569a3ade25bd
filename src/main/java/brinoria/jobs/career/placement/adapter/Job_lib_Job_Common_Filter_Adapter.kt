/*
 * Lists filter options with a checkbox per row and keeps the caller's selection list in step with
 * the boxes. In job_districts mode a row is identified by its title, otherwise by its id. That key
 * is used both when checking boxes at bind time and when adding to or removing from
 * Common_Selected_List. A checkbox tap and a row tap both update that list and then report the
 * row's id through Call_Single_Jobs.
 */
package brinoria.jobs.career.placement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.HashMap
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener

class Job_lib_Job_Common_Filter_Adapter(
    private var Common_job_list: java.util.ArrayList<java.util.HashMap<String, String>>,
    private var Common_Selected_List: ArrayList<String>,
    private var joblibMyClickListener: Job_lib_My_Click_Listener,
    private var load_type: String
) : RecyclerView.Adapter<Job_lib_Job_Common_Filter_Adapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return Common_job_list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val type = Common_job_list[position]
        holder.title.text = type["title"]

        // A box is checked only when its key is in Common_Selected_List; a row with no title or id
        // shows unchecked.
        if (load_type == "job_districts") {
            holder.checkbox.isChecked =
                type["title"]?.let { Common_Selected_List?.let { it1 -> it1.contains(it) } } == true
        } else {
            holder.checkbox.isChecked =
                type["id"]?.let { Common_Selected_List?.let { it1 -> it1.contains(it) } } == true
        }



        holder.itemView.setOnClickListener { onItemClick(holder, this, type, it) }

        // The checkbox has already flipped itself when this runs, so isChecked is the new state.
        // remove drops only the first matching entry.
        holder.checkbox.setOnClickListener { v ->
            if (load_type == "job_districts") {
                if (holder.checkbox.isChecked) Common_Selected_List.add(java.lang.String.valueOf(type["title"])) else Common_Selected_List.remove(
                    java.lang.String.valueOf(type["title"])
                )
            } else {
                if (holder.checkbox.isChecked) Common_Selected_List.add(java.lang.String.valueOf(type["id"])) else Common_Selected_List.remove(
                    java.lang.String.valueOf(type["id"])
                )
            }
            // id must parse as a whole number, or toInt throws NumberFormatException; a missing id
            // throws at !!.
            joblibMyClickListener.Call_Single_Jobs(type["id"]!!.toInt(), load_type)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val aboutScreen = LayoutInflater.from(parent.context)
            .inflate(R.layout.job_lib_job_list_item, parent, false)
        return MyViewHolder(aboutScreen)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView
        var checkbox: CheckBox

        init {
            // The item layout must contain a TextView with id title and a CheckBox with id
            // checkbox, or these casts fail.
            title = view.findViewById<View>(R.id.title) as TextView
            checkbox = view.findViewById<View>(R.id.checkbox) as CheckBox

        }
    }

    companion object {
        /** A row tap flips its box and updates the picks (ActionClickListener2 4). */
        @JvmStatic
        fun onItemClick(holder: Job_lib_Job_Common_Filter_Adapter.MyViewHolder, adapter: Job_lib_Job_Common_Filter_Adapter, type: HashMap<String, String>, view: View?) {
            with(adapter) {
                // The flip comes first so the add-or-remove below reads the new state.
                holder.checkbox.isChecked = !holder.checkbox.isChecked
                if (load_type == "job_districts") {
                    if (holder.checkbox.isChecked) Common_Selected_List?.add(java.lang.String.valueOf(type["title"])) else Common_Selected_List?.remove(
                        java.lang.String.valueOf(type["title"])
                    )
                } else {
                    if (holder.checkbox.isChecked) Common_Selected_List?.add(java.lang.String.valueOf(type["id"])) else Common_Selected_List?.remove(
                        java.lang.String.valueOf(type["id"])
                    )
                }
                joblibMyClickListener.Call_Single_Jobs(type["id"]!!.toInt(), load_type!!)
            }
        }
    }
}
