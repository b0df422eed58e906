/*
 * Holds one appointment's details as strings, all defaulting to empty; only title, speciality and
 * avatarId can be reassigned.
 */
package com.quatatia.healthscreen.model

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing these fields.
 */
@Keep
data class Appointment(
    val dateTime: String = "",
    val patientName: String = "",
    val doctorName: String = "",
    val doctorID: String = "",
    val mobileNumber: String = "",
    val patientTokenNumber: String = "",
    val status: String = "",
    var title: String = "",
    var speciality: String = "",
    var avatarId: String = ""
)
