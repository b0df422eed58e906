package com.quatatia.healthscreen.interfaces

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {
    /**
     * Retrofit requires the base URL to end in a slash, because endpoint paths resolve against it.
     */
    private const val BASE_URL = "https://helpdesk.healthscreen.example/api/v1/"
    /**
     * Built once, on first access of the object, and shared by every caller.
     */
    val apiService: ApiCalls =  getRetrofit().create(ApiCalls::class.java)

    private fun getRetrofit():Retrofit{
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
