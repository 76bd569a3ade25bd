/*
 * Lets the user pick topics or districts from a checkbox list and save the choice. On creation it
 * reads the stored "filters_action" mode and titles the screen for that mode. It then shows a
 * progress dialog and posts the mode to the gcmdata endpoint, handing the reply to
 * FilterLoadCallback. FilterAdapter draws filterItems as checkboxes, and each item's flag holds
 * its checked state. Saving joins the count values of flagged items into a comma list and stores
 * it under a key for that mode; in district mode it also sends that list with the device's
 * ANDROID_ID through FilterSubmitCallback.
 */
package brinoria.tnpsc

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiService
import app.api.RetrofitFactory
import com.google.firebase.analytics.FirebaseAnalytics

class Filter_Activity : AppCompatActivity() {

    var selectedIndex: Int = DEFAULT_FLAG
    lateinit var adapter: FilterAdapter
    lateinit var preferences: SharedPreference
    /**
     * Backs the adapter: each entry's text labels a checkbox, flag holds its checked state and
     * count is the id sent on save. Nothing in this activity adds entries to it.
     */
    val filterItems = ArrayList<ValueHolder>()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.filter_lay)
        // Touches outside the window leave the activity open.
        setFinishOnTouchOutside(false)

        preferences = SharedPreference()
        FirebaseAnalytics.getInstance(this)

        adapter = FilterAdapter()
        findViewById<ListView>(R.id.listt)!!.adapter = adapter

        // Any stored mode other than "topics", including an unset one, gets the district, state or
        // country prompt.
        findViewById<TextView>(R.id.tit_txt)!!.text = when {
            (preferences.getString(this, "filters_action") == "topics") ->
                "உங்களுக்கு விருப்பமான தலைப்பை தேர்வு செய்க"

            else ->
                "நீங்கள் தமிழ்நாடு, புதுச்சேரியில் இருப்பின் உங்கள் மாவட்டத்தையும், மற்ற மாநிலங்களாக இருப்பின் மாநிலத்தையும், மற்ற நாடுகளாக இருப்பின் நாட்டையும் தேர்வு செய்யவும்."
        }

        findViewById<Button>(R.id.save_but)!!.setOnClickListener {
            // Network is checked before the selection is built, so nothing is stored while
            // offline.
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, "இணையதள சேவையை சரிபார்க்கவும் ")
                return@setOnClickListener
            }

            // Builds a comma list of the count of each flagged item in list order; for example,
            // flagged counts 3 and 7 give "3,7".
            var selectedIds = ""
            for (i in filterItems.indices) {
                if (filterItems[i].flag) {
                    selectedIds = if (selectedIds.isEmpty()) {
                        "${filterItems[i].count}"
                    } else {
                        "$selectedIds,${filterItems[i].count}"
                    }
                }
            }

            // An empty selection is rejected with a toast for the current mode, and nothing is
            // stored.
            if (selectedIds.isEmpty()) {
                if (preferences.getString(this, "filters_action") == "topics") {
                    AppUtils.showToast(this, "ஏதேனும் ஒரு தலைப்பை தேர்வு செய்யவும்")
                } else {
                    AppUtils.showToast(this, "ஏதேனும் ஒரு மாவட்டத்தை தேர்வு செய்யவும்")
                }
                return@setOnClickListener
            }

            // Topics and districts are kept under separate keys, so saving one leaves the other in
            // place.
            if (preferences.getString(this, "filters_action") == "topics") {
                preferences.putString(this, "filters_action_topics", selectedIds)
            } else {
                preferences.putString(this, "filters_action_district", selectedIds)
            }

            // In this handler only district mode contacts the server; in topics mode the save ends
            // after storing and the activity stays open.
            if (preferences.getString(this, "filters_action") != "topics") {
                DialogUtils.showProgressDialog(
                    this,
                    "ஏற்றுகிறது. காத்திருக்கவும் ",
                    false
                ).show()

                // Network is checked a second time, right before the request is built.
                if (AppUtils.isNetworkAvailable(this)) {
                    val retrofit = RetrofitFactory.createRetrofit("https://api.example/appgcm/gcmtnpsc/")
                    val apiService = retrofit!!.create(ApiService::class.java)
                    val additionalParams = HashMap<String, String>()
                    // The device's ANDROID_ID is sent under the "email" key. districtid is re-read
                    // from the preference just written, so it equals selectedIds.
                    additionalParams["email"] = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    additionalParams["districtid"] = preferences.getString(this, "filters_action_district")
                    println("== map : $additionalParams")

                    apiService.updateDistrict(additionalParams).enqueue(FilterSubmitCallback(this))
                } else {
                    AppUtils.showToast(this, "இணையதள சேவையை சரிபார்க்கவும்...")
                }
            }
        }
        findViewById<Button>(R.id.cncl_but)!!.setOnClickListener {
            finish()
        }

        // Shown as soon as the screen opens, before the list request is sent.
        DialogUtils.showProgressDialog(
            this,
            "ஏற்றுகிறது. காத்திருக்கவும் ",
            false
        ).show()

        val retrofit = RetrofitFactory.createRetrofit("https://api.example/apps/gcmdata/")

        val apiService = retrofit!!.create(ApiService::class.java)

        val additionalParams = HashMap<String, String>()
        // The stored mode is sent as the action, so the list requested follows the same mode that
        // set the title.
        additionalParams["action"] = "${preferences.getString(this, "filters_action")}"

        println("== map : $additionalParams")

        println("==1 map : $apiService")

        // The reply goes to FilterLoadCallback, which receives this activity.
        apiService.postGenericApi(additionalParams).enqueue(FilterLoadCallback(this))
    }

    inner class FilterAdapter : BaseAdapter() {
        override fun getCount(): Int = filterItems.size

        /**
         * Returns the position itself rather than the filterItems entry.
         */
        override fun getItem(position: Int): Any = position

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                view = LayoutInflater.from(this@Filter_Activity).inflate(R.layout.filter_item, parent, false)
            }

            val checkBox = view!!.findViewById<CheckBox>(R.id.checkbox)!!
            checkBox.text = filterItems[position].text

            // The old listener is removed before isChecked is set, so setting the state on a
            // recycled row does not fire the previous row's listener.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = filterItems[position].flag
            // The tag carries the row index for FilterCheckListener, which is given this activity,
            // this adapter and 0.
            checkBox.tag = position
            checkBox.setOnCheckedChangeListener(FilterCheckListener(this@Filter_Activity, this, 0))

            return view
        }
    }
}
