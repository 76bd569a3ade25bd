package brinoria.pdf.store.library

import android.os.Bundle
import android.text.TextUtils
import app.payment.PdfStoreUtils

/**
 * The PDF store's phone registration, the login gate of WebDetailsSingle's buy button (extras phone, from, pid):
 * the mobile + OTP login of MainActivity; a verified OTP keeps the user's id, number, purchased PDFs and status,
 * and goes back to the product, whose buy button then goes on to the payment.
 */
class RegPhone : MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMobileNumber().setText(intent.getStringExtra("phone") ?: "")
        otpSubmitCard.setOnClickListener {
            val enteredOtp = pinView.text.toString()
            if (TextUtils.isEmpty(enteredOtp) || enteredOtp != otp) {
                PdfStoreUtils.showToast(this, "Enter the correct OTP")
            } else {
                resendTimer?.cancel()
                getPref().putString3(this, "Uid", "" + userId)
                getPref().putString3(this, "mobile_no", getMobileNumber().text.toString())
                getPref().putString3(this, "purchased_book", "" + purchasedBooks)
                getPref().putString3(this, "status", status)
                PdfStoreUtils.showToast(this, "OTP verified successfully")
                finish()
            }
        }
    }
}
