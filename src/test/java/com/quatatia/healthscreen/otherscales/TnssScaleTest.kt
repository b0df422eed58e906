/*
 * Checks the TNSS screen: it opens from the menu with no consent dialog, sums the points tagged on
 * the four picked radio buttons into a score and band, prints on a USB printer, and its result
 * dialog closes with the screen.
 */
package com.quatatia.healthscreen.otherscales

import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.fromMenu
import com.quatatia.healthscreen.otherscales.ScaleRun.pick
import com.quatatia.healthscreen.otherscales.ScaleRun.result
import com.quatatia.healthscreen.otherscales.ScaleRun.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingUsbManager::class])
class TnssScaleTest {
    private val groups = listOf(R.id.radioGroup1, R.id.radioGroup2, R.id.radioGroup3, R.id.radioGroup4)

    @Test
    fun opensWithoutConsent_scoresAndPrintsOnTheUsbPrinter() {
        val printer = ScaleRun.attachPrinter()
        val tnss = fromMenu(R.id.btnTNSS, TNSS_Scale::class.java)
        assertNull("TNSS needs no consent dialog", ShadowDialog.getShownDialogs().firstOrNull())
        // 3 + 2 + 1 + 0 = 6, in the moderate band.
        listOf("3", "2", "1", "0").forEachIndexed { i, points -> tnss.pick(groups[i], points) }
        tnss.tap(R.id.btnCalculateRisk)
        assertEquals("6" to "Moderate", result())

        ScaleRun.printsOnUsb(printer, "6", "Moderate")
        tnss.tap(R.id.btnCalculateRisk)
        ScaleRun.printFailureIsToasted(printer)
    }

    @Test
    fun closingTheScreenClosesTheResultDialog() {
        // Built without the menu, as only the dialog's lifetime matters here.
        val screen = Robolectric.buildActivity(TNSS_Scale::class.java).setup()
        screen.get().tap(R.id.btnCalculateRisk)
        val dialog = ShadowDialog.getLatestDialog()
        screen.destroy()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bands_mildUpToFive_moderateSixToNine_severeFromTen_changedAnswersReplaceTheirPoints() {
        val tnss = fromMenu(R.id.btnTNSS, TNSS_Scale::class.java)
        // With nothing picked it still scores 0, with no prompt for missing answers.
        tnss.tap(R.id.btnCalculateRisk)
        assertEquals("0" to "Mild", result())
        // Each case re-picks the same groups; 5, 9 and 10 sit at the band edges, and the sums only
        // hold if a new pick replaces that group's old points rather than adding to them.
        for ((answers, expected) in listOf(
            listOf("2", "2", "1", "0") to ("5" to "Mild"),
            listOf("3", "3", "3", "0") to ("9" to "Moderate"),
            listOf("3", "3", "3", "1") to ("10" to "Severe"))) {
            answers.forEachIndexed { i, points -> tnss.pick(groups[i], points) }
            tnss.tap(R.id.btnCalculateRisk)
            assertEquals(expected, result())
        }
    }
}
