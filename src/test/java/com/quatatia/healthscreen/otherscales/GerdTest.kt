/*
 * Drives the Gerd screen, opened through the menu and its consent dialog, by clicking option views
 * looked up by name, then reads the toast or the result dialog. The first test also prints the
 * result on a USB printer attached beforehand, then again with the printer unplugged.
 */
package com.quatatia.healthscreen.otherscales

import android.view.View
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.fromMenu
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
class GerdTest {
    /** Answers question n with option k (0: no days ... 3: 4 to 7 days) for each given k. */
    private fun answer(gerd: Gerd, vararg options: Int) {
        // Index n answers question n + 1, so a call with five options leaves the sixth question
        // unanswered.
        options.forEachIndexed { n, k ->
            val id = gerd.resources.getIdentifier("q${n + 1}_option$k", "id", gerd.packageName)
            gerd.findViewById<View>(id).performClick()
        }
        gerd.tap(R.id.submitButton)
    }

    @Test
    fun asksForAllAnswers_scoresAndPrintsOnTheUsbPrinter() {
        val printer = ScaleRun.attachPrinter()
        val gerd = fromMenu(R.id.btnGerd, Gerd::class.java)
        answer(gerd, 2, 1, 3, 3, 1)
        assertEquals("Please answer all questions.", toast())
        // Answers all six: 2 + 1 + 0 + 0 + 1 + 0 = 4, with questions 3 and 4 counting as 3 minus
        // the option, as the sums in the next test also bear out.
        answer(gerd, 2, 1, 3, 3, 1, 0)
        assertEquals("All questions answered. Your score is: 4 50 % likelihood of GERD", toast())
        assertEquals("4" to "50 % likelihood of GERD", result())

        ScaleRun.printsOnUsb(printer, "4", "50 % likelihood of GERD")
        // A fresh submit shows a result dialog again, which the failure print then uses.
        gerd.tap(R.id.submitButton)
        ScaleRun.printFailureIsToasted(printer)
    }

    @Test
    fun painAndNauseaScoreReversed_bandsAtThreeEightAndEleven() {
        val gerd = fromMenu(R.id.btnGerd, Gerd::class.java)
        answer(gerd, 2, 0, 3, 3, 0, 0)
        assertEquals("2" to "0 % likelihood of GERD", result())
        // The all-zero answers still give 6, all of it from the two reversed questions.
        answer(gerd, 0, 0, 0, 0, 0, 0)
        assertEquals("6" to "50 % likelihood of GERD", result())
        answer(gerd, 1, 1, 0, 0, 0, 0)
        assertEquals("8" to "79 % likelihood of GERD", result())
        answer(gerd, 3, 3, 3, 3, 3, 2)
        assertEquals("11" to "89 % likelihood of GERD", result())
    }
}
