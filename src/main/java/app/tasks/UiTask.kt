/*
 * Runs one of several deferred actions chosen by an integer kind. It casts the untyped target and
 * argument to the types that kind expects, so callers must pair each kind with matching objects or
 * the run fails with a cast error. Kinds without their own branch, including 3, fall to the else
 * branch, which builds a HomeBookLinkTask from the target and argument and runs it at once.
 */
package app.tasks

import android.graphics.Typeface
import android.os.Message
import android.view.animation.Animation
import android.app.ProgressDialog
import androidx.activity.n_2
import androidx.appcompat.app.e0_2
import androidx.fragment.app.r0_2
import execution.Executor
import events.Listeners
import brinoria.tnpsc.AppUtils
import brinoria.tnpsc.HomeBookHandler
import brinoria.tnpsc.HomeBookLinkTask
import brinoria.tnpsc.Questions1
import brinoria.tnpsc.Questions1_bamini
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_previous
import utils.ContentFullScreenCallback

class UiTask(val kind: Int,  val target: Any?, val argument: Any?) : Runnable {
        override fun run() {
            when(kind) {
                // Kind 0 hands the argument, which must be a Typeface, to the target's
                // onFontRetrieved.
                0 -> {
                    (target as SyllabusBookClickListener.FontCallback).onFontRetrieved (argument as Typeface) }

                1 -> {
                    // Kind 1 removes the same operation object from both b_4 and c on the target.
                    val operation = argument as r0_2.a_2
                    (target as r0_2).run{ b_4.remove(operation); c.remove(operation) }
                }
                2 -> {
                    val handler = argument as Executor.Handler?
                    (target as Runnable).let{
                        // An exception from the wrapped runnable is first reported through the
                        // handler's outer object and then rethrown, so the failure still reaches
                        // whoever called run.
                        try {
                            it.run()
                        } catch (e: Exception) {
                            (handler as Executor.DefaultHandler).outer.reportError(e)
                            throw e
                        }
                    }
                }
                4 ->
                {
                    // This branch always throws a NullPointerException.
                    target as Listeners.Handler
                    throw NullPointerException()
                }
                // Kinds 5, 6 and 8 do the same thing on three screen classes: they start the
                // argument animation on the target's optionsCard.
                5 ->
                {
                    (target as Questions1).run{
                        optionsCard.startAnimation(argument as Animation) }
                }
                6 ->
                {
                    (target as Questions1_bamini).run{
                        optionsCard.startAnimation(argument as Animation) }
                }
                7 ->
                {
                    val dialog = argument as ProgressDialog?
                    (target as Questions1_books).run{
                        // Questions load on the current thread before the follow-up is queued, so
                        // the queued e0_2 with kind 6 runs only after loading finishes; the dialog
                        // passed along may be null.
                        loadQuestions()
                        runOnUiThread(e0_2(6, this, dialog)) }

                }
                8 ->
                {
                    (target as Questions1_previous).run{
                        optionsCard.startAnimation(argument as Animation) }
                }
                // Cut into brinoria.tnpsc.HomeBookLinkTask
                else -> HomeBookLinkTask(target as HomeBookHandler, argument as Message).run()

            }
        }
    }
