/*
 * Shows a paged list of jobs from the server in one of two modes, personalised or a search built
 * from filter values passed in the intent, and a tap on a company switches to a second paged list
 * of that company's jobs. Page requests go through call_load or Load_More into Load_Job_List or
 * Load_Group_Job_List. The group callback drops ad and promo rows, appends the rest to the list
 * that job_type selects and raises that mode's page counter. The scroll listener, the sort sheet,
 * pull to refresh and onResume all share the isLoading, order and page counter fields, so each
 * resets them before asking for page 0. Once a day a separate call stores live job counts and
 * audio settings in shared preferences.
 */
package brinoria.jobs.career.placement.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.FirebaseApp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Multi_List_Adapter
import brinoria.jobs.career.placement.api.Job_lib_ApiServices
import brinoria.jobs.career.placement.api.Job_lib_RetrofitAPI
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList
import brinoria.jobs.career.placement.pojo.Job_lib_Whole_JobList
import com.facebook.shimmer.ShimmerFrameLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements Job_lib_My_Click_Listener, and both adapters get this activity as their listener.
 * They share one RecyclerView but only one is attached at a time, chosen by job_type.
 */
class Job_lib_JobsMainActivity : AppCompatActivity(), Job_lib_My_Click_Listener {

    lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var txtSort: TextView
    lateinit var txtFilter: TextView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var sp: Job_lib_SharedPreference
    private lateinit var joblibApiService: Job_lib_ApiServices
    private lateinit var joblibApiService_data: Job_lib_ApiServices
    private lateinit var toolbar_title: TextView
    private lateinit var toolbar_top: Toolbar
    lateinit var joblibShimmer_frame_main: ShimmerFrameLayout
    private lateinit var moveUpBtn: FloatingActionButton
    private lateinit var actioInfo: ImageView
    lateinit var company_name: TextView
    lateinit var joblibJobListAdapter: Job_lib_Job_Multi_List_Adapter
    private lateinit var joblibJobGroupListAdapter: Job_lib_Job_Multi_List_Adapter
    /**
     * Rows of the single-job list, handed to joblibJobListAdapter in onCreate. It is only cleared
     * and appended to, and its last row may be a load_more or no_network marker.
     */
    var joblibJobs_list: ArrayList<Job_lib_JobsList> = ArrayList()
    /**
     * Rows of one company's jobs, filled by Load_Group_Job_List and cleared each time a company is
     * opened.
     */
    private var group_Joblib_jobs_list: ArrayList<Job_lib_JobsList> = ArrayList()
    /**
     * Sort code sent as the order parameter. 3 is the value on start, and refresh, restart and
     * opening a company list set it back to 3. The sort sheet sets 1, 2 and 4 to 8 and tints the
     * card of the current code, no card for 3.
     */
    var order = 3
    /**
     * Order of the single list, saved when a company list opens and put back by onBackPressed,
     * since the company list always starts at order 3.
     */
    var old_order = 0
    /**
     * single_job and group_job are the two values job_type takes. job_type picks the list,
     * adapter, page counter and loader used throughout.
     */
    var single_job = 1
    var group_job = 2
    var job_type = 1
    /**
     * Company job ids, sent as the fav parameter on every group page request.
     */
    private var GROUP_IDS: String = ""
    /**
     * Next page index to ask for in single mode. It rises by one after each non-empty page and is
     * reset to 0 whenever the list is rebuilt; after pages 0 and 1 have arrived it holds 2.
     */
    var single_job_load = 0
    private var group_job_load = 0
    /**
     * Stops the scroll listener from asking for more pages. Set true when a request starts and
     * false only when a non-empty page arrives, so an empty page or error status stops paging
     * until a reset.
     */
    var isLoading = false
    /**
     * Filter values from the intent, sent one to one in search mode. An absent extra becomes an
     * empty string.
     */
    private var skill: String = ""
    /**
     * Unlike the other filter fields, this keeps the literal text null when the extra is absent,
     * and that text is what selects personalised mode.
     */
    private  var  filter: String = ""
    private var gender: String = ""
    private var marital_status: String = ""
    private var district_wise: String = ""
    private var qualification: String = ""
    private var experience: String = ""
    private var salary: String = ""
    private var mode: String = ""
    private var job_cat: String = ""
    private var workmode: String = ""
    /**
     * First visible row of the single list when a company list opens, scrolled back to on return.
     */
    var Visible_Position = 0
    /**
     * Either personalised_jobs or search, set in onCreate from whether a filter extra is present,
     * and sent as the action parameter.
     */
    private var action: String = ""
    private var toolbar_title_txt: String = ""
    /**
     * When not empty, used as the name of one extra request parameter whose value is search, and
     * the search and edit actions stay hidden.
     */
    var key: String = ""
    private var search: String = ""
    private var filter_show: String = ""
    private var search_show: String = ""
    /**
     * Sent as first_time: 0 only on the first ever open of the app, 1 after that and after any
     * reload through the sort sheet or onResume.
     */
    private var first_time = 0
    private var popupwindow: PopupWindow? = null

