/*
 * Pushes batches of local patient records to a remote service, one HTTP request per record, and
 * writes the outcome back through the repository. CreatePatient posts new records and stores the
 * remote id each success returns, marked "Pending". EditPatient later sends updates addressed by
 * those remote ids and marks the rows "DONE". Each batch runs in its own IO coroutine, so a
 * caller's observer is detached while the batch is sent. The same LiveData observer is re-attached
 * on the main thread once the last request has been queued.
 */
package com.quatatia.healthscreen.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.quatatia.healthscreen.db.Patient
import com.quatatia.healthscreen.db.UserRepository
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import com.quatatia.healthscreen.models.PatientDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataSender {
    /**
     * Shared IO scope that the response callbacks use for repository writes, so database work
     * stays off the thread that delivers the callback.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Sends every record in list order. The index only labels log lines. Records that succeed get
     * their remote id and "Pending" status through the repository.
     */
    fun CreatePatient(
        records: List<PatientDetails>,
        repository: UserRepository,
        patientObserver: Observer<List<Patient>>,
        allPatentEspo: LiveData<List<Patient>>,
    ) {
        // A fresh scope per batch, so several batches can overlap if the observer fires again
        // before one finishes.
        CoroutineScope(Dispatchers.IO).launch {
            records.forEachIndexed { index, record ->

                println("@@## $record")
                try {
                    // Only exceptions thrown while building or queueing the call reach the catch
                    // below. Network errors arrive in onFailure instead.
                    val call = RetrofitBuilder.apiService.createPatient(
                        "YOUR_API_KEY",
                        record,
                    )
                    // enqueue returns at once. With three records, requests leave at about 0, 500
                    // and 1000 ms, and the observer is re-attached after about 1500 ms, whether or
                    // not the responses have arrived.
                    call.enqueue(object : Callback<PatientDetails> {
                        override fun onResponse(call: Call<PatientDetails>, response: Response<PatientDetails>) {
                            if (response.isSuccessful) {
                                println("@@## Record $index sent successfully:  + ${records.size}")
                                scope.launch {
                                    // Update DB: store remote id for the local record, set status to "Pending"
                                    repository.updateRecord(record.localId, response.body()!!.id, "Pending")
                                }
                            } else {
                                // Rejected records are only logged; the local row keeps its status,
                                // and the view model leaves it out for the rest of this process.
                                println("@@## Failed to send record ${record.name}$index: ${response.errorBody()?.string()}")
                            }
                        }

                        override fun onFailure(call: Call<PatientDetails>, t: Throwable) {
                            println("@@## Error sending record $index: ${t.message}")
                        }
                    })
                } catch (e: Exception) {
                    println("@@## Error sending record $index: ${e.message}")
                }
                // Space out requests
                delay(500)
            }
            // The batch is out: the observer that handed it over listens again for the next rows.
            withContext(Dispatchers.Main) { allPatentEspo.observeForever(patientObserver) }
        }

    }

    /**
     * Pairs records with ids by position: records[i] is sent to remote id ids[i]. ids must be at
     * least as long as records.
     */
    fun EditPatient(
        records: List<PatientDetails>,
        ids: List<String>,
        repository: UserRepository,
        patientObserver: Observer<List<Patient>>,
        allPatentEspo: LiveData<List<Patient>>,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            records.forEachIndexed { index, record ->

                try {
                    println("@@## ${record.status}")

                    // If ids is shorter than records, ids[index] throws here; the catch logs it
                    // and the loop moves on to the next record.
                    val call = RetrofitBuilder.apiService.updatePatient(
                        "YOUR_API_KEY",
                        ids[index],
                        record

                    )
                    call.enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                println("@@## Record Update $index sent successfully:  + ${records.size}")
                                scope.launch {

                                    // Marks the row by its remote id, the same id CreatePatient
                                    // stored, so only records that were created remotely can reach
                                    // "DONE".
                                    repository.updateEspoStatus(ids[index], "DONE")
                                }
                            } else {
                                println("@@## Failed to send record${ids[index]}" + "  ${response.code()}")
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            println("@@## Error sending record $index: ${t.message}")
                        }
                    })
                } catch (e: Exception) {
                    println("@@## Error sending record $index: ${e.message}")
                }
                // Space out requests
                delay(500)
            }
            // The batch is out: the observer that handed it over listens again for the next rows.
            withContext(Dispatchers.Main) { allPatentEspo.observeForever(patientObserver) }
        }

    }
}
