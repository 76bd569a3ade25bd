/*
 * Lets the user pick job-search filters in eight sections (gender and marital status, job mode,
 * skills, location, category, work mode, qualification, experience), then opens the jobs list with
 * those picks. On start, Load_Common runs a chain of lookups in which each Get_* callback requests
 * the next action: getjobtype, getskills, get_dist_count, getjobcat, getworkmode,
 * getqualification, getexperience. The last step, Get_Experience, re-clicks whichever section's
 * SH_*_CLICKED flag is set, so that section is rebuilt from the fresh lists. Opening a section
 * resets shared state through default_value, copies its lookup list into Common_List and
 * Search_List, and binds a new Job_lib_Job_Common_Filter_Adapter with that section's Selected_*
 * list and a key such as "job_type", which Call_Single_Jobs matches to refresh count badges. The
 * filter button joins each Selected_* list into a comma string and shows a summary dialog, whose
 * filter icon starts Job_lib_JobsMainActivity with the strings in a Bundle.
 */
package brinoria.jobs.career.placement.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import java.util.Locale

import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Common_Filter_Adapter
import brinoria.jobs.career.placement.api.Job_lib_ApiServices
import brinoria.jobs.career.placement.api.Job_lib_RetrofitAPI
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import com.google.android.flexbox.FlexboxLayout
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.Card_BG_Color
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.Hide_Keyboard
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.MY_TOAST_CENTER
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.Network_Retry_Dialog
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.Random_Color
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.View_BG_Color
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.Zoom_Anime
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.isNetworkAvailable
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.retry_crd
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.showInfoDialog
import brinoria.jobs.career.placement.pojo.Category
import brinoria.jobs.career.placement.pojo.District
import brinoria.jobs.career.placement.pojo.Experience
import brinoria.jobs.career.placement.pojo.Job_Category
import brinoria.jobs.career.placement.pojo.Job_District
import brinoria.jobs.career.placement.pojo.Job_Experience
import brinoria.jobs.career.placement.pojo.Job_Qualification
import brinoria.jobs.career.placement.pojo.Job_Skils
import brinoria.jobs.career.placement.pojo.Job_Sub_Qualification
import brinoria.jobs.career.placement.pojo.Job_Type
import brinoria.jobs.career.placement.pojo.Job_Workmode
import brinoria.jobs.career.placement.pojo.Qualification
import brinoria.jobs.career.placement.pojo.Skils
import brinoria.jobs.career.placement.pojo.Sub_Qualification
import brinoria.jobs.career.placement.pojo.Type
import brinoria.jobs.career.placement.pojo.Workmode
import com.facebook.shimmer.ShimmerFrameLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements Job_lib_My_Click_Listener so each section adapter, built with this activity as its
 * listener, can report picks through Call_Single_Jobs.
 */
class Job_lib_Job_Filter_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {
    /**
     * Section header rows: tapping one opens its section through the matching companion handler,
     * and default_value recolours all of them so that only the open one stands out.
     */
    private lateinit var gender_lay: LinearLayout
    private lateinit var job_mode_lay: LinearLayout
    private lateinit var skills_lay: LinearLayout
    private lateinit var toolbar: Toolbar
    private lateinit var location_lay: LinearLayout
    private lateinit var category_lay: LinearLayout
    private lateinit var workmode_lay: LinearLayout
    private lateinit var qualification_lay: LinearLayout
    private lateinit var experience_lay: LinearLayout
    /**
     * Holds the inflated gender and marital panel built by Personal. It is visible only while the
     * gender section is open; the other sections use the recycler list instead.
     */
    private lateinit var dynamic_content: LinearLayout
    private lateinit var filter_btn: Button
    private lateinit var refresh_img: ImageView
    private lateinit var info_img: ImageView
    /**
     * Count badges for the section headers, shown or hidden by Count_SET according to each
     * section's count field.
     */
    private lateinit var personal_count_txt : TextView
    private lateinit var job_mode_count_txt : TextView
    private lateinit var skills_count_txt : TextView
    private lateinit var location_count_txt : TextView
    private lateinit var category_count_txt : TextView
    private lateinit var workmode_count_txt : TextView
    private lateinit var qualification_count_txt : TextView
    private lateinit var experience_count_txt : TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var searchview: SearchView
    /**
     * Retrofit service obtained once in onCreate; every Get_* method enqueues its call on it, and
     * the callbacks update this activity's lists.
     */
    private lateinit var joblibApiService: Job_lib_ApiServices
    /**
     * Preference helper; in this class it only stores the flag that limits the automatic info
     * dialog to a first visit.
     */
    private lateinit var sp: Job_lib_SharedPreference
    /**
     * Each lookup list is replaced wholesale by its Get_* response, and each paired Selected_*
     * list is handed to the section adapter. This activity only reads the Selected_* lists, for
     * badge counts, the empty-selection check and the comma strings sent onward.
     */
    private var job_type_list = ArrayList<Type>()
    private var Selected_job_type_list = ArrayList<String>()
    private var skils_list = ArrayList<Skils>()
    private var Selected_job_skill_list = ArrayList<String>()
    private var district_list = ArrayList<District>()
    private var Selected_job_district_list = ArrayList<String>()
    private var category_list = ArrayList<Category>()
    private var Selected_job_category_list = ArrayList<String>()
    private var workmode_list = ArrayList<Workmode>()
    private var Selected_job_workmode_list = ArrayList<String>()
    private var qualification_list = ArrayList<Qualification>()
    private var Selected_job_qualification_list = ArrayList<String>()
    private var experience_list = ArrayList<Experience>()
    private var Selected_job_experience_list = ArrayList<String>()
    /**
     * Courses of the qualification currently picked in the spinner. Each getcourse response
     * replaces this list, so Call_Single_Jobs can only resolve names of courses that belong to the
     * current qualification.
     */
    private var sub_qualification_list = ArrayList<Sub_Qualification>()
    /**
     * Course names toggled in Call_Single_Jobs. The summary dialog shows these names directly
     * instead of matching the qualification id string against a lookup list.
     */
    private var selectedQualification_name =ArrayList<String>()
    /**
     * Adapter of the open section, replaced each time a list section opens. It stays null until
     * the first one opens, which is why the search listener calls it with a safe call.
     */
    private var joblibJob_common_adapter : Job_lib_Job_Common_Filter_Adapter? = null

    /**
     * Gender and marital choices. The card handlers clear the partner flag whenever one is set, so
     * at most one of male/female and at most one of single/married is true at a time.
     */
    private var male = false
    private var female = false
    private var single = false
    private var married = false
    /**
     * Number of personal choices made, from 0 to 2. A tap that swaps one choice of a pair for the
     * other leaves it unchanged; for example, male then married gives 2, and switching male to
     * female keeps it at 2.
     */
    private var personal_count = 0
    /**
     * Per-section counts that mirror the sizes of the Selected_* lists after each Call_Single_Jobs
     * update, and feed the header badges.
     */
    private var job_mode_count = 0
    private var skills_count = 0
    private var location_count = 0
    private var category_count = 0
    private var workmode_count = 0
    private var qualification_count = 0
    private var experience_count = 0
    /**
     * Rows currently bound to the adapter. It is cleared and refilled in place, never reassigned,
     * so the adapter, which holds this same list object, sees each change after
     * notifyDataSetChanged.
     */
    private var Common_List = ArrayList<HashMap<String, String>>()
    /**
     * Unfiltered copy of the open section's rows. The search listener rebuilds Common_List from
     * it, so filtering never loses rows; default_value empties it each time a section opens.
     */
    private val Search_List = ArrayList<HashMap<String, String>>()
    /**
     * Qualification picker; it is visible only in the qualification section, and its positions
     * index qualification_list.
     */
    private lateinit var qualification_spinner: Spinner
    /**
     * Loading placeholder shown during the initial lookup chain, until a section handler that has
     * data hides it.
     */
    private lateinit var loadmore_Joblib_shimmer:ShimmerFrameLayout
    /**
     * Marks the open section. default_value zeroes all eight, and each section handler then sets
     * its own to 1, so at most one is 1. Get_Experience reads them to reopen the section, the
     * search matches English titles only for location or category, and Get_Sub_Qualification
     * ignores responses once the qualification section is closed.
     */
    private var SH_SKILLS_CLICKED = 0
    private var SH_LOCATION_CLICKED = 0
    private var SH_CATEGORY_CLICKED = 0
    private var SH_WORKMODE_CLICKED = 0
    private var SH_QUALIFICATION_CLICKED = 0
    private var SH_EXPERIENCE_CLICKED = 0
    private var SH_JOBMODE_CLICKED = 0
    private var SH_GENDERMODE_CLICKED = 0


