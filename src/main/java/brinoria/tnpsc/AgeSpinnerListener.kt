package brinoria.tnpsc

import android.util.Log
import android.view.View
import android.widget.AdapterView

/** Handles the age-range dropdown's item selection inside [UserDetaildia]:
 *  mirrors the selected position into the form field and stores it. */
class AgeSpinnerListener(private val host: UserDetaildia) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Position 0 is the placeholder entry. Choosing it clears the field and leaves
            // host.gender at its previous value.
            if (position != 0) {
                val selectedItem = host.ageSpinner.getItemAtPosition(position).toString()
                // The field and host.gender both take the position as text, not the label, e.g.
                // position 3 gives "3".
                host.binding.ageText.setText(position.toString()) // Set the EditText data
                host.gender = position.toString()
                Log.d("AgeSpinner", "Selected Age Range: $selectedItem, Position: ${host.gender}")
            } else {
                host.binding.ageText.setText("") // Clear the EditText
            }

    }

    /**
     * Nothing to reset: the last stored value is kept.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
