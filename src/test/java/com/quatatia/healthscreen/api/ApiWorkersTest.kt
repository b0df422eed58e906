/*
 * Checks that the two upload workers queued by ApiWorkerScheduler post the stored advert-tracking
 * and scale-test rows, and that only acknowledged rows are deleted. WorkManager's test setup uses
 * a real single-thread executor, so workers run off the test thread. Results are therefore awaited
 * with waitUntil rather than read at once. The rows are stored before each test, using the device
 * that BackendTestBase seeded.
 */
package com.quatatia.healthscreen.api

import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import com.quatatia.healthscreen.db.AdvertisementTrack
import com.quatatia.healthscreen.db.ApiWorkerScheduler
import com.quatatia.healthscreen.db.ScalesTest
import com.quatatia.healthscreen.utility.Prefs
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Advert tracking and the scale tests: the workers ApiWorkerScheduler enqueues post the stored rows. */
class ApiWorkersTest : BackendTestBase() {

    @Before
    fun storeRows() {
        // The single-thread executor runs the two workers one after the other in the background.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        io {
            // Two tracking rows and one scale-test row are stored, so a full refusal gives three
            // failures.
            listOf("ad1", "ad2").forEach { dao.insertAdverticeTracking(AdvertisementTrack(advertisementId = it, time = "10:00", deviceId = "dev-1")) }
            dao.insertScalesTest(ScalesTest(patientName = "Ann", name = "IDRS", score = "60", interpretations = "High", age = 52,
                gender = "F", type = "scale", deviceId = "dev-1", EntryTime = "10:00"))
        }
    }

    private fun runWorkers() {
        ApiWorkerScheduler.SendAdverticeTrackingTestWork(app)
        ApiWorkerScheduler.SendScaleTestTestWork(app)
    }

    @Test
    fun acknowledgedRowsArePostedAndDeleted() {
        runWorkers()
        // Rows vanish only after the back end acknowledges them, so an empty table means both
        // workers finished.
        waitUntil { io { dao.getAllAdvertisementsTracking().isEmpty() && dao.getAllScaleTest().isEmpty() } }
        // The records must arrive in the order the rows were inserted.
        assertEquals(listOf("ad1", "ad2"), server.records("CAnalytics").map { it.get("advertisementId").asString })
        assertEquals("IDRS", server.records("CPatientTest").single().get("name").asString)
    }

    @Test
    fun refusedRowsStayForTheNextRun() {
        // The seeded server is swapped for a fresh one that knows no device. Together with an
        // unknown token, every post is refused. @After then stops this replacement.
        server.stop()
        server = stubs.BackendServer()
        System.setProperty("healthscreen.baseUrl", server.baseUrl())
        Prefs(app).saveString("auth_token", "unknown")
        runWorkers()
        // split gives one more piece than there are matches. A size of 4 means three "Faild
        // Record" lines: two adverts and one scale test.
        waitUntil { printed().split("Faild Record").size == 4 }
        assertEquals(2, io { dao.getAllAdvertisementsTracking() }.size)
        assertEquals(1, io { dao.getAllScaleTest() }.size)
    }
}
