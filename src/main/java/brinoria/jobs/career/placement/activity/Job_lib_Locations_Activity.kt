/*
 * Hosts a single, non-swipeable ViewPager2 page that shows the preferred-job-location fragment and
 * finishes when that fragment calls back through Set_Data. The Detail_list map is handed to the
 * fragment by reference, and Add_to_Hashmap writes JSON values into that same map.
 * Shared-preference flags are written on the way out: APP_RESTART and IS_FIRST after the location
 * page reports, and APP_CLOSE on back press when no native location is stored. Private helpers
 * build an HTML confirmation dialog with dial-link handling, a background tint, and a
 * non-cancellable loading dialog whose field is guarded before dismissal.
 */
package brinoria.jobs.career.placement.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_ViewPager2Adapter
import brinoria.jobs.career.placement.databinding.JobsLibRegisterActivityBinding
import brinoria.jobs.career.placement.fragment.Job_lib_Preferred_Job_Location_Fragment
import brinoria.jobs.career.placement.interface_.Job_lib_My_Interface
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper

import org.json.JSONException
import org.json.JSONObject

class Job_lib_Locations_Activity : AppCompatActivity(), Job_lib_My_Interface {
    var list: ArrayList<HashMap<String, String>> = ArrayList()
    var from_truecaller = "0"
    var truecaller_signature = ""
    var email = ""
    var sign_algorithm = ""
    var country_code = ""
    /**
     * The fragment created in onCreate receives this same map instance, not a copy. Add_to_Hashmap
     * stores string values in it.
     */
    var Detail_list = HashMap<String, Any>()
    private var Post_hashMap_List = HashMap<String, Any>()

    var Gender_page_list = HashMap<String, Any>()
    var Personal_page_list = HashMap<String, Any>()

    var Education_page_list = HashMap<String, Any>()
    var Experience_page_list = HashMap<String, Any>()
    var Job_cat_page_list = HashMap<String, Any>()
    var Job_location_page_list = HashMap<String, Any>()

    var Extra_Detail_page_one_list = HashMap<String, Any>()
    var Extra_Detail_page_two_list = HashMap<String, Any>()
    var sp = Job_lib_SharedPreference()

    lateinit var binding: JobsLibRegisterActivityBinding

