/*
 * Lets the user choose a home district and city plus a set of preferred job districts, saves them
 * to shared preferences and passes them to the host through Job_lib_My_Interface. onCreateView
 * builds the screen, restores the saved preferred district ids, wires the listeners and then calls
 * GetData, whose network reply goes to onLocationsResponse to fill district_hashMap, district_list
 * and city_hashMap. The fragment hands itself to each Job_lib_Common_Spinner_Adapter it creates,
 * and Set_Data handles whatever those adapters report, keyed by VIEW_TYPE DISTRICT, CITY or
 * DISTRICT_SELECT. Filter_Dialog and Set_Data share Common_List as the unfiltered copy of the list
 * the picker shows. Add_Dynamic redraws the chosen-district chips after every change, and
 * onSubmitClick checks and stores the result.
 */
package brinoria.jobs.career.placement.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.q_2
import androidx.appcompat.app.DarkJobLocationHeading
import androidx.appcompat.app.s_2
import androidx.appcompat.app.t_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import brinoria.jobs.career.placement.adapter.Job_lib_Common_Spinner_Adapter
import brinoria.jobs.career.placement.databinding.JobLibLayoutDynamicItemBinding
import brinoria.jobs.career.placement.databinding.JobsLibJobSpinnerDialogLayoutBinding
import brinoria.jobs.career.placement.interface_.Job_lib_My_Interface
import brinoria.jobs.career.placement.job_common_helper.Jobs_lib_MySingleton
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

/**
 * Constructor arguments are kept as properties, and hostActivity supplies the context for
 * inflation, dialogs, toasts and preferences until setActivity swaps it. The class implements
 * Job_lib_My_Interface so the adapters it builds can report picks back to its own Set_Data.
 */
