package com.quatatia.healthscreen.models

/**
 * A CPatient record: the body of POST CPatient and PUT CPatient/{id}, and the record the back end
 * answers with. Null fields are left out of the JSON, so PatientDetails("DONE") sends only the call
 * status.
 */
data class PatientDetails(
    val call_status: String? = null,
    val entryList: String? = null,
    val PhoneNo: String? = null,
    val monitor_code: String? = null,
    val teamId: List<String>? = null,
    val patientID: String? = null,
    val tokenNo: String? = null,
    val EntryDate: String? = null
) {
    /**
     * The back end's id for the record, read from its answer.
     */
    lateinit var id: String

    /**
     * The local patient's id, by which the local row is found again.
     */
    val localId: String get() = patientID ?: ""

    // The patient's name and call status, as the upload logs print them.
    val name: String? get() = entryList
    val status: String? get() = call_status
}
