/*
 * Lists resolved apps with the label and icon loaded through the given PackageManager on each
 * bind, and highlights the row whose index equals getselected_item. A tap goes through
 * onShareClick, which stores the index and rebinds every row, so the old highlight clears and the
 * new one appears. Reading the choice is left to the caller through getselected_item.
 */
package brinoria.jobs.career.placement.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brinoria.jobs.career.placement.R

/**
 * The apps that can share text; one can be chosen at a time. getselected_item is the chosen
 * index, -1 while none is chosen.
 */
class Job_lib_Job_Share_Adapter(
    private val context: Context,
    private val apps: List<ResolveInfo>,
    private val packageManager: PackageManager
) : RecyclerView.Adapter<Job_lib_Job_Share_Adapter.MyViewHolder>() {

    /**
     * Nullable: null and -1 both equal no position, so either leaves every row white.
     */
    var getselected_item: Int? = -1

    override fun getItemCount(): Int = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.job_lib_share_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val app = apps[position]
        holder.appName.text = app.loadLabel(packageManager)
        holder.appIcon.setImageDrawable(app.loadIcon(packageManager))
        holder.card.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (getselected_item == position) R.color.jobs_lib_light_orange else R.color.jobs_lib_white1
            )
        )
        // adapterPosition is read when tapped, so the stored index matches the row's current
        // place.
        holder.itemView.setOnClickListener { v -> onShareClick(this, holder.adapterPosition, v) }
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: CardView = view.findViewById(R.id.share_item_crd)!!
        val appIcon: ImageView = view.findViewById(R.id.image_view)!!
        val appName: TextView = view.findViewById(R.id.txt_title)!!
    }

    companion object {
        /**
         * Marks the tapped app as the chosen one.
         */
        @JvmStatic
        fun onShareClick(adapter: Job_lib_Job_Share_Adapter, position: Int, v: View) {
            adapter.getselected_item = position
            // A full rebind is used because two rows change, the old choice and the new. Tapping
            // the chosen row again keeps it chosen.
            adapter.notifyDataSetChanged()
        }
    }
}