    lateinit var action_search: ImageView
    lateinit var actionEdit: ImageView
    lateinit var footer: CardView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.job_lib_activity_jobs_main)

        recyclerView = findViewById(R.id.recyclerView)!!
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)!!
        txtSort = findViewById(R.id.txtSort)!!
        txtFilter = findViewById(R.id.txtFilter)!!
        joblibShimmer_frame_main = findViewById(R.id.shimmer_frame_main)!!
        moveUpBtn = findViewById(R.id.moveUpBtn)!!
        action_search = findViewById(R.id.action_search)!!
        actionEdit = findViewById(R.id.actionEdit)!!
        actioInfo = findViewById(R.id.actioInfo)!!
        footer=findViewById(R.id.footer)!!
        company_name = findViewById(R.id.company_name)!!

        toolbar_title = findViewById(R.id.toolbar_title)!!
        toolbar_top = findViewById(R.id.toolbar_top)!!
        setSupportActionBar(toolbar_top)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Two services: the job list goes through apiService, the daily last-login call through
        // apiService2.
        joblibApiService = Job_lib_RetrofitAPI.instance.apiService
        joblibApiService_data = Job_lib_RetrofitAPI.instance.apiService2
        // Both adapters are built up front around their lists. The single one is attached first,
        // the group one only when a company is opened.
        joblibJobListAdapter = Job_lib_Job_Multi_List_Adapter(this, joblibJobs_list, this)
        joblibJobGroupListAdapter =
            Job_lib_Job_Multi_List_Adapter(this, group_Joblib_jobs_list, this)
        layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = joblibJobListAdapter
        sp = Job_lib_SharedPreference()


        toolbar_top.setNavigationOnClickListener { onNavigateBackClicked(this, it) }

        swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh(this) }


        FirebaseApp.initializeApp(this)

        action_search.setOnClickListener { onSearchClicked(this, it) }

        actionEdit.setOnClickListener { onItemClicked(this, it) }

        actioInfo.setOnClickListener { onPrivacyClicked(this, it) }
        moveUpBtn.setOnClickListener { onMoveUpClicked(this, it) }
        // APP_OPEN_FIRST_TIME is stored as true on the first run, so only that run sends
        // first_time 0.
        first_time = if (!sp.getBoolean(this, "APP_OPEN_FIRST_TIME")) {
            sp.putBoolean(this, "APP_OPEN_FIRST_TIME", true)
            0
        } else {
            1
        }
        txtSort.setOnClickListener { onFilterButtonClicked(this, it) }

        txtFilter.setOnClickListener { onFilterActivityClicked(this, it) }
        // The shimmer stays up and the list hidden until a page callback swaps them.
        joblibShimmer_frame_main.startShimmer()
        joblibShimmer_frame_main.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE


        // A missing extra reads as the text "null" and is treated as empty
        filter = intent.getStringExtra("filter").toString()
        skill = intent.getStringExtra("skill").toString()
        skill = if (intent.getStringExtra("skill").toString() == "null"
        ) ""
        else intent.getStringExtra("skill").toString()
        gender = if (intent.getStringExtra("gender").toString() == "null"
        ) ""
        else intent.getStringExtra("gender").toString()
        marital_status = if (intent.getStringExtra("marital_status").toString() == "null"
        ) ""
        else intent.getStringExtra("marital_status").toString()
        district_wise = if (intent.getStringExtra("district_wise").toString() == "null"
        ) ""
        else intent.getStringExtra("district_wise").toString()
        qualification = if (intent.getStringExtra("qualification").toString() == "null"
        ) ""
        else intent.getStringExtra("qualification").toString()
        experience = if (intent.getStringExtra("experience").toString() == "null"
        ) ""
        else intent.getStringExtra("experience").toString()
        salary = if (intent.getStringExtra("salary").toString() == "null"
        ) ""
        else intent.getStringExtra("salary").toString()
        mode = if (intent.getStringExtra("mode").toString() == "null"
        ) ""
        else intent.getStringExtra("mode").toString()
        job_cat = if (intent.getStringExtra("job_cat").toString() == "null"
        )""
        else intent.getStringExtra("job_cat").toString()

        workmode = if (intent.getStringExtra("workmode").toString() == "null"
        )""
        else intent.getStringExtra("workmode").toString()

        toolbar_title_txt = if (intent.getStringExtra("toolbar_title_txt").toString() == "null"
        )""
        else intent.getStringExtra("toolbar_title_txt").toString()

        key = if (intent.getStringExtra("key").toString() == "null"
        )""
        else intent.getStringExtra("key").toString()

        search = if (intent.getStringExtra("search").toString() == "null"
        )""
        else intent.getStringExtra("search").toString()

        filter_show = if (intent.getStringExtra("filter_show").toString() == "null"
        )""
        else intent.getStringExtra("filter_show").toString()

        search_show = if (intent.getStringExtra("search_show").toString() == "null"
        )""
        else intent.getStringExtra("search_show").toString()


        // No filter extra selects personalised mode. For example, an intent carrying only key and
        // search lands here, hides search, edit and filter, and sends key=search with each page
        // request.
        if (filter=="null") {
            action = "personalised_jobs"


            // Without a key, APP_INSTALL_SHOW is turned on, which lets add_job_install add its row
            // later.
            if (key != "") {

                action_search.visibility=View.GONE
                actionEdit.visibility=View.GONE
                txtFilter.visibility=View.GONE}
            else {sp.putBoolean(this, "APP_INSTALL_SHOW", true)}
            if (toolbar_title_txt == "") {
                toolbar_title.text = "வேலைவாய்ப்புகள்"
            } else {
                toolbar_title.text = "$toolbar_title_txt"
            }
        } else {
            // Any filter extra, even an empty one, selects search mode, which sends the filter
            // fields and never shows the filter button.
            action = "search"
            if (toolbar_title_txt == "") {
                toolbar_title.text = "வடிகட்டல்"
            } else {
                toolbar_title.text = "$toolbar_title_txt"
            }
            txtFilter.visibility = View.GONE

            // In search mode the search action shows only when search_show is non-empty.
            if(search_show== "") {
                action_search.visibility=View.GONE}
            else { action_search.visibility=View.VISIBLE}
        }

        // call_load runs while job_type still holds its starting value 1, equal to single_job, so
        // the first request is a single-job page.
        call_load()
        job_type = single_job
        addScrollerListener()
        // last_login calls the server at most once per calendar day, checked against the stored
        // date.
        last_login()

        // The location screen opens on top of this one until IS_FIRST is set in preferences.
        if (intent.getStringExtra("mandatory_location").toString() != "null" && intent.getStringExtra("mandatory_location").toString() == "yes") {
            if (!sp.getBoolean(this, "IS_FIRST")) {
                val locationIntent = Intent(this, Job_lib_Locations_Activity::class.java)
                startActivity(locationIntent)
            }
        }

        // The extra named hide_edit hides the edit action when its value is no.
        if (intent.getStringExtra("hide_edit").toString() != "null" && intent.getStringExtra("hide_edit").toString() == "no") {
            actionEdit.visibility= View.GONE }

    }

    /**
     * Opens the sort sheet, where each card maps to one order code: date descending 1, date
     * ascending 2, today 4, two days 5, one week 6, vacancy ascending 7, vacancy descending 8. The
     * card of the current order is tinted, and tapping any card reloads through filter_concept.
     */
    fun Filter_Dialog() {
        val view = layoutInflater.inflate(R.layout.job_lib_filter_layout, null)
        val filter_dialog = BottomSheetDialog(this, R.style.CustomDialogTheme)
        filter_dialog.setContentView(view)
        filter_dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val cardDateAsc = filter_dialog.findViewById<CardView>(R.id.cardDateAsc)!!
        val cardDateDesc = filter_dialog.findViewById<CardView>(R.id.cardDateDesc)!!
        val cardtoday = filter_dialog.findViewById<CardView>(R.id.cardtoday)!!
        val cardtwodays = filter_dialog.findViewById<CardView>(R.id.cardtwodays)!!
        val cardoneweek = filter_dialog.findViewById<CardView>(R.id.cardoneweek)!!
        val cardvacancydesc = filter_dialog.findViewById<CardView>(R.id.cardvacancydesc)!!
        val cardvacancyasc = filter_dialog.findViewById<CardView>(R.id.cardvacancyasc)!!
        when (order) {
            1 -> {
                Job_lib_Helper.Card_BG_Color(this, cardDateDesc, R.color.jobs_lib_light_orange)
            }

            2 -> {
                Job_lib_Helper.Card_BG_Color(this, cardDateAsc, R.color.jobs_lib_light_orange)
            }

            4 -> {
                Job_lib_Helper.Card_BG_Color(this, cardtoday, R.color.jobs_lib_light_orange)
            }

            5 -> {
                Job_lib_Helper.Card_BG_Color(this, cardtwodays, R.color.jobs_lib_light_orange)
            }

            6 -> {
                Job_lib_Helper.Card_BG_Color(this, cardoneweek, R.color.jobs_lib_light_orange)
            }

            7 -> {
                Job_lib_Helper.Card_BG_Color(this, cardvacancyasc, R.color.jobs_lib_light_orange)
            }

            8 -> {
                Job_lib_Helper.Card_BG_Color(this, cardvacancydesc, R.color.jobs_lib_light_orange)
            }
        }
        // A tap while offline only shows a toast and leaves the sheet open, since filter_concept
        // dismisses it only after starting the reload.
        cardDateAsc.setOnClickListener { onFilterOption2Clicked(filter_dialog, this, it) }
        cardDateDesc.setOnClickListener { onFilterOption1Clicked(filter_dialog, this, it) }
        cardtoday.setOnClickListener { onFilterOption4Clicked(filter_dialog, this, it) }
        cardtwodays.setOnClickListener { onFilterOption5Clicked(filter_dialog, this, it) }
        cardoneweek.setOnClickListener { onFilterOption6Clicked(filter_dialog, this, it) }
        cardvacancydesc.setOnClickListener{ onFilterOption8Clicked(filter_dialog, this, it) }
        cardvacancyasc.setOnClickListener { onFilterOption7Clicked(filter_dialog, this, it) }
        filter_dialog.show()


    }

    /**
     * Posts the daily last-login map. On a success status it stores the returned job counts and
     * audio settings and decides whether audio plays today. Every value read from the body is
     * force-unwrapped, so each listed key must be present in a success reply.
     */
    private fun Get_Last_Login(map: HashMap<String, String>) {

        joblibApiService_data.Last_Login(map).enqueue(object : Callback<HashMap<String, String>?> {
            override fun onResponse(
                call: Call<HashMap<String, String>?>,
                response: Response<HashMap<String, String>?>
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!["status"]!! == "success") {
                        // Storing today's date makes last_login skip the call for the rest of the
                        // day. A failed or non-success reply leaves the old date, so the next open
                        // tries again.
                        sp.putString(
                            this@Job_lib_JobsMainActivity,
                            "SH_LAST_LOGIN_DATE",
                            Job_lib_Helper.currentDate()
                        )
                        val count = response.body()!!["live_count"]!!
                        val privateCount =
                            response.body()!!["live_private_jobs"]!!
                        val stateCount =
                            response.body()!!["livestate_jobs"]!!
                        val centralCount =
                            response.body()!!["live_central_jobs"]!!
                        val audio_url = response.body()!!["audio_url"]!!
                        val audio_frequency =
                            response.body()!!["audio_frequency"]!!

                        sp.putString(
                            this@Job_lib_JobsMainActivity,
                            "SH_ALL_JOBS_COUNT",
                            count
                        )
                        sp.putString(
                            this@Job_lib_JobsMainActivity,
                            "SH_PRIVATE_JOBS_COUNT",
                            privateCount
                        )
                        sp.putString(
                            this@Job_lib_JobsMainActivity,
                            "SH_STATE_JOBS_COUNT",
                            stateCount
                        )
                        sp.putString(
                            this@Job_lib_JobsMainActivity,
                            "SH_CENTRAL_JOBS_COUNT",
                            centralCount
                        )
                        sp.putString(
                            this@Job_lib_JobsMainActivity,
                            "SH_AUDIO_URL",
                            audio_url
                        )

                        sp.putString(
                            this@Job_lib_JobsMainActivity,
                            "SH_AUDIO_FREQUENCY",
                            audio_frequency
                        )

                        // yyyyMMdd turns a day into an eight-digit number that fits in an Int, so
                        // two days compare by plain integer equality.
                        var dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
                        var date = Date()
                        dateFormat.format(date)
                        val sp_today_date = sp.getInt(
                            this@Job_lib_JobsMainActivity,
                            "TODAY_DATE_FOR_AUDIO"
                        )
                        val current_date = dateFormat.format(date)

                        // Once a day, count the visit and play the audio on every n-th day
                        if(sp_today_date!=current_date.toInt()) {

                            // The stored day is updated before the frequency check, so the counter
                            // below advances at most once per day.
                            sp.putInt(
                                this@Job_lib_JobsMainActivity,
                                "TODAY_DATE_FOR_AUDIO",
                                dateFormat.format(date).toInt()
                            )

                            // An empty or zero frequency turns audio off and returns from
                            // onResponse, which also skips the response log below.
                            if (audio_frequency == "" || audio_frequency.toInt() == 0) {
                                sp.putBoolean(
                                    this@Job_lib_JobsMainActivity,
                                    "SH_AUDIO_PLAY",
                                    false
                                )
                                return
                            } else {
                                // Counts one more visit day. With audio_frequency 3 the counter
                                // reads 1, 2, 3 on three separate days, so SH_AUDIO_PLAY becomes
                                // false, false, true; on the sixth counted day it is true again.
                                sp.putInt(
                                    this@Job_lib_JobsMainActivity,
                                    "SH_AUDIO_FREQUENCY_SHOW",
                                    sp.getInt(
                                        this@Job_lib_JobsMainActivity,
                                        "SH_AUDIO_FREQUENCY_SHOW"
                                    ) + 1
                                )
                                val frequency = sp.getInt(
                                    this@Job_lib_JobsMainActivity,
                                    "SH_AUDIO_FREQUENCY_SHOW"
                                )
                                sp.putBoolean(
                                    this@Job_lib_JobsMainActivity,
                                    "SH_AUDIO_PLAY",
                                    frequency % audio_frequency.toInt() == 0
                                )
                            }
                        }
                    }
                }
                Log.e("JOBS_LIB_LOGIN_RESPONSE", response.body().toString())
            }

            override fun onFailure(call: Call<HashMap<String, String>?>, t: Throwable) {
                // Nothing is stored on failure, so the date check in last_login lets the next open
                // try again.
                Log.e("TAG", "Got error Last Login : " + t.localizedMessage)
            }
        })
    }

    /**
     * APP_RESTART and APP_CLOSE are one-shot flags cleared when read. A restart reloads the
     * current mode from page 0 with the default order 3; a close ends this screen only when it
     * opened the location screen as mandatory (a Back from the pencil's location screen returns here).
     */
    public override fun onResume() {
        super.onResume()

        if (sp.getBoolean(this, "APP_RESTART")) {
            sp.putBoolean(this, "APP_RESTART", false)
            joblibShimmer_frame_main.startShimmer()
            joblibShimmer_frame_main.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            order = 3
            swipeRefreshLayout.isRefreshing = false
            // isLoading stays true until the new page arrives, so scrolling the emptied list
            // cannot start a second load.
            isLoading = true
            if (job_type == single_job) {
                joblibJobs_list.clear()
                single_job_load = 0
                first_time = 1
                Load_Job_List(
                    0,
                    action
                )
                joblibJobListAdapter.notifyDataSetChanged()
            } else {
                group_Joblib_jobs_list.clear()
                group_job_load = 0
                first_time = 1
                Load_Group_Job_List(
                    0,
                    GROUP_IDS
                )
                joblibJobGroupListAdapter.notifyDataSetChanged()
            }
        } else if (sp.getBoolean(this, "APP_CLOSE")) {
            sp.putBoolean(this, "APP_CLOSE", false)
            if (intent.getStringExtra("mandatory_location") == "yes") finish()
        }
    }

    /**
     * Switches the screen to one company's jobs. Offline it only shows a toast and keeps the
     * current list.
     */
    override fun Call_Group_Jobs(company_name: String, group_job_ids: String) {

        if (!Job_lib_Helper.isNetworkAvailable(this)) {
            Job_lib_Helper.MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
        } else {

            this.company_name.text=company_name

            // Saved before the adapter swap so onBackPressed can scroll the single list back near
            // where it was.
            Visible_Position =layoutManager.findFirstVisibleItemPosition()

            joblibShimmer_frame_main.startShimmer()
            joblibShimmer_frame_main.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            swipeRefreshLayout.isRefreshing = false
            group_job_load = 0
            // The single list's order is kept in old_order, because the company list always starts
            // at order 3.
            old_order=order
            order = 3
            isLoading = true
            group_Joblib_jobs_list.clear()
            // The single list keeps its rows while the group adapter is attached, so going back
            // shows them without reloading.
            recyclerView.adapter = joblibJobGroupListAdapter
            GROUP_IDS = group_job_ids
            job_type = group_job

            action_search.visibility=View.GONE
            actionEdit.visibility=View.GONE
            footer.visibility=View.GONE
            this.company_name.visibility=View.VISIBLE

            // job_type is already group_job here, so call_load asks for page 0 of GROUP_IDS.
            call_load()
        }
    }

    /**
     * Reached through the listener interface; it runs the same path as scrolling to the end of the
     * list.
     */
    override fun Call_Server_to_List_Jobs() {
        Load_More()
    }

    /**
     * Opens the detail screen with the job id under JOB_ID. Offline it shows a toast instead.
     */
    override fun Call_Single_Jobs(position: Int, single_job_id: String) {
        if (!Job_lib_Helper.isNetworkAvailable(this)) {
            Job_lib_Helper.MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
        } else {

            val intent = Intent(this, Job_lib_Single_Job_View_Activity_New::class.java)
            val bundle = Bundle()
            bundle.putString("JOB_ID", single_job_id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Asks for the next page of the current mode and ends the list with a marker row: load_more
     * when online, no_network when offline. The request is queued first, but Retrofit delivers its
     * callback later on the main thread, so the marker is already in place when the callback
     * strips it through Remove_Last_Item.
     */
    fun Load_More() {
        // An old marker is dropped first, so at most one marker ends the list.
        Remove_Last_Item()
        val joblibJobsList = Job_lib_JobsList()
        if (Job_lib_Helper.isNetworkAvailable(this)) {
            joblibJobsList.view_type = "load_more"
            if (job_type == single_job) {
                Load_Job_List(
                    single_job_load,
                    action
                )
            } else {
                Load_Group_Job_List(
                    group_job_load,
                    GROUP_IDS
                )
            }
            // Set after queuing so the scroll listener does not call Load_More again while this
            // page is pending. Offline it stays false, so reaching the no_network row tries again.
            isLoading = true
        } else {
            joblibJobsList.view_type = "no_network"
        }

        if (job_type == single_job) {
            joblibJobs_list.add(joblibJobsList)
            joblibJobListAdapter.notifyDataSetChanged()
            // Brings the new marker row into view.
            recyclerView.smoothScrollToPosition(joblibJobs_list.size - 1)
        } else {
            group_Joblib_jobs_list.add(joblibJobsList)
            joblibJobGroupListAdapter.notifyDataSetChanged()
            recyclerView.smoothScrollToPosition(group_Joblib_jobs_list.size - 1)
        }
    }

    /**
     * Asks for the current page of the active mode without touching the list. Offline it shows the
     * helper's retry sheet and hooks its retry card to onRetryClicked, which calls back here.
     */
    private fun call_load() {
        if (Job_lib_Helper.isNetworkAvailable(this)) {
            if (job_type == single_job) {
                Load_Job_List(
                    single_job_load,
                    action
                )
            } else {
                Load_Group_Job_List(
                    group_job_load,
                    GROUP_IDS
                )
            }
        } else {
            Job_lib_Helper.Network_Retry_Dialog(
                this,
                "No Internet Connection", "இணைய இணைப்பை சரிபார்க்கவும்",
                "மீண்டும் முயற்சிக்கவும்"
            )
            Job_lib_Helper.retry_crd.setOnClickListener { onRetryClicked(this, it) }
        }
    }


    /**
     * Builds the request map for one page of the single list and queues it with JobsListCallback,
     * which also receives the action.
     */
    private fun Load_Job_List(load: Int, action: String) {
        val map: MutableMap<String, String> = HashMap()
        // Personalised mode sends only the action plus, when key is set, one pair named by key;
        // key company with search abc adds company=abc. Search mode sends every filter field, with
        // empty ones as empty strings.
        if (action == "personalised_jobs") {
            map["action"] = action
            if(key!="") map[key] = search
        } else {
            map["action"] = action
            map["skill"] = skill
            map["gender"] = gender
            map["marital_status"] = marital_status
            map["district_wise"] = district_wise
            map["qualification"] = qualification
            map["experience"] = experience
            map["salary"] = salary
            map["mode"] = mode
            // The parameter name uses a hyphen, job-cat, unlike the field name.
            map["job-cat"] = job_cat
            map["workmode"] = workmode
        }

        // Location preferences are sent in both modes.
        map["native_location"]=sp.getString(this, "NATIVE_LOCATION").toString()
        map["job-preferred-district"]=sp.getString(this, "JOB_PREFERRED_DISTRICT").toString()
        map["native_district"]=sp.getString(this, "NATIVE_DISTRICT").toString()

        // load is the page index, 0 for the first page, and order is the sort code; together with
        // first_time they tell the server which page to return.
        map["first_time"] = first_time.toString()
        map["load"] = load.toString()
        map["order"] = order.toString()
        map["vcode"] = "48"
        map["user_type"] = "EMPLOYER"
        map["employee_id"] =""
        // The device's ANDROID_ID is sent with each request.
        val androidId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        map["android_id"] =androidId
        map["ad_purchase"]="0"

        Log.e("Send_Action", map.toString())
        val call: Call<Job_lib_Whole_JobList?> = joblibApiService.getJobList(map)
        call.enqueue(JobsListCallback(this, action))
        // The first commit's inline copy of JobsListCallback, which is no longer enqueued.
        @Suppress("UNUSED_VARIABLE")
        val inlineCopy = object : Callback<Job_lib_Whole_JobList?> {
            override fun onResponse(
                call: Call<Job_lib_Whole_JobList?>,
                response: Response<Job_lib_Whole_JobList?>
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!.list!!.size != 0) {
                        val newCount = response.body()!!._count
                        Remove_Last_Item()
                        for (i in response.body()!!.list!!.indices) {
                            if(!response.body()!!.list!![i].view_type.equals("ad", false)
                                && !response.body()!!.list!![i].view_type.equals("rate_us", false)
                                && !response.body()!!.list!![i].view_type.equals("rjobs", false)
                                && !response.body()!!.list!![i].view_type.equals("single_image", false)
                                && !response.body()!!.list!![i].view_type.equals("view_half_ad", false)
                                && !response.body()!!.list!![i].view_type.equals("group_image", false)
                                && !response.body()!!.list!![i].view_type.equals("brinoria_ad", false)) {
                               response.body()!!.list!![i].action_type = "personalised"
                                joblibJobs_list.add(
                                    response.body()!!
                                        .list!![i]
                                )


                            }
                        }
                        if (newCount > 100 && joblibJobs_list.size > 0) {
                            if (action==("personalised_jobs"))
                            add_job_install()
                        }

                        joblibJobListAdapter.notifyDataSetChanged()
                        isLoading = false
                        single_job_load = single_job_load + 1
                    } else {
                        isLoading = true
                        Remove_Last_Item()
                    }
                } else {
                    isLoading = true
                    Remove_Last_Item()

                }
                joblibShimmer_frame_main.stopShimmer()
                joblibShimmer_frame_main.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }

            override fun onFailure(call: Call<Job_lib_Whole_JobList?>, t: Throwable) {
                Remove_Last_Item()
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        }
    }


    /**
     * Queues one page of a company's jobs, sending the company ids as fav with action favjobs. The
     * callback removes the marker and keeps only rows whose view_type is none of the seven ad and
     * promo types listed. It tags those rows favjobs and appends them to the group list.
     */
    private fun Load_Group_Job_List(load: Int, fav: String) {
        val map: MutableMap<String, String> = HashMap()

        map["action"] = "favjobs"
        map["fav"] = fav
        map["isCompanyList"] = "yes"
        map["order"] = order.toString()
        map["load"] = load.toString()
        map["vcode"] = "48"
        map["user_type"] = "EMPLOYER"
        map["employee_id"] = ""
        val androidId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        map["android_id"] = androidId
        map["ad_purchase"]="0"

        Log.e("Send_Action", map.toString())

        val call: Call<Job_lib_Whole_JobList?> = joblibApiService.getJobList(map)

        call.enqueue(object : Callback<Job_lib_Whole_JobList?> {
            override fun onResponse(
                call: Call<Job_lib_Whole_JobList?>,
                response: Response<Job_lib_Whole_JobList?>
            ) {
                if (response.isSuccessful) {
                    // A non-empty page raises group_job_load and turns paging back on. An empty
                    // page or error status leaves isLoading true, so paging stops at the end of
                    // the company list.
                    if (response.body()!!.list!!.size != 0) {
                        Remove_Last_Item()
                        for (i in 0 until response.body()?.list!!.size) {
                            // equals with ignoreCase false compares exactly, so a type written in
                            // another letter case is kept.
                            if(!response.body()?.list!![i].view_type.equals("ad", false)
                                && !response.body()?.list!![i].view_type.equals("rate_us", false)
                                && !response.body()?.list!![i].view_type.equals("rjobs", false)
                                && !response.body()?.list!![i].view_type.equals("single_image", false)
                                && !response.body()?.list!![i].view_type.equals("view_half_ad", false)
                                && !response.body()?.list!![i].view_type.equals("group_image", false)
                                && !response.body()?.list!![i].view_type.equals("brinoria_ad", false)) {
                               response.body()?.list!![i].action_type="favjobs"
                                group_Joblib_jobs_list.add(response.body()!!.list!![i])
                            }
                        }
                        joblibJobGroupListAdapter.notifyDataSetChanged()
                        isLoading = false
                        group_job_load = group_job_load + 1
                    } else {
                        isLoading = true
                        Remove_Last_Item()
                    }
                } else {
                    isLoading = true
                    Remove_Last_Item()
                }
                // The shimmer is lifted for any HTTP reply, empty or not.
                joblibShimmer_frame_main.stopShimmer()
                joblibShimmer_frame_main.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }

            override fun onFailure(call: Call<Job_lib_Whole_JobList?>, t: Throwable) {
                // On a network failure only the marker row is removed.
                Remove_Last_Item()
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    /**
     * Removes the last row of the list chosen by job_type, but only when it is a load_more or
     * no_network marker, so job rows are never dropped. On an empty list nothing happens.
     */
    fun Remove_Last_Item() {
        if (job_type == single_job) {
            if ((joblibJobs_list.size>0 && joblibJobs_list[joblibJobs_list.size - 1].view_type.equals("load_more", false)) || (joblibJobs_list.size>0 && joblibJobs_list[joblibJobs_list.size - 1].view_type.equals(
                    "no_network", false
                ))) {
                if (joblibJobs_list.size > 0) {
                    joblibJobs_list.removeLast()
                }
                joblibJobListAdapter.notifyDataSetChanged()
            }
        } else {
            if ((group_Joblib_jobs_list.size>0 && group_Joblib_jobs_list[group_Joblib_jobs_list.size - 1].view_type.equals("load_more", false)) || (group_Joblib_jobs_list.size>0 && group_Joblib_jobs_list[group_Joblib_jobs_list.size - 1].view_type.equals(
                    "no_network", false
                ))) {
                if (group_Joblib_jobs_list.size > 0) {
                    group_Joblib_jobs_list.removeLast()
                }
                    joblibJobGroupListAdapter.notifyDataSetChanged()

            }
        }
    }

    /**
     * Shows a sheet that back presses and outside taps cannot close. Its retry and exit cards are
     * stored in Job_lib_Helper's shared fields, and the retry card closes the sheet and runs
     * onBackPressed.
     */
    fun Retry_Dialog(title: String, description: String, btn_txt: String) {
        val view = layoutInflater.inflate(R.layout.job_lib_network_retry_layout, null)
        val filter_dialog = BottomSheetDialog(this, R.style.CustomDialogTheme)
        filter_dialog.setContentView(view)
        filter_dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        filter_dialog.setCancelable(false)
        filter_dialog.setCanceledOnTouchOutside(false)
        val network_title = filter_dialog.findViewById<TextView>(R.id.network_title)!!
        val network_des = filter_dialog.findViewById<TextView>(R.id.network_des)!!
        val retry_txt = filter_dialog.findViewById<TextView>(R.id.retry_txt)!!
        Job_lib_Helper.retry_crd = filter_dialog.findViewById<CardView>(R.id.retry_crd)!!
        Job_lib_Helper.order_crd = filter_dialog.findViewById<CardView>(R.id.exit_crd)!!
        retry_txt.text = btn_txt
        network_title.text = title
        network_des.text = description
        Job_lib_Helper.retry_crd.setOnClickListener { onRetryExitClicked(filter_dialog, this, it) }
        filter_dialog.show()
    }

    /**
     * In group mode Back returns to the single list instead of closing the screen, restoring
     * old_order, the toolbar actions, the footer and the adapter. In single mode it closes as
     * usual.
     */
    override fun onBackPressed() {
        if (job_type == group_job) {

           // In search mode these three are hidden first. With no key, the search action is then
           // shown again unless this is search mode with an empty search_show, and edit follows
           // hide_edit.
           if(action=="search") { action_search.visibility = View.GONE
                               actionEdit.visibility = View.GONE
                               txtFilter.visibility = View.GONE}
            job_type = single_job
            // Paging in the single list resumes; its page counter was left untouched while the
            // company list was open.
            isLoading = false
            order=old_order
            company_name.visibility=View.GONE
            if(key != "") {
                action_search.visibility = View.GONE
                actionEdit.visibility = View.GONE
            }
            else {
                action_search.visibility = if (action == "search" && search_show == "") View.GONE else View.VISIBLE
                if (intent.getStringExtra("hide_edit").toString() != "null" && intent.getStringExtra("hide_edit").toString() == "no") {
                    actionEdit.visibility = View.GONE
                }
                else {
                    actionEdit.visibility = View.VISIBLE
                }
            }
            footer.visibility=View.VISIBLE
            recyclerView.adapter = joblibJobListAdapter
            joblibJobListAdapter.notifyDataSetChanged()
            // The single list is not reloaded, only scrolled back to the saved row.
            recyclerView.smoothScrollToPosition(Visible_Position)

        } else {
            super.onBackPressed()

        }
    }

    /**
     * Loads the next page when the last row in view is the last row of the active list and no load
     * is pending. With 20 rows, seeing index 19 calls Load_More, which adds a marker at index 20
     * and sets isLoading, so later scroll events wait.
     */
    private fun addScrollerListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading) {
                    if (job_type == single_job) {
                        if (joblibJobs_list.size > 0) {
                            if (layoutManager.findLastVisibleItemPosition() == joblibJobs_list.size - 1) {
                                Load_More()
                            }
                        }
                    } else {
                        if (group_Joblib_jobs_list.size > 0) {
                            if (layoutManager.findLastVisibleItemPosition() == group_Joblib_jobs_list.size - 1) {
                                Load_More()
                            }
                        }
                    }
                }
                // The move-up button appears once a row past index 5 is in view.
                if (layoutManager.findLastVisibleItemPosition() > 5) {
                    moveUpBtn.show()
                } else {
                    moveUpBtn.hide()
                }
            }
        })
    }


    /**
     * Applies a sort code. Offline it shows a toast and leaves the sheet open. Online it sets
     * order, empties the active list, resets its page counter and first_time, asks for page 0 and
     * closes the sheet. The parameter shadows the field, hence this.order below.
     */
    private fun filter_concept(order: Int, filter_dialog: BottomSheetDialog) {
        if (!Job_lib_Helper.isNetworkAvailable(this)) {
            Job_lib_Helper.MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
        } else {
            joblibShimmer_frame_main.startShimmer()
            joblibShimmer_frame_main.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            this.order = order
            swipeRefreshLayout.isRefreshing = false
            isLoading = true
            if (job_type == single_job) {
                joblibJobs_list.clear()
                single_job_load = 0
                first_time = 1
                Load_Job_List(
                    0,
                    action
                )
                // The adapter is told about the empty list at once; rows come back when the queued
                // page arrives.
                joblibJobListAdapter.notifyDataSetChanged()
            } else {
                group_Joblib_jobs_list.clear()
                group_job_load = 0
                first_time = 1
                Load_Group_Job_List(
                    0,
                    GROUP_IDS
                )
                joblibJobGroupListAdapter.notifyDataSetChanged()
            }
            filter_dialog.dismiss()
        }
    }

    /**
     * Calls Get_Last_Login only when the stored SH_LAST_LOGIN_DATE differs from
     * Job_lib_Helper.currentDate() and the network is up. Offline nothing is sent and nothing is
     * stored.
     */
    private fun last_login() {

        val sp_last_login = sp.getString(this, "SH_LAST_LOGIN_DATE")

        if (!sp_last_login.equals(Job_lib_Helper.currentDate(), false)) {
            if (Job_lib_Helper.isNetworkAvailable(this)) {
                val map: HashMap<String, String> = HashMap()
                map["action"] = "last_login"
                map["vcode"] = "48"
                map["eid"] = ""
                map["android_id"] =
                    Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
                map["ad_purchase"] = "0"
                Log.e("Send_Action", map.toString())
                Get_Last_Login(map)
            }
        }
    }

    /**
     * Appends a job_app_not_installed row to the single list when the named package is not
     * installed and APP_INSTALL_SHOW is set. It does not notify the adapter, so the row appears at
     * the caller's next notifyDataSetChanged.
     */
    fun add_job_install() {
        val joblibJobs = Job_lib_JobsList()
        if (!Job_lib_Helper.checkappInstalled(
                this,
                "brinoria.jobs.career.placement"
            )
        ) {
            if (sp.getBoolean(
                    this,
                    "APP_INSTALL_SHOW"
                )) { joblibJobs.view_type = "job_app_not_installed"
                joblibJobs_list.add(joblibJobs) } } }

    /**
     * Rebuilds the active list from page 0 at order 3. Unlike filter_concept it leaves first_time
     * as it is, and it re-attaches the adapter before reloading through call_load, which shows the
     * retry sheet when offline.
     */
    private fun swipe_refresh() {
        joblibShimmer_frame_main.startShimmer()
        joblibShimmer_frame_main.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        // The pull spinner is stopped at once; the shimmer shows progress instead.
        swipeRefreshLayout.isRefreshing = false
        order = 3
        isLoading = true
        if (job_type == single_job) {
            joblibJobs_list.clear()
            single_job_load = 0
            recyclerView.adapter = joblibJobListAdapter
            joblibJobListAdapter.notifyDataSetChanged()
        } else {
            group_Joblib_jobs_list.clear()
            group_job_load = 0
            recyclerView.adapter = joblibJobGroupListAdapter
            joblibJobGroupListAdapter.notifyDataSetChanged()
        }
        call_load()
    }

    /**
     * Static handlers wired up in onCreate and the sheets. Each takes the activity, and the sheet
     * where it matters, and reaches the activity's members through with, including private ones,
     * since the companion sits inside the class.
     */
    companion object {
        /** The toolbar arrow (bookstore MultiClickListener). */
        @JvmStatic
        fun onNavigateBackClicked(activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                // Goes through onBackPressed, so in group mode the arrow leaves the company list
                // rather than the screen.
                onBackPressed()
            }
        }

        /** Pull to refresh (TaskCallback 6). */
        @JvmStatic
        fun onSwipeRefresh(activity: Job_lib_JobsMainActivity) {
            with(activity) {
                // Always rebuilds the list of whichever mode is active, single or group.
                swipe_refresh()
            }
        }

        /** The search action opens the search screen when online (textfield a_2 7). */
        @JvmStatic
        fun onSearchClicked(activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                if (!Job_lib_Helper.isNetworkAvailable(this)) {
                    Job_lib_Helper.MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
                } else {
                    startActivity(Intent(this, Job_lib_Job_Search_Activity::class.java))
                }
            }
        }

        /** The edit action opens the locations screen when online (search j_2 4). */
        @JvmStatic
        fun onItemClicked(activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                if (!Job_lib_Helper.isNetworkAvailable(this)) {
                    Job_lib_Helper.MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
                } else {
                    startActivity(Intent(this, Job_lib_Locations_Activity::class.java))
                }
            }
        }

        /** The info action shows the terms when online (JobsMainClickHandler 0). */
        @JvmStatic
        fun onPrivacyClicked(activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                if (!Job_lib_Helper.isNetworkAvailable(this)) {
                    Job_lib_Helper.MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
                } else {
                    Job_lib_Helper.showPrivacy(this, "https://careers.example/admin/api/tc/tc_v4.html")
                }
            }
        }

        /** Back to the top of the list (JobsMainLoadClickHandler 0). */
        @JvmStatic
        fun onMoveUpClicked(activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                // Jumps without animation, unlike the smooth scrolls used elsewhere in this
                // screen.
                recyclerView.scrollToPosition(0) 
            }
        }

        /** The sort button opens the order sheet (JobsMainSecondClickHandler 0). */
        @JvmStatic
        fun onFilterButtonClicked(activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                Filter_Dialog()
            }
        }

        /** The filter button opens the filter screen when online (JobsMainThirdClickHandler 0). */
        @JvmStatic
        fun onFilterActivityClicked(activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                if (!Job_lib_Helper.isNetworkAvailable(this)) {
                    Job_lib_Helper.MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
                } else {
                    val intent = Intent(this, Job_lib_Job_Filter_Activity::class.java)
                    startActivity(intent)
                }
            }
        }

        /** Sort order 1 (MultiPurposeClickHandler 1). */
        @JvmStatic
        fun onFilterOption1Clicked(dialog: BottomSheetDialog, activity: Job_lib_JobsMainActivity, view: View?) {
            // Order 1 comes from the date-descending card. The sheet closes only when
            // filter_concept finds the network up.
            activity.filter_concept(
                1,
                dialog
            )

        }

        /** Sort order 4 (JobsMainBottomSheetClickHandler). */
        @JvmStatic
        fun onFilterOption4Clicked(dialog: BottomSheetDialog, activity: Job_lib_JobsMainActivity, view: View?) {
            activity.filter_concept(
                4,
                dialog
            )

        }

        /** Sort order 5 (ViewDispatchClickListener 3). */
        @JvmStatic
        fun onFilterOption5Clicked(dialog: BottomSheetDialog, activity: Job_lib_JobsMainActivity, view: View?) {
            activity.filter_concept(
                5,
                dialog
            )

        }

        /** Sort order 6 (ActionClickListener2). */
        @JvmStatic
        fun onFilterOption6Clicked(dialog: BottomSheetDialog, activity: Job_lib_JobsMainActivity, view: View?) {
            activity.filter_concept(
                6,
                dialog
            )

        }

        /** Sort order 7 (SecondaryDispatchClickListener 4). */
        @JvmStatic
        fun onFilterOption7Clicked(dialog: BottomSheetDialog, activity: Job_lib_JobsMainActivity, view: View?) {
            // Order 7 comes from the vacancy-ascending card, and 8 below from the
            // vacancy-descending one.
            activity.filter_concept(
                       7,
                       dialog
                   ) 
        }

        /** Sort order 8 (ActionClickListener). */
        @JvmStatic
        fun onFilterOption8Clicked(dialog: BottomSheetDialog, activity: Job_lib_JobsMainActivity, view: View?) {
            activity.filter_concept(
                       8,
                       dialog
                   )
        }

        /** The offline sheet's retry (JobsMainClickHandler 1). */
        @JvmStatic
        fun onRetryClicked(activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                // Closes the helper's offline sheet before retrying; if still offline, call_load
                // shows it again.
                Job_lib_Helper.filter_dialog.dismiss()
                call_load()
            }
        }

        /** The retry sheet's card closes it and goes back (JobsMainBottomSheetClickHandler). */
        @JvmStatic
        fun onRetryExitClicked(dialog: BottomSheetDialog, activity: Job_lib_JobsMainActivity, view: View?) {
            with(activity) {
                dialog.dismiss()
                // Back here leaves the company list in group mode, or the screen in single mode.
                onBackPressed()
            }
        }


        /** The sort sheet's second order, date ascending (DispatchClickListener 1). */
        @JvmStatic
        fun onFilterOption2Clicked(dialog: BottomSheetDialog, activity: Job_lib_JobsMainActivity, view: View?) {
            // Order 2 comes from the date-ascending card, which Filter_Dialog wires first although
            // its code is 2.
            activity.filter_concept(2, dialog)
        }
    }
}
