/*
 * Wraps the DAO for patient, advertisement and scale-test data and passes most calls straight
 * through. Today's date is formatted once, at construction, and used to limit token queries to
 * that day, so a long-lived instance keeps the date it was created on. The three LiveData fields
 * are obtained once, also at construction. The two fetch helpers run on the IO dispatcher and turn
 * any exception into an empty list.
 */
package com.quatatia.healthscreen.db

import androidx.lifecycle.LiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository (private val dao: Dao){
    val today: Date = Calendar.getInstance().time
    /**
     * Day and month are zero-padded, so the date string matches only rows that were stored in this
     * same pattern.
     */
    val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    val formattedDate: String = df.format(today)

    suspend fun insert(patient: Patient) {
        dao.insert(patient)
    }
    val AllPatentEspo : LiveData<List<Patient>> = dao.getAllPatientsToEspo("")
    /**
     * The filter values DONE and Pending are fixed here. updateCallStatus writes DONE, so the rows
     * it updates match this query's first value.
     */
    val UpdateCallStatusToEspo : LiveData<List<Patient>> = dao.getEspoUpdateCallStatus("DONE","Pending")
    val allAdvertisements : LiveData<List<Advertisement>> = dao.getAllAdvertisements(true)

    suspend fun insertAdverticeTracking(adv: AdvertisementTrack){
        dao.insertAdverticeTracking(adv)
    }
    suspend fun insertScalesTest(sclestest: ScalesTest){
        dao.insertScalesTest(sclestest)
    }

    suspend fun insert(advertisement: Advertisement) {
        // Goes through insertIfNotExists, unlike the patient overload of insert, which calls plain
        // insert.
        dao.insertIfNotExists(advertisement)
    }

    suspend fun getFileByName(fileName: String): Advertisement?{
        return dao.getFileByName(fileName)
    }
    suspend fun fetchPatients(): List<Patient> = dao.fetchPatients()
    suspend fun fetchPatientsOnce(): List<Patient> {
        return withContext(Dispatchers.IO) {
            try {
                dao.getLastTokenPatients(formattedDate)
            } catch (e: Exception) {
                println("Error fetching patients from DB: ${e.message}")
                emptyList() // Return empty list in case of an error
            }
        }
    }

    suspend fun getCheckedTokenExists(TokenNo: String,doctorID:String): List<Patient> {
        return withContext(Dispatchers.IO) {
            try {
                dao.getCheckedTokenExists(TokenNo,formattedDate,doctorID)
            } catch (e: Exception) {
                println("Error fetching patients from DB: ${e.message}")
                emptyList() // Return empty list in case of an error
            }
        }
    }

    fun updateRecord(PatentID: String,PatentEspoID:String, Status: String) {
        dao.updateStatus(PatentID,PatentEspoID, Status)
    }

    fun updateCallStatus(doctorID:String, tokenNo: String) {
        // Always writes the status DONE, matched by doctor and token number.
        dao.updateCallStatus(doctorID, tokenNo,"DONE")
    }

    fun updateEspoStatus( PatentEspoID: String,Status: String) {
        dao.updateEspoStatus(PatentEspoID, Status)
    }


}
