/*
 * Keeps a single Volley request queue shared by every caller of getInstance. The synchronized
 * getInstance creates the instance on first use, so only the first context passed is stored, and
 * the queue is built from that context's application context.
 */
package brinoria.jobs.career.placement.job_common_helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Jobs_lib_MySingleton {

    private static Jobs_lib_MySingleton mInstance;
    private static Context mCtx;
    private RequestQueue requestQueue;

    private Jobs_lib_MySingleton(Context context) {

        mCtx = context;
        requestQueue = getRequestQue();
    }

    public static synchronized Jobs_lib_MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Jobs_lib_MySingleton(context);
        }
        return mInstance;
    }

    private RequestQueue getRequestQue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQue(Request<T> request) {
        // Each request waits up to 5000 ms and retries once; with multiplier 1.0 the retry's
        // timeout grows to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        requestQueue.add(request);
    }
}
