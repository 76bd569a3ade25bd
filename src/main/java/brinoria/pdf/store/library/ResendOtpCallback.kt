/*
 * Handles the reply to the resend request from onResendClick. A non-null body copies userId,
 * purchasedBooks, otp and status from its first element, shows the OTP page, dismisses the dialog
 * and restarts the 90-second countdown. A null body or a failed call only dismisses the dialog and
 * shows the no-network message.
 */
package brinoria.pdf.store.library

import brinoria.tnpsc.R
import android.os.CountDownTimer
import android.view.View
import app.payment.PdfStoreUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap

class ResendOtpCallback(private val mainActivity: MainActivity) :
    Callback<ArrayList<HashMap<String, Any>>> {

    override fun onResponse(
        call: Call<ArrayList<HashMap<String, Any>>>,
        response: Response<ArrayList<HashMap<String, Any>>>
    ) {
        println("response  " + response.code())

        if (response.body() != null) {
            // Only element 0 is read. An empty list, or a missing userid, purchased_books or
            // status key, throws here.
            mainActivity.userId = response.body()!![0]["userid"]!!.toString()
            mainActivity.purchasedBooks =
                response.body()!![0]["purchased_books"]!!.toString()
            mainActivity.otp = "" + response.body()!![0]["otp"]
            // keep only the part before the first dot
            mainActivity.otp = mainActivity.otp!!.split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            mainActivity.status = response.body()!![0]["status"]!!.toString()

            mainActivity.mobileNoPage.setVisibility(View.GONE)
            mainActivity.otpLayout.setVisibility(View.VISIBLE)

            if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog!!.isShowing()) {
                PdfStoreUtils.progressDialog!!.dismiss()
            }
            PdfStoreUtils.showToast(mainActivity, "OTP has been resent")

            mainActivity.resendSeconds = 90 // Reset the countdown time
            // The click that leads here runs only once the label reads RESEND OTP, which the
            // earlier timer writes when it finishes; so no running timer is replaced.
            mainActivity.resendTimer = ResendCountDownTimer(mainActivity).start() // Start the resend timer.

        } else {
            if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog!!.isShowing()) {
                PdfStoreUtils.progressDialog!!.dismiss()
            }
            PdfStoreUtils.showToast(
                mainActivity,
                mainActivity.resources.getString(R.string.no_network_pdf)
            )
        }
    }

    override fun onFailure(call: Call<ArrayList<HashMap<String, Any>>>, t: Throwable) {
        println("failure response   " + t.message)
        if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog!!.isShowing()) {
            PdfStoreUtils.progressDialog!!.dismiss()
        }
        PdfStoreUtils.showToast(
            mainActivity,
            mainActivity.resources.getString(R.string.no_network_pdf)
        )
    }

    /**
     * Counts down for 90 s in 1 s ticks, showing 90, 89 and so on. onFinish writes the exact label
     * that onResendClick checks for.
     */
    class ResendCountDownTimer(
        private val activity: MainActivity
    ) : CountDownTimer(90000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            activity.getResend().setText(activity.resendSeconds.toString())
            activity.resendSeconds--
        }

        override fun onFinish() {
            activity.getResend().setText("RESEND OTP")
        }
    }
}
