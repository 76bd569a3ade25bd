/*
 * Logging-only Retrofit callback for a list of string maps: failures log the error message, and
 * each response logs its body, preceded by the first map's "status" value when the call succeeded.
 */
package brinoria.jobs.career.placement.activity

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobLibSingleJobViewActivityNewCallCountCallback : Callback<ArrayList<HashMap<String, String>>?> {
    override fun onFailure(
        call: Call<ArrayList<HashMap<String, String>>?>, t: Throwable
    ) {
        Log.e(
            "TAG", "Got error : " + t.localizedMessage
        )
    }

    override fun onResponse(
        call: Call<ArrayList<HashMap<String, String>>?>,
        response: Response<ArrayList<HashMap<String, String>>?>
    ) {
        if (response.isSuccessful) {
            val status = response.body()!!
            // The !! operators make an empty list, a null body or an absent "status" key throw
            // instead of logging.
            val statusVal = status[0]["status"]!!
            Log.e("JOBS_LIB_CALL_RESPONCE", statusVal)
        }
        Log.e("JOBS_LIB_CALL_RESPONCE", response.body().toString())
    }
}
