/*
 * Runs one of several unrelated UI and startup actions against a target passed as Any, with the
 * action chosen by the integer kind given at construction. Each branch of run casts target to the
 * type it needs, so a kind paired with the wrong target fails with ClassCastException. Kind 1 has
 * no branch of its own, so it reaches the notes-adapter refresh like any other unlisted value.
 * Kinds 7 and 8 step a quiz forward one question or end it. Kind 2 is the task that
 * androidx.core.widget.c_2 queues on its single-thread pool.
 */
package androidx.appcompat.widget

import android.content.Context
import android.content.Intent

import com.google.android.material.textfield.n_2
import com.google.firebase.FirebaseApp

import components.SuppressionComponent

import flags.ActiveFlag

import brinoria.tnpsc.BooksUiHandler
import brinoria.tnpsc.DailyTestReport
import brinoria.tnpsc.Main_open
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions2
import brinoria.tnpsc.Questions2Handler

import notes.ActivityNotesHome

import sync.SyncTask

import v1.TaskExecutor

class w0_2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as y0_2).c(false)
            }
            2 -> {
                val context2: Context = target as Context
                androidx.profileinstaller.c_2.b(context2, TaskExecutor(0),
                    androidx.profileinstaller.c_2.a, false)
            }
            3 -> {
                val n: n_2 = target as n_2
                // The popup state is read once so that t and m receive the same value.
                val shown = n.h.isPopupShowing
                n.t(shown)
                n.m = shown
            }
            4 -> {
                val u: ActiveFlag = target as ActiveFlag
                // Stays set only while it was set and is not held.
                u.active = if (u.active)  ((if (u.held) !u.active else u.active)) else false
            }
            5 -> {
                val syncTask: SyncTask = target as SyncTask
                syncTask.update(false)
            }
            6 -> {
                val main: Main_open = target as Main_open
                val mOAuthTask: SuppressionComponent =
                    FirebaseApp.getInstance().get(SuppressionComponent::class.java)
                mOAuthTask.suppressed = false
                main.resumeStartup()
            }
            7 -> {
                val s_book: Questions1_books = (target as BooksUiHandler).activity
                s_book.nextView.isClickable = true
                // Indices run from 0 to questionCount - 1. With 10 questions, index 8 moves to 9
                // and shows that question, while index 9 ends the quiz.
                if (s_book.currentIndex != s_book.questionCount - 1) {
                    s_book.currentIndex++
                    s_book.showQuestion(s_book.currentIndex)
                } else {
                    s_book.finishQuiz()
                }
            }
            8 -> {
                val s: Questions2 = (target as Questions2Handler).activity
                s.nextView.isClickable = true
                if (s.currentIndex != s.questionCount - 1) {
                    s.currentIndex++
                    s.showQuestion(s.currentIndex)
                } else {
                    // Only a daily test in retry review mode whose testtype is testReview leaves
                    // for DailyTestReport, and every other combination shows the result here.
                    if (s.source.equals("dailytest")) {
                        if (s.prefs.readString(s, "from_retry_reviw_mode").equals("yes")) {
                            if (!s.prefs.readString(s, "testtype").equals("testReview")) {
                                s.showResult()
                            } else {
                                val j: Intent = Intent(s, DailyTestReport::class.java)
                                s.finish()
                                s.startActivity(j)
                            }
                        } else {
                            s.showResult()
                        }
                    } else {
                        s.showResult()
                    }
                }
            }
            else -> {
                // This branch is also reached for kind 1, and the !! throws if adapter is null.
                val r: ActivityNotesHome = target as ActivityNotesHome
                r.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
