/*
 * Checks the risk calculator menu: the consent dialog that opens before a scale, and the menu
 * closing itself after ten seconds with no input, where a touch on the dialog counts as input.
 * JUnit makes a new instance for each test, so each test gets a new menu.
 */
package com.quatatia.healthscreen.scalehtml

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.tap
import com.quatatia.healthscreen.otherscales.ScaleRun.toast
import com.quatatia.healthscreen.otherscales.vpss_Scale
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StaticSelectScalesTest {
    private val menu = Robolectric.buildActivity(StaticSelectScales::class.java).setup().get()

    @Test
    fun consent_nextNeedsTheTick_backCloses_vpssAlsoClosesTheMenu() {
        menu.tap(R.id.btnGerd)
        val consent = ShadowDialog.getLatestDialog()
        // Next without the tick only toasts and starts nothing.
        consent.findViewById<View>(R.id.bt_next).performClick()
        assertEquals("Please agree to consent!", toast())
        assertNull(shadowOf(menu).nextStartedActivity)
        consent.findViewById<View>(R.id.bt_back).performClick()
        assertFalse(consent.isShowing)

        menu.tap(R.id.btnVpss)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<CheckBox>(R.id.chk_agree).isChecked = true
        again.findViewById<View>(R.id.bt_next).performClick()
        // Once ticked, Next starts vpss_Scale, dismisses the dialog and finishes the menu.
        assertEquals(vpss_Scale::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        assertFalse(again.isShowing)
        assertTrue(menu.isFinishing)
    }

    @Test
    fun closesAfterTenSecondsWithoutInput() {
        // 9.9 s of idle time leave the menu open; the next 100 ms reach ten seconds and close it.
        shadowOf(menu.mainLooper).idleFor(Duration.ofMillis(9_900))
        assertFalse(menu.isFinishing)
        shadowOf(menu.mainLooper).idleFor(Duration.ofMillis(100))
        assertTrue(menu.isFinishing)
    }

    @Test
    fun touchesOnTheConsentKeepItOpen_thenItClosesWithTheMenu() {
        menu.tap(R.id.btnGerd)
        val consent = ShadowDialog.getLatestDialog()
        shadowOf(menu.mainLooper).idleFor(Duration.ofMillis(9_000))
        // A touch at 9 s restarts the count: at 18 s the menu is still open, and it closes ten
        // seconds after the touch, taking the dialog with it.
        consent.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(menu.mainLooper).idleFor(Duration.ofMillis(9_000))
        assertFalse(menu.isFinishing)
        shadowOf(menu.mainLooper).idleFor(Duration.ofMillis(1_000))
        assertTrue(menu.isFinishing)
        assertFalse(consent.isShowing)
    }
}
