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
import androidx.core.widget.NestedScrollView
import app.api.ApiService
import app.api.RetrofitFactory
import com.google.android.material.search.j_2
import com.google.android.material.textfield.a_2
import databinding.ActivityUserDetaildiaBinding
import brinoria.tnpsc.listeners.MultiActionClickListener
import viewutil.ViewFinder

class UserDetaildia : AppCompatActivity() {

    var name: String = ""
    var mobileNumber: String = ""
    var gender: String = ""
    lateinit var binding: ActivityUserDetaildiaBinding
    lateinit var ageSpinner: Spinner
    lateinit var genderGroup: RadioGroup

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun populateDistricts(arrayList: ArrayList<Map<String, Any>>?, detaildia: UserDetaildia) {
            val spinnerArray = mutableListOf("Select District")
            arrayList?.forEach { item ->
                item["district"]?.let { if (it is String) spinnerArray.add(it) }
            }
            val adapter = ArrayAdapter(detaildia, android.R.layout.simple_spinner_item, spinnerArray)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            detaildia.binding.districtSpinner.adapter = adapter
            detaildia.binding.districtSpinner.onItemSelectedListener = DistrictSelectListener(arrayList, detaildia)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = layoutInflater.inflate(R.layout.activity_user_detail_dia, null, false)

        // Every listed child view is required; the first missing one aborts with its resource name
        fun requireView(id: Int): View = ViewFinder.findChildView(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each cast throws if the view has a different type, so views whose results are unused are
        // still validated.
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

        // The binding is built only after every required view has been found.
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

        val retrofit = RetrofitFactory.createRetrofit("https://api.example/apps/gcmdata/")
        val apiService = retrofit!!.create(ApiService::class.java)

        val additionalParams = HashMap<String, String>()
        additionalParams["action"] = "district"

        // Districts arrive asynchronously, so the district spinner stays empty until the callback
        // fills it.
        apiService.postGenericApi(additionalParams).enqueue(DistrictLoadCallback(this))

        ageSpinner = findViewById(R.id.Age_spinner)

        val ageArray = mutableListOf("Select Age")
        val ageRanges = ArrayList<String>()

        // Age brackets start at 18 with the given widths and stop once a bracket would end past 52
        var startAge = 18
        // These widths give 18-24, 25-29, 30-35, 36-42, 43-47 and 48-51. The last bracket ends at
        // 51, so the 52 limit is never reached with these values.
        val increments = listOf(7, 5, 6, 7, 5, 4)
        for (increment in increments) {
            val endAge = startAge + increment - 1
            if (endAge > 52) break
            ageRanges.add("$startAge-$endAge")
            startAge += increment
        }

        // "Select Age" stays at index 0, so bracket positions are one ahead of ageRanges indexes.
        ageArray.addAll(ageRanges)

        val ageAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, ageArray)
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        ageSpinner.adapter = ageAdapter
        // The placeholder is selected at first, so no age has been chosen yet.
        ageSpinner.setSelection(0)

        ageSpinner.onItemSelectedListener = AgeSelectListener(this)

        // The keyboard opens with the dialog because it starts with text fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        genderGroup = findViewById(R.id.dia_gender_group)

        genderGroup.setOnCheckedChangeListener(GenderRadioListener(this))

        binding.closeImage.setOnClickListener(a_2(14, this))

        binding.cancelText.setOnClickListener(j_2(18, this))

        binding.submitText.setOnClickListener(MultiActionClickListener(this, 11))
    }
}
