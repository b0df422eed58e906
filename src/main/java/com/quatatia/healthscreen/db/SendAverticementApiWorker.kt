/*
 * Uploads queued advertisement-tracking rows to the server and deletes each local row once the
 * server acknowledges it. doWork reads every pending row through the DAO and passes the list to
 * callApi. callApi starts a separate IO coroutine that enqueues one Retrofit request per row,
 * pausing 500 ms between requests. Results come back on Retrofit callbacks, and each successful
 * response launches a delete on the shared scope field. doWork returns success as soon as that
 * coroutine is launched, so the result does not show whether any upload succeeded.
 */
package com.quatatia.healthscreen.db

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import com.quatatia.healthscreen.models.CommonResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendAverticementApiWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {


    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Created with the worker from the application context and shared by doWork and the response
     * callbacks for reads and deletes.
     */
    val database: AppDatabase = AppDatabase.getInstance(applicationContext)
    override suspend fun doWork(): Result {
        val dataList = database.userDao().getAllAdvertisementsTracking()

        callApi(dataList)
        return Result.success()
    }


    private suspend fun callApi(records: List<AdvertisementTrack>) {
        println("@@## Call 15M " + records.size)
        try {
            // One request per record, spaced out by a short delay
            CoroutineScope(Dispatchers.IO).launch {
                for ((index, record) in records.withIndex()) {
                    try {
                        val request = RetrofitBuilder.apiService.sendAdverticeTracking(
                            "YOUR_API_KEY",
                            record
                        )
                        request.enqueue(object : Callback<CommonResponse> {
                            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                                if (response.isSuccessful) {
                                    println("@@## Advertice Record $index sent successfully:  + ${records.size}")

                                    // Retrofit callbacks cannot suspend, so the DAO delete runs in
                                    // a coroutine on the shared IO scope; the id to delete comes
                                    // from the response body, not from record.
                                    scope.launch {
                                        val res = response.body()
                                        if (res != null) {
                                            database.userDao().deleteadvertisementtrack(res.localId)
                                        }
                                    }
                                } else {
                                    println("@@## Advertice Faild Record $index sent successfully:  + ${response.code()}")
                                }

                            }

                            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                                println("@@## Error sending record $index: ${t.message}")

                            }
                        })

                    } catch (e: Exception) {
                        println("@@## Error sending record $index: ${e.message}")
                    }

                    // With 10 records the loop spends about 5 seconds issuing requests, and this
                    // delay suspends only the launched coroutine, not doWork.
                    kotlinx.coroutines.delay(500)

                }
            }
        } catch (e: Exception) {
            Log.e("ApiWorker", "Error: ${e.message}")
        }
    }
}
