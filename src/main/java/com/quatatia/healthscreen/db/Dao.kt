/*
 * Declares Room queries for patients, advertisements, advertisement tracking, scales, scale tests
 * and contract dates. It also has insertIfNotExists, which combines getById with an insert or an
 * update. Suspend methods must run in a coroutine. LiveData methods run their query off the
 * calling thread and emit again when the table changes. The remaining plain methods run
 * synchronously on the calling thread, which Room rejects on the main thread.
 */
package com.quatatia.healthscreen.db

import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@androidx.room.Dao
interface Dao {

    // Insert Patient
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: Patient)

    /**
     * All three values must match. An empty list means the token is not yet used for that doctor
     * on that date.
     */
    @Query("SELECT * FROM patients WHERE token = :token AND date = :todaysDate AND doctorId = :doctorID")
    suspend fun getCheckedTokenExists(token: String, todaysDate:String, doctorID:String): List<Patient>

    /**
     * IGNORE drops an insert whose adidId already exists and keeps the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAdvertisement(advertisement: Advertisement)

    /**
     * A localId left at 0 gets a new generated key, so each call adds a row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAdverticeTracking(adv: AdvertisementTrack)

    @Query("UPDATE patients SET status = :status, call_status = :callStatus WHERE espoid = :espoId")
    fun updateStatus(espoId: String, status: String, callStatus: String)


    @Query("UPDATE patients SET status = :status WHERE espoid = :espoId")
    fun updateEspoStatus(espoId: String, status: String)

    /**
     * This has the same effect as updateStatus, but callStatus comes before status in the
     * parameter list.
     */
    @Query("UPDATE patients SET call_status = :callStatus, status = :status WHERE espoid = :espoId")
    fun updateCallStatus(espoId: String, callStatus: String, status: String)

    /**
     * This is a substring match, so "an" finds both "Anna" and "Dan", since LIKE ignores ASCII
     * case. Only rows with a null espoid qualify.
     */
    @Query("SELECT * FROM patients WHERE name LIKE '%' || :name || '%' AND espoid IS NULL")
    fun getAllPatientsToEspo(name: String): LiveData<List<Patient>>

    @Query("SELECT * FROM patients WHERE call_status = :callStatus AND espoid = :espoId")
    fun getEspoUpdateCallStatus(espoId: String, callStatus: String): LiveData<List<Patient>>


    /**
     * The subquery keeps the highest id per doctor_name for that date, so one row per doctor comes
     * back. For example, ids 3 and 7 under one doctor yield only row 7.
     */
    @Query("""
    SELECT * FROM patients 
    WHERE id IN (
        SELECT MAX(id) FROM patients
        WHERE date = :todaysDate 
        GROUP BY doctor_name
    )
    """)
    fun getLastTokenPatients(todaysDate:String): List<Patient>

    @Query("DELETE FROM advertisement_track WHERE advertisementId = :id")
    suspend fun deleteadvertisementtrack(id: String)

    @Query("SELECT * FROM advertisement_track")
    fun getAllAdvertisementsTracking(): List<AdvertisementTrack>

    @Query("SELECT * FROM advertisements WHERE toShow = :toShow")
    fun getAllAdvertisements(toShow: Boolean): LiveData<List<Advertisement>>

    /**
     * Looks up by aid, not by the primary key adidId, and returns null when nothing matches.
     */
    @Query("SELECT * FROM advertisements WHERE aid = :aid LIMIT 1")
    suspend fun getById(aid: String): Advertisement?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertScalesTest(scaletest: ScalesTest)


    @Query("DELETE FROM ScaleTest WHERE localId = :id")
    suspend fun deleteScaleTest(id: String)

    @Query("SELECT * FROM ScalesTests")
    fun getAllScaleTest(): List<ScalesTest>

    // Insert a new scale
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addScale(scale: Scales)

    // Get all scale IDs from the database
    @Query("SELECT scaleId FROM Scales")
    fun getAllScaleIds(): List<String>

    // Delete scales by their IDs
    @Query("DELETE FROM Scales WHERE scaleId IN (:ids)")
    fun deleteScalesByIds(ids: List<String>)

    @Query("SELECT * FROM advertisements WHERE filePath = :fileName LIMIT 1")
    suspend fun getFileByName(fileName: String): Advertisement?

    @Query("UPDATE advertisements SET toShow = :toShow, orderNumber = :orderNumber WHERE aid = :aid")
    suspend fun updateAdvertisement(aid: String,toShow: Boolean, orderNumber: Int)

    // Inserts a new advertisement, or updates visibility and order of an existing one
    suspend fun insertIfNotExists(advertisement: Advertisement) {
        val existing = getById(advertisement.aid)
        if (existing == null) {
            insertAdvertisement(advertisement)
        } else {
            println("Actually Edit but Not Edit yet!")
            // Only toShow and orderNumber change on an existing row, and only when orderNumber is
            // non-null. Other fields stay as stored.
            advertisement.orderNumber?.let { updateAdvertisement(advertisement.aid, advertisement.toShow, it) }
        }
    }

    @Query("SELECT * FROM patients")
    suspend fun fetchPatients(): List<Patient>

    @Query("DELETE FROM scales WHERE id = :scaleId")
    suspend fun deleteScale(scaleId: String)

    @Query("SELECT * FROM scales")
    suspend fun fetchAllScales(): List<Scales>

    // Search scales by name prefix
    @Query("SELECT * FROM scales WHERE name LIKE :name || '%'")
    suspend fun searchScalesByName(name: String): List<Scales>

    /**
     * With the default id of 1, REPLACE overwrites the one stored row instead of adding another.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContractDates(contractDates: ContractDatesEntity)

    /**
     * Returns null until insertContractDates has run, or after clearContractDates.
     */
    @Query("SELECT * FROM contract_dates WHERE id = 1")
    suspend fun getContractDates(): ContractDatesEntity?

    @Query("DELETE FROM contract_dates")
    suspend fun clearContractDates()

    // Fetch scale by ID
    @Query("SELECT * FROM scales WHERE id = :scaleId")
    suspend fun getScaleById(scaleId: String): Scales?

    // Update scale details
    @Update
    suspend fun updateScale(scale: Scales)

}
