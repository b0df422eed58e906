package com.quatatia.healthscreen.api

import com.quatatia.healthscreen.MyApplication
import com.quatatia.healthscreen.db.Patient
import com.quatatia.healthscreen.db.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** J8 upload: UserViewModel's observers send new patients (POST CPatient) and call-status changes (PUT CPatient/{id}). */
class DataSenderTest : BackendTestBase() {

    private fun patient(id: String, phone: String, token: Int) =
        Patient(id, "Patient $id", phone, "d1", "Dr A", "10:00", token, "", "DONE", "Pending", "dev-1", "t1", "01-01-2025", "10:00")

    private fun rows() = io { dao.fetchPatients() }.associateBy { it.patentID }

    @Test
    fun newPatientsGetTheirRemoteIdThenTheirCallStatusGoesOutAndARefusedOneWaits() {
        server.require("CPatient", "PhoneNo")
        val repository = (app as MyApplication).repository
        io {
            repository.insert(patient("p1", "9000000001", 1))
            repository.insert(patient("p2", "", 2))
        }
        val viewModel = UserViewModel(repository)
        viewModel.startObservingDatabase()
        viewModel.startObservingUpdateCallStatusToEspo()

        waitUntil { rows()["p1"]!!.espoStates == "Pending" && printed().contains("Failed to send record Patient p2") }
        val uploaded = server.records("CPatient").single()
        assertEquals("p1", uploaded.get("patientID").asString)
        assertEquals(uploaded.get("id").asString, rows()["p1"]!!.patentEspoID)
        assertEquals("", rows()["p2"]!!.patentEspoID)

        viewModel.updateCallStatus("d1", "1")
        waitUntil { rows()["p1"]!!.espoStates == "DONE" }
        assertEquals("DONE", server.records("CPatient").single().get("call_status").asString)
    }
}