class Job_lib_Preferred_Job_Location_Fragment(
    private var hostActivity: Activity,
    var myInterface: brinoria.jobs.career.placement.interface_.Job_lib_My_Interface,
    var hashMap: HashMap<String, Any>
) : Fragment(), Job_lib_My_Interface {

    /**
     * Assigned in onCreateView; every listener and the network callback read it, so none of them
     * may run before onCreateView.
     */
    lateinit var binding: brinoria.jobs.career.placement.databinding.JobsLibFragmentPreferredJobLocationBinding

    ////////////INITIALIZE/////////
    lateinit var common_adapter: brinoria.jobs.career.placement.adapter.Job_lib_Common_Spinner_Adapter
    /**
     * Created anew by each Filter_Dialog call. Set_Data dismisses it for DISTRICT and CITY picks,
     * and the click handlers check isInitialized before touching it.
     */
    lateinit var filter_dialog: Dialog
    /**
     * One row per district for the main list, with keys id, title, position, is_shown ("1" when
     * the district is among the chosen job districts), count and select_count.
     */
    var district_hashMap = ArrayList<HashMap<String, String>>()
    /**
     * Chosen job districts in the order they were picked; each map has "id" and, once the server
     * reply is parsed, "title".
     */
    var Select_district_List = ArrayList<HashMap<String, String>>()
    /**
     * Parsed districts, each with its nested areas; city lists are built from here by matching the
     * district title.
     */
    var district_list = ArrayList<brinoria.jobs.career.placement.pojo.Jobs_lib_ArrayItem>()
    var sp = brinoria.jobs.career.placement.Job_lib_SharedPreference()
    /**
     * Saved city id read from preferences in onCreateView; onLocationsResponse uses it to
     * preselect district and city.
     */
    var native_location = "0"

    /**
     * Cities of the current district. It stays empty until a district is picked or preselected,
     * and onCityClick uses that emptiness as its guard.
     */
    var city_hashMap = ArrayList<HashMap<String, String>>()
    /**
     * "0" means nothing chosen yet, and onSubmitClick refuses to continue while either id is "0".
     */
    var district_id = "0"
    var city_id = "0"
    /**
     * Full copy of the list the picker dialog shows. Search filters work from it, and both the
     * dismiss listener and Set_Data copy it back.
     */
    var Common_List: ArrayList<HashMap<String, String>> = ArrayList()
    var language = true
    var month_hasmap = ArrayList<HashMap<String, String>>()

    /**
     * Adds one chip view per entry of data. With next true, titles are URL-decoded and each chip
     * shows a delete icon tagged with its index. Deleting reads that index, removes the entry from
     * Select_district_List, resets is_shown on the matching district row, refreshes select_count
     * and the list, then rebuilds every chip. Example: chips for ids 3, 7 and 9 carry tags 0, 1
     * and 2. Deleting 7 removes index 1, and the rebuild gives 3 and 9 the tags 0 and 1.
     */
    fun Add_Dynamic(
        flexboxLayout: com.google.android.flexbox.FlexboxLayout,
        data: ArrayList<HashMap<String, String>>,
        next: Boolean
    ) {
        for (jj in data.indices) {
            try {
                val dataLay = JobLibLayoutDynamicItemBinding.inflate(LayoutInflater.from(hostActivity))
                if (next) {
                    // A missing title becomes an empty string before decoding, so decode never
                    // sees null.
                    val value = data[jj]["title"] ?: ""
                    dataLay.txtTitle.text = URLDecoder.decode(value, "UTF-8")
                } else {
                    dataLay.txtTitle.text = data[jj]["district_name"]
                }
                flexboxLayout.addView(dataLay.root)

                if (next) {
                    dataLay.deleteImg.visibility = View.VISIBLE
                    dataLay.deleteImg.tag = jj
                }
                dataLay.deleteImg.setOnClickListener {
                    // The tag is the index in Select_district_List at the time the chip was built;
                    // rebuilding all chips after each change keeps tags and indices in step.
                    val position: Int = dataLay.deleteImg.tag.toString().toInt()
                    val removedId = Select_district_List[position]["id"]
                    Select_district_List.removeAt(position)
                    for (temp in district_hashMap) {
                        if (removedId == temp["id"]) {
                            temp["is_shown"] = "0"
                        }
                        // select_count is written to every row, because the row count reflects the
                        // total number chosen.
                        temp["select_count"] = Select_district_List.size.toString()
                    }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    // All chips are removed and redrawn instead of one, since every chip after the
                    // deleted one would otherwise carry a stale index tag.
                    flexboxLayout.removeAllViews()
                    Add_Dynamic(flexboxLayout, Select_district_List, next)
                }
                Log.e("======", URLDecoder.decode(data[jj]["title"] ?: "", "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                // URLDecoder.decode with a charset name declares this checked exception; it is
                // caught per entry, so the loop goes on with the next chip.
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a fresh searchable picker over city_list, which is used both for districts and
     * cities. The adapter is given city_list itself, so the search edits that list in place. A
     * snapshot of the full list is taken into Common_List first, and the dismiss listener puts it
     * back. Example: a 38-row list typed down to 2 matches holds 38 rows again after dismissal.
     */
    private fun Filter_Dialog(
        title: String,
        city_list: ArrayList<HashMap<String, String>>,
        view_type: String
    ) {
        val binding = JobsLibJobSpinnerDialogLayoutBinding.inflate(layoutInflater, null, false)

        filter_dialog = Dialog(
            hostActivity,
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        filter_dialog.setContentView(binding.root)
        filter_dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.dialogTitle.text = title
        val layoutManager =
            LinearLayoutManager(hostActivity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // This local adapter shadows the common_adapter property, so the main screen's adapter is
        // left as it was.
        val common_adapter = brinoria.jobs.career.placement.adapter.Job_lib_Common_Spinner_Adapter(hostActivity, city_list, view_type,this@Job_lib_Preferred_Job_Location_Fragment)

        binding.recyclerView.adapter = common_adapter

        // The snapshot must be taken before any typing filters city_list; Set_Data also copies it
        // back when a pick closes the dialog.
        Common_List.clear()
        Common_List.addAll(city_list)
        filter_dialog.setOnDismissListener {
            city_list.clear()
            city_list.addAll(Common_List)
        }
        binding.searchview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val query = charSequence.toString().lowercase(Locale.getDefault())

                // filter the shown list from the full copy kept in Common_List
                city_list.clear()
                if (query.isEmpty()) {
                    city_list.addAll(Common_List)
                } else {
                    for (temp in Common_List) {
                        // Case-insensitive substring match on the title; unlike the main search,
                        // dots and spaces are not stripped here.
                        if (temp["title"].toString().lowercase(Locale.getDefault()).contains(query)) {
                            city_list.add(temp)
                        }
                    }
                }
                common_adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // The dialog is shown only when it is not already on screen.
        if (!filter_dialog.isShowing) {
            filter_dialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Sets up the view in order: headings by theme and SDK level, saved location and preferred
        // ids, listeners, and finally GetData. That order means the reply finds
        // Select_district_List and the views ready.
        binding =
            brinoria.jobs.career.placement.databinding.JobsLibFragmentPreferredJobLocationBinding.inflate(
                inflater,
                container,
                false
            )
        binding.recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        //initialize
        if (brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.isDarkModeOn(
                hostActivity
            )
        ) {

            // From API 24 the texts come from q_2 and DarkJobLocationHeading, or s_2 and t_2 in
            // light mode. Older versions use the single-argument Html.fromHtml. The dark and light
            // strings differ only in the first colour, white or black.
            if (Build.VERSION.SDK_INT >= 24) {
                binding.titleTxt.text = q_2.darkJobLocationsTitle()
                binding.headTxt.text = DarkJobLocationHeading.text()
            } else {
                binding.titleTxt.text =
                    Html.fromHtml("<b><font color=#ffffff>நீங்கள் வேலை தேட விரும்பும் </font><br><font color=#ff3a52>மூன்று மாவட்டங்கள்</font></b>")

                binding.headTxt.text =
                    Html.fromHtml("<b><font color=#ffffff>நீங்கள் வசிக்கும் </font><font color=#ff3a52>மாவட்டம் & நகரம்</font></b>")

            }
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                binding.titleTxt.text = s_2.lightJobLocationsTitle()
                binding.headTxt.text = t_2.lightJobLocationHeading()
            } else {
                binding.titleTxt.text =
                    Html.fromHtml("<b><font color=#000000>நீங்கள் வேலை தேட விரும்பும் </font><br><font color=#ff3a52>மூன்று மாவட்டங்கள்</font></b>")
                binding.headTxt.text =
                    Html.fromHtml("<b><font color=#000000>நீங்கள் வசிக்கும் </font><font color=#ff3a52>மாவட்டம் & நகரம்</font></b>")

            }

        }
        // An empty saved value hides the go-back option.
        native_location = sp.getString(hostActivity, "NATIVE_LOCATION").toString()
        if (native_location.isEmpty()) binding.goBackLay.visibility = View.GONE
        //data set to select list

        // district
        val Select_district: String = sp.getString(hostActivity, "JOB_PREFERRED_DISTRICT").toString()
        // Rebuilds the chosen list from the saved comma-separated ids. For example "3,7" gives two
        // maps with ids "3" and "7", and their titles are filled in later by onLocationsResponse.
        // A blank value leaves the list empty, and clear() keeps a recreated view from doubling
        // entries.
        Select_district_List.clear()
        if (Select_district.trim().isNotEmpty()) {
            for (temp in Select_district.split(",")) {
                val map = HashMap<String, String>()
                map["id"] = temp
                Select_district_List.add(map)
            }
        }

        //listener
        binding.districtSpinnerTxt.setOnClickListener { onDistrictClick(this, it) }

        binding.citySpinnerTxt.setOnClickListener { v: View? -> onCityClick(this, v) }

        binding.textInputLay.setEndIconOnClickListener { v: View? -> onClearSearchClick(this, v) }
        // Main district search: every text change installs a new adapter over either the full or a
        // filtered list.
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val query = charSequence.toString().lowercase(Locale.getDefault())

                if (query.trim().isEmpty()) {
                    // A blank query shows the live district_hashMap again, so toggles made while
                    // filtering are kept.
                    common_adapter =
                        Job_lib_Common_Spinner_Adapter(
                            activity_2,
                            district_hashMap,
                            "DISTRICT_SELECT",
                            this@Job_lib_Preferred_Job_Location_Fragment
                        )
                    binding.recyclerView.adapter = common_adapter
                    binding.noDataLay.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    val filteredList = ArrayList<HashMap<String, String>>()

                    filteredList.clear()

                    // match ignoring case, dots and spaces
                    for (hashMap in district_hashMap) {
                        if (hashMap["title"].toString()
                                .lowercase(Locale.ROOT).replace(".", "").replace(" ", "")
                                .contains(
                                    query.lowercase(Locale.ROOT).replace(".", "").replace(" ", ""),
                                    false
                                )
                        ) {
                            // The filtered list holds the same map objects, so is_shown and
                            // select_count changes made in Set_Data show up in it too.
                            filteredList.add(hashMap)
                        }
                    }
                    // An empty result swaps the list for the no-data layout.
                    if (filteredList.isEmpty()) {
                        binding.noDataLay.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.noDataLay.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }

                    common_adapter =
                        Job_lib_Common_Spinner_Adapter(
                            activity_2,
                            filteredList,
                            "DISTRICT_SELECT",
                            this@Job_lib_Preferred_Job_Location_Fragment
                        )
                    binding.recyclerView.adapter = common_adapter
                }
                if (::common_adapter.isInitialized) common_adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.goBackLay.setOnClickListener { v ->
            val map = HashMap<String, Any>()
            map["STATUS"] = "GO_BACK"
            // The host gets a map with STATUS GO_BACK and the page name GO_BACK.
            myInterface.Set_Data(map, "GO_BACK", v)
        }
        binding.countinueCrd.setOnClickListener { onSubmitClick(this, it) }



        binding.languageCrd.visibility = View.GONE
        // Loading starts only after the listeners and saved selections are in place.
        GetData()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume scrolls the district list back to the top.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Queues a district request on the shared request queue. On success the raw reply string goes
     * to onLocationsResponse; on error a toast is shown and the lists stay as they were.
     */
    private fun GetData() {
        val distRequest = DistrictListRequest(
            { onLocationsResponse(this, it) }, {
                brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.MY_TOAST_CENTER(
                    hostActivity,
                    "Could not load districts, please try again",
                    3
                )
            })

        Jobs_lib_MySingleton.getInstance(hostActivity).addToRequestQue(distRequest)
    }

    /**
     * Receives picks from the adapters. DISTRICT sets the district text, clears the city and
     * rebuilds city_hashMap. CITY records the city id. DISTRICT_SELECT toggles a job district in
     * or out of Select_district_List. Any other VIEW_TYPE is ignored.
     */
    override fun Set_Data(
        hashMap_s: HashMap<String, Any>,
        pagename: String,
        view: View
    ) {
        if (hashMap_s["VIEW_TYPE"] == "DISTRICT") {
            binding.districtSpinnerTxt.text = hashMap_s["TITLE"].toString()
            // The earlier city may not belong to the new district, so its text is cleared here and
            // city_id goes back to "0" below.
            binding.citySpinnerTxt.text = ""
            district_hashMap.clear()
            // The picker may have filtered district_hashMap in place, so the full copy is restored
            // from Common_List before the dialog closes.
            district_hashMap.addAll(Common_List)
            filter_dialog.dismiss()
            city_hashMap.clear()
            // Districts are matched by title, not id. With two equal titles, the last one sets
            // district_id and both add their cities.
            for (i in district_list.indices) {
                if (district_list[i].getItem() == hashMap_s["TITLE"].toString()) {
                    district_id = district_list[i].getId().toString()
                    city_id = "0"
                    for (j in 0 until district_list[i].getList().size) {
                        val map = HashMap<String, String>()
                        map["id"] = (district_list[i].getList()[j].getId()).toString()
                        map["title"] = district_list[i].getList()[j].getItem()
                        city_hashMap.add(map)
                    }
                }
            }
        } else if (hashMap_s["VIEW_TYPE"] == "CITY") {
            city_hashMap.clear()
            binding.citySpinnerTxt.text = hashMap_s["TITLE"].toString()
            city_hashMap.addAll(Common_List)
            filter_dialog.dismiss()
            city_id = hashMap_s["ID"].toString()
        } else if (hashMap_s["VIEW_TYPE"] == "DISTRICT_SELECT") {


            //DISTRICT SELECT only
            var i = 0
            var count = true
            // Toggle by id. Example: with ids ["3","7"], picking 7 removes index 1, leaving ["3"],
            // and count turns false so it is not added back; picking 9 instead finds no match and
            // appends it, giving ["3","7","9"].
            while (i < Select_district_List.size) {
                if (Select_district_List[i]["id"] == hashMap_s["ID"].toString()) {
                    Select_district_List.removeAt(i)
                    count = false
                    break
                }
                i++
            }
            val map = HashMap<String, String>()
            map["id"] = hashMap_s["ID"].toString()
            map["title"] = hashMap_s["TITLE"].toString()
            if (count) Select_district_List.add(map)
            for (temp in district_hashMap) {
                // Every row gets the new total so the list can reflect how many are chosen.
                temp["select_count"] = "" + Select_district_List.size
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            binding.disDynamic.removeAllViews()
            // The chips are redrawn from the updated list so their index tags stay correct.
            Add_Dynamic(binding.disDynamic, Select_district_List, true)
        }
    }

    /**
     * Returns the current hostActivity, so adapters built by the search listener pick up any
     * activity set later through setActivity.
     */
    val activity_2: Activity
        get() = hostActivity

    /**
     * Later dialogs, toasts, preference reads and adapters use the new activity; views that
     * already exist keep their own context.
     */
    fun setActivity(activity: Activity) {
        hostActivity = activity
    }

    companion object {
        /** The district picker (datepicker p_2 5). */
        @JvmStatic
        fun onDistrictClick(fragment: Job_lib_Preferred_Job_Location_Fragment, view: View?) {
            with(fragment) {
                // Any open picker is closed first, because Filter_Dialog replaces filter_dialog
                // with a new dialog.
                if (::filter_dialog.isInitialized && filter_dialog.isShowing) {
                    filter_dialog.dismiss()
                }
                // district_hashMap is passed itself, so the picker filters it in place and
                // restores it from Common_List.
                Filter_Dialog("Choose Your District", district_hashMap, "DISTRICT")
            }
        }

        /** Continue: needs a network, district, city and one job district; saves them and hands them to the host (bookstore ClickDispatcher 4). */
        @JvmStatic
        fun onSubmitClick(fragment: Job_lib_Preferred_Job_Location_Fragment, view: View?) {
            with(fragment) {
                // Checks run in order: network, district, city, then at least one job district.
                // The first one that fails shows a toast and stops.
                if (!brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.isNetworkAvailable(
                        context
                    )
                ) {
                    brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.MY_TOAST_CENTER(
                        hostActivity,
                        "இணைய இணைப்பை சரிபார்க்கவும்",
                        3
                    )
                    return
                } else if (district_id == "0") {
                    brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.MY_TOAST_CENTER(
                        hostActivity,
                        "Choose your district",
                        3
                    )
                    return
                } else if (city_id == "0") {
                    brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.MY_TOAST_CENTER(
                        hostActivity,
                        "Choose your city",
                        3
                    )
                    return
                } else if (Select_district_List.isEmpty()) {
                    brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.MY_TOAST_CENTER(
                        hostActivity,
                        "Choose atleast one job needed District",
                        3
                    )
                    return
                }
                val map = HashMap<String, Any>()
                map["STATUS"] = "SUCCESS"
                val id_List = ArrayList<String>()
                for (temp in Select_district_List) {
                    id_List.add((temp["id"]).toString())
                }
                // Ids are joined with commas, for example ["3","9"] gives "3,9", the same format
                // onCreateView splits when restoring.
                map["job-preferred-district"] = id_List.joinToString(",")
                // Storing the city as NATIVE_LOCATION lets the next onLocationsResponse preselect
                // this district and city.
                sp.putString(hostActivity, "NATIVE_LOCATION", city_id)
                sp.putString(hostActivity, "NATIVE_DISTRICT", district_id)
                sp.putString(
                    hostActivity,
                    "JOB_PREFERRED_DISTRICT",
                    map["job-preferred-district"].toString()
                )
                // The host receives STATUS SUCCESS plus the joined ids under the page name
                // JOB_LOCATION_PAGE.
                myInterface.Set_Data(map, "JOB_LOCATION_PAGE", view)
            }
        }

        /** Fills the district and city lists from the server's reply (CallbackAdapter). */
        @JvmStatic
        fun onLocationsResponse(fragment: Job_lib_Preferred_Job_Location_Fragment, response: String) {
            with(fragment) {
                try {
                    // Expects an object whose "list" array has entries with dist_id, district and
                    // an areas array of {id, area_name}. Example: one entry {dist_id "5", district
                    // "X", areas [{id 12, area_name "Y"}]} gives a district_hashMap row with id
                    // "5", title "X", position "0" and a district_list item with id 5 and one area
                    // 12.
                    val jsonObject = JSONObject(response)
                    val array = jsonObject.getJSONArray("list")
                    // Both district_hashMap and district_list are cleared here before refilling.
                    district_hashMap.clear()
                    district_list.clear()
                    for (i in 0 until array.length()) {
                        val districtJson = array.getJSONObject(i)

                        //Parse data...
                        val posObj = brinoria.jobs.career.placement.pojo.Jobs_lib_ArrayItem()
                        posObj.setId(districtJson.getString("dist_id").toInt())
                        posObj.setItem(districtJson.getString("district"))
                        val areas = districtJson.getJSONArray("areas")


                        //Collection data parse...
                        val temp_map = HashMap<String, String>()
                        temp_map["id"] = districtJson.getString("dist_id")
                        temp_map["title"] = districtJson.getString("district")
                        temp_map["position"] = i.toString()
                        temp_map["is_shown"] = "0"
                        // A matching chosen entry marks this row as shown and gets its title,
                        // which the chips need.
                        for (temp in Select_district_List) {
                            if (temp["id"] == districtJson.getString("dist_id")) {
                                temp["title"] = districtJson.getString("district")
                                temp_map["is_shown"] = "1"
                                break
                            }
                        }
                        // count and select_count both hold the number of chosen districts at parse
                        // time.
                        temp_map["count"] = Select_district_List.size.toString()
                        temp_map["select_count"] = Select_district_List.size.toString()
                        district_hashMap.add(temp_map)

                        //List Item parse...
                        val list = ArrayList<brinoria.jobs.career.placement.pojo.Jobs_lib_Item>()
                        for (j in 0 until areas.length()) {
                            // Each area has its own try, so one malformed area is skipped without
                            // losing the district.
                            try {
                                val listObj = areas.getJSONObject(j)
                                val listItem = brinoria.jobs.career.placement.pojo.Jobs_lib_Item()
                                listItem.setId(listObj.getInt("id"))
                                listItem.setItem(listObj.getString("area_name"))
                                list.add(listItem)
                            } catch (ve: JSONException) {
                                ve.printStackTrace()
                            }
                        }

                        //Parse list to data...
                        posObj.setList(list)

                        //Data transfer var list...
                        district_list.add(posObj)
                    }
                    // Every area of every district is scanned for the saved city id; a match sets
                    // both ids and both texts. With no match, the texts and ids stay as they were.
                    if (native_location != "") {
                        for (i in district_list.indices) {
                            for (map in district_list[i].getList()) {
                                if ((map.getId()).toString() == native_location) {
                                    district_id = district_list[i].getId().toString()
                                    binding.districtSpinnerTxt.text =
                                        district_list[i].getItem()
                                    city_id = (map.getId()).toString()
                                    binding.citySpinnerTxt.text = map.getItem()
                                }
                            }
                        }
                        // City rows are rebuilt by comparing titles with the district text just
                        // set, so the city picker works without opening the district picker first.
                        city_hashMap.clear()
                        for (i in district_list.indices) {
                            if (district_list[i].getItem() == binding.districtSpinnerTxt.text.toString()) {
                                val pos = district_list[i].getId()
                                for (j in 0 until district_list[i].getList().size) {
                                    val city_map = HashMap<String, String>()
                                    city_map["id"] =
                                        (district_list[i].getList()[j].getId()).toString()
                                    city_map["title"] = district_list[i].getList()[j].getItem()
                                    city_hashMap.add(city_map)
                                }
                            }
                        }
                    }
                    // The chips are redrawn now that the chosen entries have titles.
                    binding.disDynamic.removeAllViews()
                    Add_Dynamic(binding.disDynamic, Select_district_List, true)
                    // The property adapter is assigned here, so later isInitialized checks in the
                    // search watcher see it.
                    common_adapter =
                        Job_lib_Common_Spinner_Adapter(
                            hostActivity,
                            district_hashMap,
                            "DISTRICT_SELECT",
                            fragment
                        )
                    binding.recyclerView.adapter = common_adapter
                } catch (je: JSONException) {
                    // On malformed JSON the error is logged, and the lists keep whatever was added
                    // before the failure.
                    je.printStackTrace()
                    Log.e("Profile_Register2_=====", je.message.toString())
                }
            }
        }

        /** Clears the district search and shows the whole list again (DispatchClickListener 3). */
        @JvmStatic
        fun onClearSearchClick(fragment: Job_lib_Preferred_Job_Location_Fragment, view: View?) {
            with(fragment) {
                // Clearing the text fires the search watcher's blank branch, which puts the full
                // district list back.
                binding.searchEdit.setText("")
                binding.noDataLay.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        /** The city picker: a district comes first (ActionClickListener 2). */
        @JvmStatic
        fun onCityClick(fragment: Job_lib_Preferred_Job_Location_Fragment, view: View?) {
            with(fragment) {
                // The list is empty until a district has been picked or preselected from the saved
                // city.
                if (city_hashMap.isEmpty()) {
                    brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.MY_TOAST_CENTER(
                        hostActivity,
                        "Choose District first",
                        1
                    )
                } else {
                    if (::filter_dialog.isInitialized && filter_dialog.isShowing) {
                        filter_dialog.dismiss()
                    }
                    // city_hashMap is filtered in place by the picker and restored from
                    // Common_List, like the district picker.
                    Filter_Dialog("Choose Your City", city_hashMap, "CITY")
                }
            }
        }
    }
}
