/*
 * Builds a Retrofit client for the given base URL on an OkHttp client with two-minute read and
 * write timeouts and a Gson converter set to lenient parsing.
 */
package app.api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    @JvmStatic
    fun createRetrofit(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder()
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // The request is rebuilt from its own builder with no changes and forwarded,
                    // so each call goes out as issued.
                    val request = chain.request().newBuilder().build()
                    return chain.proceed(request)
                }
            })
            .build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
    }

}
