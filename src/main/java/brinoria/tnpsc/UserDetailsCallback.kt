/*
 * Receives the district list requested by UserDetaildia and passes the body, with the host, to the
 * static populateDistricts. It then closes the shared progress dialog on every outcome: failure,
 * unsuccessful reply or success.
 */
package brinoria.tnpsc

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes a successful district-list response to [UserDetaildia.populateDistricts];
 * the progress dialog is dismissed in every case.
 */
class UserDetailsCallback(private val host: UserDetaildia) : Callback<ArrayList<HashMap<String, Any?>>> {

    override fun onFailure(call: Call<ArrayList<HashMap<String, Any?>>>, t: Throwable) {
        println("=== onFailure : ${t.message}")
        // A failure leaves the district choices untouched.
        call.cancel()
        try {
            DialogUtils.progressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResponse(
        call: Call<ArrayList<HashMap<String, Any?>>>,
        response: Response<ArrayList<HashMap<String, Any?>>>
    ) {
            if (response.isSuccessful) {
                val result = Gson().toJson(response.body())
                println("-- result : $result")
                if (result != null) {
                    try {
                        if (response.isSuccessful) { // Successful response
                            // The body may be passed as null. Any exception thrown while
                            // populating is swallowed by the empty catch, and the dialog is still
                            // dismissed below.
                            UserDetaildia.populateDistricts(response.body(), host) // Handle district data
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Placed outside the success check, so the dialog also closes on unsuccessful replies.
            try {
                DialogUtils.progressDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

}
