/*
 * Fills the IDRS form of name, age and three radio groups, reads the score and band from the
 * result dialog, and checks the stored test row and the receipt sent to the print service. The
 * PrintService rule points healthscreen.printUrl at a loopback server for each test, so printing
 * here goes over that service rather than USB.
 */
package com.quatatia.healthscreen.otherscales

import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.pick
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
class IdrsScaleTest {
    @get:Rule val printService = PrintService()

    /**
     * JUnit makes a new instance for each test, so each test opens its own menu and form.
     */
    private val idrs = ScaleRun.fromMenu(R.id.btnIdrs, IDRS_Scale::class.java)

    /** Points as the layout's radio tags give them: waist 0/10/20, activity 0/20/30, parents 0/10/20. */
    private fun answer(age: String, waist: String, activity: String, parents: String, name: String = "Dev") {
        idrs.type(R.id.et_pname, name)
        idrs.type(R.id.et_age, age)
        idrs.pick(R.id.rg_Waist, waist)
        idrs.pick(R.id.rg_Physical, activity)
        idrs.pick(R.id.rg_Familyhistory, parents)
        idrs.tap(R.id.btnCalculateRisk)
    }

    @Test
    fun scoresStoresTheTestAndPrintsThroughThePrintService() {
        // Age 42 gives 20 points, plus 0 + 20 + 0, so 40, which falls in the medium band.
        answer("42", "0", "20", "0", "Kiran")
        assertEquals("40" to "Medium Risk", result())
        val row = ScaleRun.stored("Kiran")!!
        // The gender is stored as Male although no gender is set here.
        assertEquals(listOf("IDRS", "40", "Medium Risk", 42, "Male"), listOf(row.name, row.score, row.interpretations, row.age, row.gender))

        ScaleRun.printResult()
        assertEquals(listOf("Your Risk Score is", " ", "40", " ", "Medium Risk"), printService.next())
    }

    @Test
    fun eachMissingAnswerGetsItsToastInOrder() {
        // Each pair holds the fill for one field and the toast shown while that field is still
        // missing; the loop taps, checks the toast, then fills, so fields are asked for in this
        // order. An age too big for an Int is refused like a blank one until 60 replaces it.
        val steps = listOf<Pair<() -> Unit, String>>(
            { idrs.type(R.id.et_pname, "Dev") } to "Please Enter Patient Name!",
            { idrs.type(R.id.et_age, "99999999999") } to "Please Enter Age!",
            { idrs.type(R.id.et_age, "60") } to "Please Enter Age!",
            { idrs.pick(R.id.rg_Waist, "20") } to "Please Select Waist circumference!",
            { idrs.pick(R.id.rg_Physical, "30") } to "Please Select Physical activity!",
            { idrs.pick(R.id.rg_Familyhistory, "20") } to "Please Select Family history of diabetes!")
        for ((fill, missing) in steps) {
            idrs.tap(R.id.btnCalculateRisk)
            assertEquals(missing, toast())
            fill()
        }
        // Everything is now filled: 30 + 20 + 30 + 20 = 100.
        idrs.tap(R.id.btnCalculateRisk)
        assertEquals("100" to "High Risk", result())
    }

    @Test
    fun agePoints0Below35_20To49_30From50_bandsLowBelow30_mediumTo59_highFrom60() {
        for ((answers, expected) in listOf(
                listOf("34", "10", "0", "10") to ("20" to "Low Risk"),
                listOf("35", "0", "0", "0") to ("20" to "Low Risk"),
                listOf("49", "10", "0", "0") to ("30" to "Medium Risk"),
                listOf("50", "20", "0", "0") to ("50" to "Medium Risk"),
                listOf("50", "0", "30", "0") to ("60" to "High Risk"))) {
            answer(answers[0], answers[1], answers[2], answers[3])
            assertEquals(answers.toString(), expected, result())
        }
    }
}
