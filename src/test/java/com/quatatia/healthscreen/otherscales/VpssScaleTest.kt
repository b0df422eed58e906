/*
 * Checks the VPSS screen: picking a tagged option in each of four groups and tapping calculate
 * gives a score and band, a missing group gets a toast naming it, and the result prints on a USB
 * printer and, when unplugged, toasts the failure.
 */
package com.quatatia.healthscreen.otherscales

import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.fromMenu
import com.quatatia.healthscreen.otherscales.ScaleRun.pick
import com.quatatia.healthscreen.otherscales.ScaleRun.result
import com.quatatia.healthscreen.otherscales.ScaleRun.tap
import com.quatatia.healthscreen.otherscales.ScaleRun.toast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingUsbManager::class])
class VpssScaleTest {
    private val groups = listOf(R.id.optionsGroup1, R.id.optionsGroup2, R.id.optionsGroup3, R.id.optionsGroup4)

    private fun answer(vpss: vpss_Scale, vararg points: String) {
        // Picks group i by tag p; with fewer points than groups, the later groups stay as they
        // were.
        points.forEachIndexed { i, p -> vpss.pick(groups[i], p) }
        vpss.tap(R.id.btnCalculateRisk)
    }

    @Test
    fun asksEachQuestion_scoresAndPrintsOnTheUsbPrinter() {
        val printer = ScaleRun.attachPrinter()
        val vpss = fromMenu(R.id.btnVpss, vpss_Scale::class.java)
        // Only three groups are picked, so question 4 is named as missing.
        answer(vpss, "2", "3", "1")
        assertEquals("Please Select of Question 4!", toast())
        // 2 + 3 + 1 + 4 = 10, moderately symptomatic.
        answer(vpss, "2", "3", "1", "4")
        assertEquals("10" to "Moderately Symptomatic", result())

        ScaleRun.printsOnUsb(printer, "10", "Moderately Symptomatic")
        vpss.tap(R.id.btnCalculateRisk)
        ScaleRun.printFailureIsToasted(printer)
    }

    @Test
    fun bands_mildUpToEight_moderateNineToSixteen_severeFromSeventeen() {
        val vpss = fromMenu(R.id.btnVpss, vpss_Scale::class.java)
        // The sums 8 and 9, then 16 and 17, sit on each side of the two band edges.
        answer(vpss, "1", "2", "2", "3")
        assertEquals("8" to "Mildly Symptomatic", result())
        answer(vpss, "2", "2", "2", "3")
        assertEquals("9" to "Moderately Symptomatic", result())
        answer(vpss, "4", "4", "4", "4")
        assertEquals("16" to "Moderately Symptomatic", result())
        answer(vpss, "5", "4", "4", "4")
        assertEquals("17" to "Severely Symptomatic", result())
    }
}
