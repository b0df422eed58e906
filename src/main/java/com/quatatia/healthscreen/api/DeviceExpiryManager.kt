/*
 * Fetches this device's contract dates from a remote endpoint, stores them in the local database,
 * and then checks the stored end date. If today is on or after that date, it replaces the whole
 * task with EmptyActivity. Each method starts its own IO coroutine. A fetch always triggers the
 * check after saving. The check can also run alone against whatever dates were saved earlier.
 */
package com.quatatia.healthscreen.api

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.quatatia.healthscreen.db.AppDatabase
import com.quatatia.healthscreen.db.ContractDatesEntity
import com.quatatia.healthscreen.interfaces.ApiCalls
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import com.quatatia.healthscreen.utility.Prefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceExpiryManager(context: Context) {
    private val apiService: ApiCalls = RetrofitBuilder.apiService
    var prefs: Prefs = Prefs(context)
    private val  context=context
    fun fetchAndSaveContractDates() {
        val id = prefs.getString("DeviceID", "")
        val token = prefs.getString("auth_token", "")
        // The base URL can be overridden by a system property. An empty stored device ID leaves
        // the path ending in "CDevice/".
        val fullUrl = "${System.getProperty("healthscreen.baseUrl", "https://helpdesk.example/api/v1/")}CDevice/$id"

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // execute() blocks the thread, which is why this runs on the IO dispatcher.
                val response = apiService.getDeviceContractDates(fullUrl,token).execute()
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!

                    val dao = AppDatabase.getInstance(context).userDao()

                    val contractEntity = ContractDatesEntity(
                        contractStartDate = body.contractStartDate,
                        contractEndtDate = body.contractEndtDate
                    )

                    dao.insertContractDates(contractEntity)
                    // The check runs only after the insert, so it reads the dates just saved.
                    checkContractExpiryAndShowAlert()
                } else {
                    // Handle error
                    println("API Error: ${response.code()} - ${response.errorBody()}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun checkContractExpiryAndShowAlert() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dao = AppDatabase.getInstance(context).userDao()
                val contractDates = dao.getContractDates()

                if (contractDates != null) {
                    // With no saved end date, the check stops without acting. A string that fails
                    // to parse throws and is caught below.
                    val endDateStr = contractDates.contractEndtDate ?: return@launch
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val endDate = dateFormat.parse(endDateStr) ?: return@launch
                    val currentDate = Date()

                    // The parsed end date is midnight at the start of that day, so the redirect
                    // fires from the first moment of the end date onward.
                    if (!currentDate.before(endDate)) {

                        // Starting an activity is posted to the main thread.
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            val intent = Intent(context, com.quatatia.healthscreen.EmptyActivity::class.java).apply {
                                // NEW_TASK is needed when starting from a non-Activity context,
                                // and CLEAR_TASK drops existing activities so back navigation
                                // cannot return.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            context.startActivity(intent)

                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
