/*
 * Handles the result of an asynchronous Retrofit call for app version entries by printing each
 * entry's version and type, or printing the HTTP code or failure message otherwise.
 */
package com.quatatia.healthscreen

import com.quatatia.healthscreen.models.ChcekAppVersion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckAppUpdateCallback : Callback<ChcekAppVersion> {

    override fun onResponse(call: Call<ChcekAppVersion>, response: Response<ChcekAppVersion>) {
        if (response.isSuccessful) {
            try {
                // The elvis branch runs only when the body or its list is null; an empty list
                // prints nothing.
                response.body()?.list?.forEach {
                    println("App Version: ${it.appversion}, Type: ${it.type}")
                } ?: println("Response body or list is null")
            } catch (e: Exception) {
                println("Error: e ${response.code()}")
                e.printStackTrace()
            }
        } else {
            println("Error: ${response.code()}")
        }
    }

    override fun onFailure(call: Call<ChcekAppVersion>, t: Throwable) {
        println("Failed: ${t.message}")
    }
}
