/*
 * Collects name, mobile number, district, gender and age in a dialog-style activity and registers
 * them with the tnpsc_api endpoint. onCreate inflates the layout and checks that each expected
 * child view exists, then builds the binding. It also requests the district list, with the reply
 * going to UserDetailsCallback, and fills the age spinner from fixed brackets. The companion
 * methods hold the data and click logic: populateDistricts fills the district spinner, and
 * onSubmitClick validates the fields in order and posts the form. The fields mobileNumber, name
 * and gender are read as the district, gender and age values; nothing in this file assigns them,
 * and the selection listeners receive the activity.
 */
package brinoria.tnpsc

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.api.ApiService
import app.api.RetrofitFactory
import databinding.ActivityUserDetaildiaBinding
import retrofit2.Retrofit

class UserDetaildia : AppCompatActivity() {

    /**
     * Sent as the gender value; when empty, submit shows "Select Gender".
     */
    var name: String = ""
    /**
     * Sent as the district value; when empty, submit shows "Select Your District".
     */
    @JvmField var mobileNumber: String = ""
    /**
     * Sent as age_group; when empty, submit shows "Select  Age".
     */
    var gender: String = ""
    lateinit var binding: ActivityUserDetaildiaBinding
    lateinit var ageSpinner: Spinner
    lateinit var genderGroup: RadioGroup

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun populateDistricts(arrayList: ArrayList<out Map<String, Any?>>?, detaildia: UserDetaildia) {
            // Index 0 is the "Select District" placeholder. An item whose district is missing or
            // not a String adds no entry, so spinner positions after the placeholder follow
            // arrayList order only when no item is skipped. A null list leaves just the
            // placeholder.
            val spinnerArray = mutableListOf("Select District")
            arrayList?.forEach { item ->
                item["district"]?.let { if (it is String) spinnerArray.add(it) }
            }
            val adapter = ArrayAdapter(detaildia, android.R.layout.simple_spinner_item, spinnerArray)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Reads the lateinit binding, so this must run after onCreate has assigned it.
            detaildia.binding.districtSpinner.adapter = adapter
            // The listener is given the unfiltered list along with the activity.
            detaildia.binding.districtSpinner.onItemSelectedListener = DistrictSelectListener(arrayList, detaildia)
        }

        @JvmStatic
        fun onCloseClick(target: UserDetaildia, view: View) {
            val activity = target
            activity.finish()
        }

        @JvmStatic
        fun onCancelClick(target: UserDetaildia, view: View) {
                // Close activity
                val v = target
                v.finish()
        }

