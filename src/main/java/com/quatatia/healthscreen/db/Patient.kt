/*
 * Defines the Room row for the patient table: a generated integer key and mostly text columns. A
 * secondary constructor takes appointment-sync field names and reorders them into the primary one.
 * It leaves id at 0, so Room assigns the key on insert.
 */
package com.quatatia.healthscreen.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "patient")
data class Patient(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "PatentID") val patentID: String,
    @ColumnInfo(name = "PatentName") val patentName: String,
    @ColumnInfo(name = "PatientPhone") val patientPhone: String,
    @ColumnInfo(name = "DoctorID") val doctorID: String,
    @ColumnInfo(name = "DoctorName") val doctorName: String,
    @ColumnInfo(name = "AppointmentTakenTime") val appointmentTakenTime: String,
    @ColumnInfo(name = "TokenNo") val tokenNo: Int,
    @ColumnInfo(name = "PatentEspoID") val patentEspoID: String,
    @ColumnInfo(name = "CallStates") val callStates: String,
    @ColumnInfo(name = "EspoStates") val espoStates: String,
    @ColumnInfo(name = "DeviceID") val deviceID: String,
    @ColumnInfo(name = "TeamID") val teamID: String,
    @ColumnInfo(name = "TodaysDate") val todaysDate: String,
    @ColumnInfo(name = "EntryTime") val entryTime: String
) {
    // syncAppointmentPatient's named form: status is EspoStates and callStatus CallStates, as in Dao_Impl's updates.
    constructor(patientID: String, patientName: String, mobileNumber: String, doctorID: String, doctorName: String, dateTime: String, tokenNo: Int, revisitDateTime: String, status: String, callStatus: String, deviceID: String, teamID: String, insertedDate: String, insertedTime: String) :
        this(0, patientID, patientName, mobileNumber, doctorID, doctorName, dateTime, tokenNo, revisitDateTime, callStatus, status, deviceID, teamID, insertedDate, insertedTime)
}
