package brinoria.jobs.career.placement.fragment

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/**
 * Asks the jobs server for the districts with their areas. The reply is an object
 * {list:[{dist_id, district, areas:[{id, area_name}]}]}, handed on as text.
 */
class DistrictListRequest(
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.GET, URL, listener, errorListener) {

    companion object {
        private const val URL = "https://careers.example/admin/api/district_list.php"
    }
}
