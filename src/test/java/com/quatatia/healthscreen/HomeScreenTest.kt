/*
 * Robolectric tests that open HomeScreen with a stored device token and check its doctors list,
 * token dialog, patient upload and advert downloads. setUp points the app at fresh BackendServer
 * and PrintServer instances through system properties, empties Room and seeds the back end's user,
 * device and key. Each test then writes Firebase or back-end data, starts screens with start() and
 * polls with waitUntil, which advances the main looper while background threads work. tearDown
 * destroys every screen still open and restores the properties.
 */
package com.quatatia.healthscreen

import android.app.DownloadManager
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.database.FirebaseDatabase
import com.quatatia.healthscreen.db.Patient
import com.quatatia.healthscreen.model.Appointment
import com.quatatia.healthscreen.utility.Prefs
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import stubs.BackendServer
import stubs.PrintServer

// The home screen, opened with a stored token, against the back-end, print and Firebase stand-ins.
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private val dao get() = app.database.userDao()
    /**
     * Read when the test instance is built, before setUp changes them, so tearDown can put each
     * back or clear it.
     */
    private val saved = listOf("healthscreen.baseUrl", "healthscreen.printUrl").associateWith { System.getProperty(it) }
    private val server = BackendServer()
    private val printer = PrintServer()
    /**
     * Every screen opened, so tearDown can close those a test leaves open.
     */
    private val screens = mutableListOf<ActivityController<HomeScreen>>()

    @Before
    fun setUp() {
        FirebaseDatabase.reset()
        // WorkManager is replaced by its test version before any screen can enqueue work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // clearAllTables refuses the main thread, hence the IO dispatcher.
        runBlocking(Dispatchers.IO) { app.database.clearAllTables() }
        System.setProperty("healthscreen.baseUrl", server.baseUrl())
        System.setProperty("healthscreen.printUrl", printer.url())
        // The device's user: dev-1 is the id the Firebase paths below use.
        server.add("User", """{"id":"u1","cDeviceId":"dev-1","type":"api"}""")
        server.addDevice("android-1", "pw", "u1")
        server.addApiKey("YOUR_API_KEY")
        // The token is "android-1:pw" in Base64 without line breaks, matching the device added
        // just above.
        Prefs(app).saveString("auth_token", Base64.encodeToString("android-1:pw".toByteArray(), Base64.NO_WRAP))
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
        printer.stop()
        // A property that was unset before the test is cleared rather than set to null, which
        // setProperty rejects.
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    // The back end's doctors go to Firebase (an existing WorkingToday is kept), those working today are listed.
    @Test
    fun doctorsWorkingTodayAreListed() {
        doctor("d1", "Asha Rao", true)
        doctor("d2", "Ben Ito", false)
        doctor("d3", "Off Duty", false)
        // d2 already works today in Firebase under an old name, while the back end says it does
        // not.
        ref("Doctors/dev-1/d2").setValue(mapOf("WorkingToday" to true, "DoctorName" to "Old name"))
        val recycler = start().findViewById<RecyclerView>(R.id.recyclerView)

        // d3 written as not working plus two rows (d1 and d2) means the back end's list has been
        // applied.
        waitUntil { firebaseValueAt("Doctors/dev-1/d3/WorkingToday") == false && recycler.adapter?.itemCount == 2 }
        assertEquals("Ben Ito", firebaseValueAt("Doctors/dev-1/d2/DoctorName"))
        // Robolectric does not lay views out by itself; measuring and laying out makes the
        // RecyclerView create its rows.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.tv_dername).text.toString() }
        // Each row shows the salutation and the name together.
        assertEquals(listOf("Dr. Asha Rao", "Dr. Ben Ito"), rows)
    }

    // The token dialog stores the appointment, shows token 1 and prints the receipt.
    @Test
    fun generateTokenStoresShowsAndPrints() {
        val screen = startWithDoctors()
        val shown = generate(screen, "Ravi Kumar", 0)

        assertEquals("1", shown)
        // Appointments are keyed by device, today's date, doctor id and token number.
        val appointment = firebaseValueAt("Appointments/dev-1/${app.repository.formattedDate}/d1/1") as Map<*, *>
        assertEquals(listOf("Ravi Kumar", "9000000001", "Asha Rao", "Pending"),
            listOf("patientName", "mobileNumber", "doctorName", "status").map { appointment[it] })
        // Only the first four receipt lines are checked, with blank ones dropped.
        assertEquals(listOf("Your token number", "Asha Rao", "1"), printer.nextReceipt(5000).take(4).filter { it.isNotBlank() })
    }

    // Tokens count per doctor and per day: after today's 3 and 7 comes 8; a doctor with none today starts at 1.
    @Test
    fun tokensAreNumberedPerDoctorAndDay() {
        val today = app.repository.formattedDate
        runBlocking(Dispatchers.IO) {
            // d1 has tokens 3 and 7 today; d2's token 9 is from another day.
            listOf(patient("d1", 3, today), patient("d1", 7, today), patient("d2", 9, "01-01-2000")).forEach { dao.insert(it) }
        }
        val screen = startWithDoctors()

        // The next token is the highest of today's plus one, 7 + 1 = 8, not the count of two plus
        // one; d2's old token does not count.
        assertEquals("8", generate(screen, "Meena S", 0))
        assertEquals("1", generate(screen, "John P", 1))
    }

    // The generate button is enabled only while both fields hold visible text.
    @Test
    fun generateButtonNeedsVisibleText() {
        val screen = startWithDoctors()
        screen.findViewById<View>(R.id.btnGenerateToken).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val button = dialog.findViewById<Button>(R.id.btnGT)

        assertFalse(button.isEnabled)
        dialog.findViewById<EditText>(R.id.editTextPatientName).setText("   ")
        assertFalse(button.isEnabled)
        dialog.findViewById<EditText>(R.id.editTextPatientName).setText(" Ann ")
        // Surrounding spaces are trimmed, but the empty mobile field still keeps the button off.
        assertFalse(button.isEnabled)
        dialog.findViewById<EditText>(R.id.editTextMobileNumber).setText("98")
        assertTrue(button.isEnabled)
        dialog.findViewById<EditText>(R.id.editTextMobileNumber).setText(" ")
        assertFalse(button.isEnabled)
        dialog.findViewById<EditText>(R.id.editTextMobileNumber).setText("98")
        // Clearing the name disables the button again although the mobile field is filled.
        dialog.findViewById<EditText>(R.id.editTextPatientName).setText("")
        assertFalse(button.isEnabled)
    }

    // Each patient, booked before the doctors are listed, booked later or generated at the kiosk, is posted once
    // with its doctor's team, also after the screen is opened again; a called one's status is put once.
    @Test
    fun patientsArePostedOnceWithTheirTeamAndACallIsPutOnce() {
        doctor("d1", "Asha Rao", true)
        book("Bina Roy", 1)
        book("Dev Patel", 2)
        val screen = start()
        // Both appointments booked before start are posted, in token order.
        waitUntil { posted() == listOf("Bina Roy", "Dev Patel") }
        generate(screen, "Elena Rossi", 0)
        // Token 1 is Bina Roy, so her patient row is the one expected as DONE.
        ref("Appointments/dev-1/${app.repository.formattedDate}/d1/1/status").setValue("Called")
        // Elena Rossi got token 3, after the two bookings.
        waitUntil { posted().size == 3 && patients().map { it.espoStates } == listOf("DONE", "Pending", "Pending") }
        // The back end's record is marked after its PUT, so a second PUT would show.
        server.add("CPatient", server.records("CPatient")[0].apply { addProperty("call_status", "SEEN") }.toString())

        // Closing the first screen and opening another checks that reopening posts nothing twice.
        screens.removeAt(0).pause().stop().destroy()
        start()
        book("Farah Khan", 4)
        // Waits until no local patient has an empty espo id.
        waitUntil { posted().size == 4 && patients().all { it.patentEspoID.isNotEmpty() } }
        assertEquals(listOf("Bina Roy", "Dev Patel", "Elena Rossi", "Farah Khan"), posted())
        // Only the first record carries SEEN, so no second PUT overwrote it; the others keep the
        // status they were posted with.
        assertEquals(listOf("SEEN", "PENDING", "PENDING", "PENDING"), server.records("CPatient").map { it["call_status"].asString })
        // t1 is d1's team from doctor(), and every record carries it.
        assertEquals(setOf("t1"), server.records("CPatient").flatMap { it["teamId"].asJsonArray.map { t -> t.asString } }.toSet())
    }

    // Adverts are stored and downloaded; when done the bar hides with a toast and each showing is tracked.
    @Test
    fun advertsDownloadShowAndTrack() {
        // The links are only recorded: downloads finish here when finish() sets a status.
        server.add("CAdvertisement", """{"id":"ad1","name":"Flu","toShow":true,"adLink":"http://127.0.0.1:9/f/promo.png","adidId":"at1","adidName":"promo.png","orderNumber":1,"cDevicesIds":["dev-1"]}""")
        server.add("CAdvertisement", """{"id":"ad2","name":"Tour","toShow":true,"adLink":"http://127.0.0.1:9/f/tour.mp4","adidId":"at2","adidName":"tour.mp4","orderNumber":2,"cDevicesIds":["dev-1"]}""")
        val screen = start()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java)) as ShadowDownloadManager
        waitUntil { downloads.requestCount == 2 }
        assertEquals(View.VISIBLE, screen.circularProgressBar.visibility)

        (0L..9L).mapNotNull { downloads.getRequest(it) }.forEach { finish(it, DownloadManager.STATUS_SUCCESSFUL, withFile = true) }
        waitUntil { screen.circularProgressBar.visibility == View.GONE }
        assertEquals("✅ All downloads complete!", ShadowToast.getTextOfLatestToast())
        waitUntil { runBlocking(Dispatchers.IO) { dao.getAllAdvertisementsTracking() }.map { it.advertisementId }.toSet() == setOf("ad1", "ad2") }
        assertEquals(1, screen.findViewById<ViewPager2>(R.id.speciality_carouselView).adapter!!.itemCount)
    }

    // Progress: a failed download counts as done, at 100 with its file and 0 without; an unknown total reports 0.
    @Test
    fun downloadProgressRules() {
        val screen = start()
        val manager = app.getSystemService(DownloadManager::class.java)
        // Three downloads into the screen's Ads folder, enqueued directly so the tracker is tested
        // on its own.
        val ids = listOf("saved.png", "lost.png", "slow.mp4").map { name ->
            manager.enqueue(DownloadManager.Request(Uri.parse("http://127.0.0.1:9/$name"))
                .setDestinationUri(Uri.fromFile(File(screen.getExternalFilesDir("Ads"), name))))
        }
        val requests = ids.map { (shadowOf(manager) as ShadowDownloadManager).getRequest(it) }
        finish(requests[0], DownloadManager.STATUS_FAILED, withFile = true)
        finish(requests[1], DownloadManager.STATUS_FAILED, withFile = false)
        // saved failed with a file, lost failed without one, slow is still running.
        finish(requests[2], DownloadManager.STATUS_RUNNING, withFile = false)
        val events = mutableListOf<String>()
        val bar = ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal)
        val job = CoroutineScope(Dispatchers.IO).launch {
            // Runs off the main thread as a coroutine; events and bar collect what the tracker
            // reports.
            screen.trackDownloadProgress(ids.zip(listOf("saved", "lost", "slow")), manager, { events += "$it done" },
                { name, p -> events += "$name $p" }, bar, { events += "all done" })
        }

        // Two reports of slow at 0 mean the tracker has polled at least twice while slow was
        // running.
        waitUntil { events.count { it == "slow 0" } >= 2 }
        // The bar is expected as the mean of the three percentages: (100 + 0 + 0) / 3 = 33 in
        // integer division.
        assertEquals(33, bar.progress)
        assertEquals(listOf("saved done", "lost 0", "slow 0"), events.distinct().take(3))
        finish(requests[2], DownloadManager.STATUS_SUCCESSFUL, withFile = true)
        waitUntil { job.isCompleted }
        assertEquals(listOf("slow done", "all done"), events.takeLast(2))
        // Now (100 + 0 + 100) / 3 = 66; lost still counts 0 but, being failed, counted as done, so
        // all done fired.
        assertEquals(66, bar.progress)
    }

    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private fun start(): HomeScreen = Robolectric.buildActivity(HomeScreen::class.java).setup().also { screens += it }.get()

    private fun startWithDoctors(): HomeScreen {
        listOf("d1" to "Asha Rao", "d2" to "Ben Ito").forEachIndexed { i, (id, name) ->
            ref("Doctors/dev-1/$id").setValue(mapOf("DoctorID" to id, "DoctorName" to name, "WorkingToday" to true,
                "teamID" to "t${i + 1}", "avatarId" to "http://127.0.0.1:9/$id.png", "SalutationName" to "Dr."))
        }
        val screen = start()
        // Both Firebase doctors listed means the screen is ready for the token dialog.
        waitUntil { screen.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 2 }
        return screen
    }

    /** Fills the token dialog for the doctor at [position], generates, and returns the token the next dialog shows. */
    private fun generate(screen: HomeScreen, name: String, position: Int): String {
        screen.findViewById<View>(R.id.btnGenerateToken).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.editTextPatientName).setText(name)
        input.findViewById<EditText>(R.id.editTextMobileNumber).setText("9000000001")
        // Spinner positions follow the doctors' order: 0 is d1 and 1 is d2 in startWithDoctors.
        input.findViewById<Spinner>(R.id.spinnerDoctors).setSelection(position)
        input.findViewById<View>(R.id.btnGT).performClick()
        // The token dialog replaces the input dialog once the token is stored.
        waitUntil { ShadowDialog.getLatestDialog() !== input }
        val token = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tokeno).text.toString()
        waitUntil { patients().any { it.patentName == name } } // synced back from Firebase
        return token
    }

    private fun doctor(id: String, name: String, working: Boolean) = server.add("User",
        """{"id":"$id","name":"$name","salutationName":"Dr.","avatarId":"http://127.0.0.1:9/$id.png","teamsIds":["t1"],""" +
            """"workingToday":$working,"isActive":true,"type":"regular","cDevicesIds":["dev-1"]}""")

    /**
     * date fills both date arguments, so it alone decides whether a row counts as today's.
     */
    private fun patient(doctor: String, token: Int, date: String) = Patient("$doctor-$token", "P$token", "9", doctor,
        "Dr $doctor", date, token, "espo-$doctor-$token", "DONE", "Pending", "dev-1", "t1", date, "10:00")

    private fun patients() = runBlocking(Dispatchers.IO) { dao.fetchPatients() }.sortedBy { it.tokenNo }

    /**
     * Written straight to Firebase, as a booking made elsewhere would arrive.
     */
    private fun book(name: String, token: Int) = ref("Appointments/dev-1/${app.repository.formattedDate}/d1/$token")
        .setValue(Appointment("now", name, "Asha Rao", "d1", "9000000001", "$token", "Pending"))

    /**
     * The entryList name of each CPatient record on the back end.
     */
    private fun posted() = server.records("CPatient").map { it["entryList"].asString }

    private fun finish(request: DownloadManager.Request, status: Int, withFile: Boolean) {
        val shadow = Shadow.extract<ShadowDownloadManager.ShadowRequest>(request)
        // Writes 10 bytes at the request's destination, creating its folder first, so the file
        // exists.
        if (withFile) File(shadow.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(10))
        // The status is what the next DownloadManager query reports for this request.
        shadow.status = status
    }

    private fun ref(path: String) = FirebaseDatabase.getInstance().getReference(path)


    /** Runs the main looper, its clock moving, until the check holds (20 s at most). */
    private fun waitUntil(check: () -> Boolean) {
        // Each round advances the looper clock 100 ms, which fires delayed callbacks, then sleeps
        // 50 ms of real time for background threads; 400 rounds give 40 s of looper time.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }
}
