/*
 * Binds each Job_lib_JobsList entry to the one layout job_lib_multi_list_item, and lets the
 * entry's view_type string decide the row's text, which lower text views show and what a tap does.
 * Taps go to the Job_lib_My_Click_Listener given at construction, except one row kind that starts
 * an activity. jobs_list is held by reference and never changed here, so its owner must notify the
 * adapter after editing it.
 */
package brinoria.jobs.career.placement.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList

/**
 * The rows of a job list. A job row opens the job (Call_Single_Jobs with its id), a "group" row
 * opens that company's jobs (Call_Group_Jobs), a "no_network" row asks for the next page again
 * (Call_Server_to_List_Jobs), a "load_more" row only shows that a page is coming, and a
 * "job_app_not_installed" row offers the jobs app in the store.
 */
class Job_lib_Job_Multi_List_Adapter(
    private val context: Context,
    private val jobs_list: ArrayList<Job_lib_JobsList>,
    private val joblibMyClickListener: Job_lib_My_Click_Listener
) : RecyclerView.Adapter<Job_lib_Job_Multi_List_Adapter.MyViewHolder>() {

    override fun getItemCount(): Int = jobs_list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.job_lib_multi_list_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Holders are recycled across row kinds, so both lower views are made visible first and the
     * special rows hide them again. Without this reset, a job row that reuses a load_more holder
     * would show no employer or detail.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val job = jobs_list[position]
        holder.txtEmployer.visibility = View.VISIBLE
        holder.txtDetail.visibility = View.VISIBLE
        when (job.view_type) {
            "load_more" -> {
                holder.txtTitle.text = context.getString(R.string.jobs_lib_loading)
                holder.txtEmployer.visibility = View.GONE
                holder.txtDetail.visibility = View.GONE
                // Clears any listener a recycled holder still carries from a job row, so tapping
                // the placeholder does nothing.
                holder.itemView.setOnClickListener(null)
            }
            "no_network" -> {
                holder.txtTitle.text = context.getString(R.string.jobs_lib_no_network)
                holder.txtEmployer.visibility = View.GONE
                holder.txtDetail.visibility = View.GONE
                holder.itemView.setOnClickListener { joblibMyClickListener.Call_Server_to_List_Jobs() }
            }
            "job_app_not_installed" -> {
                holder.txtTitle.text = context.getString(R.string.jobs_lib_install_app)
                holder.txtEmployer.visibility = View.GONE
                holder.txtDetail.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    // If startActivity throws, for example when nothing can handle the intent, the
                    // exception is dropped and the tap has no visible effect.
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=brinoria.jobs.career.placement"))
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            "group" -> {
                // Group rows put the employer in the title view and the job title in the employer
                // view, the reverse of job rows.
                holder.txtTitle.text = job.employer
                holder.txtEmployer.text = job.jobtitle
                holder.txtDetail.text = job.location
                holder.itemView.setOnClickListener {
                    joblibMyClickListener.Call_Group_Jobs(job.employer, job.group_ids)
                }
            }
            else -> {
                // Any view_type not named above is shown as a single job, with location and end
                // date joined by two spaces.
                holder.txtTitle.text = job.jobtitle
                holder.txtEmployer.text = job.employer
                holder.txtDetail.text = job.location + "  " + job.enddate
                holder.itemView.setOnClickListener {
                    // adapterPosition is read at tap time, so it follows moves made since binding;
                    // it is RecyclerView.NO_POSITION (-1) while the row is being removed. job.id
                    // was captured at bind.
                    joblibMyClickListener.Call_Single_Jobs(holder.adapterPosition, job.id)
                }
            }
        }
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtTitle: TextView = view.findViewById(R.id.txt_title)!!
        val txtEmployer: TextView = view.findViewById(R.id.txt_employer)!!
        val txtDetail: TextView = view.findViewById(R.id.txt_detail)!!
    }
}
