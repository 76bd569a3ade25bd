/*
 * Runs one of two deferred actions chosen by an integer code, and the three constructor values are
 * cast to whatever that action needs. Code 0 forwards to the post-execute handler and code 1
 * removes an item from a list. Other codes do nothing.
 */
package Fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import brinoria.pdf.store.library.WebDetailsSingle
import app.payment.StringIds
import rotate.RotateLoading

class TaskRunnable(
    val code: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : Runnable {

    override fun run() {
        when (code) {
            0 -> ClickActions.PostExecuteHandler.runPostExecute(first as ClickActions.PostExecuteHandler, second as RotateLoading, third as Dialog)
            1 -> {
                val list = first as MutableList<Any?>
                val runnable = second as androidx.fragment.app.r0_2.b
                // The removal and the follow-up call happen only while the item is still in the
                // list, so a second run finds nothing and does nothing.
                if (list.contains(runnable)) {
                    list.remove(runnable)
                    androidx.fragment.app.f_2.m(runnable)
                }
            }
        }
    }
}