    lateinit var adapter: Job_lib_ViewPager2Adapter
    var intentHashMap = HashMap<String, String>()
    val titleList = ArrayList<HashMap<String, Any>>()
    /**
     * Only Loading_Dialog assigns this field, so any other access must first check isInitialized,
     * as Loading_Dialog_dismiss does.
     */
    lateinit var filter_dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JobsLibRegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Page changes can only happen from code. With a single page registered, there is nothing
        // to swipe to.
        binding.registerViewpager.isUserInputEnabled = false
        binding.registerViewpager.offscreenPageLimit = 1
        adapter = Job_lib_ViewPager2Adapter(this)
        // The fragment goes at index 0, and the activity itself is passed in twice alongside the
        // shared Detail_list.
        adapter.addFragment(
            0, Job_lib_Preferred_Job_Location_Fragment(
                this, this,
                Detail_list
            ), true
        )
        adapter.notifyDataSetChanged()
        binding.registerViewpager.adapter = adapter
        // Each creation starts from defaults: an empty intent map and from_truecaller set to "0".
        intentHashMap.clear()
        from_truecaller = "0"
    }


    override fun onBackPressed() {
        // toString() makes the stored value a non-null string. An empty result means no native
        // location was saved, so APP_CLOSE is set to true before finishing.
        if (sp.getString(this, "NATIVE_LOCATION").toString().isEmpty()) {
            sp.putBoolean(this, "APP_CLOSE", true)
        }
        finish()
    }

    /**
     * Only page_name decides the outcome; hashMap and view are ignored. For example,
     * "JOB_LOCATION_PAGE" sets APP_RESTART and IS_FIRST to true and then finishes, while any other
     * name just finishes.
     */
    override fun Set_Data(hashMap: HashMap<String, Any>, page_name: String, view: View) {
        if (page_name == "JOB_LOCATION_PAGE") {
            sp.putBoolean(this, "APP_RESTART", true)
            sp.putBoolean(this, "IS_FIRST", true)
            finish()
        } else {
            finish()
        }
    }

    /**
     * bag_color is a color resource id, resolved through ContextCompat, not an ARGB value. The
     * view must already have a background, because it is wrapped so the tint can be applied.
     */
    private fun setbag(view: TextView, bag_color: Int) {
        val buttonDrawable: Drawable = view.background
        val btncolor: Drawable = DrawableCompat.wrap(buttonDrawable)
        DrawableCompat.setTint(btncolor, ContextCompat.getColor(this, bag_color))
        view.background = btncolor
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle is emptied after the superclass writes to it, so a recreated activity gets an
        // empty savedInstanceState.
        outState.clear()
    }

    /**
     * name is the HTML shown in the WebView, ok and cancel are the button labels, and editText
     * decides what the OK card does.
     */
    private fun Confirm_Dialog(editText: String, name: String, ok: String, cancel: String) {
        val dialog = Dialog(
            this,
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        // The window background is made transparent so only the layout's own shape is visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.jobs_lib_employee_mobile_no_confirm_dialog)
        val webView = dialog.findViewById<WebView>(R.id.content_view)!!
        val edit_crd = dialog.findViewById<CardView>(R.id.edit_crd)!!
        val ok_crd = dialog.findViewById<CardView>(R.id.ok_crd)!!
        val cancel_crd = dialog.findViewById<TextView>(R.id.cancel)!!
        val ok_txt = dialog.findViewById<TextView>(R.id.ok_txt)!!
        ok_txt.text = ok
        cancel_crd.text = cancel
        webView.loadDataWithBaseURL("", name, "text/html", "utf-8", null)
        webView.setOnLongClickListener { consumeLongClick(it) }
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Returning true blocks every navigation inside the WebView. A URL containing "tel:"
            // opens the dialer with that number, because ACTION_DIAL only fills in the number and
            // does not place the call.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains("tel:", false)) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
                return true
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
            }
        })
        edit_crd.setOnClickListener { dismissDialog(dialog, it) }
        ok_crd.setOnClickListener { currentview: View? ->
            if (editText.isEmpty()) {
                dialog.dismiss()
                finish()
            } else {
                if (Job_lib_Helper.isNetworkAvailable(this)) {

                    dialog.dismiss()

                } else {
                    Job_lib_Helper.MY_TOAST_CENTER(
                        this@Job_lib_Locations_Activity,
                        "இணைய இணைப்பை சரிபார்க்கவும்",
                        3
                    )
                }
            }
        }
        dialog.show()
    }

    @Throws(JSONException::class)
    fun Add_to_Hashmap(jsonObject: JSONObject, key: String) {
        // Missing keys are skipped, so any earlier entry stays. getString coerces non-string JSON
        // values to text and throws JSONException if it cannot.
        if (jsonObject.has(key)) {
            Detail_list[key] = jsonObject.getString(key)
        }
    }

    private fun Loading_Dialog() {
        // Each call builds a new dialog and overwrites filter_dialog, so an earlier dialog still
        // showing can no longer be dismissed through the field.
        var filer_view = layoutInflater.inflate(R.layout.jobs_lib_loading_dialog, null)
        filter_dialog =
            Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        filter_dialog.setContentView(filer_view)
        filter_dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        filter_dialog.setCanceledOnTouchOutside(false)
        // Back press and outside touches cannot close this dialog, so Loading_Dialog_dismiss is
        // the way to close it.
        filter_dialog.setCancelable(false)
        val filter_dialog_icon_img = filter_dialog.findViewById<ImageView>(R.id.icon_img)
        Glide.with(this).load(R.drawable.jobs_lib_jobs_loading)
            .placeholder(R.drawable.jobs_lib_jobs_loading)
            .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
            .into(filter_dialog_icon_img!!)
        filter_dialog.show()
    }

    private fun Loading_Dialog_dismiss() {
        if (::filter_dialog.isInitialized && filter_dialog.isShowing) {
            filter_dialog.dismiss()
        }
    }

    /**
     * These static helpers back the WebView long-click and edit-card listeners in Confirm_Dialog.
     */
    companion object {
        /** A long press on the message is consumed (LocationsLongClickHandler 0). */
        @JvmStatic
        fun consumeLongClick(view: View?): Boolean = true

        /** The message dialog's cancel card (LocationsDialogClickHandler 0). */
        @JvmStatic
        fun dismissDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }
    }
}
