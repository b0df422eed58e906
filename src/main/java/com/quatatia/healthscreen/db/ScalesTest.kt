package com.quatatia.healthscreen.db

/**
 * localId defaults to 0; every other field must be supplied.
 */
data class ScalesTest(
    val localId: Int = 0,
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
