package brinoria.jobs.career.placement.job_common_helper;

import android.content.Context;

import r3.f_2;
import r3.o_2;
import r3.p_2;

import s3.n_2;

public class Jobs_lib_MySingleton {

    private static Jobs_lib_MySingleton mInstance;
    private static Context mCtx;
    private p_2 requestQueue;

    private Jobs_lib_MySingleton(Context context) {

        mCtx = context;
        requestQueue = getRequestQue();
    }

    /**
     * Synchronized so concurrent first calls build one instance; later calls ignore their context
     * argument.
     */
    public static synchronized Jobs_lib_MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Jobs_lib_MySingleton(context);
        }
        return mInstance;
    }

    private p_2 getRequestQue() {
        if (requestQueue == null) {
            // Built from the application context, so the queue outlives the caller's context.
            requestQueue = n_2.a(mCtx.getApplicationContext(), null);
        }

        return requestQueue;
    }

    public <T> void addToRequestQue(o_2<T> request) {
        // Applied just before queuing, so every request added here gets this retry policy.
        request.setRetryPolicy(new f_2(1.0F, 5000, 1));
        requestQueue.a(request);
    }
}
