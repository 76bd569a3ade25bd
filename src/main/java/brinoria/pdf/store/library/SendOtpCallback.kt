/*
 * Handles the reply to the first OTP request from the submit card. A non-null body closes the
 * dialog, shows the OTP page, copies userId, purchasedBooks, otp and status from element 0 and
 * starts the countdown. A null body gives the no-network toast, and a failed call gives the
 * try-again toast.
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

class SendOtpCallback(private val mainActivity: MainActivity) :
    Callback<ArrayList<HashMap<String, Any>>> {

    override fun onResponse(
        call: Call<ArrayList<HashMap<String, Any>>>,
        response: Response<ArrayList<HashMap<String, Any>>>
    ) {
        println("response  " + response.code())

        if (response.body() != null) {
            if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog!!.isShowing()) {
                PdfStoreUtils.progressDialog!!.dismiss()
            }
            mainActivity.mobileNoPage.setVisibility(View.GONE)
            mainActivity.otpLayout.setVisibility(View.VISIBLE)

            // Only element 0 is read. An empty list, or a missing userid, purchased_books or
            // status key, throws after the page has already switched.
            mainActivity.userId = response.body()!![0]["userid"]!!.toString()
            mainActivity.purchasedBooks = response.body()!![0]["purchased_books"]!!.toString()
            mainActivity.otp = "" + response.body()!![0]["otp"]
            // keep only the part before the first dot
            mainActivity.otp = mainActivity.otp!!.split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            mainActivity.status = response.body()!![0]["status"]!!.toString()
            // resendSeconds is not reset here. It is 90 at first and goes back to 90 whenever back
            // leaves the OTP page, which also cancels this timer.
            mainActivity.resendTimer = OtpCountDownTimer(mainActivity).start()
        } else {
            PdfStoreUtils.showToast(
                mainActivity,
                mainActivity.getResources().getString(R.string.no_network_pdf)
            )
            if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog!!.isShowing()) {
                PdfStoreUtils.progressDialog!!.dismiss()
            }
        }
    }

    override fun onFailure(call: Call<ArrayList<HashMap<String, Any>>>, t: Throwable) {
        println("failure response   " + t.message)
        PdfStoreUtils.showToast(
            mainActivity,
            mainActivity.getResources().getString(R.string.try_again_pdf)
        )
        if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog!!.isShowing()) {
            PdfStoreUtils.progressDialog!!.dismiss()
        }
    }

    /**
     * Works like ResendCountDownTimer: it shows resendSeconds and then decrements it each second,
     * and after 90 s it writes RESEND OTP.
     */
    class OtpCountDownTimer(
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
