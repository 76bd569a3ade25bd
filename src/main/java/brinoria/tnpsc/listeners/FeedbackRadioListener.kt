/*
 * Copies the label of the radio button that becomes checked into the feedback activity's
 * feedbackType, so the activity holds the text of the current choice.
 */
package brinoria.tnpsc.listeners

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import brinoria.ActvityFeedback

class FeedbackRadioListener(val activity: ActvityFeedback) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val selectedRadioButton = group.findViewById<View>(checkedId) as RadioButton
        activity.feedbackType = selectedRadioButton.text.toString()
    }
}
