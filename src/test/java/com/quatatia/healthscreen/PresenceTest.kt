/*
 * Checks that the app writes the device's presence to Firebase under DeviceStatus/<DeviceID> as
 * the process enters and leaves the foreground. The test first cycles the launcher with no
 * DeviceID stored and expects nothing written. It then stores an id, reopens the launcher and
 * follows status and firstSeen through a stop and a restart. Each step depends on
 * ProcessLifecycleOwner, which is why the startup provider is set up before any activity is built.
 */
package com.quatatia.healthscreen

import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.firebase.database.FirebaseDatabase
import com.quatatia.healthscreen.configuration.MainActivity
import com.quatatia.healthscreen.utility.Prefs
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// MyApplication reports the device Online and Offline as the app comes and goes.
@RunWith(RobolectricTestRunner::class)
class PresenceTest {

    @Test
    fun foregroundAndBackgroundWriteStatusOnlyWithStoredDeviceId() {
        // Clears Firebase data left by earlier tests so that each null check reflects only this
        // test's writes.
        FirebaseDatabase.reset()
        // ProcessLifecycleOwner moves only once androidx.startup's provider has run (process-wide).
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        cycleLauncher()
        // No DeviceID is stored yet, so this check expects the launcher cycle to have written
        // neither status nor lastSeen directly under DeviceStatus.
        assertNull(firebaseValueAt("DeviceStatus/status"))
        assertNull(firebaseValueAt("DeviceStatus/lastSeen"))

        // The id must be saved before the activity is built, because the foreground write happens
        // while it starts.
        Prefs(RuntimeEnvironment.getApplication()).saveString("DeviceID", "DEV-5")
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("Online", firebaseValueAt("DeviceStatus/DEV-5/status"))
        assertNotNull(firebaseValueAt("DeviceStatus/DEV-5/firstSeen"))

        // The process-level stop is dispatched after a delay, so the main looper is advanced by
        // one second before the Offline status is checked.
        launcher.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Offline", firebaseValueAt("DeviceStatus/DEV-5/status"))
        assertNotNull(firebaseValueAt("DeviceStatus/DEV-5/lastSeen"))

        // The first-seen time is written once: coming back keeps it.
        FirebaseDatabase.getInstance().getReference("DeviceStatus/DEV-5/firstSeen").setValue("01-01-2020 08:00:00")
        // Restarting the stopped activity brings the process back to the foreground, which writes
        // Online again.
        launcher.restart().resume()
        assertEquals("Online", firebaseValueAt("DeviceStatus/DEV-5/status"))
        assertEquals("01-01-2020 08:00:00", firebaseValueAt("DeviceStatus/DEV-5/firstSeen"))
    }

    /**
     * Runs a launcher through its full start and then pauses and stops it. Idling one second lets
     * the delayed process stop arrive before the caller makes its assertions.
     */
    private fun cycleLauncher() {
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

}
