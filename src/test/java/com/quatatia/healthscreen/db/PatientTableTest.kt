package com.quatatia.healthscreen.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PatientTableTest {
    // Token numbering rests on each doctor's last token today, and on the token lookup of sync.
    @Test
    fun lastTokenPerDoctorAndDay() = runBlocking {
        val repo = freshApp().repository
        val today = repo.formattedDate
        listOf(patient("D1", 1, today), patient("D1", 2, today), patient("D2", 1, today), patient("D1", 9, "01-01-2000"))
            .forEach { repo.insert(it) }

        assertEquals(mapOf("D1" to 2, "D2" to 1), repo.fetchPatientsOnce().associate { it.doctorID to it.tokenNo })
        assertEquals(listOf("D1-2"), repo.getCheckedTokenExists("2", "D1").map { it.patentID })
        assertEquals(0, repo.getCheckedTokenExists("9", "D1").size) // another day's token
        assertEquals(0, repo.getCheckedTokenExists("2", "D2").size)
    }

    // Patient sync, local part: a new patient waits for upload; once uploaded (remote id, Pending) and called,
    // it waits for the call-status upload, and leaves that selection once it is DONE.
    // fetchPatientsOnce resumes with the rows waiting for upload.
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun uploadAndCallStatusSelections() {
        val app = freshApp()
        val repo = app.repository
        val vm = UserViewModelFactory(repo).create(UserViewModel::class.java)
        vm.insertPatient(patient("D1", 1, repo.formattedDate))
        vm.insertPatient(patient("D1", 2, repo.formattedDate))
        vm.allPatentEspo.awaitValue { it.size == 2 }
        val once = MainScope().async { vm.fetchPatientsOnce() }.also { it.awaitOnMain() }
        assertEquals(2, once.getCompleted().size)

        runBlocking(Dispatchers.IO) { repo.updateRecord("D1-1", "E1", "Pending") }
        assertEquals(listOf("D1-2"), vm.allPatentEspo.awaitValue { it.size == 1 }.map { it.patentID })
        vm.UpdateCallStatusToEspo.awaitValue { it.isEmpty() }

        vm.updateCallStatus("D1", "1")
        val called = vm.UpdateCallStatusToEspo.awaitValue { it.isNotEmpty() }
        assertEquals(listOf("E1"), called.map { it.patentEspoID })

        runBlocking(Dispatchers.IO) { repo.updateEspoStatus("E1", "DONE") }
        vm.UpdateCallStatusToEspo.awaitValue { it.isEmpty() }
        val rows = runBlocking { app.database.userDao().fetchPatients() }.associate { it.patentID to it.callStates + "/" + it.espoStates }
        assertEquals(mapOf("D1-1" to "DONE/DONE", "D1-2" to "Pending/DONE"), rows)
    }
}
