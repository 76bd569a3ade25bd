/*
 * Shows one job posting, fetched by the id in the launching intent, and lets the user reach the
 * employer by phone, mail, map, website or WhatsApp. onCreate wires the views and calls call_load,
 * which fires the details request and a view-count request when online, or opens a retry sheet.
 * Settext copies jobs_Detail_List into the layout, with one set of fields for jobtype "2" and "3"
 * and another for every other type. Calls go through applyDialog, which may first play a narration
 * from a MediaPlayer polled by a Handler, with the playback position saved per day in preferences.
 * The companion object holds the click handlers as static functions that take the activity.
 */
package brinoria.jobs.career.placement.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.WebSettingsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Multi_List_Adapter
import brinoria.jobs.career.placement.api.Job_lib_ApiServices
import brinoria.jobs.career.placement.api.Job_lib_RetrofitAPI
import brinoria.jobs.career.placement.databinding.JobLibActivitySingleJobViewNewBinding
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import com.google.android.flexbox.FlexboxLayout
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList
import brinoria.jobs.career.placement.pojo.Job_lib_Whole_JobList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements Job_lib_My_Click_Listener so the related-jobs adapter, which receives this activity
 * as its listener, can route taps on a related job back into Call_Single_Jobs.
 */
class Job_lib_Single_Job_View_Activity_New : AppCompatActivity(), Job_lib_My_Click_Listener {


    /**
     * Inflated in onCreate, and every view access goes through it. Nothing may touch it before
     * onCreate runs.
     */
    lateinit var binding: JobLibActivitySingleJobViewNewBinding

    /**
     * Shared by reference with joblibJobListAdapter. Load_Related_Job_List appends to this same
     * list and then calls notifyDataSetChanged, so the adapter sees the change without being given
     * a new list.
     */
    var joblibJobs_list: ArrayList<Job_lib_JobsList> = ArrayList()

    /**
     * Created only in startAudioApply and onApplyDialogClick. PLAY_Audio posts UpdateSongTime on
     * it and onAudioDialogDismissed removes that post, so audio must be started through one of
     * those two handlers, or this lateinit field is read before it is set.
     */
    lateinit var hdlr: Handler

    /**
     * Set from the JOB_ID extra and later replaced by Call_Single_Jobs. call_load converts it with
     * toInt, so it must hold decimal digits. A missing extra turns into the text "null", which
     * toInt rejects with NumberFormatException.
     */
    private var job_id: String = "0"

    private var jobtitle: String = ""
    private var employer: String = ""
    private var ending: String = ""
    private var ROWID: String = ""
    private var VIA: String = ""

    /**
     * The first Retrofit service carries the job list and job details requests.
     */
    private lateinit var joblibApiService: Job_lib_ApiServices

    /**
     * The second service carries the view, call-confirm and call-count requests, sent from
     * loadJSON and Call_Count_to_server.
     */
    private lateinit var joblibApiService_data: Job_lib_ApiServices

    /**
     * Preference wrapper. Besides the location keys, it stores SH_AUDIO_PLAY and SH_AUDIO_URL. It
     * also keeps narration positions in milliseconds under eight-digit year-month-day keys.
     */
    private lateinit var sp: Job_lib_SharedPreference

    /**
     * Total length of the narration in milliseconds. PLAY_Audio sets it from music.duration and
     * onAudioDialogDismissed resets it to 0.
     */
    private var eTime: Int = 0

    /**
     * Replaced by each prepareAudio call after the previous player is released. It stays
     * unassigned until the first narration, which is why every reader of it sits inside a try
     * block.
     */
    lateinit var music: MediaPlayer

    lateinit var joblibJobListAdapter: Job_lib_Job_Multi_List_Adapter

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Paging flag for related jobs. It becomes false after a page that brought items. It becomes
     * true after an empty page, a failed reply or a swipe refresh.
     */
    private var isLoading: Boolean = false

    var rate: Int = 0

    /**
     * Full list of candidate locations. Settext fills it only when there are more than 7, and
     * expandLocationList reads it.
     */
    private var candloc: ArrayList<String>? = null

    /**
     * Page number sent as "load". It goes up by one after each non-empty page and goes back to 0
     * on swipe refresh or when a related job is opened.
     */
    var related_job_load: Int = 0

    var Local_reminder_Clicked: Boolean = false

    /**
     * This and the next few view fields belong to the narration dialog. Audio_dialog reassigns
     * them each time it opens, so UpdateSongTime and stopPlaying always act on the most recently
     * opened dialog.
     */
    lateinit var songTime: TextView

    lateinit var jobs_Detail_List: Job_lib_Job_Details

    lateinit var seekbar: SeekBar

    lateinit var play_img: ImageView

    lateinit var call_nw_crd: CardView

    /**
     * oTime is 0 until PLAY_Audio sets seekbar.max for the current dialog, and 1 after that. sTime
     * is the last read playback position in milliseconds. Both are reset by
     * onAudioDialogDismissed.
     */
    private var oTime = 0
    private var sTime = 0
    /**
     * Either "apply" or the phone number that applyDialog was opened with. UpdateSongTime shows
     * the call-now card near the end of the narration only when this holds a number.
     */
    private var call_type: String = ""

