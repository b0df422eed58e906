/*
 * Tests the edema screen. form opens a new screen from the menu each time and fills the name, age,
 * female gender, the four main yes/no questions and a blood pressure of 130/85. PrintService
 * captures print jobs, and ScaleRun.stored reads back the saved test result by patient name. The
 * tests check the score and advice text, the saved row, the printed lines, the order in which the
 * screen validates its fields, and which answers count.
 */
package com.quatatia.healthscreen.otherscales

import android.view.View
import android.widget.CheckBox
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.ScaleRun.fromMenu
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
class EdemaScaleTest {
    @get:Rule val printService = PrintService()

    /**
     * Both texts are compared word for word with the screen's output.
     */
    private val atRisk = "You might be at risk of having edema. We recommend visiting your doctor & undergo further evaluation."
    private val notAtRisk = "You currently not with the risk of edema. However, if you have any concerns about edema consult your doctor."

    /** Name, age, gender and the four main questions ("1" yes, "0" no), blood pressure 130/85. */
    private fun form(name: String, age: String, legs: String, body: String, face: String, breathing: String): edema_Scale {
        val edema = fromMenu(R.id.btnEdema, edema_Scale::class.java)
        edema.type(R.id.et_pname, name)
        edema.type(R.id.et_age, age)
        edema.tap(R.id.rd_female)
        edema.pick(R.id.radioGroup_selectedswellnglag, legs)
        edema.pick(R.id.radioGroup_selectedswellingoverbody, body)
        edema.pick(R.id.radioGroup_selectedswellingface, face)
        edema.pick(R.id.radioGroup_selected_breathingdifficulty, breathing)
        edema.type(R.id.et_sbp, "130")
        edema.type(R.id.et_dbp, "85")
        return edema
    }

    @Test
    fun scoresStoresTheTestAndPrintsThroughThePrintService() {
        val edema = form("Asha", "62", "1", "0", "1", "0")
        edema.tap(R.id.rc_selectedswellnglagchildyes)
        edema.findViewById<CheckBox>(R.id.chk_Diabetes).isChecked = true
        edema.tap(R.id.btnCalculateRisk)
        assertEquals("4" to atRisk, result())
        val row = ScaleRun.stored("Asha")!!
        // The saved row uses "Edema" as its scale name, the age as a number and the gender text
        // from the selected radio button.
        assertEquals(listOf("Edema", "4", atRisk, 62, "Female"), listOf(row.name, row.score, row.interpretations, row.age, row.gender))

        ScaleRun.printResult()
        assertEquals(listOf("Your Risk Score is", " ", "4", " ", atRisk), printService.next())
    }

    @Test
    fun checksRunInOrder_followUpsOnlyWhenShown_bloodPressureInRange() {
        val edema = fromMenu(R.id.btnEdema, edema_Scale::class.java)
        edema.tap(R.id.btnCalculateRisk)
        assertEquals("Please Enter Patient Name!", toast())
        // The age is one the screen rejects, so the first toast after the name check is the age
        // message. All four main answers are yes, so both follow-up questions are shown.
        val form = form("Ravi", "99999999999", "1", "1", "1", "1")
        val checks = listOf(
            { form.type(R.id.et_age, "40") } to "Please Enter Age!",
            { form.tap(R.id.rc_selectedswellnglagchildno) } to "Please answer of swelling in legs that accentuates in the evening?",
            { form.pick(R.id.radioGroup_breathingdifficultychildlaydown, "0") } to "Please answer of breathing difficulty while lying down?",
            { form.type(R.id.et_sbp, "89") } to "Please Enter Systolic Blood Pressure!",
            { form.type(R.id.et_sbp, "200"); form.type(R.id.et_dbp, "121") } to "Systolic Blood Pressure must be between 90 and 200 mmHg!",
        )
        // Systolic is cleared so that its "Please Enter" check fires in turn.
        form.type(R.id.et_sbp, "")
        // Each tap must show the first failing check, and the step then fixes only that field, so
        // the list order is the order in which the screen validates.
        for ((fill, missing) in checks) {
            form.tap(R.id.btnCalculateRisk)
            assertEquals(missing, toast())
            fill()
        }
        form.tap(R.id.btnCalculateRisk)
        // Systolic 200 passes as the upper limit, but diastolic 121 is above 120.
        assertEquals("Diastolic Blood Pressure must be between 60 and 120 mmHg!", toast())
        form.type(R.id.et_dbp, "60")
        form.tap(R.id.btnCalculateRisk)
        // 60 is the lowest diastolic accepted, after which the form scores 2.
        assertEquals("2" to notAtRisk, result())
    }

    @Test
    fun atRiskFromThree_ageCountsAboveFifty_hiddenFollowUpAddsNothing() {
        val edema = form("Mala", "50", "1", "0", "0", "0")
        edema.tap(R.id.rc_selectedswellnglagchildyes)
        edema.pick(R.id.radioGroup_selectedswellnglag, "0")
        // Answering no to leg swelling hides its follow-up, and the earlier yes there no longer
        // counts.
        assertEquals(View.GONE, edema.findViewById<View>(R.id.radioGroup_selectedswellnglagchild).visibility)
        listOf(R.id.chk_Diabetes, R.id.chk_HighBloodpressure).forEach { edema.findViewById<CheckBox>(it).isChecked = true }
        edema.tap(R.id.btnCalculateRisk)
        assertEquals("2" to notAtRisk, result())
        edema.type(R.id.et_age, "51")
        edema.tap(R.id.btnCalculateRisk)
        // Raising the age from 50 to 51 adds one point, from 2 to 3, which reaches the at-risk
        // threshold.
        assertEquals("3" to atRisk, result())
    }
}
