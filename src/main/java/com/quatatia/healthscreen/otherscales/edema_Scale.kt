/*
 * Runs an edema risk questionnaire. It checks the answers, scores them, shows the result in a
 * dialog, saves it as a ScalesTest record and can print it. The radio-group listeners keep
 * follow-up questions shown or hidden and store four 0/1 sub-scores in fields. The submit handler
 * reads those fields together with the age and checkboxes. printUsb stores the text to print in
 * the pt_ fields, and usbReceiver reads them when a USB permission broadcast arrives. One
 * main-thread handler runs both a 30 s inactivity finish and the result dialog's auto-close, and
 * onDestroy clears both.
 */
package com.quatatia.healthscreen.otherscales

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.dantsu.escposprinter.EscPosCharsetEncoding
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.usb.UsbConnection
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.dantsu.escposprinter.exceptions.EscPosEncodingException
import com.dantsu.escposprinter.exceptions.EscPosParserException
import com.quatatia.healthscreen.MyApplication
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.db.ScalesTest
import com.quatatia.healthscreen.db.UserViewModel
import com.quatatia.healthscreen.db.UserViewModelFactory
import com.quatatia.healthscreen.utility.Constants
import com.quatatia.healthscreen.utility.Prefs
import com.quatatia.healthscreen.utility.PrintApiService

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The screen's state lives only in its views and mutable fields, and each press of the calculate
 * button rebuilds the score from them.
 */
class edema_Scale : AppCompatActivity() {

    /**
     * The factory gets the repository from MyApplication. The view model is created lazily, on its
     * first use in scaleResult.
     */
    private val userViewModel: UserViewModel by viewModels {
        UserViewModelFactory((application as MyApplication).repository)
    }

    private lateinit var tv_back: TextView
    private lateinit var et_pname: EditText
    private lateinit var et_age: EditText
    private lateinit var et_sbp: EditText

    private lateinit var et_dbp: EditText
    private lateinit var radioGroup_gender: RadioGroup
    private lateinit var radioGroup_swellingleg: RadioGroup
    private lateinit var radioGroup_selectedswellnglagchild: RadioGroup
    private lateinit var radioGroup_selectedswellingoverbody: RadioGroup
    private lateinit var radioGroup_selectedswellingface: RadioGroup
    private lateinit var radioGroup_selected_breathingdifficulty: RadioGroup
    private lateinit var radioGroup_breathingdifficultychildlaydown: RadioGroup
    private lateinit var chk_HeartDisease: CheckBox
    private lateinit var chk_LiverDisease: CheckBox
    private lateinit var chk_KidneyDisease: CheckBox
    private lateinit var chk_EndocrineDisease: CheckBox
    private lateinit var chk_Diabetes: CheckBox
    private lateinit var chk_HighBloodpressure: CheckBox
    private lateinit var chk_HighCholesterol: CheckBox
    private lateinit var chk_Anaemic: CheckBox
    /**
     * Counts one point each for age over 50, each of the eight checked conditions and each of the
     * four sub-scores, so it ranges from 0 to 13.
     */
    var score = 0
    var interpretation: String = ""

