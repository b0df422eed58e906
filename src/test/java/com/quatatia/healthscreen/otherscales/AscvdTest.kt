/*
 * Tests the ASCVD risk screen, opened from the menu with the ScaleRun helpers. The
 * RecordingUsbManager shadow lets a USB printer be attached. answer types the four numbers, taps a
 * fixed set of radio choices plus any extras, and submits. Because the extras are tapped after the
 * defaults, an extra replaces the default choice of its group, for example African American
 * instead of non-African American. Each case reads the score and band text through result().
 */
package com.quatatia.healthscreen.otherscales

import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.fromMenu
import com.quatatia.healthscreen.otherscales.ScaleRun.result
import com.quatatia.healthscreen.otherscales.ScaleRun.tap
import com.quatatia.healthscreen.otherscales.ScaleRun.toast
import com.quatatia.healthscreen.otherscales.ScaleRun.type
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingUsbManager::class])
class AscvdTest {
    /**
     * Appended after every band text, including the low band.
     */
    private val advice = " Kindly consult your doctor for appropriate guidance and timely treatment interventions."

    /** A man, not African American unless [yes] says so, with the given age, cholesterol, pressure and history. */
    private fun answer(ascvd: Ascvd, age: String, total: String, hdl: String, systolic: String, vararg yes: Int) {
        ascvd.type(R.id.answer_age, age)
        ascvd.type(R.id.answer_total_cholesterol, total)
        ascvd.type(R.id.answer_hdl_cholesterol, hdl)
        ascvd.type(R.id.answer_systolic_blood_pressure, systolic)
        (listOf(R.id.radio_male, R.id.radio_non_african_american, R.id.radio_diabetes_no, R.id.radio_smoking_never,
            R.id.radio_hypertension_no) + yes.toList()).forEach { ascvd.tap(it) }
        ascvd.tap(R.id.submitButton)
    }

    @Test
    fun needsTheNumbers_scoresTenYearRiskAndPrintsOnTheUsbPrinter() {
        val printer = ScaleRun.attachPrinter()
        val ascvd = fromMenu(R.id.btnAscvd, Ascvd::class.java)
        // HDL is left blank, so submitting shows the validation toast instead of a score.
        answer(ascvd, "55", "213", "", "120")
        assertEquals("Please fill all fields correctly", toast())
        answer(ascvd, "55", "213", "50", "120")
        val band = "The 10-year ASCVD calculated risk is between 5% - 7.4%. Indicating Borderline risk.$advice"
        // 5.4% lies in the 5% to 7.4% band, which is borderline.
        assertEquals("5.4%" to band, result())
        // The same answers for an African American man take that group's coefficients.
        answer(ascvd, "55", "213", "50", "120", R.id.radio_african_american)
        // With the other group's coefficients the score rises to 6.1% but stays in the same band.
        assertEquals("6.1%" to band, result())

        // The last result is printed through the attached USB printer and checked for its score
        // and band phrase.
        ScaleRun.printsOnUsb(printer, "6.1%", "Indicating Borderline risk.")
        ascvd.tap(R.id.submitButton)
        // A second submit and print, checked for a toasted failure.
        ScaleRun.printFailureIsToasted(printer)
    }

    @Test
    fun bands_lowBelowFive_intermediateFromSevenAndAHalf_highFromTwenty() {
        val ascvd = fromMenu(R.id.btnAscvd, Ascvd::class.java)
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY) // a decimal comma scores the same
        try {
            answer(ascvd, "40", "170", "50", "110")
        } finally {
            // The default locale is restored even if answering throws, so later tests do not run
            // under the German locale.
            Locale.setDefault(locale)
        }
        assertEquals("0.6%" to "The 10-year ASCVD calculated risk is less than 5%. Indicating Low risk.$advice", result())
        answer(ascvd, "55", "213", "50", "140", R.id.radio_hypertension_yes)
        assertEquals("8.2%", result().first)
        // Adding treated hypertension and a systolic pressure of 140 lifts 5.4% to 8.2%, the
        // intermediate band. This band and the high band use a comma before "Indicating", the
        // others a full stop.
        assertTrue(result().second.startsWith("The 10-year ASCVD calculated risk is between 7.5% - 19.99%, Indicating Intermediate risk."))
        answer(ascvd, "65", "240", "40", "150", R.id.radio_hypertension_yes, R.id.radio_smoking_current, R.id.radio_diabetes_yes)
        assertEquals("53.1%", result().first)
        // Age 65, systolic 150, current smoking and diabetes give 53.1%, well inside the high
        // band.
        assertTrue(result().second.startsWith("The 10-year ASCVD calculated risk is greater than 19.99%, Indicating High risk."))
    }
}
