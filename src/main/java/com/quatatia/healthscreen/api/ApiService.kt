/*
 * Declares a Retrofit GET call that fetches one device's details by its id.
 */
package com.quatatia.healthscreen.api

import com.quatatia.healthscreen.model.GetDeviceDetails
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiService {
    @GET("CDevice/{id}")
    fun getDeviceDetails(@Path("id") id: String): Call<GetDeviceDetails>


}