    /**
     * Gender label saved with the record. Submit does not go on until a gender button is checked,
     * and by then the gender listener has set this.
     */
    var selectedText: String = "Male"
    /**
     * These four fields hold 0 or 1 and are written only by the radio listeners. A field can keep
     * its last value while its group is hidden, so the listeners that hide a group also set its
     * score to 0.
     */
    var scorebreathingdifficultychild = 0
    var scoreswellingoverbod = 0
    var scoreswellingswellingface = 0
    var scoreswellnglagchild = 0
    private lateinit var select_swellingleg: RadioButton
    private lateinit var select_beathingdifficulty: RadioButton
    private lateinit var tv_breathingdifficultychildlaydown: TextView
    private lateinit var tv_selectedswellnglagchild: TextView
    /**
     * Last title, score and message passed to printUsb. usbReceiver prints these when permission
     * is granted, so they must be set before that broadcast arrives.
     */
    var pt_title: String = ""
    var pt_score: String = ""
    var pt_message: String = ""
    /**
     * Action string that usbReceiver compares against before it handles a broadcast.
     */
    private val ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION"
    private lateinit var prefs: Prefs
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edema_scale)

        // Used later to read the stored "DeviceID" that goes into the saved record.
        prefs = Prefs(applicationContext)
        // Initialize inactivity timer
        resetInactivityTimer()
        et_pname = findViewById<EditText>(R.id.et_pname)
        et_age = findViewById<EditText>(R.id.et_age)
        et_sbp = findViewById<EditText>(R.id.et_sbp)
        et_dbp = findViewById<EditText>(R.id.et_dbp)

        tv_back = findViewById<TextView>(R.id.tv_back)
        tv_back.setOnClickListener {
            finish()
        }

        radioGroup_gender = findViewById<RadioGroup>(R.id.radioGroup_gender)
        radioGroup_swellingleg = findViewById<RadioGroup>(R.id.radioGroup_selectedswellnglag)
        radioGroup_selectedswellnglagchild =
            findViewById<RadioGroup>(R.id.radioGroup_selectedswellnglagchild)
        radioGroup_selectedswellingoverbody = findViewById<RadioGroup>(R.id.radioGroup_selectedswellingoverbody)
        radioGroup_selectedswellingface = findViewById<RadioGroup>(R.id.radioGroup_selectedswellingface)
        radioGroup_selected_breathingdifficulty =
            findViewById<RadioGroup>(R.id.radioGroup_selected_breathingdifficulty)
        radioGroup_breathingdifficultychildlaydown = findViewById<RadioGroup>(R.id.radioGroup_breathingdifficultychildlaydown)

        chk_HeartDisease=findViewById<CheckBox>(R.id.chk_HeartDisease)
        chk_LiverDisease=findViewById<CheckBox>(R.id.chk_LiverDisease)
        chk_KidneyDisease=findViewById<CheckBox>(R.id.chk_KidneyDisease)
        chk_EndocrineDisease=findViewById<CheckBox>(R.id.chk_EndocrineDisease)
        chk_Diabetes=findViewById<CheckBox>(R.id.chk_Diabetes)
        chk_HighBloodpressure=findViewById<CheckBox>(R.id.chk_HighBloodpressure)
        chk_HighCholesterol=findViewById<CheckBox>(R.id.chk_HighCholesterol)
        chk_Anaemic=findViewById<CheckBox>(R.id.chk_Anaemic)

        tv_selectedswellnglagchild =
            findViewById<TextView>(R.id.tv_selectedswellnglagchild)
        tv_breathingdifficultychildlaydown = findViewById<TextView>(R.id.tv_breathingdifficultychildlaydown)

        // The buttons carry string tags "1" and "0". Answering "1" shows the follow-up question.
        // Answering "0" hides it and sets its score to 0, so a hidden answer adds nothing to the
        // total.
        radioGroup_swellingleg.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            if (radio.tag == "1") {
                radioGroup_selectedswellnglagchild.visibility = View.VISIBLE
                tv_selectedswellnglagchild.visibility = View.VISIBLE
            }
            if (radio.tag == "0"){
                radioGroup_selectedswellnglagchild.visibility = View.GONE
                tv_selectedswellnglagchild.visibility = View.GONE
                scoreswellnglagchild=0
            }
        }
        // Tag "1" maps to "Female" and tag "0" to "Male". Any other tag leaves the previous label.
        radioGroup_gender.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            if (radio.tag == "1") {
                selectedText="Female"
            }
            if (radio.tag == "0"){
                selectedText="Male"
            }
        }
        // Sets scoreswellnglagchild to 1 or 0 from the follow-up answer; it counts in the total
        // only while the question was shown when chosen.
        radioGroup_selectedswellnglagchild.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            if (radio.tag == "1") {
                scoreswellnglagchild=1
            }
            if (radio.tag == "0"){
                scoreswellnglagchild=0
            }
        }
        radioGroup_selectedswellingoverbody.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            if (radio.tag == "1") {
                scoreswellingoverbod=1
            }
            if (radio.tag == "0"){
                scoreswellingoverbod=0
            }
        }

        radioGroup_selectedswellingface.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            if (radio.tag == "1") {
                scoreswellingswellingface=1
            }
            if (radio.tag == "0"){
                scoreswellingswellingface=0
            }
        }

        // Same show/hide pattern as the leg question. A "0" answer also sets the lying-down score
        // to 0.
        radioGroup_selected_breathingdifficulty.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            if (radio.tag == "1") {
                radioGroup_breathingdifficultychildlaydown.visibility = View.VISIBLE
                tv_breathingdifficultychildlaydown.visibility = View.VISIBLE
            }
            if (radio.tag == "0"){
                radioGroup_breathingdifficultychildlaydown.visibility = View.GONE
                tv_breathingdifficultychildlaydown.visibility = View.GONE
                scorebreathingdifficultychild=0
            }
        }

        radioGroup_breathingdifficultychildlaydown.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            if (radio.tag == "1") {
                scorebreathingdifficultychild=1
            }
            if (radio.tag == "0"){
                scorebreathingdifficultychild=0
            }
        }




        val submitButton = findViewById<Button>(R.id.btnCalculateRisk)
        // The checks run in order, and only the first failing one shows a toast. Scoring happens
        // only when every check passes.
        submitButton.setOnClickListener {
            // Set to 0 before anything else, so points never carry over from an earlier press.
            score = 0
            val selectedgender = radioGroup_gender.checkedRadioButtonId
            val selectedswellnglag = radioGroup_swellingleg.checkedRadioButtonId
            val selectedswellnglagchild = radioGroup_selectedswellnglagchild.checkedRadioButtonId
            val selectedswellngoverbody= radioGroup_selectedswellingoverbody.checkedRadioButtonId
            val selectedswellngface= radioGroup_selectedswellingface.checkedRadioButtonId
            val selectedbreathingdifficulty=radioGroup_selected_breathingdifficulty.checkedRadioButtonId
            val selectedbreathingdifficultychild = radioGroup_breathingdifficultychildlaydown.checkedRadioButtonId
            if (et_pname.text.trim().toString() == "") {
                Toast.makeText(applicationContext, "Please Enter Patient Name!", Toast.LENGTH_SHORT)
                    .show()
            } else if (et_age.text.trim().toString().toIntOrNull() == null) {
                // Empty, or too long to be read as a whole number.
                Toast.makeText(applicationContext, "Please Enter Age!", Toast.LENGTH_SHORT).show()
            }
            else if (selectedgender == -1) {
                Toast.makeText(applicationContext, "Select Gender!", Toast.LENGTH_SHORT).show()
            }
            else if (selectedswellnglag == -1) {
                Toast.makeText(applicationContext, "Please answer of swelling in both legs!", Toast.LENGTH_SHORT).show()
            }
            else if (radioGroup_selectedswellnglagchild.visibility == View.VISIBLE && selectedswellnglagchild==-1) {
                Toast.makeText(applicationContext, "Please answer of swelling in legs that accentuates in the evening?", Toast.LENGTH_SHORT).show()
            }
            else if (selectedswellngoverbody == -1) {
                Toast.makeText(applicationContext, "Please answer of swelling all over the body!", Toast.LENGTH_SHORT).show()
            }
            else if (selectedswellngface == -1) {
                Toast.makeText(applicationContext, "Please answer of swelling on face!", Toast.LENGTH_SHORT).show()
            }
            else if (selectedbreathingdifficulty == -1) {
                Toast.makeText(applicationContext, "Please answer of breathing difficulty!", Toast.LENGTH_SHORT).show()
            }
            else if (radioGroup_breathingdifficultychildlaydown.visibility == View.VISIBLE && selectedbreathingdifficultychild==-1) {
                Toast.makeText(applicationContext, "Please answer of breathing difficulty while lying down?", Toast.LENGTH_SHORT).show()
            }
            else if (et_sbp.text.trim().toString() == "") {
                Toast.makeText(applicationContext, "Please Enter Systolic Blood Pressure!", Toast.LENGTH_SHORT).show()
            }
            else if (et_dbp.text.trim().toString() == "") {
                Toast.makeText(applicationContext, "Please Enter Diastolic Blood Pressure!", Toast.LENGTH_SHORT).show()
            }else {
                // Both fields are known to be non-blank here, but non-numeric text still parses to
                // null and is rejected below.
                val sbp = et_sbp.text.trim().toString().toIntOrNull()
                val dbp = et_dbp.text.trim().toString().toIntOrNull()
                // Both bounds are inclusive. For example, 85 is rejected and 200 is accepted. The
                // pressures are checked but play no part in the score.
                if (sbp == null || sbp !in 90..200) {
                    Toast.makeText(
                        applicationContext,
                        "Systolic Blood Pressure must be between 90 and 200 mmHg!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else if (dbp == null || dbp !in 60..120) {
                    Toast.makeText(
                        applicationContext,
                        "Diastolic Blood Pressure must be between 60 and 120 mmHg!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else {
                    // toInt cannot throw here because the age check above already needed
                    // toIntOrNull to succeed. An age of 50 adds nothing and 51 adds a point.
                    if (et_age.text.trim().toString().toInt() > 50) {
                        score++
                    }

                    //heart disease
                    if (chk_HeartDisease.isChecked) {
                        score++
                    }
                    if (chk_LiverDisease.isChecked) {
                        score++
                    }
                    if (chk_KidneyDisease.isChecked) {
                        score++
                    }
                    if (chk_EndocrineDisease.isChecked) {
                        score++
                    }
                    if (chk_Diabetes.isChecked) {
                        score++
                    }
                    if (chk_HighBloodpressure.isChecked) {
                        score++
                    }
                    if (chk_HighCholesterol.isChecked) {
                        score++
                    }
                    if (chk_Anaemic.isChecked) {
                        score++
                    }

                    // Example: age 55, Diabetes checked and face swelling answered "1" gives 1 + 1
                    // + 1 = 3.
                    score = score + scoreswellnglagchild+scorebreathingdifficultychild+scoreswellingoverbod+scoreswellingswellingface

                    // A total of 3, as in that example, gives the at-risk text. A total of 2 gives
                    // the reassuring text.
                    if(score >= 3){
                        interpretation="You might be at risk of having edema. We recommend visiting your doctor & undergo further evaluation."

                    }else{
                        interpretation="You currently not with the risk of edema. However, if you have any concerns about edema consult your doctor."
                    }
                    // Check the score and show the result accordingly
                    scaleResult(score.toString(), interpretation, selectedText)
                }
            }


        }

    }
    // Show result dialog based on score
    private fun scaleResult(score: String, interpretation: String,selectedText:String) {
        // Builds the result dialog from the layout, fills in the score and text, and saves the
        // record before showing the dialog.
        val tokenDialogView = LayoutInflater.from(this).inflate(R.layout.activity_scaleresult, null)
        val tokenDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this).setView(tokenDialogView)
        val tv_tokeno = tokenDialogView.findViewById<TextView>(R.id.tv_tokeno)
        tv_tokeno.setText(score)
        val tv_interpretation = tokenDialogView.findViewById<TextView>(R.id.tv_interpretation)
        tv_interpretation.setText(interpretation)


        val btnCalculateRisk=tokenDialogView.findViewById<Button>(R.id.btnCalculateRisk)
        val bt_cancel=tokenDialogView.findViewById<Button>(R.id.bt_cancel)
        // The print button is disabled on its first press, so each dialog can print at most once.
        btnCalculateRisk.setOnClickListener(View.OnClickListener {

            btnCalculateRisk.isEnabled = false

            printUsb(
                "Your Risk Score is",
                score,
                interpretation
            )
        })


        // The record is saved as soon as the dialog is built, whatever the user does next. Every
        // successful submit saves another row.
        val pname=et_pname.text.trim().toString()
        // Safe for the same reason as the age check in the submit handler: the age text was
        // checked by toIntOrNull in the same click.
        val pAge=et_age.text.trim().toString().toInt()
        val deviceid=prefs.getString("DeviceID")
        val timestamp = Constants.getCurrentTimeInGMT530()
        val scalesTest = ScalesTest(
            patientName = pname,
            name = "Edema",
            score = score,
            interpretations=interpretation,
            age = pAge,
            gender = selectedText,
            type = "Health Screen",
            deviceId = deviceid,
            EntryTime = timestamp
        )
        // The record stores the score as the same string the dialog shows. The type is fixed as
        // "Health Screen".
        userViewModel.insertScalesTest(scalesTest)




        val tokenDialog = tokenDialogBuilder.create()

        // Back or an outside tap only closes the dialog here. The activity stays open until the
        // inactivity timer ends it.
        tokenDialog.setOnCancelListener(DialogInterface.OnCancelListener { tokenDialog.dismiss()
            println("@@##Cancle")
        })

        // Dismissing here also fires the dismiss listener below, which cancels the pending
        // auto-close.
        bt_cancel.setOnClickListener {
            tokenDialog.dismiss()
        }
        tokenDialog.show()

        // After 15 s the dialog closes and the activity finishes, even if the user is still
        // looking at it. Closing the dialog before then keeps the screen open.
        val close = Runnable { tokenDialog.dismiss()
            finish()
        }
        tokenDialog.setOnDismissListener { handler.removeCallbacks(close) }
        handler.postDelayed(close, 15000)
    }

    // Show result dialog based on score
    private fun scaleResult1(score: String, interpretation: String) {
        val tokenDialogView = LayoutInflater.from(this).inflate(R.layout.activity_scaleresult, null)
        val blink_anim = AnimationUtils.loadAnimation(this, R.anim.blink)
        val tokenDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this).setView(tokenDialogView)
        val tv_tokeninfo = tokenDialogView.findViewById<TextView>(R.id.tv_tokeninfo)
        tv_tokeninfo.text="Your Risk Score is"
        val tv_interpretation = tokenDialogView.findViewById<TextView>(R.id.tv_interpretation)
        tv_interpretation.setText(interpretation)
        val tv_tokeno = tokenDialogView.findViewById<TextView>(R.id.tv_tokeno)
        tv_tokeno.setText(score)
        tv_tokeno.startAnimation(blink_anim)
        val tokenDialog = tokenDialogBuilder.create()

        val btnCalculateRisk=tokenDialogView.findViewById<Button>(R.id.btnCalculateRisk)
        btnCalculateRisk.setOnClickListener(View.OnClickListener {
            printUsb(
                "Your Risk Score is",
                score,
                interpretation
            )
        })

        tokenDialog.setOnCancelListener(DialogInterface.OnCancelListener { finish() })
        tokenDialog.show()

        Handler().postDelayed(Runnable { tokenDialog.dismiss()
            finish()
        }, 5000)
    }

    /**
     * Stores the values in the pt_ fields for usbReceiver, then hands the score and message to
     * PrintApiService.
     */
    fun printUsb(title: String, score: String, messages: String) {
        pt_title = title
        pt_score = score
        pt_message = messages
        PrintApiService.getResult(pt_score, pt_message)
    }

    /**
     * 30 000 ms without any user interaction finishes the activity.
     */
    private val inactivityTimeout: Long = 30000
    private val handler = Handler(Looper.getMainLooper())
    private val inactivityRunnable = Runnable {
        navigateToHome()
    }

    /**
     * On each touch-down outside the focused text field, this clears the focus and hides the
     * keyboard. The event is always passed on to the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Compares the raw touch point with the field's visible rectangle. Only taps
                // outside it close the keyboard.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Called for touches and key presses, so any input restarts the 30 s countdown.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        resetInactivityTimer()
    }

    /**
     * Removing the pending runnable first keeps only one countdown queued.
     */
    private fun resetInactivityTimer() {
        handler.removeCallbacks(inactivityRunnable)
        handler.postDelayed(inactivityRunnable, inactivityTimeout)
    }

    private fun navigateToHome() {
        finish()
    }

    /**
     * Removing the callbacks stops a pending finish() from running after destroy.
     * unregisterReceiver throws if the receiver was never registered, and that is swallowed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        try {
            unregisterReceiver(usbReceiver)
        } catch (e: Exception) {
            Log.i("", "broadcastReceiver is already unregistered")
        }
    }
    /**
     * Prints the stored pt_ values once a USB permission broadcast with this activity's action
     * reports that permission was granted.
     */
    private val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ACTION_USB_PERMISSION == action) {
                // Locks on the receiver object so that two permission broadcasts cannot print at
                // the same time.
                synchronized(this) {
                    val usbManager = getSystemService(USB_SERVICE) as UsbManager?
                    val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    // A missing extra counts as "not granted", and then nothing is printed.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbManager != null && usbDevice != null) {
                            val printer: EscPosPrinter
                            try {
                                // The numeric arguments follow the library constructor order:
                                // printer resolution, printable width in millimetres and
                                // characters per line.
                                printer = EscPosPrinter(
                                    UsbConnection(usbManager, usbDevice),
                                    203,
                                    48f,
                                    50,
                                    EscPosCharsetEncoding("windows-1252", 16)
                                )
                            } catch (e: EscPosConnectionException) {
                                // A failed connection becomes an unchecked exception thrown out of
                                // onReceive.
                                throw RuntimeException(e)
                            }
                            try {
                                // "M" gives the month without a leading zero, and "hh" gives the
                                // hour on a 12-hour clock.
                                val sdf = SimpleDateFormat("dd/M/yyyy hh:mm:ss")
                                val currentDate = sdf.format(Date())
                                // [C] centres a line and [L] left-aligns it in the library's
                                // markup. The final 8f is the paper fed in millimetres before the
                                // cut.
                                printer.printFormattedTextAndCut(
                                    "[C]<font size='big'>" + pt_title +
                                            "</font>\n[C]<b><font size='big-6'>" +
                                            pt_score +
                                            "</font></b>\n[L]<font size='wide'>" +
                                            pt_message +
                                            "</font>" +
                                            "\n[C]<font size='normal'>Thank You</font>" +
                                            "\n[C]<font size='normal'>" +
                                            currentDate +
                                            "</font>" +
                                            "\n[L]",
                                    8f
                                )
                                // Closes the USB connection after each job, so the next broadcast
                                // opens a new one.
                                printer.disconnectPrinter()
                            } catch (e: EscPosConnectionException) {
                                throw RuntimeException(e)
                            } catch (e: EscPosParserException) {
                                throw RuntimeException(e)
                            } catch (e: EscPosEncodingException) {
                                throw RuntimeException(e)
                            } catch (e: EscPosBarcodeException) {
                                throw RuntimeException(e)
                            }
                        }
                    }


                }
            }
        }
    }
}
