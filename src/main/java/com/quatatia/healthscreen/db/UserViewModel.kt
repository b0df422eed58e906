/*
 * Connects the repository's LiveData queries of patient rows to uploads through DataSender, and
 * runs simple repository writes on viewModelScope. Two observers watch rows waiting to be posted
 * and rows waiting for a call-status update. Each observer drops ids already handled in this
 * process, detaches itself, and starts a background upload. It passes DataSender both the observer
 * and its LiveData. Nothing is sent until the matching start method attaches an observer, and the
 * fetch-once helpers suspend until the first non-empty list arrives.
 */
package com.quatatia.healthscreen.db

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatatia.healthscreen.api.DataSender
import com.quatatia.healthscreen.models.PatientDetails
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class UserViewModel(private val repository: UserRepository) : ViewModel() {
    companion object {
        /** Local ids of the patient rows posted, and of those whose call status was put, in this process. */
        val postedIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()
        /**
         * Both sets live in the companion, so every UserViewModel shares them. add returns false
         * for an id already present, so filter { set.add(it.id) } claims each id only once, even
         * when two coroutines race.
         */
        val calledIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    }

    /**
     * These are read from the repository once, at construction. Observers attached with
     * observeForever are bound to no lifecycle, so each start call needs a matching removal.
     */
    val allPatentEspo: LiveData<List<Patient>> = repository.AllPatentEspo
    val UpdateCallStatusToEspo: LiveData<List<Patient>> = repository.UpdateCallStatusToEspo

    val allAdvertisements: LiveData<List<Advertisement>> = repository.allAdvertisements

    /**
     * Rows already posted in this process are left out: a newly attached observer first gets the
     * LiveData's last value, which is stale while nothing observed it. On a non-empty rest, this
     * observer detaches itself and uploads that batch; DataSender registers it again once the
     * batch is out.
     */
    val patientObserver = Observer<List<Patient>> { rows ->
        val patients = rows.filter { it.id !in postedIds }
        if (patients.isNotEmpty()) {
            Log.d("Observer", "Database observer disabled")
            for (patient in patients) {
                Log.d("PatientLoop ADD ", "ID: ${patient.tokenNo}, Name: ${patient.patentName}")
            }
            stopObservingDatabase()
            callCreateNewPatient(patients)
        }
    }

    /**
     * Does the same job as patientObserver for rows waiting on a call-status update, filtering by
     * calledIds. For example, if rows 3 and 5 arrive and 3 is already in calledIds, only row 5
     * goes on to callUpdatePatientCallStatus.
     */
    val UpdateCallStatusToEspoObserver = Observer<List<Patient>> { rows ->
        val patients = rows.filter { it.id !in calledIds }
        if (patients.isNotEmpty()) {
            Log.d("Observer", "Database observer disabled")
            for (patient in patients) {
                Log.d("PatientLoop update", "ID: ${patient.tokenNo}, Name: ${patient.patentName}")
            }
            stopObservingUpdateCallStatusToEspo()
            callUpdatePatientCallStatus(patients)
        }
    }

    val advertisementObs = Observer<List<Advertisement>> { advertisements ->
        if (advertisements.isNotEmpty()) {

        }
    }

    fun insertAdvertisement(advertisement: Advertisement) = viewModelScope.launch {
        repository.insert(advertisement)
    }

    suspend fun getFileByName(fileName: String): Advertisement? {
        return repository.getFileByName(fileName)
    }

    /**
     * LiveData's removeObserver returns quietly when the observer is not attached, so calling this
     * twice is harmless.
     */
    fun stopObservingDatabase() {
        allPatentEspo.removeObserver(patientObserver)
        Log.d("Observer", "Database observer disabled")
    }

    /**
     * observeForever must run on the main thread. It delivers the current value at once, if one is
     * set. Calling it again while the observer is already attached adds no second registration.
     */
    fun startObservingDatabase() {
        allPatentEspo.observeForever(patientObserver)
        Log.d("Observer", "Database observer enabled")
    }

    fun startObservingAdvDatabase() {
        allAdvertisements.observeForever(advertisementObs)
        Log.d("Observer", "Database observer enabled")
    }

    fun startObservingUpdateCallStatusToEspo() {
        UpdateCallStatusToEspo.observeForever(UpdateCallStatusToEspoObserver)
        Log.d("Observer", "Database observer enabled")
    }

    fun stopObservingUpdateCallStatusToEspo() {
        UpdateCallStatusToEspo.removeObserver(UpdateCallStatusToEspoObserver)
        Log.d("Observer", "Database observer enabled")
    }

    /**
     * Runs on the IO dispatcher, so the list is built and sent off the main thread, while the
     * observer stays detached.
     */
    private fun callCreateNewPatient(patients: List<Patient>) {
        viewModelScope.launch(Dispatchers.IO) { // Run in background
            println("API Called: Sending ${patients.size} patients to server...")

            // Each patient becomes one record with call_status "PENDING". teamId is a one-item
            // list, and tokenNo is sent as a string, so 7 becomes "7". A row another view model
            // took meanwhile is left to it; a cleared view model's launch never runs.
            val records = patients.filter { postedIds.add(it.id) }.map { p ->
                val teamIds = ArrayList<String>()
                teamIds.add(p.teamID)
                PatientDetails(
                    entryList = p.patentName,
                    PhoneNo = p.patientPhone,
                    monitor_code = p.deviceID,
                    call_status = "PENDING",
                    teamId = teamIds,
                    patientID = p.patentID,
                    tokenNo = "${p.tokenNo}",
                    EntryDate = p.entryTime
                )
            }

            // The log on the next line runs once CreatePatient returns, whatever happened to the
            // request.
            DataSender().CreatePatient(records, repository, patientObserver, allPatentEspo)
            Log.d("DataSender", "✅ All records sent successfully!")
        }
    }

    private fun callUpdatePatientCallStatus(patients: List<Patient>) {
        viewModelScope.launch(Dispatchers.IO) {

            val ids: MutableList<String> = mutableListOf()
            // map runs in list order, so records[i] and ids[i] describe the same patient. For
            // example, rows with Espo ids "a" and "b" give two "DONE" records and ids ["a", "b"].
            // If every row was already claimed, both lists are empty and EditPatient is still
            // called.
            val records = patients.filter { calledIds.add(it.id) }.map { p ->
                ids.add(p.patentEspoID)

                PatientDetails("DONE")
            }

            DataSender().EditPatient(records, ids, repository, UpdateCallStatusToEspoObserver, UpdateCallStatusToEspo)

            Log.d("DataSender", "✅ All records sent successfully!")
        }
    }

    /**
     * This and the next three writes are fire-and-forget: they run on IO, and the caller gets no
     * result and sees no error.
     */
    fun insertPatient(patient: Patient) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insert(patient)
        }
    }

    fun insertAdverticeTracking(adv: AdvertisementTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertAdverticeTracking(adv)
        }
    }

    fun insertScalesTest(scalestest: ScalesTest) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertScalesTest(scalestest)
        }
    }

    fun updateCallStatus(doctorID: String, tokenNo: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateCallStatus(doctorID, tokenNo)
        }
    }

    /**
     * Queries the repository directly, while fetchPatientsOnce waits on the LiveData instead.
     */
    suspend fun fetchPatients(): List<Patient> = repository.fetchPatients()
    suspend fun fetchPatientsOnce(): List<Patient> {
        // Empty emissions are skipped, so this suspends until allPatentEspo holds at least one
        // row. With an empty table it waits until the coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            // Like fetchAdverticeOnce: call from the main dispatcher, the observer removes itself
            // once it has resumed.
            val observer = object : Observer<List<Patient>> {
                override fun onChanged(patients: List<Patient>) {
                    if (patients.isNotEmpty()) {
                        println("@@##Fetched patients: $patients")
                        continuation.resume(patients)
                        allPatentEspo.removeObserver(this)
                    }
                }
            }
            // If the LiveData already holds a non-empty list, onChanged fires here at once and the
            // coroutine resumes right away.
            allPatentEspo.observeForever(observer)

            continuation.invokeOnCancellation {
                allPatentEspo.removeObserver(observer)
            }
        }
    }

    suspend fun fetchAdverticeOnce(): List<Advertisement> {
        // Returns the first non-empty advertisement list, skipping empty emissions in the same way
        // as fetchPatientsOnce.
        return suspendCancellableCoroutine { cont ->
            val observer = object : Observer<List<Advertisement>> {
                override fun onChanged(adv: List<Advertisement>) {
                    if (adv.isNotEmpty()) {
                        cont.resume(adv)
                        allAdvertisements.removeObserver(this)
                    }
                }
            }

            allAdvertisements.observeForever(observer)
        }
    }

}
