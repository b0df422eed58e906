/*
 * Tests the BMI screen: the PrintService rule captures what is sent to print, and the bmi helper
 * fills in a 40-year-old male 5 ft tall. With 5 ft taken as 1.524 m, the divisor is 1.524² ≈
 * 2.3226.
 */
package com.quatatia.healthscreen.otherscales

import android.widget.Spinner
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.fromMenu
import com.quatatia.healthscreen.otherscales.ScaleRun.result
import com.quatatia.healthscreen.otherscales.ScaleRun.tap
import com.quatatia.healthscreen.otherscales.ScaleRun.toast
import com.quatatia.healthscreen.otherscales.ScaleRun.type
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BmiScaleTest {
    @get:Rule val printService = PrintService()

    /** Age 40, the given weight, 5 ft tall, male. */
    private fun bmi(bmi: BMIScale, kg: String) {
        bmi.type(R.id.et_age, "40")
        bmi.type(R.id.et_weight, kg)
        bmi.type(R.id.et_height, "5")
        // Position 1 is male; while the spinner is left untouched, the screen reports that no
        // gender is selected.
        bmi.findViewById<Spinner>(R.id.sp_gender).setSelection(1)
        bmi.tap(R.id.btnCalculateBMI)
    }

    @Test
    fun checksInOrder_showsBmiAndPrintsThroughThePrintService() {
        val scale = fromMenu(R.id.bmiScale, BMIScale::class.java)
        scale.type(R.id.et_age, "40")
        scale.tap(R.id.btnCalculateBMI)
        assertEquals("Please enter weight (kg)", toast())
        scale.type(R.id.et_weight, "60")
        scale.type(R.id.et_height, "5")
        scale.tap(R.id.btnCalculateBMI)
        // The weight check comes before the gender check, which only fails once weight and height
        // are filled.
        assertEquals("Please select gender", toast())
        bmi(scale, "60")
        // 60 / 2.3226 ≈ 25.83, shown as 25.8, which is overweight.
        assertEquals("25.8" to "Overweight", result())

        ScaleRun.printResult()
        assertEquals(listOf("Your Risk Score is", " ", "25.8", " ", "Overweight"), printService.next())
    }

    @Test
    fun categories_underweightBelow18_5_normalBelow25_overweightBelow30_thenObese() {
        val scale = fromMenu(R.id.bmiScale, BMIScale::class.java)
        // Category cut-offs use the unrounded value: 42.9 kg gives 18.47 (shown as 18.5, still
        // underweight), 43 gives 18.51 and counts as normal, 57.9 gives 24.93, and 58.1 gives
        // 25.01 (overweight).
        for ((kg, expected) in listOf("42.9" to ("18.5" to "Underweight"), "43" to ("18.5" to "Normal weight"),
                "57.8" to ("24.9" to "Normal weight"), "57.9" to ("24.9" to "Normal weight"), "58.1" to ("25.0" to "Overweight"), "70" to ("30.1" to "Obese"))) {
            bmi(scale, kg)
            // The weight is the assertion message, so a failure names the case.
            assertEquals(kg, expected, result())
        }
    }
}
