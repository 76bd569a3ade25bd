/*
 * Handles touches for three screens, chosen by type. Type 0 hides the mobile number error on
 * MainActivity when the field is touched. Types 1 and 2 record a tap on an answer option in
 * Questions1 (option 1) or Questions1_bamini (option 3). The down position is saved, and on
 * release, movement under twentyDp on both axes counts as a tap. A tap locks the options and
 * navigation, records the answer, scores it, stores it for daily tests and starts the countdown.
 * Every path returns false, leaving the event to the view's own handling.
 */
package app.payment

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.abs
import brinoria.pdf.store.library.MainActivity
import brinoria.tnpsc.Questions1
import brinoria.tnpsc.Questions1_bamini
import brinoria.tnpsc.R

class QuizTouchListener(
    private val context: AppCompatActivity,
    private val type: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {

            // =====================================================
            // TYPE 0 - MainActivity → mobile input touch
            // =====================================================
            0 -> {
                val act = context as MainActivity
                act.mobileNumberError.visibility = View.INVISIBLE
                // Returning false lets the touched view handle the event as usual.
                return false
            }

            // =====================================================
            // TYPE 1 - Questions1 → tap on option 1
            // =====================================================
            1 -> {
                val act = context as Questions1

                val action = event.action
                if (action == MotionEvent.ACTION_DOWN) {
                    // The down position is kept on the activity so the later ACTION_UP can measure
                    // how far the finger moved.
                    act.touchStartX = event.x
                    act.touchStartY = event.y

                } else if (action == MotionEvent.ACTION_UP) {

                    act.touchEndX = event.x
                    act.touchEndY = event.y

                    // For a down at (100, 200) and an up at (112, 205), dx is 12 and dy is 5, and
                    // it is a tap only if both are below twentyDp.
                    val dx = abs(act.touchEndX - act.touchStartX)
                    val dy = abs(act.touchEndY - act.touchStartY)

                    // a move beyond the threshold is not a tap
                    if (dx >= act.twentyDp || dy >= act.twentyDp) return false

                    // Locks navigation and options before the answer is recorded for this
                    // question.
                    act.previousButton.isEnabled = false
                    act.nextButton.isEnabled = false
                    act.keyButton.isEnabled = false

                    act.disableOptions()

                    // The chosen option, 1, is written at currentIndex in all four answer arrays,
                    // so each must be longer than currentIndex.
                    act.userAnswers[act.currentIndex] = "1"
                    act.reviewAnswers[act.currentIndex] = "1"
                    act.dailyTestAnswers[act.currentIndex] = "1"
                    act.pendingFlags[act.currentIndex] = "1"

                    // Scoring compares text, so only a stored correct answer of exactly "1" counts
                    // as right; a wrong pick also runs showCorrectAnimation.
                    if (act.correctAnswers[act.currentIndex] == "1") {
                        act.optionAView.setBackgroundResource(R.drawable.right_icon)
                        act.optionAView.text = ""
                        val s = AnimationUtils.loadAnimation(act, R.anim.right)
                        act.option1Card.startAnimation(s)
                        act.correctCount++
                    } else {
                        act.wrongCount++
                        act.optionAView.setBackgroundResource(R.drawable.wrong_icon)
                        act.optionAView.text = ""
                        val s = AnimationUtils.loadAnimation(act, R.anim.right)
                        act.option1Card.startAnimation(s)
                        act.showCorrectAnimation()
                    }

                    // Only daily tests persist the answer, keyed by the question id at
                    // currentIndex in tableName.
                    if (act.testType == "dailytest") {
                        act.dbHelper.updateAnswer(
                            act.tableName,
                            act.questionIds[act.currentIndex],
                            act.userAnswers[act.currentIndex]
                        )
                    }

                    // startCountdown runs after both right and wrong picks.
                    act.startCountdown()
                    return false
                }
                return false
            }

            // =====================================================
            // TYPE 2 - Questions1_bamini → tap on option 3
            // =====================================================
            else -> {
                val act = context as Questions1_bamini

                val action = event.action
                if (action == MotionEvent.ACTION_DOWN) {

                    act.touchStartX = event.x
                    act.touchStartY = event.y

                } else if (action == MotionEvent.ACTION_UP) {

                    act.touchEndX = event.x
                    act.touchEndY = event.y

                    // Same tap threshold as type 1, checked on both axes.
                    if (abs(act.touchEndX - act.touchStartX) >= act.twentyDp ||
                        abs(act.touchEndY - act.touchStartY) >= act.twentyDp
                    ) return false

                    // Here disableOptions runs before the buttons are disabled, the reverse of
                    // type 1's order.
                    act.disableOptions()
                    act.previousButton.isEnabled = false
                    act.nextButton.isEnabled = false
                    act.keyButton.isEnabled = false

                    // This screen records option 3, so a correct answer must be stored as "3".
                    act.userAnswers[act.currentIndex] = "3"
                    act.reviewAnswers[act.currentIndex] = "3"
                    act.dailyTestAnswers[act.currentIndex] = "3"
                    act.pendingFlags[act.currentIndex] = "3"

                    if (act.correctAnswers[act.currentIndex] == "3") {
                        act.optionCView.setBackgroundResource(R.drawable.right_icon)
                        act.optionCView.text = ""
                        val s = AnimationUtils.loadAnimation(act, R.anim.right)
                        act.option3Card.startAnimation(s)
                        act.correctCount++
                    } else {
                        act.wrongCount++
                        act.optionCView.setBackgroundResource(R.drawable.wrong_icon)
                        act.optionCView.text = ""
                        val s = AnimationUtils.loadAnimation(act, R.anim.right)
                        act.option3Card.startAnimation(s)
                        act.showCorrectAnimation()
                    }

                    // Daily tests persist the answer as in type 1.
                    if (act.testType == "dailytest") {
                        act.dbHelper.updateAnswer(
                            act.tableName,
                            act.questionIds[act.currentIndex],
                            act.userAnswers[act.currentIndex]
                        )
                    }

                    act.startCountdown()
                    return false
                }
                return false
            }
        }
    }
}
