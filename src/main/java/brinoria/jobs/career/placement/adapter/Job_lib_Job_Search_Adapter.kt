/*
 * Shows each suggestion as the text of the platform's single-line list item and passes a tap to
 * the listener with the row index and that same text.
 */
package brinoria.jobs.career.placement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.pojo.Job_lib_Firebase_Item

/**
 * Search keyword suggestions; a tap searches that keyword through Call_Single_Jobs.
 */
class Job_lib_Job_Search_Adapter(
    private val key_list: ArrayList<Job_lib_Firebase_Item>,
    private val joblibMyClickListener: Job_lib_My_Click_Listener
) : RecyclerView.Adapter<Job_lib_Job_Search_Adapter.MyViewHolder>() {

    override fun getItemCount(): Int = key_list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = key_list[position].getItem().toString()
        holder.title.text = item
        // Uses the position captured at bind rather than holder.adapterPosition. The keyword sent
        // is the exact string shown, built once per bind from getItem().
        holder.itemView.setOnClickListener { joblibMyClickListener.Call_Single_Jobs(position, item) }
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)!!
    }
}