    /**
     * The order matters: views, search box and toolbar are set up first, then listeners, then the
     * gender section is opened, then visibility is overridden to show only the shimmer, and
     * finally the lookup chain starts.
     */
    public override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.job_lib_activity_job_filter)
        gender_lay = findViewById(R.id.gender_lay)!!
        job_mode_lay = findViewById(R.id.job_mode_lay)!!
        skills_lay = findViewById(R.id.skills_lay)!!
        location_lay = findViewById(R.id.location_lay)!!
        category_lay = findViewById(R.id.category_lay)!!
        workmode_lay = findViewById(R.id.workmode_lay)!!
        qualification_lay = findViewById(R.id.qualification_lay)!!
        experience_lay = findViewById(R.id.experience_lay)!!
        dynamic_content = findViewById(R.id.dynamic_content)!!
        filter_btn = findViewById(R.id.filter_btn)!!
        refresh_img = findViewById(R.id.refresh_img)!!
        info_img = findViewById(R.id.info_img)!!

        personal_count_txt = findViewById(R.id.personal_count_txt)!!
        job_mode_count_txt = findViewById(R.id.job_mode_count_txt)!!
        skills_count_txt = findViewById(R.id.skills_count_txt)!!
        location_count_txt = findViewById(R.id.location_count_txt)!!
        category_count_txt = findViewById(R.id.category_count_txt)!!
        workmode_count_txt = findViewById(R.id.workmode_count_txt)!!
        qualification_count_txt = findViewById(R.id.qualification_count_txt)!!
        experience_count_txt = findViewById(R.id.experience_count_txt)!!

        recyclerView = findViewById(R.id.recyclerView)!!
        searchview = findViewById(R.id.searchview)!!
        qualification_spinner = findViewById(R.id.qualification_spinner)!!
        loadmore_Joblib_shimmer = findViewById(R.id.loadmore_shimmer)!!
        // The shimmer animates from the start and stays on screen until a section handler with
        // loaded data sets it to GONE.
        loadmore_Joblib_shimmer.startShimmer()
        // Configures the search box before its text listener is attached further down.
        setupSearchView()
        toolbar = findViewById(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.show()
        toolbar.title = "வடிகட்டல்"

        // The service is needed before Load_Common runs at the end of onCreate.
        joblibApiService = Job_lib_RetrofitAPI.instance.apiService

        // A vertical list that every section, including the qualification courses, reuses by
        // swapping adapters.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        toolbar.setNavigationOnClickListener { onBackClicked(this, it) }
        refresh_img.setOnClickListener { onFilterClick(this, it) }
        // The info icon shows the same HTML text as the first-visit dialog, whenever it is tapped.
        info_img.setOnClickListener {
            showInfoDialog(
                this,
                "<b><meta charset=\"utf-8\"><font color=purple size=2>\n\u0b87\u0baa\u0bcd\u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0b9f\u0bbf\u0baa\u0bcd\u0baa\u0bc1, \u0ba4\u0b95\u0bc1\u0ba4\u0bbf, \u0b85\u0ba9\u0bc1\u0baa\u0bb5\u0bae\u0bcd, \u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0b9f\u0bae\u0bcd\n \u0b86\u0b95\u0bbf\u0baf\u0bb5\u0bb1\u0bcd\u0bb1\u0bc8 \u0b85\u0b9f\u0bbf\u0baa\u0bcd\u0baa\u0b9f\u0bc8\u0baf\u0bbe\u0b95 \u0b95\u0bca\u0ba3\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc7\u0bb2\u0bc8 \u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bc8 \n \u0bb5\u0b9f\u0bbf\u0b95\u0b9f\u0bcd\u0b9f\u0bbf \u0b95\u0bca\u0bb3\u0bcd\u0bb3\u0bb2\u0bbe\u0bae\u0bcd. \u0b87\u0baa\u0bcd\u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0bb5\u0bc7\u0bb2\u0bc8\u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8\u0baf\u0bc6\u0ba9\u0bbf\u0bb2\u0bcd,\n  \u0bae\u0bc1\u0b95\u0baa\u0bcd\u0baa\u0bc1 \u0baa\u0b95\u0bcd\u0b95\u0ba4\u0bcd\u0ba4\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3 \u0b85\u0ba9\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bc7\u0bb2\u0bc8\u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0b95\u0bbe\u0ba3 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0baa\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1 \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bc6\u0bb1\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd.<br><br></font></b>"
            )
        }

        sp = Job_lib_SharedPreference()

        // The flag is written before the dialog is shown, so the automatic dialog appears only
        // while the stored flag reads false; the info icon still shows the same text later.
        if (!sp!!.getBoolean(this, "IS_FILTER_FIRST_VISIT")) {
            sp!!.putBoolean(this, "IS_FILTER_FIRST_VISIT", true)
            showInfoDialog(
                this,
                "<b><meta charset=\"utf-8\"><font color=purple size=2>\n\u0b87\u0baa\u0bcd\u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0b9f\u0bbf\u0baa\u0bcd\u0baa\u0bc1, \u0ba4\u0b95\u0bc1\u0ba4\u0bbf, \u0b85\u0ba9\u0bc1\u0baa\u0bb5\u0bae\u0bcd, \u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0b9f\u0bae\u0bcd\n \u0b86\u0b95\u0bbf\u0baf\u0bb5\u0bb1\u0bcd\u0bb1\u0bc8 \u0b85\u0b9f\u0bbf\u0baa\u0bcd\u0baa\u0b9f\u0bc8\u0baf\u0bbe\u0b95 \u0b95\u0bca\u0ba3\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc7\u0bb2\u0bc8 \u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bc8 \n \u0bb5\u0b9f\u0bbf\u0b95\u0b9f\u0bcd\u0b9f\u0bbf \u0b95\u0bca\u0bb3\u0bcd\u0bb3\u0bb2\u0bbe\u0bae\u0bcd. \u0b87\u0baa\u0bcd\u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0bb5\u0bc7\u0bb2\u0bc8\u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8\u0baf\u0bc6\u0ba9\u0bbf\u0bb2\u0bcd,\n  \u0bae\u0bc1\u0b95\u0baa\u0bcd\u0baa\u0bc1 \u0baa\u0b95\u0bcd\u0b95\u0ba4\u0bcd\u0ba4\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3 \u0b85\u0ba9\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bc7\u0bb2\u0bc8\u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0b95\u0bbe\u0ba3 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0baa\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1 \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bc6\u0bb1\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd.<br><br></font></b>"
            )
        }

        // Each header row opens its section. Gender and qualification behave differently from the
        // rest: gender shows the inflated panel, and qualification fills its list through the
        // spinner.
        gender_lay.setOnClickListener { onGenderClicked(this, it) }
        job_mode_lay.setOnClickListener { onJobModeClicked(this, it) }
        skills_lay.setOnClickListener { onSkillsClicked(this, it) }
        location_lay.setOnClickListener { onLocationClicked(this, it) }
        category_lay.setOnClickListener { onCategoryClicked(this, it) }
        workmode_lay.setOnClickListener { onWorkmodeClicked(this, it) }
        experience_lay.setOnClickListener { onExperienceClicked(this, it) }
        qualification_lay.setOnClickListener { onQualificationClicked(this, it) }


        // A pick in the spinner loads that qualification's courses through getcourse. The position
        // indexes qualification_list because the spinner adapter is built from that list in the
        // same order. Setting a new adapter normally makes the Spinner report its first item as
        // selected, which loads courses when the section opens.
        qualification_spinner.onItemSelectedListener =
            object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int,
                    id: Long
                ) {
                    Load_Common("getcourse", qualification_list[position].id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    TODO()
                }
            }

        // Filters the open section's rows as the text changes. Submitting does nothing extra,
        // since submit returns false and the submit button is disabled.
        searchview.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Matching is a case-insensitive substring test in the default locale. The blank
                // check trims the text, but the match does not, so a trailing space must also
                // appear in the title.
                val charText = newText.lowercase(Locale.getDefault())
                Common_List.clear()
                // Blank text restores every row of the section, for example after the search box
                // is cleared when a section opens.
                if (charText.trim().isEmpty()) {
                    Common_List.addAll(Search_List)
                } else {
                    for (wp in Search_List) {
                        if (wp["title"].toString().lowercase(Locale.getDefault()).contains(charText)) {
                            Common_List.add(wp)
                        } else {
                            // Location and category rows also carry english_title, so, for
                            // example, "zone" finds a district whose english_title is "North Zone"
                            // even when its displayed title is in another script.
                            if (SH_LOCATION_CLICKED == 1 || SH_CATEGORY_CLICKED == 1) {
                                if (wp["english_title"].toString().lowercase(Locale.getDefault()).contains(charText)) {
                                    Common_List.add(wp)
                                }
                            }
                        }
                    }
                }
                // The adapter already holds Common_List, so a notify is enough; no new adapter is
                // needed.
                joblibJob_common_adapter?.notifyDataSetChanged()

                return false
            }
        })


        // Opens the summary dialog only when at least one pick exists; see onFilterClicked.
        filter_btn.setOnClickListener { onFilterClicked(this, it) }

        // Runs the gender handler at once, which sets SH_GENDERMODE_CLICKED; the lines after it
        // hide that panel behind the shimmer. When Get_Experience completes, the flag makes it
        // click gender again and the panel appears.
        gender_lay.performClick()
        loadmore_Joblib_shimmer.visibility = View.VISIBLE
        dynamic_content.visibility = View.GONE
        recyclerView.visibility = View.GONE
        searchview.visibility = View.GONE
        qualification_spinner.visibility = View.GONE
        // Starts the lookup chain; every later step is requested from the previous step's
        // callback.
        Load_Common("getjobtype", "")
    }

    /**
     * Shows the number on a badge when it is positive and hides the badge at zero or below; for
     * example, 3 selected skills show "3".
     */
    private fun Count_SET(count : Int,txt : TextView){
        Log.e("=======",count.toString())
        if (count >0){
            txt.text = count.toString()
            txt.visibility = View.VISIBLE
        }
        else{
            txt.visibility = View.GONE
        }
    }

    /**
     * Only acts when there is no network: it shows the retry dialog, whose retry restarts the full
     * chain through onRetryClicked. When online it does nothing, and the section keeps its current
     * look until the chain's last step reopens it.
     */
    private fun Check_nd_Load(){
        if (!isNetworkAvailable(this)) {
            Network_Retry_Dialog(this,"No Internet Connection", "இணைய இணைப்பை சரிபார்க்கவும்", "மீண்டும் முயற்சிக்கவும்")
            // The retry listener is attached after Network_Retry_Dialog returns, using the card
            // that Job_lib_Helper exposes as retry_crd.
            retry_crd.setOnClickListener { onRetryClicked(this, it) }
        }
    }

    // Resets the search box, the section flags and the section backgrounds, then highlights the given section
    private fun default_value(selected_lay: LinearLayout) {
        Hide_Keyboard(this, searchview)
        searchview.clearFocus()
        // Search_List is emptied before the query reset below, so if that reset reaches
        // onQueryTextChange it copies nothing from the previously open section.
        Search_List.clear()
        // All flags are cleared here, and the caller then sets exactly one, which keeps at most
        // one section marked as open.
        SH_SKILLS_CLICKED = 0
        SH_LOCATION_CLICKED = 0
        SH_CATEGORY_CLICKED = 0
        SH_WORKMODE_CLICKED = 0
        SH_EXPERIENCE_CLICKED = 0
        SH_QUALIFICATION_CLICKED = 0
        SH_JOBMODE_CLICKED = 0
        SH_GENDERMODE_CLICKED = 0
        searchview.setQuery("", true)
        // Every header gets the default tint, then the chosen one is tinted white;
        // setBackgroundResource runs last, so its drawable becomes the chosen header's background.
        View_BG_Color(this, gender_lay, R.color.jobs_lib_light_orange_tr)
        View_BG_Color(this, skills_lay, R.color.jobs_lib_light_orange_tr)
        View_BG_Color(this, job_mode_lay, R.color.jobs_lib_light_orange_tr)
        View_BG_Color(this, location_lay, R.color.jobs_lib_light_orange_tr)
        View_BG_Color(this, category_lay, R.color.jobs_lib_light_orange_tr)
        View_BG_Color(this, workmode_lay, R.color.jobs_lib_light_orange_tr)
        View_BG_Color(this, qualification_lay, R.color.jobs_lib_light_orange_tr)
        View_BG_Color(this, experience_lay, R.color.jobs_lib_light_orange_tr)
        View_BG_Color(this, selected_lay, R.color.jobs_lib_white1)
        selected_lay.setBackgroundResource(R.drawable.job_lib_bg_black_line)
    }

    /**
     * Builds one summary card from plain strings, used for the personal choices and for
     * qualification course names. An empty list adds nothing, so that section is absent from the
     * summary.
     */
    private fun Dynamic_Qualification(
        title: String,
        img: Int,
        dynamic_lay: LinearLayout,
        arrayList: ArrayList<String>
    ){
        if (arrayList.size > 0){

            var dynamic_layoutView: View
            var dynamic_clr_lay: LinearLayout
            var common_img: ImageView
            var common_txt: TextView
            var common_dynamic_lay: FlexboxLayout

            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflated without a parent and appended to dynamic_lay only at the end, so cards
            // stack in the order Filter_Dialog calls the builders.
            dynamic_layoutView = inflater.inflate(R.layout.job_lib_layout_dynamic_filter, null,false)

            dynamic_clr_lay = dynamic_layoutView.findViewById(R.id.dynamic_clr_lay)!!
            common_img = dynamic_layoutView.findViewById(R.id.common_img)!!
            common_txt = dynamic_layoutView.findViewById(R.id.common_txt)!!
            common_dynamic_lay = dynamic_layoutView.findViewById(R.id.common_dynamic_lay)!!


            common_txt.text = title
            common_img.setImageResource(img)
            // The card's header strip gets a colour from Random_Color on every build, so colours
            // can differ each time the summary opens.
            dynamic_clr_lay.setBackgroundColor(Random_Color(this))
            for (i in arrayList.indices){
                try {
                    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    var dynamic_layout1 = inflater.inflate(R.layout.job_lib_layout_dynamic_item, null)

                    val txt_title: TextView = dynamic_layout1.findViewById(R.id.txt_title)!!

                    // Each string is URL-decoded as UTF-8 before display; for example,
                    // "B.Sc%20Maths" shows as "B.Sc Maths", and a "+" becomes a space.
                    txt_title.text = URLDecoder.decode(arrayList[i], "UTF-8")
                    common_dynamic_lay.addView(dynamic_layout1)
                    Log.e("======",URLDecoder.decode(arrayList[i], "UTF-8"))

                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }

            dynamic_lay.addView(dynamic_layoutView)
        }
    }

    /**
     * Builds one summary card for a section from its comma-joined picks and that section's
     * id/title rows. An empty split_id means nothing was picked, and the card is skipped.
     */
    private fun Dynamic_View(
        split_id: String,
        dynamic_list: ArrayList<HashMap<String, String>>,
        title: String,
        img: Int,
        dynamic_lay: LinearLayout
    ){
        if (split_id.isNotEmpty()){
            var dynamic_layoutView: View
            var dynamic_clr_lay: LinearLayout
            var common_img: ImageView
            var common_txt: TextView
            var common_dynamic_lay: FlexboxLayout

            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            dynamic_layoutView = inflater.inflate(R.layout.job_lib_layout_dynamic_filter, null,false)

            dynamic_clr_lay = dynamic_layoutView.findViewById(R.id.dynamic_clr_lay)!!
            common_img = dynamic_layoutView.findViewById(R.id.common_img)!!
            common_txt = dynamic_layoutView.findViewById(R.id.common_txt)!!
            common_dynamic_lay = dynamic_layoutView.findViewById(R.id.common_dynamic_lay)!!

            common_txt.text = title
            common_img.setImageResource(img)

            dynamic_clr_lay.setBackgroundColor(Random_Color(this))

            // The string is split on commas without trimming, so each piece must equal a row id
            // exactly, as collect_ids produces it; for example, "3,7" gives the pieces "3" and
            // "7".
            val id =  split_id.split(",").toTypedArray()
            for (i in id.indices) {
                // For each picked id, every row is scanned and each row whose id or title equals
                // it adds a chip; chips follow pick order. The !! lookups rely on every row having
                // both keys, which Filter_Dialog sets for all of them.
                for (j in dynamic_list.indices) {
                    if (dynamic_list[j]["id"]!! == id[i] || dynamic_list[j]["title"]!! == id[i]) {
                        Log.e("======",dynamic_list[j]["title"].toString())
                        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                        var dynamic_layout1 = inflater.inflate(R.layout.job_lib_layout_dynamic_item, null)

                        var dynamic_layout1txt_title: TextView = dynamic_layout1.findViewById(R.id.txt_title)!!

                        dynamic_layout1txt_title.text = dynamic_list[j]["title"].toString()

                        common_dynamic_lay.addView(dynamic_layout1)
                    }
                }
            }
            dynamic_lay.addView(dynamic_layoutView)
        }
    }

    /**
     * Step three of the chain. A successful response replaces district_list; an HTTP error keeps
     * the old list. Success, HTTP error and network failure all request getjobcat, so one failed
     * lookup does not stop the chain.
     */
    private fun Get_District(params: HashMap<String, String>) {
        joblibApiService.getDistrict(params).enqueue(object : Callback<Job_District> {
            override fun onResponse(
                call: Call<Job_District>,
                response: Response<Job_District>
            ) {

                if (response.isSuccessful) {
                    district_list.clear()
                    district_list = response.body()?.list!!
                }
                Load_Common("getjobcat", "")
            }

            override fun onFailure(
                call: Call<Job_District>,
                t: Throwable
            ) {
                Load_Common("getjobcat", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    private fun Get_Category(params: HashMap<String, String>) {
        // Step four: a successful response replaces category_list, and the chain continues to
        // getworkmode whatever the outcome.
        joblibApiService.getCategory(params).enqueue(object : Callback<Job_Category> {
            override fun onResponse(
                call: Call<Job_Category>,
                response: Response<Job_Category>
            ) {

                if (response.isSuccessful) {
                    category_list.clear()
                    category_list = response.body()?.list!!
                }


                Load_Common("getworkmode", "")
            }

            override fun onFailure(
                call: Call<Job_Category>,
                t: Throwable
            ) {
                Load_Common("getworkmode", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    /**
     * The last step of the chain. A successful response replaces experience_list, and then the
     * section whose flag is 1 is clicked again, so it is rebuilt from the freshly loaded lists and
     * its shimmer is hidden.
     */
    private fun Get_Experience(params: HashMap<String, String>) {
        joblibApiService.getExperience(params).enqueue(object : Callback<Job_Experience> {
            override fun onResponse(
                call: Call<Job_Experience>,
                response: Response<Job_Experience>
            ) {

                if (response.isSuccessful) {
                    experience_list.clear()
                    experience_list = response.body()?.list!!
                }
                // At most one flag is 1, so at most one branch runs. On first launch, onCreate has
                // set the gender flag, so the gender panel appears here.
                if (1 == SH_SKILLS_CLICKED) {
                    skills_lay.performClick()
                } else if (1 == SH_LOCATION_CLICKED) {
                    location_lay.performClick()
                } else if (1 == SH_CATEGORY_CLICKED) {
                    category_lay.performClick()
                } else if (1 == SH_WORKMODE_CLICKED) {
                    workmode_lay.performClick()
                } else if (1 == SH_EXPERIENCE_CLICKED) {
                    experience_lay.performClick()
                } else if (1 == SH_QUALIFICATION_CLICKED) {
                    qualification_lay.performClick()
                }
                else if (1 == SH_JOBMODE_CLICKED) {
                    job_mode_lay.performClick()
                }
                else if (1 == SH_GENDERMODE_CLICKED) {
                    gender_lay.performClick()
                }
            }

            // A failed call only logs; no section is reopened, so the screen stays as it was, with
            // the shimmer if it was still showing.
            override fun onFailure(
                call: Call<Job_Experience>,
                t: Throwable
            ) {
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    /**
     * First step of the chain: a successful response replaces job_type_list, and getskills is
     * requested whatever the outcome.
     */
    private fun Get_Job_Type(params: HashMap<String, String>) {
        joblibApiService.getJobType(params).enqueue(object : Callback<Job_Type> {
            override fun onResponse(
                call: Call<Job_Type>,
                response: Response<Job_Type>
            ) {

                if (response.isSuccessful) {
                    job_type_list.clear()
                    job_type_list = response.body()?.list!!
                }
                Load_Common("getskills", "")
            }

            override fun onFailure(
                call: Call<Job_Type>,
                t: Throwable
            ) {
                Load_Common("getskills", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    /**
     * Step six: a successful response replaces qualification_list, which the spinner is built from
     * when the qualification section opens; getexperience follows in all cases.
     */
    private fun Get_Qualification(params: HashMap<String, String>) {
        joblibApiService.getQualification(params).enqueue(object : Callback<Job_Qualification> {
            override fun onResponse(
                call: Call<Job_Qualification>,
                response: Response<Job_Qualification>
            ) {

                if (response.isSuccessful) {
                    qualification_list.clear()
                    qualification_list = response.body()?.list!!
                }

                Load_Common("getexperience", "")
            }

            override fun onFailure(
                call: Call<Job_Qualification>,
                t: Throwable
            ) {
                Load_Common("getexperience", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    /**
     * Called for each spinner pick through getcourse; it is not part of the startup chain.
     */
    private fun Get_Sub_Qualification(params: HashMap<String, String>) {
        joblibApiService.getSubQualification(params).enqueue(object :
            Callback<Job_Sub_Qualification> {
            override fun onResponse(
                call: Call<Job_Sub_Qualification>,
                response: Response<Job_Sub_Qualification>
            ) {
                // The response is applied only while the qualification section is still open, so a
                // slow reply cannot overwrite another section's rows.
                if (response.isSuccessful && SH_QUALIFICATION_CLICKED == 1) {
                    Hide_Keyboard(this@Job_lib_Job_Filter_Activity,searchview)
                    searchview.clearFocus()
                    // The search is reset before rebuilding, so the new course list starts
                    // unfiltered.
                    searchview.setQuery("", true)
                    Search_List.clear()
                    sub_qualification_list.clear()
                    sub_qualification_list = response.body()?.list!!
                    Common_List.clear()
                    // Each course becomes an id/title row; the id is what Call_Single_Jobs later
                    // compares with desc_pos.
                    for (favourite in sub_qualification_list) {
                        var hm_ditrict = HashMap<String, String>()
                        hm_ditrict["id"] = favourite.id
                        hm_ditrict["title"] = favourite.course

                        Common_List.add(hm_ditrict)
                    }

                    Search_List.addAll(Common_List)
                    // The same Selected_job_qualification_list is passed for every qualification's
                    // courses, so earlier picks stay in it when the spinner changes.
                    joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                        Common_List,
                        Selected_job_qualification_list,
                        this@Job_lib_Job_Filter_Activity, "job_qualification"
                    )
                    recyclerView.adapter = joblibJob_common_adapter

                }
            }

            override fun onFailure(
                call: Call<Job_Sub_Qualification>,
                t: Throwable
            ) {
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    /**
     * Step two of the chain: a successful response replaces skils_list, and get_dist_count is
     * requested whatever the outcome.
     */
    private fun Get_Skill(params: HashMap<String, String>) {
        joblibApiService.getSkills(params).enqueue(object : Callback<Job_Skils> {
            override fun onResponse(call: Call<Job_Skils>, response: Response<Job_Skils>) {

                if (response.isSuccessful) {
                    skils_list.clear()
                    skils_list = response.body()?.list!!
                }
                Load_Common("get_dist_count", "")

            }

            override fun onFailure(call: Call<Job_Skils>, t: Throwable) {
                Load_Common("get_dist_count", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }
    /**
     * Step five of the chain: a successful response replaces workmode_list, and getqualification
     * is requested whatever the outcome.
     */
    private fun Get_Workmode(params: HashMap<String, String>) {
        joblibApiService.getWorkMode(params).enqueue(object : Callback<Job_Workmode> {
            override fun onResponse(call: Call<Job_Workmode>, response: Response<Job_Workmode>) {

                if (response.isSuccessful) {
                    workmode_list.clear()
                    workmode_list = response.body()?.list!!
                }
                Load_Common("getqualification", "")

            }

            override fun onFailure(call: Call<Job_Workmode>, t: Throwable) {
                Load_Common("getqualification", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }



    /**
     * Sends one lookup by action name. lid selects both the server action and the Get_* method;
     * params is used only by getcourse, as the qualification id, and the other callers pass "".
     */
    private fun Load_Common(lid: String, params: String) {
        // When offline, no request is made. The retry dismisses Job_lib_Helper.filter_dialog and
        // repeats this same action with the same params, so the chain resumes where it stopped.
        if (!isNetworkAvailable(this)) {
            Network_Retry_Dialog(this, "No Internet Connection", "இணைய இணைப்பை சரிபார்க்கவும்", "மீண்டும் முயற்சிக்கவும்")
            retry_crd.setOnClickListener {
                Job_lib_Helper.filter_dialog.dismiss()
                Load_Common(lid, params)
            }
            return
        }

        // Every action sends these same fixed fields plus the device's Settings.Secure ANDROID_ID;
        // only action, and qualification for getcourse, vary.
        var params1 = HashMap<String, String>()
        params1["action"] = lid
        params1["vcode"] = "48"
        params1["user_type"] = "EMPLOYER"
        params1["employee_id"] = ""
        params1["android_id"] = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        params1["ad_purchase"] = "0"

        Log.e("Send_Action", params1.toString())

        // An action not listed here sends nothing and ends the chain. For example,
        // Load_Common("getcourse", "5") sends action=getcourse with qualification=5.
        when (lid) {
            "getjobtype" -> Get_Job_Type(params1)
            "get_dist_count" -> Get_District(params1)
            "getjobcat" -> Get_Category(params1)
            "getskills" -> Get_Skill(params1)
            "getworkmode" -> Get_Workmode(params1)
            "getqualification" -> Get_Qualification(params1)
            "getcourse" -> {
                params1["qualification"] = params
                Get_Sub_Qualification(params1)
            }
            "getexperience" -> Get_Experience(params1)
        }
    }

    /**
     * Rebuilds the gender and marital panel each time the gender section opens, restoring card
     * colours from the flags and wiring the four cards. The old panel is removed before the new
     * one is added.
     */
    private fun Personal() {
        val inflater: LayoutInflater = getLayoutInflater()
        val wizardView: View = inflater.inflate(R.layout.job_lib_gender_layout,dynamic_content,false)

        var cmn_img: ImageView = wizardView.findViewById(R.id.cmn_img)!!
        var male_img: ImageView = wizardView.findViewById(R.id.male_img)!!
        var female_img: ImageView = wizardView.findViewById(R.id.female_img)!!
        var single_img: ImageView = wizardView.findViewById(R.id.single_img)!!
        var married_img: ImageView = wizardView.findViewById(R.id.married_img)!!

        var male_crd: CardView = wizardView.findViewById(R.id.male_crd)!!
        var female_crd: CardView = wizardView.findViewById(R.id.female_crd)!!
        var single_crd: CardView = wizardView.findViewById(R.id.single_crd)!!
        var married_crd: CardView = wizardView.findViewById(R.id.married_crd)!!

        // Only one branch can apply because male and female are never both true. With neither set,
        // the cards keep their layout colours.
        if (male) {
            Card_BG_Color(this,male_crd, R.color.jobs_lib_skyblue_thick)
            Card_BG_Color(this, female_crd, R.color.jobs_lib_white1)
            male_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_white1), PorterDuff.Mode.SRC_IN)
            female_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_pink_dark), PorterDuff.Mode.SRC_IN)
            cmn_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.job_lib_man))
        }
        else if (female) {
            Card_BG_Color(this, male_crd, R.color.jobs_lib_white1)
            Card_BG_Color(this,female_crd, R.color.jobs_lib_pink_dark)
            male_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_skyblue_thick), PorterDuff.Mode.SRC_IN)
            female_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_white1), PorterDuff.Mode.SRC_IN)
            cmn_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.job_lib_woman))
        }
        male_crd.setOnClickListener { onMaleCardClicked(this, male_crd, male_img, female_img, cmn_img, female_crd, it) }
        // Toggles female. Switching from male keeps personal_count unchanged, since one choice
        // replaces the other, and male is cleared afterwards in every case. Example: male set
        // (count 1) becomes female set (count 1); a second tap gives none (count 0).
        female_crd.setOnClickListener {
            if (female) {
                female = false
                personal_count--
                Card_BG_Color(this,female_crd, R.color.jobs_lib_white1)
                female_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_pink_dark), PorterDuff.Mode.SRC_IN)
                cmn_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.job_lib_male_female))
            } else {
                if (male && !female) {} else {
                    personal_count++
                }

                female = true
                Card_BG_Color(this, female_crd, R.color.jobs_lib_pink_dark)
                female_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_white1), PorterDuff.Mode.SRC_IN)
                cmn_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.job_lib_woman))
                Zoom_Anime(cmn_img)

            }
            male_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_skyblue_thick), PorterDuff.Mode.SRC_IN)
            male = false
            Card_BG_Color(this, male_crd, R.color.jobs_lib_white1)

            Count_SET(personal_count,personal_count_txt)
        }
        // Restores the marital cards; single and married are never both true, so at most one of
        // these blocks changes colours.
        if (single) {
            Card_BG_Color(this,single_crd, R.color.jobs_lib_marital_select)
            Card_BG_Color(this, married_crd, R.color.jobs_lib_white1)
        }
        if (married) {
            Card_BG_Color(this,single_crd, R.color.jobs_lib_white1)
            Card_BG_Color(this, married_crd, R.color.jobs_lib_marital_select)
        }
        single_crd.setOnClickListener { onSingleCardClicked(this, single_crd, single_img, married_crd, it) }
        // Mirrors the female handler for the marital pair: tapping married again clears it and
        // lowers the count, switching from single keeps the count, and single is always cleared.
        married_crd.setOnClickListener {
            if (married) {
                married = false
                personal_count--
                Card_BG_Color(this,married_crd, R.color.jobs_lib_white1)
            } else {
                if (single && !married) {} else {
                    personal_count++
                }
                married = true
                Card_BG_Color(this,married_crd, R.color.jobs_lib_marital_select)
                Zoom_Anime(married_img)
            }
            single = false
            Card_BG_Color(this,single_crd, R.color.jobs_lib_white1)

            Count_SET(personal_count,personal_count_txt)
        }
        // Inflated with attachToRoot false, so the panel is added only after the old content is
        // removed.
        dynamic_content.removeAllViews()
        dynamic_content.addView(wizardView)
    }


    /**
     * Joins the items with commas and no trailing comma; an empty list gives "". Example:
     * ["4","9"] builds "4,9," and the last character is cut, giving "4,9".
     */
    private fun collect_ids(mArrayList: ArrayList<String>): String {
        var Ids = ""
        if (mArrayList.size != 0) {
            val stringBuilder = StringBuilder()
            for (i in mArrayList.indices) {
                stringBuilder.append(mArrayList[i]).append(",")
            }
            Ids = stringBuilder.toString()
            Ids = Ids.substring(0, Ids.length - 1)
        }
        return Ids
    }


    /**
     * The arguments are, in order, the comma-joined picks for job mode, skills, district,
     * category, work mode, qualification and experience, as onFilterClicked passes them. They are
     * forwarded unchanged to the filter icon's handler.
     */
    private fun Filter_Dialog(
        Ids: String,
        Ids1: String,
        Ids2: String,
        Ids3: String,
        Ids4: String,
        Ids5: String,
        Ids6: String
    )
    {
        // Clears the search text first; an emptied query rebuilds the open list from Search_List.
        searchview!!.setQuery("", true)
        val dialogBinding = layoutInflater.inflate(R.layout.job_lib_job_filter_show_dialog, null)
        // A full-screen dialog with a transparent window background, so the layout's own
        // background is what shows.
        val filter_dialog = Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        filter_dialog.setContentView(dialogBinding)
        if (filter_dialog.window != null) {
            filter_dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }

        val dynamic_layout: LinearLayout = filter_dialog.findViewById<LinearLayout>(R.id.dynamic_layout)!!

        val cancel_img: ImageView = filter_dialog.findViewById<ImageView>(R.id.cancel_img)!!
        val filter_img: ImageView = filter_dialog.findViewById<ImageView>(R.id.filter_img)!!
        cancel_img.setOnClickListener { onDialogCancelClicked(filter_dialog, it) }
        filter_img.setOnClickListener { onFilterClick(this, Ids, Ids1, Ids2, Ids3, Ids4, Ids5, Ids6, it) }

        dynamic_layout.removeAllViews()


        var personal_list = ArrayList<String>()

        // Gender and marital status are listed only when exactly one choice of each pair is set.
        if (male && !female){personal_list.add("Male")}
        else if (!male && female){personal_list.add("Female")}

        if (single && !married){personal_list.add("Unmarried")}
        if (!single && married){personal_list.add("Married")}

        var job_type = ArrayList<HashMap<String,String>>()
        var skills = ArrayList<HashMap<String,String>>()
        var location = ArrayList<HashMap<String,String>>()
        var category = ArrayList<HashMap<String,String>>()
        var workmode = ArrayList<HashMap<String,String>>()
        var experience = ArrayList<HashMap<String,String>>()

        // Each lookup list is converted to id/title rows for Dynamic_View. Job mode uses its
        // english field, and location uses district_id and district.
        for (i in job_type_list.indices){
            val hm = HashMap<String,String>()
            hm["id"] = job_type_list[i].id
            hm["title"] = job_type_list[i].english
            job_type.add(hm)
        }
        for (i in skils_list.indices){
            val hm = HashMap<String,String>()
            hm["id"] = skils_list[i].id
            hm["title"] = skils_list[i].skills
            skills.add(hm)
        }
        for (i in category_list.indices){
            val hm = HashMap<String,String>()
            hm["id"] = category_list[i].id
            hm["title"] = category_list[i].job_cat
            category.add(hm)
        }
        for (i in workmode_list.indices){
            val hm = HashMap<String,String>()
            hm["id"] = workmode_list[i].id
            hm["title"] = workmode_list[i].workmode
            workmode.add(hm)
        }
        for (i in experience_list.indices){
            val hm = HashMap<String,String>()
            hm["id"] = experience_list[i].id
            hm["title"] = experience_list[i].experience
            experience.add(hm)
        }
        for (i in district_list.indices){
            val hm = HashMap<String,String>()
            hm["id"] = district_list[i].district_id
            hm["title"] = district_list[i].district
            location.add(hm)
        }

        // Cards are added in this order. Qualification uses the names in
        // selectedQualification_name rather than the Ids5 string, which is passed on only to the
        // jobs list.
        Dynamic_Qualification("Personal",R.drawable.job_lib_ic_avatar,dynamic_layout,personal_list)
        Dynamic_View(Ids, job_type,"Job Mode", R.drawable.job_lib_mode,dynamic_layout)
        Dynamic_View(Ids1, skills,"Skills", R.drawable.job_lib_skills,dynamic_layout)
        Dynamic_View(Ids2, location,"Job Location", R.drawable.job_lib_location,dynamic_layout)
        Dynamic_View(Ids3, category,"Job Category", R.drawable.job_lib_category,dynamic_layout)
        Dynamic_View(Ids4, workmode,"Work Mode", R.drawable.job_lib_workmode,dynamic_layout)
        Dynamic_Qualification("Qualification",R.drawable.job_lib_qualification,dynamic_layout,selectedQualification_name)
        Dynamic_View(Ids6, experience,"Experience", R.drawable.job_lib_experience,dynamic_layout)
        filter_dialog.show()
    }

    /**
     * Keeps the search box expanded with no submit button, so filtering happens only through text
     * changes.
     */
    private fun setupSearchView() {
        searchview!!.setIconifiedByDefault(false)
        searchview!!.isSubmitButtonEnabled = false
        searchview!!.queryHint = "Search..."
    }

    override fun Call_Server_to_List_Jobs() {
    }

    override fun Call_Group_Jobs(
        company_name: String,
        group_job_ids: String
    ) {
    }

    /**
     * The adapter key in single_job_id picks the section; each count is recomputed from its
     * Selected_* list size, so repeated calls cannot make it drift.
     */
    override fun Call_Single_Jobs(
        desc_pos: Int,
        single_job_id: String
    ) {
        when (single_job_id) {
            "job_type" ->{
                job_mode_count = Selected_job_type_list.size
                Count_SET(job_mode_count,job_mode_count_txt)
            }
            "job_skills" ->{
                skills_count = Selected_job_skill_list.size
                Count_SET(skills_count,skills_count_txt)
            }
            "job_districts" ->{
                location_count = Selected_job_district_list.size
                Count_SET(location_count,location_count_txt)
            }
            "job_category" ->{
                category_count = Selected_job_category_list.size
                Count_SET(category_count,category_count_txt)
            }
            "job_workmode" ->{
                workmode_count = Selected_job_workmode_list.size
                Count_SET(workmode_count,workmode_count_txt)
            }
            "job_qualification" ->{
                qualification_count = Selected_job_qualification_list.size
                Count_SET(qualification_count,qualification_count_txt)
                // desc_pos is compared as text with each course id, and the matching course name
                // is toggled. For example, desc_pos 12 with course id "12" adds its name on the
                // first call and removes it on the next. Courses with equal names share one entry.
                for (i in sub_qualification_list){
                    if (desc_pos.toString() == i.id){
                        if (selectedQualification_name.contains(i.course)){
                            selectedQualification_name.remove(i.course)
                        }
                        else{
                            selectedQualification_name.add(i.course)
                        }
                    }
                }
            }
            "job_experience" ->{
                experience_count = Selected_job_experience_list.size
                Count_SET(experience_count,experience_count_txt)
            }
        }
    }

    companion object {
        /** The toolbar arrow (JobFilterClickHandler 0). */
        @JvmStatic
        fun onBackClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                onBackPressed() 
            }
        }

        /** The refresh icon restarts the filter screen when online (bookstore ClickDispatcher 2). */
        @JvmStatic
        fun onFilterClick(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                if (!isNetworkAvailable(this)) {
                    MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
                    return
                }
                // Restarts the screen with the same intent, which drops every pick and reloads all
                // lookups; this happens only when the network is available.
                finish()
                startActivity(intent)
            }
        }

        /** Opens the gender section (bookstore MultiClickListener). */
        @JvmStatic
        fun onGenderClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                // default_value runs before the flag is set, because it zeroes every flag. The
                // panel is shown and the list, search box and spinner are hidden.
                default_value(gender_lay)
                SH_GENDERMODE_CLICKED = 1
                recyclerView.visibility = View.GONE
                searchview.visibility = View.GONE
                dynamic_content.visibility = View.VISIBLE
                qualification_spinner.visibility = View.GONE
                loadmore_Joblib_shimmer.visibility = View.GONE
                Personal()
            }
        }

        /** Opens the job_mode section (search h_2 2). */
        @JvmStatic
        fun onJobModeClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                default_value(job_mode_lay)
                SH_JOBMODE_CLICKED = 1
                // With no data yet (chain still running or a step failed), visibility is left
                // unchanged and Check_nd_Load reacts only if offline; the rows below are then
                // empty. The flag makes Get_Experience reopen this section once the chain ends.
                if (job_type_list.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    searchview.visibility = View.VISIBLE
                    dynamic_content.visibility = View.GONE
                    qualification_spinner.visibility = View.GONE
                    loadmore_Joblib_shimmer.visibility = View.GONE
                } else {
                    Check_nd_Load()
                }
                Common_List.clear()
                for (favourite in job_type_list) {
                    var hm_ditrict = HashMap<String, String>()
                    hm_ditrict["id"] = favourite.id
                    hm_ditrict["title"] = favourite.english

                    Common_List.add(hm_ditrict)
                }

                // Search_List was emptied by default_value, so it now holds exactly this section's
                // rows, as a separate list from the one the adapter shows.
                Search_List.addAll(Common_List)
                // A new adapter on each open, but sharing Selected_job_type_list, so earlier picks
                // stay in that list across section switches.
                joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                    Common_List,
                    Selected_job_type_list,
                    this, "job_type"
                )
                recyclerView.adapter = joblibJob_common_adapter
            }
        }

        /** Opens the skills section (textfield a_2 6). */
        @JvmStatic
        fun onSkillsClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                default_value(skills_lay)
                SH_SKILLS_CLICKED = 1
                // Same pattern as job mode: the list is shown only when skils_list has data;
                // otherwise, when offline, the retry dialog appears.
                if (skils_list.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    searchview.visibility = View.VISIBLE
                    dynamic_content.visibility = View.GONE
                    qualification_spinner.visibility = View.GONE
                    loadmore_Joblib_shimmer.visibility = View.GONE
                } else {
                    Check_nd_Load()
                }
                Common_List.clear()
                for (favourite in skils_list) {
                    var hm_ditrict = HashMap<String, String>()
                    hm_ditrict["id"] = favourite.id
                    hm_ditrict["title"] = favourite.skills

                    Common_List.add(hm_ditrict)
                }

                Search_List.addAll(Common_List)
                joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                    Common_List,
                    Selected_job_skill_list,
                    this, "job_skills"
                )
                recyclerView.adapter = joblibJob_common_adapter
            }
        }

        /** Opens the location section (search j_2 3). */
        @JvmStatic
        fun onLocationClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                default_value(location_lay)
                SH_LOCATION_CLICKED = 1
                // The list is shown only when districts are loaded. Rows also get english_title,
                // which the search matches only while this flag is set.
                if (district_list.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    searchview.visibility = View.VISIBLE
                    dynamic_content.visibility = View.GONE
                    qualification_spinner.visibility = View.GONE
                    loadmore_Joblib_shimmer.visibility = View.GONE
                } else {
                    Check_nd_Load()
                }
                Common_List.clear()
                for (favourite in district_list) {
                    var hm_ditrict = HashMap<String, String>()
                    hm_ditrict["id"] = favourite.district_id
                    hm_ditrict["title"] = favourite.district
                    hm_ditrict["english_title"] = favourite.district_english
                    Common_List.add(hm_ditrict)
                }

                Search_List.addAll(Common_List)
                joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                    Common_List,
                    Selected_job_district_list,
                    this, "job_districts"
                )
                recyclerView.adapter = joblibJob_common_adapter
            }
        }

        /** Opens the category section (MultiActionClickListener 1). */
        @JvmStatic
        fun onCategoryClicked(activity: Job_lib_Job_Filter_Activity?, view: View?) {
            // The activity argument is nullable here and forced with !!; the click listener always
            // passes the activity itself.
            with(activity!!) {
                default_value(category_lay)
                SH_CATEGORY_CLICKED = 1
                if (category_list.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    searchview.visibility = View.VISIBLE
                    dynamic_content.visibility = View.GONE
                    qualification_spinner.visibility = View.GONE
                    loadmore_Joblib_shimmer.visibility = View.GONE
                } else {
                    Check_nd_Load()
                }
                Common_List.clear()
                for (favourite in category_list) {
                    var hm_ditrict = HashMap<String, String>()
                    hm_ditrict["id"] = favourite.id
                    hm_ditrict["title"] = favourite.job_cat
                    // english_title lets search match category names in English as well as the
                    // displayed title.
                    hm_ditrict["english_title"] = favourite.job_cat_english

                    Common_List.add(hm_ditrict)
                }

                Search_List.addAll(Common_List)
                joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                    Common_List,
                    Selected_job_category_list,
                    this, "job_category"
                )
                recyclerView.adapter = joblibJob_common_adapter
            }
        }

        /** Opens the workmode section (textfield h_2 1). */
        @JvmStatic
        fun onWorkmodeClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                default_value(workmode_lay)
                SH_WORKMODE_CLICKED = 1
                // Same pattern as the other list sections: the list is shown only when
                // workmode_list has data; otherwise, when offline, the retry dialog appears.
                if (workmode_list.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    searchview.visibility = View.VISIBLE
                    dynamic_content.visibility = View.GONE
                    qualification_spinner.visibility = View.GONE
                    loadmore_Joblib_shimmer.visibility = View.GONE
                } else {
                    Check_nd_Load()
                }
                Common_List.clear()
                for (favourite in workmode_list) {
                    var hm_ditrict = HashMap<String, String>()
                    hm_ditrict["id"] = favourite.id
                    hm_ditrict["title"] = favourite.workmode

                    Common_List.add(hm_ditrict)
                }

                Search_List.addAll(Common_List)
                joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                    Common_List,
                    Selected_job_workmode_list,
                    this, "job_workmode"
                )
                recyclerView.adapter = joblibJob_common_adapter
            }
        }

        /** Opens the experience section (JobFilterClickHandler 1). */
        @JvmStatic
        fun onExperienceClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                default_value(experience_lay)
                SH_EXPERIENCE_CLICKED = 1
                // Same pattern: the list is shown only when experience data exists, and picks go
                // to Selected_job_experience_list under the "job_experience" key.
                if (experience_list.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    searchview.visibility = View.VISIBLE
                    dynamic_content.visibility = View.GONE
                    qualification_spinner.visibility = View.GONE
                    loadmore_Joblib_shimmer.visibility = View.GONE
                } else {
                    Check_nd_Load()
                }
                Common_List.clear()
                for (favourite in experience_list) {
                    var hm_ditrict = HashMap<String, String>()
                    hm_ditrict["id"] = favourite.id
                    hm_ditrict["title"] = favourite.experience
                    Common_List.add(hm_ditrict)
                }

                Search_List.addAll(Common_List)
                joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                    Common_List,
                    Selected_job_experience_list,
                    this, "job_experience"
                )
                recyclerView.adapter = joblibJob_common_adapter
            }
        }

        /** Opens the qualification section (JobFilterSecondClickHandler 0). */
        @JvmStatic
        fun onQualificationClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                default_value(qualification_lay)
                SH_QUALIFICATION_CLICKED = 1
                // Unlike the other list sections, this handler does not fill Common_List. The rows
                // come from the spinner selection, through getcourse and Get_Sub_Qualification.
                if (qualification_list.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    searchview.visibility = View.VISIBLE
                    qualification_spinner.visibility = View.VISIBLE
                    dynamic_content.visibility = View.GONE
                    loadmore_Joblib_shimmer.visibility = View.GONE
                } else {
                    Check_nd_Load()
                }
                val qualification: MutableList<String> = ArrayList()
                for (favourite in qualification_list) {
                    qualification.add(favourite.qualification)
                }

                // Spinner items follow qualification_list order, so a selected position indexes
                // that list directly in the selection listener.
                val spina = ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_spinner_item, qualification
                )
                spina.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                qualification_spinner.adapter = spina
            }
        }

        /** The offline sheet's retry restarts the lookup chain (JobFilterSecondClickHandler 1). */
        @JvmStatic
        fun onRetryClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                // Retry dismisses Job_lib_Helper.filter_dialog and restarts from the first step,
                // reloading every lookup, not only the one that failed.
                Job_lib_Helper.filter_dialog.dismiss()
                Load_Common("getjobtype", "")
            }
        }

        /** The male card toggles the gender choice (MultiClickListener). */
        @JvmStatic
        fun onMaleCardClicked(activity: Job_lib_Job_Filter_Activity, male_crd: CardView, male_img: ImageView, female_img: ImageView, cmn_img: ImageView, female_crd: CardView, view: View?) {
            with(activity) {
                // Toggles male the same way the inline female handler toggles female. Example:
                // with female set (count 1), a tap sets male without changing the count; a second
                // tap clears male and lowers the count to 0.
                if (male) {
                    male = false
                    personal_count--
                    Card_BG_Color(this,male_crd, R.color.jobs_lib_white1)
                    male_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_skyblue_thick), PorterDuff.Mode.SRC_IN)
                    female_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_pink_dark), PorterDuff.Mode.SRC_IN)
                    cmn_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.job_lib_male_female))
                } else {
                    if (female && !male) {} else {
                        personal_count++
                    }

                    male = true
                    Card_BG_Color(this, male_crd, R.color.jobs_lib_skyblue_thick)
                    male_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_white1), PorterDuff.Mode.SRC_IN)
                    female_img.setColorFilter(ContextCompat.getColor(this, R.color.jobs_lib_pink_dark), PorterDuff.Mode.SRC_IN)
                    cmn_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.job_lib_man))
                    Zoom_Anime(cmn_img)
                }
                // Female is cleared in every case, which keeps the gender pair exclusive.
                female = false
                Card_BG_Color(this, female_crd, R.color.jobs_lib_white1)

                Count_SET(personal_count,personal_count_txt)
            }
        }

        /** The unmarried card toggles the marital choice (MultiActionClickListener 0). */
        @JvmStatic
        fun onSingleCardClicked(activity: Job_lib_Job_Filter_Activity, single_crd: CardView, single_img: ImageView, married_crd: CardView, view: View?) {
            with(activity) {
                // Toggles single; switching from married keeps the count, and married is always
                // cleared afterwards.
                if (single) {
                    single = false
                    personal_count--
                    Card_BG_Color(this,single_crd, R.color.jobs_lib_white1)
                } else {
                    if (married && !single) {} else {
                        personal_count++
                    }
                    single = true
                    Card_BG_Color(this,single_crd, R.color.jobs_lib_marital_select)
                    Zoom_Anime(single_img)
                }
                Card_BG_Color(this,married_crd, R.color.jobs_lib_white1)
                married = false

                Count_SET(personal_count,personal_count_txt)
            }
        }

        /** Closes the filter summary (JobFilterDialogClickHandler 0). */
        @JvmStatic
        fun onDialogCancelClicked(dialog: Dialog, view: View?) {
            dialog.dismiss() 
        }

        /** The summary's filter icon opens the jobs list with the picks, when online. */
        @JvmStatic
        fun onFilterClick(activity: Job_lib_Job_Filter_Activity, Ids: String, Ids1: String, Ids2: String, Ids3: String, Ids4: String, Ids5: String, Ids6: String, view: View?) {
            with(activity) {
                // When offline, a toast is shown and nothing is launched.
                if (!isNetworkAvailable(this)) {
                    MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்",3)
                    return
                }
                val i = Intent(activity, Job_lib_JobsMainActivity::class.java)
                val bundle = Bundle()
                // filter and salary are always sent empty; the other keys carry the joined id
                // strings, and an unused filter is passed as "".
                bundle.putString("filter", "")
                bundle.putString("skill", Ids1)
                // gender is "0" for male, "1" for female and "" when neither is set.
                // marital_status below is "0" for unmarried, "1" for married and "" otherwise.
                var gen = ""
                if (male && !female) {
                    gen = "0"
                } else if (!male && female) {
                    gen = "1"
                }
                bundle.putString("gender", gen)
                var marr = ""
                if (single && !married) {
                    marr = "0"
                } else if (!single && married) {
                    marr = "1"
                }
                bundle.putString("marital_status", marr)
                bundle.putString("district_wise", Ids2)
                bundle.putString("qualification", Ids5)
                bundle.putString("experience", Ids6)
                bundle.putString("salary", "")
                bundle.putString("mode", Ids)
                bundle.putString("job_cat", Ids3)
                bundle.putString("workmode", Ids4)
                i.putExtras(bundle)
                startActivity(i)
            }
        }

        /** The jobs list filtered by job mode and skills alone (MenuClickListener 3). */
        @JvmStatic
        fun onFilterClick(activity: Job_lib_Job_Filter_Activity, mode: String, skills: String, view: View?) =
            onFilterClick(activity, mode, skills, "", "", "", "", "", view)

        /** The filter button: at least one pick is needed, then the summary opens (DispatchClickListener 1). */
        fun onFilterClicked(activity: Job_lib_Job_Filter_Activity, view: View?) {
            with(activity) {
                // Requires at least one pick in any list section or any personal choice; otherwise
                // a toast is shown and no dialog opens.
                if (Selected_job_type_list.size == 0 && Selected_job_skill_list.size == 0
                    && Selected_job_district_list.size == 0 && Selected_job_category_list.size == 0
                    && Selected_job_workmode_list.size == 0 && Selected_job_qualification_list.size == 0
                    && Selected_job_experience_list.size == 0 && !male && !female && !single && !married
                ) {
                    MY_TOAST_CENTER(this, "Choose atleast any one Filter", 3)
                    return
                }
                // Each Selected_* list is joined in the fixed order that Filter_Dialog and the
                // filter icon's handler expect.
                Filter_Dialog(
                    collect_ids(Selected_job_type_list),
                    collect_ids(Selected_job_skill_list),
                    collect_ids(Selected_job_district_list),
                    collect_ids(Selected_job_category_list),
                    collect_ids(Selected_job_workmode_list),
                    collect_ids(Selected_job_qualification_list),
                    collect_ids(Selected_job_experience_list)
                )
            }
        }
    }
}
