package brinoria.tnpsc

import android.widget.Toast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply to sending the user's details from [UserDetaildia]: on success shows a
 * confirmation toast and stores the district picked (its id, held in mobileNumber) under
 * filters_action_district, which the district filter ticks; failures are ignored.
 */
class DistrictSendCallback(private val host: UserDetaildia) : Callback<List<Map<String, String>>> {

    /**
     * Failures show nothing and leave the preference unchanged.
     */
    override fun onFailure(call: Call<List<Map<String, String>>>, t: Throwable) {
    }

    override fun onResponse(call: Call<List<Map<String, String>>>, response: Response<List<Map<String, String>>>) {
        if (response.isSuccessful) {

            // Application context, so the toast does not depend on the dialog host still being
            // shown.
            Toast.makeText(host.applicationContext, "தகவல் சேமிக்கப்பட்டது", Toast.LENGTH_SHORT).show()

            // Written only after a successful response.
            Main_Activity.sharedPreference.setString(host, "filters_action_district", host.mobileNumber)
            println("Sccess full send")
        } else {
            println("Not full send")
        }
    }
}
