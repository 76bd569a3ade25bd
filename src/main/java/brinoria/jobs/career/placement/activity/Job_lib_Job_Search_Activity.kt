/*
 * Runs a job search screen. A text box filters a keyword list that streams in from the Firebase
 * "key_word_db" node, and the search is then handed to Job_lib_JobsMainActivity. A comma-separated
 * history of recent URL-encoded search words is kept in shared preferences under
 * "JOB_SEARCH_KEYS"; onResume turns it into tappable rows. onCreate must bind every view and
 * create sp before the listeners, loadFirebseTags or onResume touch them. The companion's static
 * click handlers take the activity and work on its private fields, and the recent-search and
 * search-button handlers end in callSearch, the one path that records a word and opens the results
 * screen.
 */
package brinoria.jobs.career.placement.activity

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Search_Adapter
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Firebase_Item
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

/**
 * Also acts as the adapter's click listener: the adapter calls back into Call_Single_Jobs when a
 * keyword row is picked.
 */
class Job_lib_Job_Search_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {
    /**
     * Swapped for a new adapter over a filtered copy each time the search text changes, so it does
     * not always wrap key_List.
     */
    private var Job_lib_Job_Search_Adapter: Job_lib_Job_Search_Adapter? = null
    private lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    /**
     * Full keyword list mirrored from Firebase; each item holds the child's value as its item text
     * and the child's key as its count, and that key is what later change and remove events match
     * on.
     */
    private var key_List = ArrayList<Job_lib_Firebase_Item>()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var text_search: TextView
    private lateinit var edSearch: EditText
    private lateinit var clear_text: ImageView
    private lateinit var search_history_lay: RelativeLayout
    private lateinit var recent_search_history: LinearLayout
    private lateinit var voiceSearch: ImageView
    private lateinit var sp: Job_lib_SharedPreference
    /**
     * Kept so onDestroy can detach the same listener from "key_word_db".
     */
    private var tagListener: ChildEventListener? = null
    /**
     * Records the word in the recent-search history, then opens the results screen. searchType 1
     * sends "firebase_key" and any other value sends "key" under the "key" extra. Any exception
     * skips both steps without a message.
     */
    private fun callSearch(searchWord: String, searchType: Int) {
        try {
            // URL-encoding turns a comma into %2C, so a word such as "sales, chennai" becomes
            // "sales%2C+chennai" and cannot break the comma-separated history.
            val encode = URLEncoder.encode(searchWord, "UTF-8")
            val stringBuilder = StringBuilder()
            val keyType = if (searchType == 1) "firebase_key" else "key"
            sp?.let {
                // With no saved history yet, the history starts with this word alone.
                if (it.getString(this, "JOB_SEARCH_KEYS").equals("", false)) {
                    sp?.putString(this, "JOB_SEARCH_KEYS", encode.trim())
                } else {
                    // Splits the stored string back into its encoded words, oldest first, for
                    // example "a,b,c" into [a, b, c].
                    val arrayList = ArrayList(
                        Arrays.asList(
                            *it.getString(
                                this,
                                "JOB_SEARCH_KEYS"
                            )!!.split(",").toTypedArray()
                        )
                    )
                    // Only the three most recent search words are kept
                    if (arrayList.size == 3) {
                        // A full list drops its oldest entry for a new word: [a, b, c] plus d
                        // becomes [b, c, d]. A word already saved keeps its place, so the order is
                        // left unchanged.
                        if (!arrayList.contains(encode.trim())) {
                            arrayList.removeAt(0)
                            arrayList.add(encode.trim())
                        }
                    } else if (!arrayList.contains(encode.trim())) {
                        arrayList.add(encode.trim())
                    }
                    // Each word is written with a trailing comma, so [b, c, d] builds "b,c,d,".
                    for (index in arrayList.indices) {
                        stringBuilder.append(arrayList[index]).append(",")
                    }
                    val joinedKeys = stringBuilder.toString()
                    // Removes the final trailing comma, turning "b,c,d," into "b,c,d".
                    val savedKeys = joinedKeys.substring(0, joinedKeys.length - 1)
                    if (savedKeys.length > 0) {
                        sp?.putString(this, "JOB_SEARCH_KEYS", savedKeys)
                    } else {
                        sp?.putString(this, "JOB_SEARCH_KEYS", "")
                    }
                }
            }

            // The results screen gets the encoded word, not the raw text, under "search".
            val intent = Intent(this, Job_lib_JobsMainActivity::class.java)
            val bundle = Bundle()
            bundle.putString("key", keyType)
            bundle.putString("search", encode)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Subscribes to the children of "key_word_db" only when a network is available; otherwise it
     * shows a centred toast and the keyword list stays empty.
     */
    private fun loadFirebseTags() {
        if (Job_lib_Helper.isNetworkAvailable(this)) {
            FirebaseApp.initializeApp(this)
            // The listener is kept in tagListener so it can be removed in onDestroy.
            tagListener = FirebaseDatabase.getInstance().reference.child("key_word_db")
                .addChildEventListener(object : ChildEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        TODO()
                    }

                    // Each child is read as a String value under its key. It is appended to
                    // key_List and the current adapter is notified.
                    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                        val value = snapshot.value as String?
                        val key = snapshot.key
                        val firebase_Item = Job_lib_Firebase_Item()
                        firebase_Item.setItem(value)
                        firebase_Item.setCount(key)
                        key_List.add(firebase_Item)
                        Log.e("key_word_dbbb", "${key}___${value}")
                        Job_lib_Job_Search_Adapter?.notifyDataSetChanged()
                    }

                    override fun onChildChanged(
                        snapshot: DataSnapshot,
                        previousChildName: String?
                    ) {
                        // Every entry whose stored key matches the changed child is replaced with
                        // a new item carrying the new value, so list positions stay the same.
                        val value = snapshot.value as String?
                        Log.e("title", value!!)
                        val key = snapshot.key
                        for (i in key_List.indices) {
                            if (key_List.get(i).getCount().equals(key, false)) {
                                val firebase_Item = Job_lib_Firebase_Item()
                                firebase_Item.setItem(value)
                                firebase_Item.setCount(key)
                                key_List.set(i, firebase_Item)
                            }
                        }
                        Job_lib_Job_Search_Adapter?.notifyDataSetChanged()
                    }

                    override fun onChildMoved(
                        snapshot: DataSnapshot,
                        previousChildName: String?
                    ) {
                        TODO()
                    }

                    override fun onChildRemoved(snapshot: DataSnapshot) {
                        val value = snapshot.value as String?
                        for (i in key_List.indices.reversed()) {
                            // The loop runs from the end backwards, so removeAt does not shift
                            // indices that have not been checked yet.
                            if (key_List.get(i).getCount().equals(snapshot.key, false)) {
                                key_List.removeAt(i)
                            }
                        }
                        Job_lib_Job_Search_Adapter?.notifyDataSetChanged()
                    }
                })
        } else {
            Job_lib_Helper.MY_TOAST_CENTER(this, "இணைய இணைப்பை சரிபார்க்கவும்", 3)
        }
    }

    /**
     * Rebuilds the history rows from "JOB_SEARCH_KEYS", decoding each stored word with URLDecoder.
     * An empty value hides the history area.
     */
    private fun showRecentSearches() {
        sp?.let {
            if (!it.getString(this, "JOB_SEARCH_KEYS").equals("", false)) {
                search_history_lay!!.visibility = View.VISIBLE
                val encode = it.getString(this, "JOB_SEARCH_KEYS") ?: ""

                // Decoding reverses callSearch's encoding, so "sales%2C+chennai" shows as "sales,
                // chennai".
                val arrayList: ArrayList<*> = ArrayList<Any?>(
                    Arrays.asList(
                        *encode.split(",").map { word -> URLDecoder.decode(word, "UTF-8") }.toTypedArray()
                    )
                )
                // Old rows are cleared first, so repeated onResume calls do not stack up
                // duplicates.
                recent_search_history!!.removeAllViews()
                // Walks the list from its last index down, so the most recently saved word appears
                // at the top.
                for (i in arrayList.size downTo 1) {
                    val textView = TextView(this)
                    // The leading space is for display only; onRecentSearchClick trims it off
                    // before searching.
                    textView.text = (" " + (arrayList[i - 1] as String))
                    textView.textSize = 15f
                    textView.setPadding(5, 15, 5, 5)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.jobs_lib_black))
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.job_lib_ic_history
                        ), null, null, null
                    )
                    // The row's own text is passed to the handler, which searches with that text.
                    textView.setOnClickListener { onRecentSearchClick(this, textView, it) }
                    recent_search_history!!.addView(textView)
                }

            } else {
                search_history_lay!!.visibility = View.GONE
            }
        }

    }

    override fun Call_Group_Jobs(
        company_name: String,
        group_job_ids: String
    ) {

    }

    /**
     * A keyword picked from the list searches with type 1 right away. The box is then filled with
     * the word, which also re-runs the text filter.
     */
    override fun Call_Single_Jobs(position: Int, single_job_id: String) {
        callSearch(single_job_id, 1)
        edSearch!!.setText(single_job_id)
        edSearch!!.setSelection(single_job_id.length)
    }

    override fun Call_Server_to_List_Jobs() {
    }

    /**
     * Only the voice request started by onVoiceSearchClick with code 3366 and result -1 is
     * handled. The first recognition result fills the box, with the cursor at its end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 3366 && resultCode == -1) {
            val stringArrayListExtra: ArrayList<String>? =
                intent?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (stringArrayListExtra != null) {
                edSearch?.setText(stringArrayListExtra[0])
                stringArrayListExtra[0].length.let { edSearch?.setSelection(it) }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Binds the views, sets up the toolbar and adapter, and wires all the click, text and editor
     * listeners. It then starts the Firebase keyword feed and shows the info dialog on the first
     * visit.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.job_lib_activity_job_search)
        recyclerView = findViewById(R.id.recyclerView)!!
        text_search = findViewById<TextView>(R.id.text_search)!!
        edSearch = findViewById<EditText>(R.id.edSearch)!!
        clear_text = findViewById<ImageView>(R.id.clear_text)!!
        search_history_lay = findViewById<RelativeLayout>(R.id.search_history_lay)!!
        recent_search_history = findViewById<LinearLayout>(R.id.recent_search_history)!!
        voiceSearch = findViewById<ImageView>(R.id.voice_search)!!
        toolbar=findViewById(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.show()
        toolbar?.setNavigationOnClickListener { onBackButtonClick(this, it) }
        sp= Job_lib_SharedPreference()
        FirebaseApp.initializeApp(this)
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The first adapter wraps key_List itself, so Firebase events update it in place until the
        // user types.
        Job_lib_Job_Search_Adapter = Job_lib_Job_Search_Adapter(key_List, this)
        recyclerView.adapter = Job_lib_Job_Search_Adapter
        voiceSearch!!.setOnClickListener { onVoiceSearchClick(this, it) }
        edSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit. Blank text hides the list; any other text keeps the key_List
            // items whose item text contains the typed text, ignoring case. Typing "dev" keeps
            // "Developer" and "devops" but not "Driver".
            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                val lowerCase = text.lowercase(Locale.getDefault())
                val listcity = ArrayList<Job_lib_Firebase_Item>()
                listcity.clear()
                if (lowerCase.trim().length == 0) {
                    listcity.addAll(key_List)
                    recyclerView.visibility = View.GONE
                } else {
                    for (item in key_List) {
                        if (item.getItem().toString().lowercase(Locale.getDefault())
                                .contains(editable.toString().lowercase(Locale.getDefault()), false)
                        ) {
                            listcity.add(item)
                        }
                    }
                    recyclerView.visibility = View.VISIBLE
                }
                // A new adapter over a fresh list is set on each edit, so the visible rows are a
                // snapshot taken at the time of that edit.
                Job_lib_Job_Search_Adapter = Job_lib_Job_Search_Adapter(listcity, this@Job_lib_Job_Search_Activity)
                recyclerView.adapter = Job_lib_Job_Search_Adapter
                Job_lib_Job_Search_Adapter?.notifyDataSetChanged()
            }
        })
        clear_text!!.setOnClickListener { onClearButtonClick(this, it) }
            // The keyboard action with id 3 searches the same way the search button does. It
            // returns true only for that action, so the other actions fall through to default
            // handling.
            edSearch!!.setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == 3) {
                    if (edSearch!!.getText().toString().trim().length == 0) {
                        Job_lib_Helper.MY_TOAST_CENTER(
                            this@Job_lib_Job_Search_Activity,
                            "Enter keyword to Search Job",
                            1
                        )
                    } else {
                        callSearch(edSearch!!.text.toString(), 0)
                    }
                    true
                } else {
                    false
                }
            }

        text_search!!.setOnClickListener { onSearchButtonClick(this, it) }
        // The keyword list starts hidden and appears only once text is typed.
        recyclerView.visibility = View.GONE
        loadFirebseTags()
        // The info dialog is shown once per install: the flag is set before the dialog is shown.
        sp?.let {
            if (!it.getBoolean(this, "IS_SEARCH_FIRST_VISIT")) {
                it.putBoolean(this, "IS_SEARCH_FIRST_VISIT", true)
                Job_lib_Helper.showInfoDialog(
                    this,
                    "<b><meta charset=\"utf-8\"><font color=purple size=2>\n" +
                            "Search பகுதியானது பயனாளர்கள் பயன்படுத்துவதற்கு எளிமையாக இருக்க வேண்டும் என்ற நோக்கத்தில் மேம்படுத்தப்பட்டு வருகிறது. தொடர்ந்து மேம்படுத்தப்படவுள்ளது." +
                            "<br><br></font></b>"
                );
            }
        }

    }

    /**
     * The history is rebuilt on every resume, so a word searched on the way to the results screen
     * appears after coming back.
     */
    override fun onResume() {
        showRecentSearches()
        super.onResume()
    }

    /**
     * Removes the keyword listener from the same "key_word_db" reference it was added to.
     */
    override fun onDestroy() {
        tagListener?.let {
            FirebaseDatabase.getInstance().reference.child("key_word_db").removeEventListener(it)
        }
        super.onDestroy()
    }

    companion object {
        /** A saved search word searches again (MultiPurposeClickHandler 0). */
        @JvmStatic
        fun onRecentSearchClick(activity: Job_lib_Job_Search_Activity, textView: TextView, view: View?) {
            // Trimming every character up to ' ' strips the leading space that showRecentSearches
            // added.
            with(activity) {
                edSearch!!.setText(textView.text.toString().trim { it <= ' ' })
                edSearch!!.setSelection(
                    textView.text.toString().trim { it <= ' ' }.length
                )
                // Runs onSearchButtonClick, so the saved word is searched as typed text with type
                // 0.
                text_search!!.performClick()
            }
        }

        /** The toolbar arrow (MultiActionClickListener 2). */
        @JvmStatic
        fun onBackButtonClick(activity: Job_lib_Job_Search_Activity?, view: View?) {
            // Throws if called with a null activity.
            with(activity!!) {
                onBackPressed()
            }
        }

        /** Voice search, when online (textfield h_2 2). */
        @JvmStatic
        fun onVoiceSearchClick(activity: Job_lib_Job_Search_Activity, view: View?) {
            with(activity) {
                try {
                    // Starts free-form speech recognition with request code 3366 when a network is
                    // available; otherwise it shows a toast. onActivityResult reads the result.
                    if (Job_lib_Helper.isNetworkAvailable(this)) {
                        val intent=Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        startActivityForResult(intent,3366)
                    } else {
                        Job_lib_Helper.MY_TOAST_CENTER(this,"இணைய இணைப்பை சரிபார்க்கவும்",3)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /** Clears the search box (datepicker p_2 2). */
        @JvmStatic
        fun onClearButtonClick(activity: Job_lib_Job_Search_Activity, view: View?) {
            with(activity) {
                // Clearing the text runs the filter with blank text, which hides the keyword list.
                edSearch!!.setText("")
            }
        }

        /** The search button: a keyword is needed (DispatchClickListener 2). */
        @JvmStatic
        fun onSearchButtonClick(activity: Job_lib_Job_Search_Activity, view: View?) {
            with(activity) {
                // Whitespace-only input shows a toast and searches nothing; any other input is
                // passed untrimmed to callSearch.
                if (edSearch!!.getText().toString().trim().length == 0) {
                    Job_lib_Helper.MY_TOAST_CENTER(
                        activity,
                        "Enter keyword to Search Job",
                        1
                    )
                } else {
                    callSearch(edSearch!!.text.toString(), 0)
                }
            }
        }
    }
}
