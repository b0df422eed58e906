/*
 * Stores patients through the application's repository, starts UserViewModel's observer and checks
 * which patients reach POST CPatient. The server requires PhoneNo, so a patient with an empty
 * phone is refused. The test checks that the refused patient is not sent again when a later insert
 * changes the table, while the new patient is sent.
 */
package com.quatatia.healthscreen.api

import com.quatatia.healthscreen.MyApplication
import com.quatatia.healthscreen.db.Patient
import com.quatatia.healthscreen.db.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Patient upload: a patient the back end refuses (POST CPatient) is not sent again when the table changes; the next one is. */
class DataSenderTest : BackendTestBase() {

    /**
     * Builds a patient row. Only the id, phone and token vary between calls.
     */
    private fun patient(id: String, phone: String, token: Int) =
        Patient(id, "Patient $id", phone, "d1", "Dr A", "10:00", token, "", "DONE", "Pending", "dev-1", "t1", "01-01-2025", "10:00")

    private fun rows() = io { dao.fetchPatients() }.associateBy { it.patentID }

    @Test
    fun aRefusedPatientWaitsWhileLaterOnesAreSent() {
        // Every CPatient post without a PhoneNo value is refused, which applies to p1's empty
        // phone.
        server.require("CPatient", "PhoneNo")
        val repository = (app as MyApplication).repository
        io { repository.insert(patient("p1", "", 1)) }
        UserViewModel(repository).startObservingDatabase()
        waitUntil { printed().contains("Failed to send record Patient p1") }

        // This insert changes the table, which makes the observer send pending rows again.
        io { repository.insert(patient("p2", "9000000002", 2)) }
        waitUntil { rows()["p2"]!!.espoStates == "Pending" }
        assertEquals(listOf("p2"), server.records("CPatient").map { it.get("patientID").asString })
        // One more piece than matches: exactly one failure line means p1 was tried only once.
        assertEquals(1, printed().split("Failed to send record Patient p1").size - 1)
        // A refused patient keeps an empty back-end id.
        assertEquals("", rows()["p1"]!!.patentEspoID)
    }
}
