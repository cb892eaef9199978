/*
 * Builds the ApiInterface service on demand. Each build wires an OkHttp client with BASIC logging
 * and 60-second connect, read and write timeouts. It then points Retrofit, with a Gson converter,
 * at the base URL held in SharedPref.
 */
package com.dorverel.emaidcrewapp.network

import com.dorverel.emaidcrewapp.utils.SharedPref
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    var prefs=SharedPref
    /**
     * This getter is not cached. Every read runs getRetrofit, so each access builds a new client
     * and service, and a caller making several requests should keep one result.
     */
    @get:JvmName("retrofitInstance") val retrofit: ApiInterface get() = getRetrofit()

    private var BASE_URL:String?=null

    fun baseUrl(companyCode:String){

        BASE_URL=companyCode
    }

            fun getRetrofit(): ApiInterface {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Request bodies carry passwords and tokens, so only request/response lines are logged
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        val client = OkHttpClient.Builder().addInterceptor(loggingInterceptor)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addNetworkInterceptor(object :Interceptor{
                override fun intercept(chain: Interceptor.Chain): Response {
                    val newRequest=chain.request().newBuilder()


                    return chain.proceed(newRequest.build())

                }

            }).build();

        // Retrofit rejects a base URL whose path does not end in a slash, so the value stored in
        // prefs must end with one.
        val retrofit = Retrofit.Builder()
            .baseUrl(prefs.baseurl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        return retrofit.create(ApiInterface::class.java)

    }

}
