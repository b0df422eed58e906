/*
 * Uploads every locally stored scale test to the server as a background WorkManager job, and
 * removes each row once the server accepts it. doWork loads the rows from the database and passes
 * them to callApi. callApi walks the rows on an IO coroutine and enqueues one Retrofit request per
 * record, waiting 500 ms between enqueues. A successful response deletes the row whose id the
 * server returns in localId. Failed or rejected sends leave the row in place, so a later run picks
 * it up again.
 */
package com.quatatia.healthscreen.db

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import com.quatatia.healthscreen.models.CommonResponse
import com.quatatia.healthscreen.utility.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendScaleTestApiWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * Assigned in doWork and read by callApi for the auth token, so doWork must set it before
     * calling callApi.
     */
    lateinit var prefs: Prefs
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * This one database instance serves both the initial read and the deletes made from response
     * callbacks.
     */
    val database = AppDatabase.getInstance(applicationContext)


    override suspend fun doWork(): Result {
        prefs = Prefs(applicationContext)

        val dao = database.userDao()

        val dataList = dao.getAllScaleTest()
        // callApi only launches the send loop and then returns, so success is reported before any
        // request has completed.
        callApi(dataList)

        return Result.success()
    }

    private suspend fun callApi(records: List<ScalesTest>) {
        println("@@## Call 15M "+records.size)
        try {
            CoroutineScope(Dispatchers.IO).launch {
                for ((index, record) in records.withIndex()) {
                    try {
                        // enqueue returns at once and the response arrives later in a callback, so
                        // the loop does not wait for the server between records.
                        RetrofitBuilder.apiService.sendScalesTest(prefs.getString("auth_token", ""),record).enqueue(object : Callback<CommonResponse?> {
                            override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                                if (response.isSuccessful) {
                                    println("@@## Scales Record $index sent successfully:  + ${records.size}")
                                    // The DAO delete is moved onto the worker's IO scope rather
                                    // than run on the callback thread.
                                    scope.launch {
                                        val body = response.body()
                                        if (body != null) {
                                            // The row is deleted by the id in the response body,
                                            // not by record, so the server must send back the
                                            // local id it received.
                                            database.userDao().deleteScaleTest(body.localId)
                                        }
                                    }
                                } else {
                                    println("@@## Advertice Faild Record $index sent successfully:  + ${response.code()}")
                                }
                            }

                            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                                println("@@## Error sending record $index: ${t.message}")
                            }
                        })
                    } catch (e: Exception) {
                        println("@@## Error sending record $index: ${e.message}")
                    }
                    // Spaces the enqueues 500 ms apart, so ten records take about five seconds to
                    // enqueue.
                    delay(500)
                }
            }
        } catch (e: Exception) {
            Log.e("ApiWorker", "Error: ${e.message}")
        }
    }
}
