/*
 * Base class for tests against a local BackendServer. @Before starts a server, seeds one user,
 * device login and API key, stores the matching DeviceID and auth_token, empties the database and
 * captures standard output. @After restores stdout and the base-URL property. Subclasses combine
 * io, waitUntil and printed to wait for asynchronous app work and then inspect its printed
 * messages.
 */
package com.quatatia.healthscreen.api

import android.app.Application
import android.os.Looper
import android.util.Base64
import com.quatatia.healthscreen.db.AppDatabase
import com.quatatia.healthscreen.utility.Prefs
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendServer

/** Each test gets its own back-end stand-in, seeded with this paired device, and an empty database. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTestBase {
    lateinit var server: BackendServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use fetches the DAO through AppDatabase.getInstance.
     */
    val dao get() = AppDatabase.getInstance(app).userDao()
    private val closedBaseUrl = System.getProperty("healthscreen.baseUrl")
    private val console = ByteArrayOutputStream()
    private val stdout = System.out

    @Before
    fun startBackend() {
        server = BackendServer()
        System.setProperty("healthscreen.baseUrl", server.baseUrl())
        // User u1 links device dev-1. addDevice then gives the login android-1/pw to that user.
        server.add("User", """{"id":"u1","cDeviceId":"dev-1","cDeviceName":"Kiosk 1","type":"api"}""")
        server.addDevice("android-1", "pw", "u1")
        server.addApiKey("YOUR_API_KEY")
        Prefs(app).saveString("DeviceID", "dev-1")
        // The token is Base64 of exactly "android-1:pw". NO_WRAP keeps a trailing newline out of
        // it, so it matches the seeded login.
        Prefs(app).saveString("auth_token", Base64.encodeToString("android-1:pw".toByteArray(), Base64.NO_WRAP))
        // Room refuses clearAllTables on the main thread, so it runs on the IO dispatcher.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
        // With autoflush on, app prints reach the buffer straight away for printed() to see.
        System.setOut(PrintStream(console, true))
    }

    @After
    fun stopBackend() {
        System.setOut(stdout)
        server.stop()
        System.setProperty("healthscreen.baseUrl", closedBaseUrl)
    }

    /** What the app printed so far in this test. */
    fun printed(): String = synchronized(console) { console.toString() }

    /**
     * Runs a suspend DAO call on the IO dispatcher and blocks until its result is ready, keeping
     * Room work off the main thread.
     */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper until the check holds (10 s at most). */
    fun waitUntil(check: () -> Boolean) {
        // 200 tries at 50 ms each gives about 10 s. Idling before each check lets callbacks posted
        // by background threads run first.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        fail("condition not reached")
    }
}
