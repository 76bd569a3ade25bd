/*
 * Provides one lazily created instance that builds two Retrofit clients for the same service
 * interface, differing only in base URL. apiService resolves endpoints against the api path and
 * apiService2 against its parent admin path. Each client has its own OkHttpClient with 15-second
 * connect and read timeouts and a Gson converter. The service fields sit in the companion but are
 * filled by the instance's init block, so they must be read through instance; reading them earlier
 * throws UninitializedPropertyAccessException.
 */
package brinoria.jobs.career.placement.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Job_lib_RetrofitAPI private constructor() {


    val apiService: Job_lib_ApiServices
        get() = mJoblibApiServices

    val apiService2: Job_lib_ApiServices
        get() = mJoblibApiServices_getdata

    companion object {
        /**
         * Retrofit rejects a base URL whose path does not end in "/", so both constants keep the
         * trailing slash.
         */
        private const val BASE_URL = "https://careers.example/admin/api/"
        private const val BASE_URL_getdata = "https://careers.example/admin/"

        @Volatile
        private var mInstance: Job_lib_RetrofitAPI? = null
        lateinit private var mJoblibApiServices: Job_lib_ApiServices
        lateinit private var mJoblibApiServices_getdata: Job_lib_ApiServices

        /**
         * Double-checked locking: the volatile field is read without the lock, then checked again
         * inside the companion's lock, so callers racing on first use still create one instance.
         */
        val instance:Job_lib_RetrofitAPI
            get() {
                if (mInstance == null) {
                    synchronized(this) {
                        if (mInstance == null) {
                            mInstance = Job_lib_RetrofitAPI()
                        }
                    }
                }

                return mInstance!!
            }
    }


    init {

        val mInterceptor = OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS).build()
        val joblibretrofit = Retrofit.Builder()
            .baseUrl(BASE_URL).client(mInterceptor)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        mJoblibApiServices = joblibretrofit.create(Job_lib_ApiServices::class.java)

        val mInterceptor_getdata =
            OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS).build()
        val joblibretrofit_getdata =
            Retrofit.Builder().baseUrl(BASE_URL_getdata).client(mInterceptor_getdata)
                .addConverterFactory(GsonConverterFactory.create()).build()
        mJoblibApiServices_getdata =
            joblibretrofit_getdata.create(Job_lib_ApiServices::class.java)
    }
}
