/*
 * On a click, kind 0 checks the question count typed in the EditText against
 * ActivityTestTitle.totalQuestions, saves the test settings and opens Questions1; every other kind
 * passes the same arguments to PaymentClickListener.
 */
package brinoria.tnpsc.listeners

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import discreteseekbar.DiscreteSeekBar

import brinoria.ActivityTestTitle
import brinoria.tnpsc.Questions1
import brinoria.tnpsc.AppUtils

/**
 * kind picks the branch: 0 expects an ActivityTestTitle payload, an EditText view and a
 * DiscreteSeekBar control. Any other value expects a List<Boolean> payload, an Activity view, a
 * BrinoriaBookStore_Check_out context and a Dialog control. Other types throw ClassCastException on
 * the cast.
 */
class ClickDispatcher(
    val payload: Any,
    val view: KeyEvent.Callback,
    val context: Context,
    val control: KeyEvent.Callback,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(clicked: View) {
     when(kind){
        
         0 -> {
           

            val at=payload as ActivityTestTitle
            val ev=view as EditText
            val dsb=control as DiscreteSeekBar

            // Empty or non-numeric text parses to null and counts as invalid, as does any count
            // above the total; with a total of 20, both "25" and "abc" show this toast.
            if (ev.text.toString().toIntOrNull()?.let { it.compareTo(ActivityTestTitle.totalQuestions) > 0 } ?: true) {
                AppUtils.showToast(context, "Invalid total questions")
            } else if (ActivityTestTitle.totalQuestions == 0) {
                AppUtils.showToast(context, "Select any topic and start test")
            } else if (ev.text.toString().toInt() < 1) {
                AppUtils.showToast(context, "Minimum question is 1")
            } else {
                
                println("Query Final : " + ActivityTestTitle.selectedFilter)

                at.sharedPreference.putString(context,"testtype","test")
                at.sharedPreference.putString(context,"questionmode","test")
                // substring(3) drops the first three characters of the filter and throws if it is
                // shorter than three.
                at.sharedPreference.putString(context,"query",ActivityTestTitle.selectedFilter.substring(3))
                at.sharedPreference.putString(context,"userQues",ev.text.toString()+"")
                at.startActivity(Intent(context, Questions1::class.java))
            }

         }
         
         else -> listeners.PaymentClickListener(payload, view, context, control, kind).onClick(clicked)
     }
    }
}
