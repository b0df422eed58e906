package com.quatatia.healthscreen.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.quatatia.healthscreen.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own repository and database, emptied first (AppDatabase is one instance per process). */
fun freshApp(): MyApplication {
    val app = RuntimeEnvironment.getApplication() as MyApplication
    runBlocking(Dispatchers.IO) { app.database.clearAllTables() }
    return app
}

/** Idles the main looper (Room posts LiveData values there) until a value passes [until]. */
fun <T> LiveData<T>.awaitValue(until: (T) -> Boolean): T {
    var last: T? = null
    val observer = Observer<T> { last = it }
    observeForever(observer)
    try {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (until(it)) return it }
            check(System.currentTimeMillis() < end) { "no matching value, last: $last" }
            Thread.sleep(10)
        }
    } finally {
        removeObserver(observer)
    }
}

/** A patient in the named form syncAppointmentPatient builds (new: call status Pending, status DONE). */
fun patient(doctor: String, token: Int, date: String, id: String = "$doctor-$token") = Patient(
    patientID = id, patientName = "Name $id", mobileNumber = "9000000000", doctorID = doctor,
    doctorName = "Dr $doctor", dateTime = date, tokenNo = token, revisitDateTime = "", status = "DONE",
    callStatus = "Pending", deviceID = "dev1", teamID = "team1", insertedDate = date, insertedTime = "10:00"
)

/** Idles the main looper until a view-model job (on the main dispatcher) has finished. */
fun kotlinx.coroutines.Job.awaitOnMain() {
    val end = System.currentTimeMillis() + 10_000
    while (!isCompleted) {
        check(System.currentTimeMillis() < end) { "job did not finish" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
