package com.quatatia.healthscreen.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names are fixed explicitly, so renaming a Kotlin property keeps the schema, while
 * changing a name here needs a Room migration. Leaving id at 0 lets Room assign it on insert.
 */
@Entity(tableName = "appoimentlist")
data class Patient(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "PatentID") val PatentID: String,
    @ColumnInfo(name = "PatentName") val PatentName: String,
    @ColumnInfo(name = "PatientPhone") val PatientPhone: String,
    @ColumnInfo(name = "DoctorID") val DoctorID: String,
    @ColumnInfo(name = "DoctorName") val DoctorName: String,
    @ColumnInfo(name = "AppointmentTakenTime") val AppointmentTakenTime: String,
    @ColumnInfo(name = "TokenNo") val TokenNo: Int,
    @ColumnInfo(name = "PatentEspoID") val PatentEspoID: String,
    @ColumnInfo(name = "CallStates") val CallStates: String,
    @ColumnInfo(name = "EspoStates") val EspoStates: String,
    @ColumnInfo(name = "DeviceID") val DeviceID: String,
    @ColumnInfo(name = "TeamID") val TeamID: String,
    @ColumnInfo(name = "TodaysDate") val TodaysDate: String,
    @ColumnInfo(name = "EntryTime") val EntryTime: String
)
