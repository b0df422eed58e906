package com.quatatia.healthscreen.interfaces

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {
    /**
     * Retrofit requires the base URL to end in a slash, because endpoint paths resolve against it.
     */
    private const val BASE_URL = "https://helpdesk.healthscreen.example/api/v1/"
    /**
     * Built on each access, against the base URL that the healthscreen.baseUrl setting holds then.
     */
    val apiService: ApiCalls get() = getRetrofit().create(ApiCalls::class.java)

    private fun getRetrofit():Retrofit{
        return Retrofit.Builder()
            .baseUrl(System.getProperty("healthscreen.baseUrl", BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
