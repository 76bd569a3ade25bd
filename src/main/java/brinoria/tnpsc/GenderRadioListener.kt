package brinoria.tnpsc

import android.util.Log
import android.widget.RadioButton
import android.widget.RadioGroup

/** Stores the index of the selected button of the gender radio group into
 *  [UserDetaildia.name] and logs it. */
class GenderRadioListener(private val host: UserDetaildia) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // checkedId is -1 when the group is cleared. The lookup then yields null and the
            // stored index is "-1".
            val radioButton = host.findViewById<RadioButton>(checkedId)
            // The radio index inside genderRadioGroup doubles as the stored gender value.
            val index = host.genderGroup.indexOfChild(radioButton)
            // Stored as a string index, e.g. the third button gives "2".
            host.name = index.toString()
            Log.d("GenderRadio", "Selected Gender: ${radioButton?.text}, Index: ${host.name}")

    }
}
