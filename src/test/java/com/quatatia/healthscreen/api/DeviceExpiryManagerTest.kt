/*
 * Checks DeviceExpiryManager's contract check. It fetches CDevice for the stored DeviceID, saves
 * the start and end dates through the DAO and, only when the end date has been reached, starts
 * EmptyActivity, which shows a dialog that cannot be cancelled. The saving and the activity start
 * happen asynchronously, so both are awaited. A refused request must save nothing and start
 * nothing.
 */
package com.quatatia.healthscreen.api

import android.os.Looper
import android.widget.TextView
import com.quatatia.healthscreen.EmptyActivity
import com.quatatia.healthscreen.utility.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The contract dates of CDevice/{DeviceID} are stored; from the end date on, EmptyActivity locks the app. */
class DeviceExpiryManagerTest : BackendTestBase() {

    @Test
    fun reachedEndDateStoresDatesAndOpensNonCancelableContractExpiredDialog() {
        // The field name contractEndtDate is used exactly as the back end spells it. This end date
        // is already past.
        server.add("CDevice", """{"id":"dev-1","contractStartDate":"2023-01-01","contractEndtDate":"2024-06-30"}""")
        DeviceExpiryManager(app).fetchAndSaveContractDates()

        // peekNextStartedActivity waits without consuming the intent, which is read afterwards.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("2024-06-30", io { dao.getContractDates() }!!.contractEndtDate)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EmptyActivity::class.java.name, intent.component!!.className)
        // The dialog only appears once EmptyActivity itself is built from the started intent.
        Robolectric.buildActivity(EmptyActivity::class.java, intent).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Contract Expired", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun futureEndDateOpensNothing() {
        // An end date far in the future must not lock the app.
        server.add("CDevice", """{"id":"dev-1","contractStartDate":"2023-01-01","contractEndtDate":"2999-12-31"}""")
        DeviceExpiryManager(app).fetchAndSaveContractDates()

        waitUntil { io { dao.getContractDates() } != null }
        // After the dates are saved, a short sleep and idle give any late activity start a chance
        // before asserting that none happened.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun refusedRequestStoresNothing() {
        server.add("CDevice", """{"id":"dev-1","contractStartDate":"2023-01-01","contractEndtDate":"2024-06-30"}""")
        // An unknown token makes the CDevice request fail with 401.
        Prefs(app).saveString("auth_token", "unknown")
        DeviceExpiryManager(app).fetchAndSaveContractDates()

        waitUntil { printed().contains("API Error: 401") }
        assertNull(io { dao.getContractDates() })
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
