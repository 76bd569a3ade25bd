/*
 * Retrofit callback for a string response that logs a failure's message under "TAG" and does
 * nothing with any response, successful or not.
 */
package brinoria.jobs.career.placement.activity

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobLibSingleJobViewActivityNewLoadJsonCallback : Callback<String?> {
    override fun onFailure(
        call: Call<String?>, t: Throwable
    ) {
        Log.e(
            "TAG", "Got error : " + t.localizedMessage
        )
    }

    override fun onResponse(
        call: Call<String?>, response: Response<String?>
    ) {
    }
}