    /**
     * Refreshes the dialog's clock and seek bar every 100 ms. It reposts itself on every run, so
     * it keeps looping until onAudioDialogDismissed removes it. The clock reads minutes and
     * leftover seconds: 75,400 ms gives 1 minute and 75 - 60 = 15 seconds, shown as "01:15".
     */
    private val UpdateSongTime: Runnable = object : Runnable {
        override fun run() {
            sTime = music.currentPosition
            songTime.text = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(sTime.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(sTime.toLong())
                        - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        sTime.toLong()
                    )
                )
            )
            seekbar.progress = sTime
            // The repost comes before the end-of-clip checks, so the loop continues after the clip
            // ends and keeps re-running the reset below.
            hdlr.postDelayed(this, 100)
            println("Current time => " + music.currentPosition + "   " + music.duration)
            // Fires within the last 3,000 ms. For a clip of 20,000 ms it starts at 17,000. Once
            // the player has stopped, the clock and bar are put back to zero and the play icon
            // returns, so a new tap starts from the beginning.
            if (music.currentPosition >= music.duration - 3000) {
                if (!music.isPlaying) {
                    songTime.text = "00:00"
                    seekbar.progress = 0
                    play_img.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@Job_lib_Single_Job_View_Activity_New,
                            R.drawable.job_lib_ic_play
                        )
                    )
                }
                // The call-now card becomes visible while the clip is still playing its last three
                // seconds, and it stays hidden when the dialog was opened for "apply".
                if (call_type.isNotEmpty() && call_type != "apply") {
                    call_nw_crd.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Order matters here: services, adapter and layout manager are set up before call_load,
     * because the request replies and Settext rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = JobLibActivitySingleJobViewNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getStringExtra may return null, and toString then produces the text "null". See job_id.
        job_id = intent.getStringExtra("JOB_ID").toString()

        ROWID = "0"
        VIA = ""
        sp = Job_lib_SharedPreference()
        joblibApiService = Job_lib_RetrofitAPI.instance.apiService

        joblibApiService_data = Job_lib_RetrofitAPI.instance.apiService2

        // The activity is passed both as context and as click listener.
        joblibJobListAdapter = Job_lib_Job_Multi_List_Adapter(this, joblibJobs_list, this)


        // Related jobs scroll sideways in one row.
        layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

        candloc = ArrayList()
        binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh(this) }
        // The main content stays hidden while the shimmer runs. swipe_refresh and Call_Single_Jobs
        // repeat these same three steps before reloading.
        binding.shimmerFrameMain.startShimmer()
        binding.shimmerFrameMain.visibility = View.VISIBLE
        binding.jobLayout.visibility = View.GONE
        binding.relatedJobsList.layoutManager = layoutManager
        binding.relatedJobsList.itemAnimator = DefaultItemAnimator()
        binding.relatedJobsList.adapter = joblibJobListAdapter


        // Each lambda forwards to a static handler in the companion object, passing this activity.
        binding.callCrd.setOnClickListener { onCallClick(this, it) }

        binding.btnApply.setOnClickListener { onApplyClick(this, it) }
        binding.btnback.setOnClickListener { onBackClick(this, it) }
        binding.infoTxt.setOnClickListener { showPopularEmployerInfo(this, it) }
        binding.imgShare.setOnClickListener { shareJob(this, it) }

        //-----Handle_Network------------
        call_load()

        addScrollerListener()
        binding.nativeAd.visibility = View.GONE
    }

    /**
     * The two requests run at the same time and their replies may arrive in either order. When
     * offline, the retry sheet's Retry card calls call_load again through retryAndDismiss, and its
     * Back card leaves the screen.
     */
    private fun call_load() {
        if (Job_lib_Helper.isNetworkAvailable(this)) {
            Load_Job_List()
            // Counts a view of the current job on the server. message, fee and cit are left empty
            // for this type.
            loadJSON(job_id.toInt(), "SH_VIEWCOUNT", "", "", "")
        } else {
            // Network_Retry_Dialog casts these values by key, so visibility entries must be Int
            // and text entries must be String, or the cast throws.
            val hashMap: HashMap<String, Any> = HashMap<String, Any>()
            hashMap["Title"] =
                "<b><font color=#007baf>No Internet </font><font color=#ff3a52>Connection!</font></b>"
            hashMap["Description"] = "Check Your Internet Connection"
            hashMap["Retry_Txt"] = "   Retry  "
            hashMap["Retry_Visible"] = View.VISIBLE
            hashMap["Exit_Txt"] = "   Back   "
            hashMap["Exit_visible"] = View.VISIBLE
            Network_Retry_Dialog(hashMap)
        }
    }

    //-----Handle_onPause------------
    override fun onPause() {
        // Pauses a playing narration when the screen leaves the foreground. stopPlaying catches
        // the exception raised when no narration was ever prepared.
        stopPlaying()
        super.onPause()

    }

    //-----Handle_Related_jobs------------
    fun Load_Related_Job_List() {
        // Builds the request for one page of related jobs. It reads jobs_Detail_List.jobtitle_id,
        // so the job details must already be assigned or this lateinit property throws.
        val params = HashMap<String, String>()
        params["action"] = "personalised_jobs"
        params["job_id"] = job_id
        params["gender"] = ""
        params["marital_status"] = ""
        params["native_location"] = sp.getString(this, "NATIVE_LOCATION").toString()
        params["native_district"] = sp.getString(this, "NATIVE_DISTRICT").toString()
        params["job-preferred-district"] = sp.getString(this, "JOB_PREFERRED_DISTRICT").toString()
        params["native_district"] = ""
        params["related_jobs"] = "1"
        params["job-preferred-district"] = ""
        params["job_title"] = jobs_Detail_List.jobtitle_id
        params["final_id"] = ""
        // Asks for the page number held in related_job_load, which starts at 0.
        params["load"] = related_job_load.toString()
        params["vcode"] = "48"
        params["user_type"] = "EMPLOYER"
        params["employee_id"] = ""
        // ANDROID_ID is read from the system settings, and the !! throws if it comes back null.
        val androidId = Settings.Secure.getString(
            this.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        params["android_id"] = androidId!!

        Log.e("Send_Action", params.toString())

        // Asynchronous. On Android, Retrofit delivers both callbacks on the main thread, which is
        // why they can touch views directly.
        joblibApiService.getJobList(params).enqueue(object : Callback<Job_lib_Whole_JobList> {
            override fun onResponse(
                call: Call<Job_lib_Whole_JobList>, response: Response<Job_lib_Whole_JobList>
            ) {
                if (response.isSuccessful) {
                    Log.e("ReceiveR_success", "")
                    // A successful reply must carry both a body and a list, or the !! operators
                    // throw.
                    if (response.body()!!.list!!.size != 0) {
                        for (i in 0 until response.body()?.list!!.size) {
                            // Drops ad, rating, grouped and image entries so that only job rows
                            // reach the adapter. The match is case sensitive: "ad" is dropped but
                            // "Ad" would be kept.
                            if (!response.body()?.list!![i].view_type.equals("ad", ignoreCase = false)
                                && !response.body()?.list!![i].view_type.equals("rate_us", ignoreCase = false)
                                && !response.body()?.list!![i].view_type.equals("rjobs", ignoreCase = false)
                                && !response.body()?.list!![i].view_type.equals("single_image", ignoreCase = false)
                                && !response.body()?.list!![i].view_type.equals("group_image", ignoreCase = false)
                                && !response.body()?.list!![i].view_type.equals("brinoria_ad", ignoreCase = false)
                            ) {
                                joblibJobs_list.add(response.body()!!.list!![i])
                            }
                        }
                        // Only a page that brought items moves the page number forward and allows
                        // further loading.
                        joblibJobListAdapter.notifyDataSetChanged()
                        isLoading = false
                        related_job_load++

                    } else {
                        // An empty page marks the end, so loading stops.
                        isLoading = true
                    }
                    // The section stays visible while earlier pages hold items, even when this
                    // page added none.
                    if (joblibJobs_list.size > 0) {
                        binding.relatedJobLay.visibility = View.VISIBLE
                    } else {
                        binding.relatedJobLay.visibility = View.GONE
                    }
                } else {
                    Log.e("ReceiveR_failed", "")
                    isLoading = true
                    binding.relatedJobLay.visibility = View.GONE
                }
            }

            // A transport failure hides the section but leaves isLoading as it was.
            override fun onFailure(call: Call<Job_lib_Whole_JobList>, t: Throwable) {
                binding.relatedJobLay.visibility = View.GONE
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    override fun Call_Server_to_List_Jobs() {}

    override fun Call_Group_Jobs(company_name: String, group_job_ids: String) {

    }


    //-----Handle_Scroller_Related_jobs------------
    private fun addScrollerListener() {
        binding.relatedJobsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading) {
                }
            }
        })
    }


    //-----Handle_single_jobs_When_click_related_jobs------------
    @SuppressLint("NotifyDataSetChanged")
    override fun Call_Single_Jobs(i: Int, single_job_id: String) {

        // Without a network the screen keeps showing the current job and only a toast appears.
        if (Job_lib_Helper.isNetworkAvailable(this)) {

        } else {
            Job_lib_Helper.MY_TOAST_CENTER(
                this, "இணைய இணைப்பை சரிபார்க்கவும்", 3
            )
            return
        }

        if (Job_lib_Helper.isNetworkAvailable(this)) {
            // Resets the paging, scrolls the row back to the start, shows the shimmer, switches to
            // the tapped job's id, then reloads through the same path as first launch.
            this@Job_lib_Single_Job_View_Activity_New.related_job_load = 0
            binding.relatedJobsList.scrollToPosition(0)
            binding.shimmerFrameMain.startShimmer()
            binding.shimmerFrameMain.visibility = View.VISIBLE
            binding.jobLayout.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
            this@Job_lib_Single_Job_View_Activity_New.job_id = single_job_id
            call_load()
        } else {
            Job_lib_Helper.MY_TOAST_CENTER(
                this, "இணைய இணைப்பை சரிபார்க்கவும்", 3
            )
            return
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun swipe_refresh() {
        // Blocks paging during the reload and restarts at page 0. The pull indicator is stopped at
        // once because the shimmer now shows progress.
        isLoading = true
        related_job_load = 0

        binding.shimmerFrameMain.startShimmer()
        binding.shimmerFrameMain.visibility = View.VISIBLE
        binding.jobLayout.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false

        call_load()
    }

    //-----Handle_load_Job_information------------
    private fun Load_Job_List() {

        // Details request for job_id. It carries the saved native and preferred locations, a fixed
        // vcode and ad_purchase "0".
        val params = HashMap<String, String>()
        params["action"] = "fetchjob"
        params["id"] = job_id
        params["native_location"] = sp.getString(this, "NATIVE_LOCATION").toString()
        params["native_district"] = sp.getString(this, "NATIVE_DISTRICT").toString()
        params["job-preferred-district"] = sp.getString(this, "JOB_PREFERRED_DISTRICT").toString()
        params["vcode"] = "48"
        params["user_type"] = "EMPLOYEE"
        params["employee_id"] = ""
        val androidId = Settings.Secure.getString(
            this.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        params["android_id"] = androidId!!
        params["ad_purchase"] = "0"


        Log.e("Send_Action", params.toString())

        joblibApiService.getJobDetails(params).enqueue(JobLibSingleJobViewActivityLoadJobListCallback(this))
    }


    //-----Handle_Network_Retry_Dialog------------
    fun Network_Retry_Dialog(hashMap: HashMap<String, Any>): BottomSheetDialog {
        // The sheet cannot be dismissed by back or an outside tap, so it closes only through its
        // two cards. Which cards show, and their texts, come from hashMap.
        val view = layoutInflater.inflate(R.layout.job_lib_network_retry_layout, null)
        val filter_dialog = BottomSheetDialog(this, R.style.CustomDialogTheme)
        filter_dialog.setContentView(view)
        filter_dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        filter_dialog.setCancelable(false)
        filter_dialog.setCanceledOnTouchOutside(false)
        val network_title = filter_dialog.findViewById<TextView>(R.id.network_title)!!
        val network_des = filter_dialog.findViewById<TextView>(R.id.network_des)!!
        val retry_txt = filter_dialog.findViewById<TextView>(R.id.retry_txt)!!
        val retry_crd = filter_dialog.findViewById<CardView>(R.id.retry_crd)!!
        val exit_crd = filter_dialog.findViewById<CardView>(R.id.exit_crd)!!
        exit_crd.visibility = hashMap["Exit_visible"] as Int
        retry_crd.visibility = hashMap["Retry_Visible"] as Int
        retry_txt.text = hashMap["Retry_Txt"] as String
        network_des.text = hashMap["Description"] as String
        // From API 24 fromHtml needs a mode flag. Older versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            network_title.text = Html.fromHtml(hashMap["Title"] as String, Html.FROM_HTML_MODE_LEGACY)
        } else {
            network_title.text = Html.fromHtml(hashMap["Title"] as String)
        }
        retry_crd.setOnClickListener { retryAndDismiss(filter_dialog, this, it) }
        exit_crd.setOnClickListener { dismissAndGoBack(filter_dialog, this, it) }
        filter_dialog.show()
        return filter_dialog
    }


    //-----Handle_Call_Dialog------------
    private fun Call_Dialog(phone_number: String) {
        // Opened when the job lists several comma-separated numbers. It shows one tap-to-dial link
        // per number inside a WebView, reusing the confirm-dialog layout with its ok and edit
        // cards hidden.
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.jobs_lib_employee_mobile_no_confirm_dialog)

        val content_view: WebView = dialog.findViewById(R.id.content_view)!!
        val edit_crd: CardView = dialog.findViewById(R.id.edit_crd)!!
        val ok_crd: CardView = dialog.findViewById(R.id.ok_crd)!!
        val cancel: TextView = dialog.findViewById(R.id.cancel)!!
        val ok_txt: TextView = dialog.findViewById(R.id.ok_txt)!!


        ok_crd.visibility = View.GONE
        edit_crd.visibility = View.GONE

        content_view.settings.javaScriptEnabled = true
        // Dark mode follows the app setting, but only where the WebView supports the force-dark
        // feature. On API 29 and up, algorithmic darkening is tried first, with force dark as the
        // fallback when it throws. Below 29 only force dark is used.
        if (Job_lib_Helper.isDarkModeOn(this)) {
            if (androidx.webkit.WebViewFeature.isFeatureSupported(androidx.webkit.WebViewFeature.FORCE_DARK)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(content_view.settings, true)
                    } catch (e: Exception) {
                        WebSettingsCompat.setForceDark(content_view.settings, WebSettings.FORCE_DARK_ON)
                    }
                } else {
                    WebSettingsCompat.setForceDark(content_view.settings, WebSettings.FORCE_DARK_ON)
                }
            }
        } else {
            if (androidx.webkit.WebViewFeature.isFeatureSupported(androidx.webkit.WebViewFeature.FORCE_DARK)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                            content_view.settings,
                            false
                        )
                    } catch (e: Exception) {
                        WebSettingsCompat.setForceDark(content_view.settings, WebSettings.FORCE_DARK_OFF)
                    }
                } else {
                    WebSettingsCompat.setForceDark(content_view.settings, WebSettings.FORCE_DARK_OFF)
                }
            }
        }

        var text =
            "<style>.button {background-color: #4CAF50; border: none;color: white;padding: 5px;text-align: center;text-decoration: none;display: inline-block;font-size: 14px;margin: 4px 2px;cursor: pointer;}.button4 {border-radius: 10px;}</style>" + "<center><font color='#EE0000'><b>தொடர்புக்கு</b></font></center><br>"
        // Each entry becomes an anchor. Its tel: target comes from Job_lib_Helper.Get_Number, and
        // the shown text is the raw entry. Both are HTML-escaped, so characters such as < or & in
        // the data cannot break the markup. "111,222" gives two links.
        for (phoneNo in phone_number.split(",")) {
            text += "<a href='tel:" + TextUtils.htmlEncode(Job_lib_Helper.Get_Number(phoneNo)) + "'>" + TextUtils.htmlEncode(phoneNo) + " <button class='button button4'>அழைக்க &raquo</button></a><br>"
        }

        // Loads the markup as UTF-8 with an empty base URL, so only the built text is shown.
        content_view.loadDataWithBaseURL("", text, "text/html", "utf-8", null)

        // Consumes long presses, so no text selection or context menu opens on the links.
        content_view.setOnLongClickListener { consumeCallLongClick(it) }

        // A picked number is counted and offered like a single one: the apply dialog with it.
        content_view.webViewClient = JobLibSingleJobViewActivityNewCallDialogWebViewClient(dialog, this)

        dialog.show()
    }

    //-----Handle_Info_Dialog------------
    private fun Info_Dialog(
        content_body: String,
        button_ok_string: String,
        button_cancel_string: String
    ) {
        // Shows server HTML in the shared confirm layout, with the job's logo loaded by Glide into
        // the warning image. Glide caches the source data on disk and shows the round logo as a
        // placeholder.
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.jobs_lib_employee_mobile_no_confirm_dialog)
        val content_view: WebView = dialog.findViewById(R.id.content_view)!!
        val edit_crd: CardView = dialog.findViewById(R.id.edit_crd)!!
        val ok_crd: CardView = dialog.findViewById(R.id.ok_crd)!!
        val cancel: TextView = dialog.findViewById(R.id.cancel)!!
        val ok_txt: TextView = dialog.findViewById(R.id.ok_txt)!!
        val warning_img: ImageView = dialog.findViewById(R.id.warning_img)!!
        ok_txt.text = button_ok_string
        cancel.text = button_cancel_string

        warning_img.visibility = View.VISIBLE
        // Sizes here are raw pixels, not dp, so the logo's on-screen size depends on the screen
        // density.
        warning_img.layoutParams = LinearLayout.LayoutParams(
            150, 150
        )
        warning_img.setPadding(5, 5, 5, 5)
        val options = RequestOptions().placeholder(R.drawable.job_lib_jobs_round_logo_black)
            .diskCacheStrategy(
                DiskCacheStrategy.DATA
            )
        // The logo URL comes from jobs_Detail_List, so the details must already be loaded.
        Glide.with(this).asBitmap().load(jobs_Detail_List.image.toString())
            .apply(options).into(JobLibSingleJobViewActivityNewInfoDialogTarget(warning_img, this))

        // An empty cancel label hides the edit card. The employer-info popup passes "" here, so it
        // shows just the ok card.
        if (button_cancel_string.isEmpty()) edit_crd.visibility = View.GONE

        content_view.loadDataWithBaseURL("", content_body, "text/html", "utf-8", null)

        content_view.setOnLongClickListener { consumeInfoLongClick(it) }

        content_view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
                super.onPageStarted(view, url, icon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // tel: links open the dialer.
                if (url.startsWith("tel:")) {
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL, Uri.parse(url)
                        )
                    )
                }
                // Returns true for every URL, so links that are not tel: do nothing and the
                // WebView never navigates away.
                return true
            }

            override fun onReceivedError(
                view: WebView, errorCode: Int, description: String, failingUrl: String
            ) {
            }
        }

        // Both cards only close the dialog.
        edit_crd.setOnClickListener { closeInfoDialog(dialog, it) }
        ok_crd.setOnClickListener { closeInfoDialogButton(dialog, it) }

        dialog.show()
    }


    //-----Handle_Job_Filed_Binding------------
    fun Settext() {
        // Binds every field of jobs_Detail_List to the layout. It runs in a fixed order, and later
        // steps override visibility set by earlier ones. The interview date shows only when it is
        // non-null and not blank.
        if (jobs_Detail_List.interview_date != null && jobs_Detail_List.interview_date.trim().isNotEmpty()) {
            binding.interviewDateCrd.visibility = View.VISIBLE
            binding.interviewDate.text =
                "Interview Date : " + jobs_Detail_List.interview_date
        } else {
            binding.interviewDateCrd.visibility = View.GONE
        }
        binding.reportCrd.visibility = View.GONE
        // When popular_employer_string is null, infoTxt keeps whatever visibility it had before. A
        // blank string hides it, and any text shows the tappable about-employer line.
        if (jobs_Detail_List.popular_employer_string != null) {
            if (jobs_Detail_List.popular_employer_string.trim().isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.infoTxt.text = Html.fromHtml(
                        "நிறுவனத்தைப் பற்றி <u><font color='#ED2A56'><b> அறிய &#128072;</b></font></u>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    binding.infoTxt.text =
                        Html.fromHtml("நிறுவனத்தைப் பற்றி <u><font color='#ED2A56'><b> அறிய &#128072;</b></font></u>")
                }
                binding.infoTxt.visibility = View.VISIBLE
            } else {
                binding.infoTxt.visibility = View.GONE
            }
        }
        // Scrolls back to the top, because the same screen is refilled when a related job is
        // opened.
        binding.mNestedScrollView.smoothScrollTo(0, 0)
        // Blank values hide these views. A non-blank value sets the text but does not make a
        // hidden view visible again. The check calls further down set title and employer a second
        // time.
        Settext_With_Visibe_OR_Not(
            jobs_Detail_List.jobtitle,
            binding.txtTitle
        )
        Settext_With_Visibe_OR_Not(
            jobs_Detail_List.employer,
            binding.txtCompanyName
        )
        Settext_With_Visibe_OR_Not(
            jobs_Detail_List.tags,
            binding.txtbadge
        )
        binding.txtJobID.text = jobs_Detail_List.jobid

        // The literal text "null" from the server is treated as no poster.
        binding.txtPostedBy.text =
            if (jobs_Detail_List.inby == "null") "" else jobs_Detail_List.inby

        // These exam-date rows are set here but hidden again further down, and the government
        // branch shows them once more when an exam date exists.
        if (jobs_Detail_List.examdate.trim().isEmpty()) {
            binding.examDateLay.visibility = View.GONE
            binding.examDateCrd.visibility = View.GONE
        } else {
            binding.examDateLay.visibility = View.VISIBLE
            binding.examDateCrd.visibility = View.VISIBLE
            binding.txtExamDate.text = jobs_Detail_List.examdate
        }

        if (jobs_Detail_List.starting.trim().isEmpty()) {
            binding.startDateLay.visibility = View.GONE
            binding.startDateCrd.visibility = View.GONE
        } else {
            binding.startDateLay.visibility = View.VISIBLE
            binding.startDateCrd.visibility = View.VISIBLE
            binding.txtStarting.text = jobs_Detail_List.starting
        }

        if (jobs_Detail_List.enddate.trim().isEmpty()) {
            binding.endDateLay.visibility = View.GONE
            binding.endDateCrd.visibility = View.GONE
        } else {
            binding.endDateLay.visibility = View.VISIBLE
            binding.endDateCrd.visibility = View.VISIBLE
            binding.txtEnding.text = jobs_Detail_List.starting
        }
        // The date card disappears only when both the start date and the end date are blank.
        if (jobs_Detail_List.starting.trim().isEmpty()
            && jobs_Detail_List.enddate.trim().isEmpty()) {
            binding.dateCard.visibility = View.GONE
        } else {
            binding.dateCard.visibility = View.VISIBLE
        }

        if (jobs_Detail_List.location.trim().isEmpty()) {
            binding.jobCityTitle.visibility = View.GONE
            binding.txtCities.visibility = View.GONE
        } else {
            binding.txtCities.text = jobs_Detail_List.location
        }

        if (jobs_Detail_List.job_location_remark != null) {
            if (jobs_Detail_List.job_location_remark.trim().isEmpty()) {
                binding.jobLocationRemark.visibility = View.GONE
            } else {
                binding.jobLocationRemark.visibility = View.VISIBLE
                binding.jobLocationRemark.text =
                    jobs_Detail_List.job_location_remark
            }
        }
        if (jobs_Detail_List.noofvancancy.trim().isEmpty()) {
            binding.vacancyCountTxt.visibility = View.GONE
            binding.vacancyCountLay.visibility = View.GONE

        }
        // Both WhatsApp containers are cleared and refilled with one child per comma-separated
        // number, such as two children each for "111,222". Which container stays visible is
        // decided later from ph_postion and enable_whatsapp_apply.
        if (jobs_Detail_List.whatsapp_number.length > 0) {
            val whatsapp_ph_list: Array<String> = jobs_Detail_List.whatsapp_number.split(",").toTypedArray()
            binding.whatsappParentLay.removeAllViews()
            binding.whatsappParentLayTop.removeAllViews()
            for (i in whatsapp_ph_list.indices) {
                binding.whatsappLay.visibility = View.VISIBLE
                binding.whatsappLayTop.visibility = View.VISIBLE
                binding.whatsappParentLayTop.addView(
                    Job_lib_Helper.Add_Child_view(
                        jobs_Detail_List.jobid, this, "" + whatsapp_ph_list[i]
                    )
                )
                binding.whatsappParentLay.addView(
                    Job_lib_Helper.Add_Child_view(
                        jobs_Detail_List.jobid, this, "" + whatsapp_ph_list[i]
                    )
                )
            }
        }
        if (jobs_Detail_List.tags.length > 0) {
            binding.txtbadge.visibility = View.VISIBLE
            binding.txtbadge.text = jobs_Detail_List.tags
            Job_lib_Helper.Zoom_Animation(binding.txtbadge, "scaleY")
            Job_lib_Helper.Zoom_Animation(binding.txtbadge, "scaleX")
        }
        if (jobs_Detail_List.salary_remarks.length > 0) {
            binding.txtSalaryDes.visibility = View.VISIBLE
            binding.txtSalaryDes.text = jobs_Detail_List.salary_remarks
        }
        // The address card is shown only when there is a map URL, and tapping it opens that URL.
        binding.addressCrd.setOnClickListener { openMap(this, it) }
        if (jobs_Detail_List.map_url.length > 0) {
            binding.addressCrd.visibility = View.VISIBLE
        } else {
            binding.addressCrd.visibility = View.GONE
        }
        // Turns a comma list into HTML lines. For example, "A,B" becomes "&nbsp; &#9930;
        // &nbsp;A<br><br>&nbsp; &#9930; &nbsp;B". The split is on "," only, so spaces after commas
        // stay in each entry.
        if (jobs_Detail_List.skills.length > 0) {
            val skills_array = jobs_Detail_List.skills.split(",").toTypedArray()


            val skills_list: List<String> = listOf(*skills_array)


            val totalLinks = skills_list.size

            val skillsBuilder = StringBuilder()
            for (idx in skills_list.indices) {
                skillsBuilder.append("&nbsp; &#9930; &nbsp;")
                skillsBuilder.append(skills_list[idx])
                if (idx < totalLinks - 1) {
                    skillsBuilder.append("<br><br>")
                }
            }
            // The field is overwritten in place, so applyDialog and check read this HTML form.
            // Running Settext again on the same object would add the prefix a second time.
            jobs_Detail_List.skills = skillsBuilder.toString()
        }

        // check shows the text and its label, or hides both when the value is empty.
        check(jobs_Detail_List.gender, binding.txtGender, binding.tgender)
        check(
            jobs_Detail_List.marital_status,
            binding.txtmaritalStatus,
            binding.tmaritalStatus
        )
        // A non-empty banner string is handed to a WebView, and an empty one hides the banner row.
        checkWebBanner(
            jobs_Detail_List.web_view_banner,
            binding.twebaddress,
            binding.txtwebAddress
        )

        check(jobs_Detail_List.employer, binding.txtCompanyName, null)
        check(jobs_Detail_List.jobtitle, binding.txtTitle, null)

        // This text is set again, together with its visibility, near the end of Settext.
        if (jobs_Detail_List.workmode == "1") {
            binding.txtWorkmode.text = "முழு நேரம்"
        } else if (jobs_Detail_List.workmode == "2") {
            binding.txtWorkmode.text = "பகுதி நேரம்"
        } else {
            binding.txtWorkmode.text = ""
        }

        check(jobs_Detail_List.website, binding.txtWebsite, binding.twebsite)

        // The website line opens the site through the listener, with links made clickable by
        // LinkMovementMethod.
        if (jobs_Detail_List.website.length > 0) {
            binding.txtWebsite.movementMethod = LinkMovementMethod.getInstance()
            binding.txtWebsite.setOnClickListener(JobClickListener(this, 0))
        }
        if (jobs_Detail_List.website2.length > 0) {
            binding.txtWebsite2.movementMethod = LinkMovementMethod.getInstance()
            binding.txtWebsite2.setOnClickListener { openWebsite2(this, it) }
        }

        // The literal "false" from the server means no qualification.
        jobs_Detail_List.qualification =
            if (jobs_Detail_List.qualification == "false") "" else jobs_Detail_List.qualification
        if (jobs_Detail_List.qualification.length > 0) {
            // Same HTML list format as skills: "BE,MCA" becomes two bulleted lines separated by
            // <br><br>, with the result written back into the field.
            val skills_array = jobs_Detail_List.qualification.split(",").toTypedArray()


            val skills_list: List<String> = listOf(*skills_array)

            val totalLinks = skills_list.size

            val skillsBuilder = StringBuilder()
            for (idx in skills_list.indices) {
                skillsBuilder.append("&nbsp; &#9930; &nbsp;")
                skillsBuilder.append(skills_list[idx])
                if (idx < totalLinks - 1) {
                    skillsBuilder.append("<br><br>")
                }
            }
            jobs_Detail_List.qualification = skillsBuilder.toString()
        }
        check(
            jobs_Detail_List.qualification,
            binding.txtQualification,
            binding.tqualification
        )

        check(
            jobs_Detail_List.noofvancancy,
            binding.vacancyCountTxt,
            null
        )
        check(
            jobs_Detail_List.description,
            binding.txtDetail,
            binding.tdetail
        )


        // The literal "false" from the server means no location.
        jobs_Detail_List.location =
            if (jobs_Detail_List.location == "false") "" else jobs_Detail_List.location


        // Splits on comma followed by a space, so "A,B" stays one entry. With more than 7 entries
        // only the first four are shown, followed by a +More link. Ten entries show four, and
        // tapping opens a list of all ten.
        val full_locations: Array<String> = jobs_Detail_List.location.split(", ").toTypedArray()

        if (full_locations.size > 7) {
            jobs_Detail_List.location = (full_locations[0] + ", " + full_locations[1] + ", " + full_locations[2] + ", " + full_locations[3] + " <u><font color='#ffd200'><b> +More</b></font></u>")
            val loc = ArrayList(listOf(*full_locations))
            binding.txtCities.setOnClickListener { onSettextListClick(this, loc, it) }
        }

        check(
            jobs_Detail_List.location,
            binding.txtCities,
            binding.jobCityTitle
        )
        // Any date containing "0000", such as an all-zero placeholder date, is treated as no date,
        // and check then hides its row.
        jobs_Detail_List.starting =
            if (jobs_Detail_List.starting.contains("0000")) "" else jobs_Detail_List.starting
        check(
            jobs_Detail_List.starting,
            binding.txtStarting,
            binding.tstarting
        )
        jobs_Detail_List.enddate =
            if (jobs_Detail_List.enddate.contains("0000")) "" else jobs_Detail_List.enddate

        check(jobs_Detail_List.enddate, binding.txtEnding, binding.tending)

        // Both outcomes hide the exam-date rows here. The government branch below shows them again
        // when an exam date exists.
        if (jobs_Detail_List.starting == "" || jobs_Detail_List.enddate == "") {
            binding.examDateLay.visibility = View.GONE
            binding.examDateCrd.visibility = View.GONE
        } else {
            binding.examDateLay.visibility = View.GONE
            binding.examDateCrd.visibility = View.GONE
        }

        check(
            jobs_Detail_List.agelimit,
            binding.txtAgeLimit,
            binding.tagelimit
        )
        check(
            jobs_Detail_List.salary,
            binding.txtSalary,
            binding.txtSalaryLay
        )

        // A null or blank experience remark hides the line.
        if (jobs_Detail_List.experience_remarks != null) {
            if (jobs_Detail_List.experience_remarks.trim().isEmpty()) {
                binding.experienceRemarks.visibility = View.GONE
            } else {
                binding.experienceRemarks.visibility = View.VISIBLE
                binding.experienceRemarks.text =
                    jobs_Detail_List.experience_remarks
            }
        } else {
            binding.experienceRemarks.visibility = View.GONE
        }

        // Job types "2" and "3" use the government layout: phone, e-mail, WhatsApp, skills and
        // address are hidden, while fees, selection, postal address, how-to-apply, exam date and
        // centre are shown and then filled or hidden by check.
        if (jobs_Detail_List.jobtype == "2" || jobs_Detail_List.jobtype == "3") {
            if (jobs_Detail_List.examdate.trim()
                    .isNotEmpty()
            ) {
                binding.examDateLay.visibility = View.VISIBLE
                binding.examDateCrd.visibility = View.VISIBLE
            }
            gone(binding.txtEmail)
            gone(binding.temail)
            gone(binding.txtPhone)
            gone(binding.callCrd)
            gone(binding.tphone)
            gone(binding.btnApply)
            gone(binding.txtBottomPhone)
            gone(binding.whatsappLay)
            gone(binding.whatsappLayTop)
            gone(binding.tBottomphone)
            gone(binding.txtAddress)
            gone(binding.taddress)
            gone(binding.txtSkills)
            gone(binding.tskills)
            gone(binding.txtExp)
            gone(binding.texp)
            gone(binding.tjobLocation)
            gone(binding.txtjobLocation)
            gone(binding.infoText)
            gone(binding.reportCrd)

            visible(binding.txtFees)
            visible(binding.tfees)
            visible(binding.txtSelection)
            visible(binding.tselection)
            visible(binding.txtPostalAddress)
            visible(binding.tpostaladdress)
            visible(binding.txtHowToApply)
            visible(binding.thowtoapply)
            visible(binding.txtExamDate)
            visible(binding.texamdate)
            visible(binding.txtWebsite2)
            visible(binding.twebsite2)
            visible(binding.txtExamCentre)
            visible(binding.texamcentre)
            binding.txtWebsite2.movementMethod = LinkMovementMethod.getInstance()

            // An exam date containing "0000" is cleared before binding, which hides its row.
            jobs_Detail_List.examdate =
                if (jobs_Detail_List.examdate.contains("0000")) "" else jobs_Detail_List.examdate
            check(
                jobs_Detail_List.examdate,
                binding.txtExamDate,
                binding.texamdate
            )
            if (jobs_Detail_List.examdate != "") {
                binding.examDateLay.visibility = View.VISIBLE
                binding.examDateCrd.visibility = View.VISIBLE
            }

            check(
                jobs_Detail_List.agelimit,
                binding.txtAgeLimit,
                binding.tagelimit
            )
            check(
                jobs_Detail_List.howtoapply,
                binding.txtHowToApply,
                binding.thowtoapply
            )
            check(
                jobs_Detail_List.postaladdress,
                binding.txtPostalAddress,
                binding.tpostaladdress
            )
            check(
                jobs_Detail_List.selectionprocess,
                binding.txtSelection,
                binding.tselection
            )
            check(
                jobs_Detail_List.feesdetails,
                binding.txtFees,
                binding.tfees
            )
            check(
                jobs_Detail_List.website2,
                binding.txtWebsite2,
                binding.twebsite2
            )
            check(
                jobs_Detail_List.examcentre,
                binding.txtExamCentre,
                binding.texamcentre
            )


        } else {
            // Every other job type uses the contact layout. Government-only rows, including both
            // exam-date rows, are hidden, and the contact rows are made visible so that check and
            // checkPhoneNumber below can fill or hide them.
            visible(binding.txtEmail)
            visible(binding.temail)
            visible(binding.txtPhone)
            visible(binding.callCrd)
            visible(binding.tphone)
            visible(binding.txtBottomPhone)
            visible(binding.tBottomphone)
            visible(binding.txtAddress)
            visible(binding.taddress)
            visible(binding.txtSkills)
            visible(binding.tskills)
            visible(binding.txtExp)
            visible(binding.texp)
            visible(binding.tjobLocation)
            visible(binding.txtjobLocation)
            visible(binding.infoText)

            gone(binding.txtFees)
            gone(binding.tfees)
            gone(binding.txtSelection)
            gone(binding.tselection)
            gone(binding.txtPostalAddress)
            gone(binding.tpostaladdress)
            gone(binding.txtHowToApply)
            gone(binding.thowtoapply)
            gone(binding.txtExamDate)
            gone(binding.texamdate)
            gone(binding.examDateLay)
            gone(binding.examDateCrd)
            gone(binding.txtWebsite2)
            gone(binding.twebsite2)
            gone(binding.txtExamCentre)
            gone(binding.texamcentre)

            check(
                jobs_Detail_List.address,
                binding.txtAddress,
                binding.taddress
            )
            Log.e("phonee", "" + jobs_Detail_List.ph_postion)
            // With calls disabled, an empty value goes to checkPhoneNumber, which hides the number
            // row, its label and callCrd. ph_postion "top" or "bottom" chooses which phone area
            // and which WhatsApp area may show. Any other value leaves both phone areas as made
            // visible above.
            if (jobs_Detail_List.disable_call_button == "1") {
                if (jobs_Detail_List.ph_postion == "top") {

                    binding.txtBottomPhone.visibility = View.GONE
                    binding.whatsappLay.visibility = View.GONE
                    binding.whatsappLayTop.visibility = View.VISIBLE
                    binding.tBottomphone.visibility = View.GONE
                    checkPhoneNumber(
                        "",
                        binding.txtPhone,
                        binding.tphone
                    )
                } else if (jobs_Detail_List.ph_postion == "bottom") {

                    binding.txtPhone.visibility = View.GONE
                    binding.tphone.visibility = View.GONE
                    binding.whatsappLay.visibility = View.VISIBLE
                    binding.whatsappLayTop.visibility = View.GONE
                    checkPhoneNumber(
                        "",
                        binding.txtBottomPhone,
                        binding.tBottomphone
                    )
                }
            } else {
                if (jobs_Detail_List.ph_postion == "top") {
                    binding.txtBottomPhone.visibility = View.GONE
                    binding.whatsappLay.visibility = View.GONE
                    binding.whatsappLayTop.visibility = View.VISIBLE
                    binding.tBottomphone.visibility = View.GONE
                    // Calls are allowed, so the numbers go into the top or bottom list. Each entry
                    // in that list opens applyDialog for its own number.
                    checkPhoneNumber(
                        jobs_Detail_List.phone,
                        binding.txtPhone,
                        binding.tphone
                    )
                } else if (jobs_Detail_List.ph_postion == "bottom") {
                    binding.txtPhone.visibility = View.GONE
                    binding.tphone.visibility = View.GONE
                    binding.whatsappLay.visibility = View.VISIBLE
                    binding.whatsappLayTop.visibility = View.GONE
                    checkPhoneNumber(
                        jobs_Detail_List.phone,
                        binding.txtBottomPhone,
                        binding.tBottomphone
                    )
                }
            }

            // WhatsApp rows show only when enable_whatsapp_apply is "1" and there is a non-blank
            // WhatsApp number. The side follows ph_postion as above. Every other case hides both
            // rows.
            if (jobs_Detail_List.enable_whatsapp_apply.length > 0) {
                if (jobs_Detail_List.enable_whatsapp_apply == "1") {
                    if (jobs_Detail_List.ph_postion == "top") {
                        binding.whatsappLay.visibility = View.GONE
                        binding.whatsappLayTop.visibility = View.VISIBLE
                    } else if (jobs_Detail_List.ph_postion == "bottom") {
                        binding.whatsappLay.visibility = View.VISIBLE
                        binding.whatsappLayTop.visibility = View.GONE
                    }
                    if (jobs_Detail_List.whatsapp_number.trim().isEmpty()) {
                        binding.whatsappLay.visibility = View.GONE
                        binding.whatsappLayTop.visibility = View.GONE
                    }
                } else {
                    binding.whatsappLay.visibility = View.GONE
                    binding.whatsappLayTop.visibility = View.GONE
                }
            } else {
                binding.whatsappLay.visibility = View.GONE
                binding.whatsappLayTop.visibility = View.GONE
            }

            // The apply button is hidden in this branch and in the government branch alike, so
            // Settext never leaves it visible.
            binding.btnApply.visibility = View.GONE

            Log.e("phoneeEmail", "" + jobs_Detail_List.email)
            Log.e("====whatsapp_number", "" + jobs_Detail_List.whatsapp_number)
            checkEmail(
                jobs_Detail_List.email,
                binding.txtEmail,
                binding.temail
            )
            check(
                jobs_Detail_List.skills,
                binding.txtSkills,
                binding.tskills
            )
            check(
                jobs_Detail_List.experience,
                binding.txtExp,
                binding.texp
            )

            // Same rule as the job locations: more than 7 entries are cut to four plus +More. The
            // full list is kept in candloc so that the tap here and expandLocationList in
            // applyDialog can show all of them.
            val joblocation: Array<String> =
                jobs_Detail_List.candidates_apply_location.split(", ").toTypedArray()

            if (joblocation.size > 7) {
                jobs_Detail_List.candidates_apply_location = (joblocation[0] + ", " + joblocation[1] + ", " + joblocation[2] + ", " + joblocation[3] + " <u><font color='#03A9F4'> +More</font></u>")
                candloc!!.clear()
                candloc!!.addAll(listOf(*joblocation))
                binding.txtjobLocation.setOnClickListener { onSettextListClick(this, candloc!!, it) }
            }

            check(
                jobs_Detail_List.candidates_apply_location,
                binding.txtjobLocation,
                binding.tjobLocation
            )

            // Calling hours apply only when both bounds are set. The current time is formatted and
            // parsed back with the same pattern, so all three dates fall on the same day and
            // compare by clock time alone.
            if (jobs_Detail_List.call_from_time.length > 0 && jobs_Detail_List.call_to_time.length > 0) {
                val java_sdf: DateFormat = SimpleDateFormat("HH:mm:ss")
                try {
                    val min_time: Date = java_sdf.parse(jobs_Detail_List.call_from_time)!!
                    val max_time: Date = java_sdf.parse(jobs_Detail_List.call_to_time)!!
                    val currentDateandTime = java_sdf.format(Calendar.getInstance().time)

                    val current_time: Date = java_sdf.parse(currentDateandTime)!!
                    Log.e("=====" + min_time.time, "=====" + current_time.time + "=====" + max_time.time)

                    // Used only for the message: "18:30:00" is shown as "06:30 PM", with the AM/PM
                    // marker following the device locale.
                    val outputFormat: DateFormat = SimpleDateFormat("hh:mm a")
                    val inputFormat: DateFormat = SimpleDateFormat("HH:mm:s")
                    val date: Date? = inputFormat.parse(jobs_Detail_List.call_from_time)
                    val formatededttime = outputFormat.format(date)
                    println(formatededttime)
                    // A start later than the end means a window that crosses midnight. From
                    // 22:00:00 to 06:00:00, the time 23:15 is inside because it is on or after the
                    // start, and 03:00 is inside because it is on or before the end. 12:00 is
                    // outside.
                    if (min_time.time > max_time.time) {
                        if (min_time.time <= (current_time.time) || max_time.time >= current_time.time) {
                            binding.tphoneReason.visibility = View.GONE
                            binding.bphoneReason.visibility = View.GONE
                        } else {
                            // The reason text appears only under a phone label that is visible.
                            // Outside the window, the numbers, call card and WhatsApp rows are
                            // hidden.
                            if (binding.tphone.visibility == View.VISIBLE) {
                                binding.tphoneReason.visibility = View.VISIBLE
                                binding.tphoneReason.text =
                                    "இந்த நிறுவனத்தை " + outputFormat.format(
                                        inputFormat.parse(
                                            jobs_Detail_List.call_from_time
                                        )!!
                                    ) + " மணி முதல் " + outputFormat.format(
                                        inputFormat.parse(
                                            jobs_Detail_List.call_to_time
                                        )!!
                                    ) + " மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            if (binding.tBottomphone.visibility == View.VISIBLE) {
                                binding.bphoneReason.visibility = View.VISIBLE
                                binding.bphoneReason.text =
                                    "இந்த நிறுவனத்தை " + outputFormat.format(
                                        inputFormat.parse(
                                            jobs_Detail_List.call_from_time
                                        )!!
                                    ) + " மணி முதல் " + outputFormat.format(
                                        inputFormat.parse(
                                            jobs_Detail_List.call_to_time
                                        )!!
                                    ) + " மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            binding.txtPhone.visibility = View.GONE
                            binding.callCrd.visibility = View.GONE
                            binding.txtBottomPhone.visibility = View.GONE
                            binding.whatsappLay.visibility = View.GONE
                            binding.whatsappLayTop.visibility = View.GONE
                        }
                    } else {
                        // An ordinary window such as 09:00:00 to 18:00:00 includes both ends:
                        // 18:00:00 counts as inside, and 18:00:01 counts as outside.
                        if (min_time.time <= (current_time.time) && max_time.time >= current_time.time) {
                            binding.tphoneReason.visibility = View.GONE
                            binding.bphoneReason.visibility = View.GONE
                        } else {
                            if (binding.tphone.visibility == View.VISIBLE) {
                                binding.tphoneReason.visibility = View.VISIBLE
                                binding.tphoneReason.text =
                                    "இந்த நிறுவனத்தை " + outputFormat.format(
                                        inputFormat.parse(
                                            jobs_Detail_List.call_from_time
                                        )!!
                                    ) + " மணி முதல் " + outputFormat.format(
                                        inputFormat.parse(
                                            jobs_Detail_List.call_to_time
                                        )!!
                                    ) + " மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            if (binding.tBottomphone.visibility == View.VISIBLE) {
                                binding.bphoneReason.visibility = View.VISIBLE
                                binding.bphoneReason.text =
                                    "இந்த நிறுவனத்தை " + outputFormat.format(
                                        inputFormat.parse(
                                            jobs_Detail_List.call_from_time
                                        )!!
                                    ) + " மணி முதல் " + outputFormat.format(
                                        inputFormat.parse(
                                            jobs_Detail_List.call_to_time
                                        )!!
                                    ) + " மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            binding.txtPhone.visibility = View.GONE
                            binding.callCrd.visibility = View.GONE
                            binding.txtBottomPhone.visibility = View.GONE
                            binding.whatsappLay.visibility = View.GONE
                            binding.whatsappLayTop.visibility = View.GONE
                        }
                    }

                    // A blank phone field hides both phone labels, whatever the time check
                    // decided.
                    if (jobs_Detail_List.phone.trim().isEmpty()) {
                        binding.tphone.visibility = View.GONE
                        binding.tBottomphone.visibility = View.GONE
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

        }

        // Work mode is trimmed, so " 1 " is read as full time. Any value other than "1" or "2"
        // hides the line.
        val work_mode: String = jobs_Detail_List.workmode.trim()
        binding.txtWorkmode.visibility = View.VISIBLE
        if (work_mode == "1") {
            binding.txtWorkmode.text = "முழு நேரம்"
        } else if (work_mode == "2") {
            binding.txtWorkmode.text = "பகுதி நேரம்"
        } else {
            binding.txtWorkmode.visibility = View.GONE
        }

        binding.txtJobType.visibility = View.VISIBLE
        // Job types "1" to "4" each get a coloured badge and a label. Any other type hides the
        // badge.
        when (jobs_Detail_List.jobtype.trim()) {
            "1" -> {
                binding.txtJobType.setBackgroundResource(R.drawable.job_lib_bg_lightblue)
                binding.txtJobType.text = "தனியார்"
            }
            "2" -> {
                binding.txtJobType.setBackgroundResource(R.drawable.job_lib_bg_green)
                binding.txtJobType.text = "மாநில அரசு"
            }
            "3" -> {
                binding.txtJobType.setBackgroundResource(R.drawable.job_lib_bg_brownish_red)
                binding.txtJobType.text = "மத்திய அரசு"
            }
            "4" -> {
                binding.txtJobType.setBackgroundResource(R.drawable.job_lib_bg_pink)
                binding.txtJobType.text = "கன்சல்டண்சி"
            }
            else -> {
                binding.txtJobType.visibility = View.GONE
            }
        }
    }

    /**
     * A blank value hides the view. A non-blank value only sets the text, so a view hidden earlier
     * stays hidden.
     */
    private fun Settext_With_Visibe_OR_Not(string: String, textView: TextView) {
        if (string.trim().isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.text = string
        }
    }

    //-----Handle_Job_Apply_Dialog------------
    fun applyDialog(type: String) {
        // type is either "apply" or a phone number. It sets the hint text and button label, and it
        // is passed to the narration and call handlers. The dialog is full screen over a
        // transparent background.
        val dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.job_lib_apply_bottom_sheet)
        if (dialog.window != null) {
            val window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val hintText = dialog.findViewById<TextView>(R.id.hintText)!!
        val tqualification = dialog.findViewById<TextView>(R.id.tqualification)!!
        val txtQualification = dialog.findViewById<TextView>(R.id.txtQualification)!!
        val tskills = dialog.findViewById<TextView>(R.id.tskills)!!
        val txtSkills = dialog.findViewById<TextView>(R.id.txtSkills)!!
        val tLocation = dialog.findViewById<TextView>(R.id.tLocation)!!
        val default_audio = dialog.findViewById<LinearLayout>(R.id.default_audio)!!
        val txtLocation = dialog.findViewById<TextView>(R.id.txtLocation)!!
        val applyBtn = dialog.findViewById<TextView>(R.id.applyBtn)!!
        // The audio line always opens the narration in fresh mode. The button goes through
        // onApplyDialogClick, which may first require the narration.
        default_audio.setOnClickListener { startAudioApply(this, type, it) }
        applyBtn.setOnClickListener { onApplyDialogClick(this, type, applyBtn) }

        if (type == "apply") {
            hintText.text = "இந்த வேலைவாய்ப்பில் கொடுக்கப்பட்டுள்ள இடம், கல்வித்தகுதி, அனுபவம், திறன், வயது வரம்பு இவை அனைத்திற்கும் நீங்கள் தகுதியுடையவர்களாக இருக்கும் பட்சத்தில் இப்பணிக்கு விண்ணப்பிக்கவும்."
            applyBtn.text = "APPLY"
        } else {
            hintText.text =
                "இந்த வேலைவாய்ப்பில் கொடுக்கப்பட்டுள்ள இடம், கல்வித்தகுதி, அனுபவம், திறன், வயது வரம்பு இவை அனைத்திற்கும் நீங்கள் தகுதியுடையவர்களாக இருக்கும் பட்சத்தில் " + type + " என்ற எண்ணிற்கு தொடர்பு கொள்ளுங்கள்."
            applyBtn.text = "CALL"
        }
        // Qualification and skills come out of Settext as HTML bullet lists, so they are rendered
        // with fromHtml. An empty value hides both the text and its label.
        if (jobs_Detail_List.qualification.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtQualification.text =
                    Html.fromHtml(jobs_Detail_List.qualification, Html.FROM_HTML_MODE_LEGACY)
            } else {
                txtQualification.text = Html.fromHtml(jobs_Detail_List.qualification)
            }
            txtQualification.visibility = View.VISIBLE
        } else {
            txtQualification.visibility = View.GONE
            tqualification.visibility = View.GONE
        }

        if (jobs_Detail_List.skills.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtSkills.text = Html.fromHtml(jobs_Detail_List.skills, Html.FROM_HTML_MODE_LEGACY)
            } else {
                txtSkills.text = Html.fromHtml(jobs_Detail_List.skills)
            }
            txtSkills.visibility = View.VISIBLE
        } else {
            txtSkills.visibility = View.GONE
            tskills.visibility = View.GONE
        }
        // Visibility depends on location, but the shown text is candidates_apply_location, which
        // may already be cut to four entries plus +More. Tapping it rebuilds the full list from
        // candloc.
        if (jobs_Detail_List.location.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtLocation.text =
                    Html.fromHtml(jobs_Detail_List.candidates_apply_location, Html.FROM_HTML_MODE_LEGACY)
            } else {
                txtLocation.text = Html.fromHtml(jobs_Detail_List.candidates_apply_location)
            }
            txtLocation.visibility = View.VISIBLE
            txtLocation.setOnClickListener { expandLocationList(this, txtLocation, it) }
        } else {
            txtLocation.visibility = View.GONE
            tLocation.visibility = View.GONE
        }
        dialog.show()
    }

    private fun visible(textView: View) {
        textView.visibility = View.VISIBLE
    }

    //-----Handle_Job_Filed_Binding_for_job_type_3_and_2------------
    private fun gone(textView: View) {
        textView.visibility = View.GONE
    }

    /**
     * Only an empty string hides the view and label. A string of spaces counts as content and
     * shows a blank line. Skills, qualification and the two location views are rendered as HTML.
     * The vacancy count gets a label prefix. Every other view shows the trimmed text.
     */
    private fun check(string: String, textView: TextView, labelTextView: View?) {
        if (string.isNotEmpty()) {
            if (textView === binding.txtSkills || textView === binding.txtQualification || textView === binding.txtCities || textView === binding.txtjobLocation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    textView.text = Html.fromHtml(string)
                }

            } else if (textView === binding.vacancyCountTxt) {
                textView.text = "பணியிடங்கள் : " + string.trim()
            } else if (textView === binding.txtSalary) {
                textView.text = string.trim()
            } else {
                textView.text = string.trim().toString()
            }

            textView.visibility = View.VISIBLE
            labelTextView?.visibility = View.VISIBLE

            // Filling a date view also shows the row and card that hold it, and emptying it hides
            // them.
            if (textView === binding.txtStarting) {
                binding.startDateLay.visibility = View.VISIBLE
                binding.startDateCrd.visibility = View.VISIBLE
            } else if (textView === binding.txtEnding) {
                binding.endDateLay.visibility = View.VISIBLE
                binding.endDateCrd.visibility = View.VISIBLE

            } else if (textView === binding.txtExamDate) {
                binding.examDateLay.visibility = View.VISIBLE
                binding.examDateCrd.visibility = View.VISIBLE
            }
        } else {
            // An empty vacancy value also hides its containing layout.
            textView.visibility = View.GONE
            labelTextView?.visibility = View.GONE
            if (textView === binding.txtStarting) {
                binding.startDateLay.visibility = View.GONE
                binding.startDateCrd.visibility = View.GONE
            } else if (textView === binding.txtEnding) {
                binding.endDateLay.visibility = View.GONE
                binding.endDateCrd.visibility = View.GONE
            } else if (textView === binding.txtExamDate) {
                binding.examDateLay.visibility = View.GONE
                binding.examDateCrd.visibility = View.GONE
            } else if (textView === binding.vacancyCountTxt) {
                binding.vacancyCountTxt.visibility = View.GONE
                binding.vacancyCountLay.visibility = View.GONE
            }
        }
    }

    /**
     * For a non-empty banner, JavaScript is turned on, long presses are consumed and every link
     * opens through Job_lib_Helper.custom_tabs instead of inside the banner. The string itself is
     * handed to Job_lib_Helper.webview. An empty banner hides its label, its layout and the
     * WebView.
     */
    private fun checkWebBanner(string: String, label: TextView, view: WebView) {
        if (string.isNotEmpty()) {
            view.settings.javaScriptEnabled = true
            view.setOnLongClickListener { consumeWebLongClick(it) }
            view.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
                    super.onPageStarted(view, url, icon)

                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)

                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Job_lib_Helper.custom_tabs(
                        this@Job_lib_Single_Job_View_Activity_New,
                        url
                    )
                    return true
                }

                override fun onReceivedError(
                    view: WebView, errorCode: Int, description: String, failingUrl: String
                ) {
                }
            }
            Job_lib_Helper.webview(string, view)
        } else {
            label.visibility = View.GONE
            binding.twebaddressLay.visibility = View.GONE
            view.visibility = View.GONE
        }
    }

    /**
     * Rebuilds a phone list from a comma-separated string: "111,222" gives two tappable entries
     * with ids 0 and 1. Each tap goes to onPhoneNumberItemClick with that entry's index. An empty
     * string hides the list, its label and callCrd.
     */
    private fun checkPhoneNumber(textValue: String, layout1: FlexboxLayout, label: View) {
        Log.e("phoneeNumber", "textValue :$textValue")
        layout1.removeAllViews()
        if (textValue.isNotEmpty()) {
            val valueArray = textValue.split(",").toTypedArray()
            if (valueArray.isNotEmpty()) {
                for (i in valueArray.indices) {
                    val checkBox = TextView(this)
                    checkBox.setPadding(5, 5, 5, 5)
                    checkBox.id = i
                    if (i == valueArray.size - 1) {
                        // The call link is green in dark mode and blue otherwise. The number
                        // itself keeps the black text colour set below.
                        if (Job_lib_Helper.isDarkModeOn(this@Job_lib_Single_Job_View_Activity_New)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                checkBox.text = Html.fromHtml(
                                    valueArray[i] + " <font color='#1CD682'><u> அழைக்க &raquo</u></font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                checkBox.text = Html.fromHtml(
                                    valueArray[i] + " <font color='#1CD682'><u> அழைக்க &raquo</u></font>"
                                )
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                checkBox.text = Html.fromHtml(
                                    valueArray[i] + " <font color='blue'><u> அழைக்க &raquo</u></font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                checkBox.text = Html.fromHtml(
                                    valueArray[i] + " <font color='blue'><u> அழைக்க &raquo</u></font>"
                                )
                            }
                        }
                    } else {
                        if (Job_lib_Helper.isDarkModeOn(this@Job_lib_Single_Job_View_Activity_New)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                checkBox.text = Html.fromHtml(
                                    valueArray[i] + " <font color='#1CD682'><u> அழைக்க &raquo</u></font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                checkBox.text = Html.fromHtml(
                                    valueArray[i] + " <font color='#1CD682'><u> அழைக்க &raquo</u></font>"
                                )
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                checkBox.text = Html.fromHtml(
                                    valueArray[i] + " <font color='blue'><u> அழைக்க &raquo</u></font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                checkBox.text = Html.fromHtml(
                                    valueArray[i] + " <font color='blue'><u> அழைக்க &raquo</u></font>"
                                )
                            }
                        }
                    }
                    checkBox.setTextColor(
                        ContextCompat.getColor(
                            this@Job_lib_Single_Job_View_Activity_New,
                            R.color.jobs_lib_black
                        )
                    )
                    checkBox.setOnClickListener { onPhoneNumberItemClick(this, valueArray, i, it) }
                    // This runs on the main thread, where runOnUiThread executes at once, so the
                    // entries are added in list order before the visibility changes below.
                    runOnUiThread { addPhoneViewToLayout(layout1, checkBox) }
                }
                label.visibility = View.VISIBLE
                layout1.visibility = View.VISIBLE
                binding.callCrd.visibility = View.VISIBLE
            }
        } else {
            label.visibility = View.GONE
            layout1.visibility = View.GONE
            binding.callCrd.visibility = View.GONE
        }
    }

    private fun checkEmail(textValue: String, layout1: FlexboxLayout, label: View) {
        layout1.removeAllViews()

        if (textValue.isNotEmpty()) {
            val valueArray = textValue.split(",").toTypedArray()
            if (valueArray.isNotEmpty()) {
                for (i in valueArray.indices) {
                    val checkBox = TextView(this)
                    checkBox.setPadding(5, 5, 5, 5)
                    checkBox.id = i
                    if (i == valueArray.size - 1) {
                        checkBox.text = valueArray[i]
                    } else {
                        checkBox.text = valueArray[i] + " , "
                    }

                    checkBox.setTextColor(
                        ContextCompat.getColor(
                            this@Job_lib_Single_Job_View_Activity_New,
                            R.color.jobs_lib_black
                        )
                    )

                    checkBox.setOnClickListener { sendEmail(this, valueArray, i, it) }
                    runOnUiThread { addEmailViewToLayout(layout1, checkBox) }
                }
                label.visibility = View.VISIBLE
                layout1.visibility = View.VISIBLE
            }
        } else {
            label.visibility = View.GONE
            layout1.visibility = View.GONE
        }
    }

    //-----Handle_More_Details_of_Job------------
    private fun ShowAll(file_lists: ArrayList<String>) {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(R.layout.job_lib_job_more_location)
        val close_btn: ImageView = dialog.findViewById(R.id.close_btn)!!
        close_btn.setOnClickListener { dismissShowAllDialog(dialog, it) }
        val listview = dialog.findViewById<ListView>(R.id.listview)!!
        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, file_lists)
        listview.isTextFilterEnabled = true
        listview.adapter = arrayAdapter
        dialog.show()
    }

    /**
     * Releases the previous player before building a new one from a raw resource, then prepares it
     * synchronously, so duration can be read right after this call. An IOException is swallowed,
     * which leaves music assigned but unprepared.
     */
    private fun prepareAudio(file: Int) {
        killMediaPlayer()
        music = MediaPlayer()
        music.setAudioStreamType(AudioManager.STREAM_MUSIC)
        val descriptor = resources.openRawResourceFd(file)
        try {
            music.setDataSource(
                descriptor.fileDescriptor, descriptor.startOffset, descriptor.length
            )
            descriptor.close()
            music.prepare()
        } catch (exception: IOException) {
            exception.localizedMessage
        }
        music.setOnPreparedListener { onAudioPrepared(it) }
    }


    //-----Handle_Audio_Dialog------------
    @SuppressLint("SetTextI18n")
    private fun Audio_dialog(type: String, from: Int) {
        // from is 0 for fresh play and 1 for resume mode. In resume mode playback starts at
        // today's saved position, and that position is saved again when the dialog closes. The
        // date key uses the device's current day in year-month-day digits.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.job_lib_audio_play_dialog)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val currentDateandTime = SimpleDateFormat(
            "yyyyMMdd", Locale.getDefault()
        ).format(Calendar.getInstance().time)
        // These views are stored in fields so that UpdateSongTime and stopPlaying can reach the
        // open dialog.
        play_img = dialog.findViewById(R.id.play_img)!!
        call_nw_crd = dialog.findViewById(R.id.call_nw_crd)!!
        songTime = dialog.findViewById(R.id.songTime)!!
        val startTime: TextView = dialog.findViewById(R.id.startTime)!!
        seekbar = dialog.findViewById(R.id.seekbar)!!

        // The call-now card stays invisible, but keeps its space, until UpdateSongTime reaches the
        // last three seconds.
        call_nw_crd.visibility = View.INVISIBLE
        try {
            // Playback starts as soon as the dialog is built. Any failure is only printed, and the
            // dialog still opens.
            PLAY_Audio(startTime, currentDateandTime, from)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        call_nw_crd.setOnClickListener { onTextItemClick(this, type, it) }

        play_img.setOnClickListener { togglePlayback(this, startTime, currentDateandTime, it) }


        dialog.setOnDismissListener { onAudioDialogDismissed(this, currentDateandTime, from, it) }

        // Back closes the dialog but an outside tap does not. Every close runs
        // onAudioDialogDismissed.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Pauses the narration and shows the play icon. Exceptions are swallowed, which covers a
     * player that was never created or is already released.
     */
    private fun stopPlaying() {
        try {
            if (music.isPlaying) {
                play_img.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@Job_lib_Single_Job_View_Activity_New,
                        R.drawable.job_lib_ic_play
                    )
                )
                music.pause()
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Releases the current player. If music was never assigned, reading it throws and the outer
     * catch absorbs it.
     */
    private fun killMediaPlayer() {
        try {
            if (music != null) {
                try {
                    music.release()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Starts playback and, in resume mode, jumps to the position saved under today's key. After a
     * dismiss sTime is 0, so a saved 12,000 ms seeks to 12,000. It then sets the total-length
     * label, sets the seek bar maximum once per dialog, and posts the first UpdateSongTime.
     */
    private fun PLAY_Audio(startTime: TextView, currentDateandTime: String, from: Int) {
        music.start()
        if (from == 1 && currentDateandTime.toInt() > 0) {
            sTime += sp.getInt(this, currentDateandTime)
            music.seekTo(sTime)
        }
        play_img.setImageDrawable(
            ContextCompat.getDrawable(
                this@Job_lib_Single_Job_View_Activity_New,
                R.drawable.job_lib_ic_pause
            )
        )
        eTime = music.duration
        sTime = music.currentPosition

        if (oTime == 0) {
            seekbar.max = eTime
            oTime = 1
        }

        // Shows the full length: 95,000 ms gives 1 minute and 95 - 60 = 35 seconds, shown as
        // "01:35".
        startTime.text = String.format(
            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                eTime.toLong()
            ), TimeUnit.MILLISECONDS.toSeconds(
                eTime.toLong()
            ) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    eTime.toLong()
                )
            )
        )
        songTime.text = String.format(
            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                sTime.toLong()
            ), TimeUnit.MILLISECONDS.toSeconds(
                sTime.toLong()
            ) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    sTime.toLong()
                )
            )
        )

        seekbar.progress = sTime
        // The Handler must already exist; it is created in startAudioApply or onApplyDialogClick.
        hdlr.postDelayed(UpdateSongTime, 100)
    }

    //-----Handle_API for success or Fail Call View------------
    private fun loadJSON(user_id: Int, type: String, message: String, fee: String, cit: String) {
        // type picks the action. "SH_VIEWCOUNT" sends a view of user_id. "call_confirm_count"
        // sends a confirmation with message as the phone number. Any other type sends only the
        // common fields below.
        val params = HashMap<String, String>()

        if (type == "SH_VIEWCOUNT") {
            params["action"] = "view"
            params["jobid"] = "" + user_id
        } else if (type == "call_confirm_count") {
            params["action"] = type
            params["jobid"] = "" + user_id
            params["phoneNumber"] = "" + message
        }
        params["user_type"] = "EMPLOYEE"
        params["employee_id"] = ""
        val androidId = Settings.Secure.getString(
            this.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        params["android_id"] = androidId!!
        params["vcode"] = "48"
        Log.e("paramsresponse", "" + params)
        // Sent on the second service, with the reply handled by its own callback object.
        joblibApiService_data.Job_View(params).enqueue(JobLibSingleJobViewActivityNewLoadJsonCallback())
    }

    /**
     * Fire-and-forget call counter. The reply's status is only logged.
     */
    fun Call_Count_to_server(jobid: String, msg: String) {
        val params = HashMap<String, String>()
        // Counts a call to one number, sent as phoneNumber, for the given job.
        params["action"] = "call_count"
        params["jobid"] = jobid
        params["phoneNumber"] = msg
        params["vcode"] = "48"
        params["user_type"] = "EMPLOYEE"
        params["employee_id"] = ""
        val androidId = Settings.Secure.getString(
            this.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        params["android_id"] = androidId!!
        params["ad_purchase"] = "0"
        Log.e("Send_Action", params.toString())
        joblibApiService_data.Send_View_Count(params).enqueue(JobLibSingleJobViewActivityNewCallCountCallback())
    }

    /**
     * ACTION_VIEW with a tel: URI opens the dialer with the number filled in, so the user still
     * has to press call.
     */
    private fun makeCall(mobileNo: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$mobileNo"))
        startActivity(intent)
    }

    /**
     * Static handlers that take the activity. Being inside the class, they can use its private
     * members through with(activity).
     */
    companion object {
        /** The shared sheet after a failed fetch: close it and leave (SingleJobOldClickHandler 1). */
        @JvmStatic
        fun dismissFilterAndGoBack(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            // The sheet is held by Job_lib_Helper rather than by this screen. It is closed before
            // leaving so it does not outlive the activity.
            Job_lib_Helper.filter_dialog.dismiss()
            activity.onBackPressed()
        }

        /** The shared sheet after a job that is no longer active: close it and leave (JobClickListener 1). */
        @JvmStatic
        fun dismissFilterOnResponse(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            Job_lib_Helper.filter_dialog.dismiss()
            activity.onBackPressed()
        }

        /** The shared sheet after an error reply: close it and leave (JobLibSingleJobViewActivityLoadJobListCallback). */
        @JvmStatic
        fun onJobListClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            Job_lib_Helper.filter_dialog.dismiss()
            activity.onBackPressed()
        }

        /** Pull to refresh reloads the job (TaskCallback, CallbackAdapter). */
        @JvmStatic
        fun onSwipeRefresh(activity: Job_lib_Single_Job_View_Activity_New) {
            with(activity) {
                swipe_refresh()
            }
        }

        /** The call card: one number counts the call and opens the apply dialog, several open a picker (SingleJobNewClickHandler 0). */
        @JvmStatic
        fun onCallClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                // A value without a comma, including an empty one, splits into exactly one part,
                // so "111" takes the direct path while "111,222" opens the number picker.
                if (jobs_Detail_List.phone.split(",").size == 1) {
                    if (Job_lib_Helper.isNetworkAvailable(this)) {
                        Call_Count_to_server(
                            jobs_Detail_List.jobid,
                            Job_lib_Helper.Get_Number(jobs_Detail_List.phone)
                        )
                    }
                    // The call is counted only when online, but the apply dialog opens either way.
                    applyDialog(Job_lib_Helper.Get_Number(jobs_Detail_List.phone))
                } else {
                    Call_Dialog(jobs_Detail_List.phone)
                }
            }
        }

        /** The apply button, once a job (j_2 6). */
        @JvmStatic
        fun onApplyClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                if (Job_lib_Helper.isNetworkAvailable(this)) {
                    // The apply dialog opens only when the server marks the job with isapplied
                    // "0". Any other value shows the already-applied toast.
                    if (jobs_Detail_List.isapplied == "0") {
                        applyDialog("apply")
                    } else {
                        Job_lib_Helper.MY_TOAST_CENTER(this, "You have Already Applied for this job", 2)
                    }
                } else {
                    Job_lib_Helper.MY_TOAST_CENTER(
                        this, "இணைய இணைப்பை சரிபார்க்கவும்", 3
                    )
                }
            }
        }

        /** The back arrow (SingleJobNewSecondClickHandler 0). */
        @JvmStatic
        fun onBackClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                onBackPressed()
            }
        }

        /** About the employer (textfield h_2 3). */
        @JvmStatic
        fun showPopularEmployerInfo(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                // Wraps the employer text in a small HTML page with a heading. The empty cancel
                // label hides the second card.
                Info_Dialog(
                    "<!DOCTYPE html> <html><body><center><font color='#EE0000'><b>நிறுவனத்தைப் பற்றி</b></font></center><hr>" + jobs_Detail_List.popular_employer_string + "</body></html>",
                    " சரி ",
                    ""
                )
            }
        }

        /** Shares the job with its deep link (datepicker p_2 4). */
        @JvmStatic
        fun shareJob(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                var shareData = ""
                try {
                    // If the details were never loaded, reading them throws, shareData stays
                    // empty, and the share dialog still opens.
                    shareData =
                        "Job Title : " + jobs_Detail_List.jobtitle + "\n\n" + "Description : " + jobs_Detail_List.description + "\n\n" + "மேலும் வேலைவாய்ப்பை பற்றி அறிந்துகொள்ள கீழே உள்ள லிங்கை கிளிக் செய்யவும்" + "\n" + "https://portal.example/admin/api/deeplinking.php?id=" + jobs_Detail_List.jobid
                } catch (exception: Exception) {
                }

                Job_lib_Helper.Share_Dialog(this, shareData)
            }
        }

        /** The network sheet's back card: close it and leave (MultiPurposeClickHandler 2). */
        @JvmStatic
        fun dismissAndGoBack(dialog: BottomSheetDialog, activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                dialog.dismiss()
                onBackPressed()
            }
        }

        /** The info dialog's cancel card (LocationsDialogClickHandler 1). */
        @JvmStatic
        fun closeInfoDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        /** The info dialog's ok card (DialogClickListener 0). */
        @JvmStatic
        fun closeInfoDialogButton(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        /** A long press on the info dialog's text is consumed (LocationsLongClickHandler 1). */
        @JvmStatic
        fun consumeInfoLongClick(view: View?): Boolean = true

        /** A long press on the web banner is consumed (SingleJobLongClickHandler 0). */
        @JvmStatic
        fun consumeWebLongClick(view: View?): Boolean = true

        /** The address card opens the map URL (bookstore MultiClickListener). */
        @JvmStatic
        fun openMap(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                // Offline, the map does not open and only a toast appears.
                if (!Job_lib_Helper.isNetworkAvailable(this)) {
                    Job_lib_Helper.MY_TOAST_CENTER(
                        this, "இணைய இணைப்பை சரிபார்க்கவும்", 3
                    )
                    return
                }
                try {
                    // A map URL that no app can open makes startActivity throw, and the error is
                    // shown as a toast.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("" + jobs_Detail_List.map_url)))
                } catch (e: Exception) {
                    Job_lib_Helper.MY_TOAST_CENTER(this, "Map not found...", 1)
                    e.printStackTrace()
                }
            }
        }

        /** The website line opens in a custom tab (JobClickListener 0, search h_2 4). */
        @JvmStatic
        fun openWebsite(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                if (Job_lib_Helper.isNetworkAvailable(this)) {
                    if (jobs_Detail_List.website.startsWith("http")) {
                        Job_lib_Helper.custom_tabs(this, jobs_Detail_List.website)
                    } else {
                        Job_lib_Helper.custom_tabs(this, "http://" + jobs_Detail_List.website)
                    }
                } else {
                    Job_lib_Helper.MY_TOAST_CENTER(
                        this, "இணைய இணைப்பை சரிபார்க்கவும்", 3
                    )
                }
            }
        }

        /** The second website line (SingleJobNewClickHandler 1). */
        @JvmStatic
        fun openWebsite2(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            with(activity) {
                if (Job_lib_Helper.isNetworkAvailable(this)) {
                    if (jobs_Detail_List.website2.startsWith("http")) {
                        Job_lib_Helper.custom_tabs(this, jobs_Detail_List.website2)
                    } else {
                        Job_lib_Helper.custom_tabs(this, "http://" + jobs_Detail_List.website2)
                    }
                } else {
                    Job_lib_Helper.MY_TOAST_CENTER(
                        this, "இணைய இணைப்பை சரிபார்க்கவும்", 3
                    )
                }
            }
        }

        /** "+More" on a long list opens the whole list (SecondaryDispatchClickListener 5). */
        @JvmStatic
        fun onSettextListClick(activity: Job_lib_Single_Job_View_Activity_New, list: ArrayList<String>, view: View?) {
            activity.ShowAll(list)
        }

        /** Plays the narration before a call of [type] (DispatchClickListener 3, the apply dialog's audio line). */
        @JvmStatic
        fun startAudioApply(activity: Job_lib_Single_Job_View_Activity_New, type: String, view: View?) {
            with(activity) {
                // A new main-thread Handler is created before anything plays, because PLAY_Audio
                // posts on it.
                hdlr = Handler(Looper.getMainLooper())
                val currentDateandTime = SimpleDateFormat(
                    "yyyyMMdd", Locale.getDefault()
                ).format(Calendar.getInstance().time)
                try {
                    // With no saved position for today, the clip depends on SH_AUDIO_PLAY:
                    // first-time when it is false, compulsory when it is true. When today has a
                    // saved position, the first-time clip plays. The dialog opens in fresh mode,
                    // so the saved position is neither used nor updated.
                    if (sp.getInt(this, "" + currentDateandTime) == 0) {
                        if (!sp.getBoolean(this, "SH_AUDIO_PLAY"))
                            prepareAudio(R.raw.job_lib_first_time)
                        else prepareAudio(R.raw.job_lib_compusary)

                    } else prepareAudio(R.raw.job_lib_first_time)
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
                println("Current t=> " + music.duration + "   @  " + sp.getInt(this, "" + currentDateandTime))
                call_type = type
                Audio_dialog(type, 0)
            }
        }

        /** The apply dialog's button: counts the confirmation, then calls, after the narration when it is on (JobActionClickListener). */
        @JvmStatic
        fun onApplyDialogClick(activity: Job_lib_Single_Job_View_Activity_New, type: String, applyBtn: View) {
            with(activity) {
                if (Job_lib_Helper.isNetworkAvailable(activity)) {
                    // The confirmation is counted as soon as the button is pressed online, before
                    // deciding whether to call directly or play the narration first.
                    loadJSON(jobs_Detail_List.jobid.toInt(), "call_confirm_count", "", "", "")
                    // With the narration setting off, the number is dialled at once. With it on
                    // and an audio URL stored, the compulsory clip is prepared. An empty URL dials
                    // at once.
                    if (!sp.getBoolean(activity, "SH_AUDIO_PLAY")) makeCall(
                        type
                    )
                    else {

                        if (!sp.getString(activity, "SH_AUDIO_URL")
                                .equals("", ignoreCase = false)
                        ) {
                            // The click arrives on the main thread, so this Handler is bound to
                            // the main looper.
                            hdlr = Handler(Looper.myLooper()!!)
                            try {
                                // The button is disabled while the clip is prepared and enabled
                                // again on both paths below.
                                applyBtn.isEnabled = false
                                applyBtn.isClickable = false
                                prepareAudio(R.raw.job_lib_compusary)
                            } catch (exception: IOException) {
                                exception.printStackTrace()
                            }
                            val currentDateandTime = SimpleDateFormat(
                                "yyyyMMdd", Locale.getDefault()
                            ).format(Calendar.getInstance().time)
                            println("Current t=> " + music.duration + "   @  " + sp.getInt(activity, "" + currentDateandTime))

                            // Resume mode opens while today's saved position is at least 15 ms
                            // before the end: with a 40,000 ms clip, a saved 12,000 opens the
                            // dialog, while a saved 39,990 is past 39,985 and dials directly. No
                            // saved position reads as 0 and opens the dialog.
                            if (music != null && sp.getInt(activity, "" + currentDateandTime) <= music.duration - 15) {
                                applyBtn.isEnabled = true
                                applyBtn.isClickable = true
                                call_type = type
                                Audio_dialog(type, 1)
                            } else {
                                applyBtn.isEnabled = true
                                applyBtn.isClickable = true
                                makeCall(type)
                            }
                        } else makeCall(type)
                    }
                } else {
                    Job_lib_Helper.MY_TOAST_CENTER(
                        activity,
                        "இணைய இணைப்பை சரிபார்க்கவும்",
                        3
                    )
                }
            }
        }

        /** The apply dialog's location line expands to the full list (JobActionClickListener). */
        @JvmStatic
        fun expandLocationList(activity: Job_lib_Single_Job_View_Activity_New, txtLocation: TextView, view: View?) {
            with(activity) {
                val builder = StringBuilder()
                // Expands only when candloc holds more than 7 entries. Shorter lists were never
                // cut, so a tap leaves the text unchanged. The output uses the same bulleted HTML
                // as skills.
                if (candloc!!.size > 7) {
                    for (i in candloc!!.indices) {
                        builder.append("&nbsp; &#9930; &nbsp;")
                        builder.append(candloc!![i])

                        if (i < candloc!!.size - 1) {
                            builder.append("<br><br>")
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txtLocation.text =
                            Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        txtLocation.text = Html.fromHtml(builder.toString())
                    }
                }
            }
        }

        /** A phone number of the list: counts the call when online, then opens the apply dialog (ViewActionClickListener 0). */
        @JvmStatic
        fun onPhoneNumberItemClick(activity: Job_lib_Single_Job_View_Activity_New, valueArray: Array<String>, i: Int, view: View?) {
            with(activity) {
                if (Job_lib_Helper.isNetworkAvailable(activity)) {
                    Call_Count_to_server(
                        jobs_Detail_List.jobid,
                        Job_lib_Helper.Get_Number(valueArray[i])
                    )
                }
                // The apply dialog opens for the tapped number whether or not the count was sent.
                applyDialog(Job_lib_Helper.Get_Number(valueArray[i]))
            }
        }

        /** An e-mail address of the list opens a mail chooser (SingleJobArrayClickHandler). */
        @JvmStatic
        fun sendEmail(activity: Job_lib_Single_Job_View_Activity_New, valueArray: Array<String>, i: Int, view: View?) {
            with(activity) {
                // Opens a chooser for an ACTION_SEND intent whose recipient list holds only the
                // tapped address.
                val email = Intent(Intent.ACTION_SEND)
                email.type = "plain/text"
                val to = arrayOf(valueArray[i])
                email.putExtra(Intent.EXTRA_EMAIL, to)
                startActivity(Intent.createChooser(email, "Send mail..."))
            }
        }

        /** Adds a phone entry to its list (SingleJobFlexAnimationRunnable 0). */
        @JvmStatic
        fun addPhoneViewToLayout(layout: FlexboxLayout, textView: TextView) {
            layout.addView(textView)
        }

        /** Adds an e-mail entry to its list (SingleJobFlexTopicRunnable). */
        @JvmStatic
        fun addEmailViewToLayout(layout: FlexboxLayout, textView: TextView) {
            layout.addView(textView)
        }

        /** Closes the full-list dialog (SingleJobNewDialogClickHandler 0). */
        @JvmStatic
        fun dismissShowAllDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        /** The narration needs nothing once prepared (SingleJobPreparedListener). */
        @JvmStatic
        fun onAudioPrepared(player: MediaPlayer) {
        }

        /** The narration's call-now card: counts the confirmation and calls (MainMenuClickListener). */
        @JvmStatic
        fun onTextItemClick(activity: Job_lib_Single_Job_View_Activity_New, type: String, view: View?) {
            with(activity) {
                // Counts the confirmation and dials without checking the network.
                loadJSON(jobs_Detail_List.jobid.toInt(), "call_confirm_count", "", "", "")
                makeCall(type)
            }
        }

        /** Play/pause of the narration (MixedActionClickListener). */
        @JvmStatic
        fun togglePlayback(activity: Job_lib_Single_Job_View_Activity_New, startTime: TextView, currentDateandTime: String, view: View?) {
            with(activity) {
                try {
                    // A playing clip is paused. Otherwise it restarts in fresh mode (from 0),
                    // continuing from where the player stopped without seeking to the saved
                    // position.
                    if (music.isPlaying) {
                        play_img.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.job_lib_ic_play
                            )
                        )
                        music.pause()
                    } else {
                        PLAY_Audio(startTime, currentDateandTime, 0)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /** Closing the narration saves today's position in resume mode and releases the player (JobDismissListener 1). */
        @JvmStatic
        fun onAudioDialogDismissed(activity: Job_lib_Single_Job_View_Activity_New, currentDateandTime: String, from: Int, dialog: DialogInterface) {
            with(activity) {
                // Counters are reset so the next dialog sets its seek bar maximum again.
                seekbar.progress = 0
                oTime = 0
                sTime = 0
                eTime = 0
                println("Current time => $currentDateandTime")
                try {
                    // In resume mode the current position is saved under today's key before the
                    // player is released, because release makes the position unreadable. A
                    // position of 0 is not saved.
                    if (music != null && music.currentPosition > 0) {
                        println("Current time music pos=> " + music.currentPosition)
                        if (from == 1) {
                            sp.putInt(this, "" + currentDateandTime, music.currentPosition)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stops the clock loop. It must run before killMediaPlayer, or the next tick would
                // read the released player.
                hdlr.removeCallbacks(UpdateSongTime)
                killMediaPlayer()
            }
        }

        /** The info line, as the back arrow's neighbour (SingleJobNewSecondClickHandler 1). */
        @JvmStatic
        fun onSecondaryClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            showPopularEmployerInfo(activity, view)
        }

        /** Shows [text] in full in [textView] (ActionClickListener2 3). */
        @JvmStatic
        fun onTextClick(activity: Job_lib_Single_Job_View_Activity_New, textView: TextView, text: String, view: View?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                textView.text = Html.fromHtml(text)
            }
        }

        // The old single-job screen's names, called by the merged handlers: the same jobs as above.
        @JvmStatic
        fun onCreateClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) = onApplyClick(activity, view)

        @JvmStatic
        fun onSettextClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) = openMap(activity, view)

        @JvmStatic
        fun onSetTextFirstClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) = openWebsite(activity, view)

        @JvmStatic
        fun onSetTextSecondClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) = openWebsite2(activity, view)

        @JvmStatic
        fun onApplyLocationClick(activity: Job_lib_Single_Job_View_Activity_New, textView: TextView, view: View?) =
            expandLocationList(activity, textView, view)

        @JvmStatic
        fun onCallDialogTimeClick(activity: Job_lib_Single_Job_View_Activity_New, startTime: TextView, currentDateandTime: String, view: View?) =
            togglePlayback(activity, startTime, currentDateandTime, view)

        @JvmStatic
        fun onDetailTextClick(activity: Job_lib_Single_Job_View_Activity_New, textView: TextView, text: String, view: View?) =
            onTextClick(activity, textView, text, view)

        @JvmStatic
        fun onCallDialogClick(activity: Job_lib_Single_Job_View_Activity_New, currentDateandTime: String, from: Int, dialog: DialogInterface) =
            onAudioDialogDismissed(activity, currentDateandTime, from, dialog)

        @JvmStatic
        fun onCheckEmailClick(activity: Job_lib_Single_Job_View_Activity_New, valueArray: Array<String>, i: Int, view: View?) =
            sendEmail(activity, valueArray, i, view)

        @JvmStatic
        fun checkEmail2(layout: FlexboxLayout, textView: TextView) = addEmailViewToLayout(layout, textView)

        @JvmStatic
        fun prepareAudio2(player: MediaPlayer) = onAudioPrepared(player)

        @JvmStatic
        fun checkWebBanner2(view: View?): Boolean = consumeWebLongClick(view)

        @JvmStatic
        fun dismissDialogClick(dialog: Dialog, view: View?) = dialog.dismiss()

        /** The retry of the shared retry sheet: close it and load again. */
        @JvmStatic
        fun onCallLoadClick(activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            // Unlike retryAndDismiss, this closes the sheet held by Job_lib_Helper, then repeats
            // the network check and both requests.
            Job_lib_Helper.filter_dialog.dismiss()
            activity.call_load()
        }

        /** A long press on a call number is consumed (OptionLongClickListener 0). */
        @JvmStatic
        fun consumeCallLongClick(view: View?): Boolean = true

        /** The network sheet's retry card: close it and load the job again (DispatchClickListener 2). */
        fun retryAndDismiss(dialog: BottomSheetDialog, activity: Job_lib_Single_Job_View_Activity_New, view: View?) {
            // Closes this screen's own retry sheet before trying again. If the device is still
            // offline, call_load opens a new sheet.
            dialog.dismiss()
            activity.call_load()
        }

    }
}
