package com.quatatia.healthscreen.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * localId defaults to 0; every other field must be supplied.
 */
@Entity(tableName = "ScaleTest")
data class ScalesTest(
    @PrimaryKey(autoGenerate = true) val localId: Int = 0,
    val patientName: String,
    val name: String,
    val score: String,
    val interpretations: String,
    val age: Int,
    val gender: String,
    val type: String,
    val deviceId: String,
    val EntryTime: String
)
