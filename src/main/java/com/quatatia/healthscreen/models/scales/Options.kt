/*
 * Mutable record of doctor and patient details, all strings defaulting to empty, age included.
 */
package com.quatatia.healthscreen.models.scales

data class Options(
    var doctorName: String = "",
    var patientName: String = "",
    var patientAge: String = "",
    var patientGender: String = "",
)
