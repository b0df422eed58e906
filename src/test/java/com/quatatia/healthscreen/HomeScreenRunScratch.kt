package com.quatatia.healthscreen

import android.app.DownloadManager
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
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.quatatia.healthscreen.db.AppDatabase
import com.quatatia.healthscreen.utility.Prefs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import stubs.BackendServer
import stubs.PrintServer

@RunWith(RobolectricTestRunner::class)
class HomeScreenRunScratch {
    val app get() = RuntimeEnvironment.getApplication() as MyApplication
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    fun waitUntil(what: String, check: () -> Boolean) {
        repeat(300) { idle(); if (check()) return; Thread.sleep(50) }
        println("RUN: TIMEOUT waiting for $what")
    }
    fun settle(ms: Int) { repeat(ms / 100) { idle(); Thread.sleep(30) } }
    fun tree(path: String): Any? {
        var v: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { v = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle(); return v
    }

    @Test
    fun run() {
        FirebaseDatabase.reset()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val server = BackendServer()
        val printer = PrintServer()
        System.setProperty("healthscreen.baseUrl", server.baseUrl())
        System.setProperty("healthscreen.printUrl", printer.url())
        server.add("User", """{"id":"u1","cDeviceId":"dev-1","cDeviceName":"Kiosk 1","type":"api"}""")
        server.addDevice("android-1", "pw", "u1")
        server.addApiKey("YOUR_API_KEY")
        val avatar = server.addFile("a1.png", ByteArray(10))
        server.add("User", """{"id":"d1","name":"Asha Rao","salutationName":"Dr.","title":"MD","speciality":"Cardiology","avatarId":"$avatar","teamsIds":["t1"],"workingToday":true,"isActive":true,"type":"regular","cDevicesIds":["dev-1"]}""")
        server.add("User", """{"id":"d2","name":"Ben Ito","salutationName":"Dr.","title":"MS","speciality":"Orthopaedics","avatarId":"$avatar","teamsIds":["t2"],"workingToday":true,"isActive":true,"type":"regular","cDevicesIds":["dev-1"]}""")
        server.add("User", """{"id":"d3","name":"Off Duty","salutationName":"Dr.","title":"MD","speciality":"ENT","avatarId":"$avatar","teamsIds":["t1"],"workingToday":false,"isActive":true,"type":"regular","cDevicesIds":["dev-1"]}""")
        server.add("CAdvertisement", """{"id":"ad1","name":"Flu shots","toShow":true,"adLink":"${server.addFile("promo.png", ByteArray(100))}","adidId":"att1","adidName":"promo.png","orderNumber":1,"cDevicesIds":["dev-1"]}""")
        server.add("CAdvertisement", """{"id":"ad2","name":"Clinic tour","toShow":true,"adLink":"${server.addFile("tour.mp4", ByteArray(100))}","adidId":"att2","adidName":"tour.mp4","orderNumber":2,"cDevicesIds":["dev-1"]}""")
        server.add("CAppVersion", """{"appversion":"1.0.4","type":"android","createdById":"u0"}""")
        server.add("CDevice", """{"id":"dev-1","contractStartDate":"2024-01-01","contractEndtDate":"2099-12-31"}""")
        server.add("CScale", """{"id":"s1","name":"PHQ-9","link":"${server.addFile("s1.html", "<html>phq</html>".toByteArray())}","modifiedAt":"2024-05-01 10:00:00"}""")
        server.add("CDeviceScaleRelationship", """{"scaleId":"s1","scaleName":"PHQ-9","deviceId":"dev-1","active":true}""")
        Prefs(app).saveString("auth_token", Base64.encodeToString("android-1:pw".toByteArray(), Base64.NO_WRAP))

        val screen = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("doctors") { (recycler.adapter?.itemCount ?: 0) == 2 }
        println("RUN: DeviceID=" + Prefs(app).getString("DeviceID"))
        println("RUN: doctors tree=" + tree("Doctors"))
        recycler.measure(1000, 1000); recycler.layout(0, 0, 1000, 1000)
        for (i in 0 until recycler.childCount) {
            val v = recycler.getChildAt(i)
            println("RUN: row $i: " + listOf(R.id.tv_dername, R.id.tv_title, R.id.tv_speciality, R.id.tv_nextpatient).map { v.findViewById<TextView>(it).text })
        }

        fun token(name: String, mobile: String, doctor: Int) {
            screen.findViewById<View>(R.id.btnGenerateToken).performClick(); idle()
            val d = ShadowDialog.getLatestDialog()
            val gt = d.findViewById<Button>(R.id.btnGT)
            val spinner = d.findViewById<Spinner>(R.id.spinnerDoctors)
            println("RUN: dialog spinner items=" + (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) } + " btn enabled=" + gt.isEnabled)
            d.findViewById<EditText>(R.id.editTextPatientName).setText(name)
            println("RUN: after name btn enabled=" + gt.isEnabled)
            d.findViewById<EditText>(R.id.editTextMobileNumber).setText(mobile)
            println("RUN: after mobile btn enabled=" + gt.isEnabled)
            spinner.setSelection(doctor)
            gt.performClick()
            waitUntil("token dialog") { ShadowDialog.getLatestDialog() !== d }
            val t = ShadowDialog.getLatestDialog()
            println("RUN: token dialog: " + t.findViewById<TextView>(R.id.tv_tokeninfo).text + " / " + t.findViewById<TextView>(R.id.tv_tokeno).text + " input dialog showing=" + d.isShowing)
            println("RUN: receipt: " + printer.nextReceipt(5000))
            settle(3000)
        }
        token("Ravi Kumar", "9000000001", 0)
        token("Meena S", "9000000002", 0)
        token("John P", "9000000003", 1)
        settle(3000)
        println("RUN: appointments tree=" + tree("Appointments"))
        val dao = AppDatabase.getInstance(app).userDao()
        runBlocking(Dispatchers.IO) { dao.fetchPatients() }.forEach { println("RUN: patient $it") }
        println("RUN: CPatient uploads=" + server.records("CPatient"))

        // the doctor's app calls token 1 of d1
        val date = app.repository.formattedDate
        FirebaseDatabase.getInstance().getReference("Appointments/dev-1/$date/d1/1/status").setValue("DONE")
        settle(4000)
        runBlocking(Dispatchers.IO) { dao.fetchPatients() }.forEach { println("RUN: patient after call $it") }
        println("RUN: CPatient after call=" + server.records("CPatient"))

        // downloads
        val dm = app.getSystemService(DownloadManager::class.java)
        val sdm = shadowOf(dm) as ShadowDownloadManager
        println("RUN: download requests=" + sdm.requestCount)
        org.robolectric.shadows.ShadowLog.stream = System.out
        val bar = screen.findViewById<ProgressBar>(R.id.circularProgressBar)
        val ids = (0L until sdm.requestCount.toLong())
        ids.forEach { val r = Shadow.extract<ShadowDownloadManager.ShadowRequest>(sdm.getRequest(it)); println("RUN: request $it uri=${r.uri} dest=${r.destination}"); r.totalSize = 1000; r.bytesSoFar = 400; r.status = DownloadManager.STATUS_RUNNING }
        settle(6000)
        println("RUN: progress at 40%: bar=${bar.progress} visible=${bar.visibility == View.VISIBLE}")
        ids.forEach { val r = Shadow.extract<ShadowDownloadManager.ShadowRequest>(sdm.getRequest(it)); File(r.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1000)) }; r.bytesSoFar = 1000; r.status = DownloadManager.STATUS_SUCCESSFUL }
        waitUntil("downloads complete") { bar.visibility == View.GONE }
        println("RUN: toast=" + ShadowToast.getTextOfLatestToast() + " bar=${bar.progress} gone=${bar.visibility == View.GONE}")
        waitUntil("carousel") { screen.findViewById<ViewPager2>(R.id.speciality_carouselView).adapter != null }
        println("RUN: carousel items=" + screen.findViewById<ViewPager2>(R.id.speciality_carouselView).adapter?.itemCount)
        settle(2000)
        println("RUN: adverts=" + runBlocking(Dispatchers.IO) { dao.getAllAdvertisementsTracking() })
        println("RUN: scales=" + runBlocking(Dispatchers.IO) { dao.fetchAllScales() })
        println("RUN: contract=" + runBlocking(Dispatchers.IO) { dao.getContractDates() })
        println("RUN: work=" + androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("ApiWorkerJob").get() + androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("ScaleTestWorkerJob").get())
        screen.findViewById<View>(R.id.btnRiskCalculator).performClick()
        println("RUN: risk calculator opens " + shadowOf(screen).nextStartedActivity?.component?.className)
        val receiver = DownloadCompleteReceiver(77L, screen)
        screen.registerReceiver(receiver, android.content.IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), android.content.Context.RECEIVER_EXPORTED)
        app.sendBroadcast(android.content.Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 76L)); idle()
        println("RUN: other id opens " + shadowOf(screen).nextStartedActivity + " / " + shadowOf(app).nextStartedActivity)
        app.sendBroadcast(android.content.Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 77L)); idle()
        println("RUN: own id opens " + shadowOf(screen).nextStartedActivity + " / " + shadowOf(app).nextStartedActivity)
        printer.stop(); server.stop()
    }
}
