/*
 * Tests the dry-eye questionnaire: five questions, each answered by picking the option with a
 * given point value, with the score being the sum. The RecordingUsbManager shadow supplies the USB
 * printer. The first test covers validation, scoring and printing, including closing the screen
 * after the result; the second covers the band limits.
 */
package com.quatatia.healthscreen.otherscales

import android.os.Looper
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.fromMenu
import com.quatatia.healthscreen.otherscales.ScaleRun.pick
import com.quatatia.healthscreen.otherscales.ScaleRun.result
import com.quatatia.healthscreen.otherscales.ScaleRun.tap
import com.quatatia.healthscreen.otherscales.ScaleRun.toast
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingUsbManager::class])
class DryEyeTest {
    /**
     * answer gives its i-th point value to questions[i], so this order fixes which question gets
     * which value.
     */
    private val questions = listOf(R.id.q1, R.id.q2, R.id.q3, R.id.q4, R.id.q5)

    private fun answer(dryEye: DryEye, vararg points: String) {
        points.forEachIndexed { i, p -> dryEye.pick(questions[i], p) }
        dryEye.tap(R.id.btnCalculateRisk)
    }

    @Test
    fun asksEachQuestion_scoresAndPrintsOnTheUsbPrinter() {
        val printer = ScaleRun.attachPrinter()
        val dryEye = fromMenu(R.id.btndryeye, DryEye::class.java)
        dryEye.tap(R.id.btnCalculateRisk)
        // With nothing picked, the toast names the first question.
        assertTrue(toast()!!.startsWith("Select During a typical day in the past month, how often did your eyes feel discomfort"))
        answer(dryEye, "2", "1", "3", "0", "2")
        // 2 + 1 + 3 + 0 + 2 = 8, in the suspect band.
        assertEquals("8" to "Suspect Dry Eye", result())

        // The grant comes after the result's five-second close: it still prints, then the screen closes.
        ScaleRun.printsOnUsb(printer, "8", "Suspect Dry Eye") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            // The screen is still open six seconds after the result, so the close waits while the
            // USB grant is pending.
            assertFalse(dryEye.isFinishing)
        }
        assertTrue(dryEye.isFinishing)
        // Printing again from a finishing screen must end in a toasted failure.
        dryEye.tap(R.id.btnCalculateRisk)
        ScaleRun.printFailureIsToasted(printer)
    }

    @Test
    fun bands_noneUpToFive_suspectSixToEleven_sjogrenFromTwelve() {
        val dryEye = fromMenu(R.id.btndryeye, DryEye::class.java)
        answer(dryEye, "1", "1", "1", "1", "1")
        assertEquals("5" to "No Dry Eye", result())
        answer(dryEye, "2", "1", "1", "1", "1")
        assertEquals("6" to "Suspect Dry Eye", result())
        answer(dryEye, "3", "3", "3", "2", "0")
        // 3 + 3 + 3 + 2 + 0 = 11 is the top of the suspect band, and 4 + 5 + 3 = 12 below starts
        // the Sjogren band.
        assertEquals("11" to "Suspect Dry Eye", result())
        answer(dryEye, "4", "5", "3", "0", "0")
        assertEquals("12" to "Suspect Sjogren's Syndrome", result())
    }
}