        @JvmStatic
        fun onSubmitClick(target: UserDetaildia, view: View) {
                val userDetaildia = target
                val nameText = userDetaildia.binding.nameEdit.text
                // When the text is null this check is passed over and the next branch is tried.
                if (nameText != null && nameText.length == 0) {
                    Toast.makeText(userDetaildia, "Enter your Name", Toast.LENGTH_SHORT).show()
                } else if (userDetaildia.binding.mobileEdit.text!!.length == 0) {
                    Toast.makeText(userDetaildia, "Enter Mobile number", Toast.LENGTH_SHORT)
                        .show()
                } else if (userDetaildia.binding.mobileEdit.text!!
                        .length < 10 || userDetaildia.binding
                        .mobileEdit.text!!.length > 15
                ) {
                    Toast.makeText(userDetaildia, "Enter Valid Number", Toast.LENGTH_SHORT)
                        .show()
                } else if (userDetaildia.mobileNumber == "") {
                    Toast.makeText(userDetaildia, "Select Your District", Toast.LENGTH_SHORT)
                        .show()
                } else if (userDetaildia.name.length == 0) {
                    Toast.makeText(userDetaildia, "Select Gender", Toast.LENGTH_SHORT).show()
                } else if (userDetaildia.gender.length == 0) {
                    Toast.makeText(userDetaildia, "Select  Age", Toast.LENGTH_SHORT).show()
                } else {
                    // The form sends gender as age_group, name as gender and mobileNumber as
                    // district, alongside the typed mobile and name.
                    val mobile = userDetaildia.binding.mobileEdit.text.toString()
                    val age = userDetaildia.gender
                    val name = userDetaildia.binding.nameEdit.text.toString()
                    val gender = userDetaildia.name
                    println(mobile)
                    println(age)
                    println(name)
                    println(gender)
                    val BASE_URL = "https://api.example/tnpsc_api/"

                    val retrofit: Retrofit = RetrofitFactory.createRetrofit(BASE_URL)!!
                    val apiService: ApiService
                    apiService = retrofit.create(ApiService::class.java)
                    val formData: MutableMap<String, String> = HashMap()
                    formData["mobile"] = mobile
                    formData["age_group"] = age
                    formData["name"] = name
                    formData["gender"] = gender
                    formData["district"] = userDetaildia.mobileNumber
                    formData["action"] = "register"

                    val call = apiService.fetchData(formData)
                    call.enqueue(DistrictSendCallback(userDetaildia))
                    // The activity finishes right after enqueuing, without waiting for
                    // DistrictSendCallback to run.
                    userDetaildia.finish()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated without a parent so the manual binding below can take the root.
        val root = layoutInflater.inflate(R.layout.activity_user_detail_dia, null, false)

        // Every listed child view is required; the first missing one aborts with its resource name
        fun requireView(id: Int): View = ViewBindings.findChildViewById<View>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Views not kept in the binding are still looked up, so each one must exist in the layout
        // or onCreate throws.
        requireView(R.id.Age_spinner) as Spinner
        val ageText = requireView(R.id.AgeTextid) as TextView
        requireView(R.id.dia_gender_group) as RadioGroup
        requireView(R.id.districtIdTextView) as TextView
        val districtSpinner = requireView(R.id.district_spinner) as Spinner
        val nameEditText = requireView(R.id.edit_text_name) as AppCompatEditText
        requireView(R.id.female) as RadioButton
        val closeImage = requireView(R.id.imageCLose) as ImageView
        requireView(R.id.layoutBottom) as LinearLayout
        requireView(R.id.main_content) as LinearLayout
        requireView(R.id.male) as RadioButton
        val mobileEditText = requireView(R.id.mobileEditText) as AppCompatEditText
        requireView(R.id.nestedScrollView) as NestedScrollView
        requireView(R.id.relativeLayoutImageView) as LinearLayout
        val cancelText = requireView(R.id.textViewCancel) as TextView
        val submitText = requireView(R.id.textViewSubmit) as TextView
        requireView(R.id.tvRg) as TextView

        // The root must be a RelativeLayout or the cast throws; the binding keeps seven child
        // views plus the root.
        binding = ActivityUserDetaildiaBinding(
            root as RelativeLayout,
            ageText,
            districtSpinner,
            nameEditText,
            closeImage,
            mobileEditText,
            cancelText,
            submitText
        )
        setContentView(binding.root)

        val spinner = findViewById<Spinner>(R.id.district_spinner)

        // The district request goes out after binding is set, so code that reads binding when the
        // reply arrives finds it initialised.
        val retrofit = RetrofitFactory.createRetrofit("https://api.example/apps/gcmdata/")
        val apiService = retrofit!!.create(ApiService::class.java)

        val additionalParams = HashMap<String, String>()
        additionalParams["action"] = "district"

        apiService.postGenericApi(additionalParams).enqueue(UserDetailsCallback(this))

        ageSpinner = findViewById<Spinner>(R.id.Age_spinner)!!

        val ageArray = mutableListOf("Select Age")
        val ageRanges = ArrayList<String>()

        // Age brackets start at 18 with the given widths and stop once a bracket would end past 52
        var startAge = 18
        // With these widths the brackets are 18-24, 25-29, 30-35, 36-42, 43-47 and 48-51, so the
        // break is never reached.
        val increments = listOf(7, 5, 6, 7, 5, 4)
        for (increment in increments) {
            val endAge = startAge + increment - 1
            if (endAge > 52) break
            ageRanges.add("$startAge-$endAge")
            startAge += increment
        }

        ageArray.addAll(ageRanges)

        val ageAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, ageArray)
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        ageSpinner.adapter = ageAdapter
        // Position 0 is the "Select Age" placeholder.
        ageSpinner.setSelection(0)

        ageSpinner.onItemSelectedListener = AgeSpinnerListener(this)

        // Asks for the soft keyboard to show when the window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        genderGroup = findViewById<RadioGroup>(R.id.dia_gender_group)!!

        genderGroup.setOnCheckedChangeListener(GenderRadioListener(this))

        // Each click is routed to a companion method with this activity as the target.
        binding.closeImage.setOnClickListener { onCloseClick(this, it) }

        binding.cancelText.setOnClickListener { onCancelClick(this, it) }

        binding.submitText.setOnClickListener { onSubmitClick(this, it) }
    }
}
