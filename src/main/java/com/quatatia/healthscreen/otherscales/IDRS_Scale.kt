/*
 * An activity that scores one patient on a diabetes-risk form: name, age, and three radio groups
 * whose checked buttons carry their points in their tags. The submit listener checks the fields in
 * a fixed order, adds an age score to the three tag scores, maps the sum to a risk band and passes
 * the result to scaleResult. scaleResult saves a ScalesTest through the view model and shows a
 * result dialog with print and cancel buttons. A single main-looper handler runs both the
 * 30-second inactivity close and the dialog's 15-second close, and onDestroy clears both. Printing
 * stores the title, score and message in fields, which the USB permission receiver reads when it
 * formats the receipt.
 */
package com.quatatia.healthscreen.otherscales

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
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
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

class IDRS_Scale : AppCompatActivity() {
    private lateinit var prefs: Prefs
    private lateinit var tv_back: TextView

    private val userViewModel: UserViewModel by viewModels {
        UserViewModelFactory((application as MyApplication).repository)
    }
    private lateinit var et_pname: EditText
    private lateinit var et_age: EditText
    private lateinit var rg_Waist: RadioGroup
    private lateinit var rg_Physical: RadioGroup
    private lateinit var rg_Familyhistory: RadioGroup
    /**
     * Set back to 0 at the start of each submit and then replaced by the total, so a failed check
     * leaves it at 0.
     */
    var score = 0

    var scorebreathingdifficultychild = 0
    var scoreswellingoverbod = 0
    var scoreswellingswellingface = 0
    var scoreswellnglagchild = 0
    var interpretation = ""
    /**
     * Saved as the gender of each test; nothing in this screen assigns it another value.
     */
    var selectedText = "Male"
    /**
     * These three are written by printUsb and read by usbReceiver, so a receipt shows the values
     * from the latest printUsb call.
     */
    var pt_title = ""
    var pt_score = ""
    var pt_message = ""
    /**
     * The receiver acts only on broadcasts with exactly this action string and ignores all others.
     */
    private val ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION"
    /**
     * The pending timeouts are removed so they cannot call finish on a destroyed screen.
     * Unregistering is wrapped because it throws when the receiver was never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        try {
            if (usbReceiver != null) {
                unregisterReceiver(usbReceiver)
            }
        } catch (e: Exception) {
            Log.i("", "broadcastReceiver is already unregistered")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idrs_scale)
        prefs = Prefs(applicationContext)
        // The countdown starts before any view is bound, so an untouched screen finishes after 30
        // seconds.
        resetInactivityTimer()
        et_pname = findViewById(R.id.et_pname)
        et_age = findViewById(R.id.et_age)
        rg_Waist = findViewById(R.id.rg_Waist)
        rg_Physical = findViewById(R.id.rg_Physical)
        rg_Familyhistory = findViewById(R.id.rg_Familyhistory)
        tv_back = findViewById(R.id.tv_back)

        tv_back.setOnClickListener {
            finish()
        }
        val submitButton = findViewById<Button>(R.id.btnCalculateRisk)
        submitButton.setOnClickListener {
            // Resetting here keeps a total from an earlier submit from surviving a submit that
            // fails validation.
            score = 0
            // Get the selected radio button ID for each question
            val selectedWaistcircumferenceId = rg_Waist.checkedRadioButtonId
            val selectedPhysicalactivityId = rg_Physical.checkedRadioButtonId
            val selectedFamilyhistoryofdiabetesId = rg_Familyhistory.checkedRadioButtonId // -1 if not selected
            // The checks run in order: name, age, then waist, activity and family history. Only
            // the first failing check shows a toast, and nothing is saved until all of them pass.
            if (et_pname.text.trim().toString() == "") {
                Toast.makeText(
                    applicationContext,
                    "Please Enter Patient Name!",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (et_age.text.trim().toString().toIntOrNull() == null) {
                // Empty, or too long to be read as a whole number.
                Toast.makeText(applicationContext, "Please Enter Age!", Toast.LENGTH_SHORT).show()
            } else if (selectedWaistcircumferenceId == -1) {
                Toast.makeText(
                    applicationContext,
                    "Please Select Waist circumference!",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (selectedPhysicalactivityId == -1) {
                Toast.makeText(
                    applicationContext,
                    "Please Select Physical activity!",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (selectedFamilyhistoryofdiabetesId == -1) {
                Toast.makeText(
                    applicationContext,
                    "Please Select Family history of diabetes!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Get references to the selected radio buttons
                val selectedWaistcircumference =
                    findViewById<RadioButton>(selectedWaistcircumferenceId)
                val selectedPhysicalactivity = findViewById<RadioButton>(selectedPhysicalactivityId)
                val selectedFamilyhistoryofdiabetes =
                    findViewById<RadioButton>(selectedFamilyhistoryofdiabetesId)

                // Retrieve the score from each radio button's tag
                val WaistcircumferenceScore = selectedWaistcircumference.tag.toString()
                val PhysicalactivityScore = selectedPhysicalactivity.tag.toString()
                val FamilyhistoryofdiabetesScore = selectedFamilyhistoryofdiabetes.tag.toString()

                val age = et_age.text.trim().toString().toInt()
                // Ages below 35, including zero or negative values, score 0; 35 to 49 score 20; 50
                // or more score 30. The final else cannot be reached because the three ranges
                // cover every Int.
                val agescrore = if (age < 35) {
                    0
                } else if (age in 35..49) {
                    20
                } else if (age >= 50) {
                    30
                } else {
                    0
                }
                // For example, an age of 42 gives 20; with tags of 10, 20 and 10 the total is 60.
                score = WaistcircumferenceScore.toInt() + agescrore + PhysicalactivityScore.toInt() + FamilyhistoryofdiabetesScore.toInt()

                // The bands are below 30 for Low, 30 to 59 for Medium, and 60 or more for High.
                // The empty-string case cannot be reached. A total of 60 lands in High Risk.
                interpretation = if (score < 30) {
                    "Low Risk"
                } else if (score >= 30 && score < 60) {
                    "Medium Risk"
                } else if (score >= 60) {
                    "High Risk"
                } else {
                    ""
                }
                // Pass all parameters to the dialog
                scaleResult(score.toString(), interpretation, selectedText)
            }
        }
    }

    /**
     * Each call inserts one new ScalesTest before the dialog appears, so every successful submit
     * saves a row, whether or not anything is printed.
     */
    private fun scaleResult(score: String, interpretation: String, selectedText: String) {
        val tokenDialogView: View =
            LayoutInflater.from(this@IDRS_Scale).inflate(R.layout.activity_scaleresult, null)
        val tokenDialogBuilder = AlertDialog.Builder(this).setView(tokenDialogView)
        val tv_tokeno = tokenDialogView.findViewById<TextView>(R.id.tv_tokeno)
        tv_tokeno.text = score
        val tv_interpretation = tokenDialogView.findViewById<TextView>(R.id.tv_interpretation)
        tv_interpretation.text = interpretation
        val btnCalculateRisk = tokenDialogView.findViewById<Button>(R.id.btnCalculateRisk)
        val bt_cancel = tokenDialogView.findViewById<Button>(R.id.bt_cancel)
        btnCalculateRisk.setOnClickListener {
            // The button is disabled before printing, so one dialog can start only one print.
            btnCalculateRisk.isEnabled = false
            printUsb("Your Risk Score is", score, interpretation)
        }
        val name = et_pname.text.trim().toString()
        // Age is parsed again from the field, which the submit checks have already found to hold
        // a whole number.
        val age = et_age.text.trim().toString().toInt()

        // The device id stored in Prefs under "DeviceID" is attached to the saved test.
        val deviceID = prefs.getString("DeviceID")

        val currentTime = Constants.currentTimeInGMT530

        // The row stores the score and band as shown to the user, together with the name and age
        // read back from the fields.
        userViewModel.insertScalesTest(
            ScalesTest(
                patientName = name,
                name = "IDRS",
                score = score,
                interpretations = interpretation,
                age = age,
                gender = selectedText,
                type = "Health Screen",
                deviceId = deviceID,
                EntryTime = currentTime
            )
        )
        val dialog = tokenDialogBuilder.create()
        dialog.setOnCancelListener { dialogInterface: DialogInterface ->
            dialog.dismiss()
            println("@@##Cancle")
        }
        bt_cancel.setOnClickListener { view: View? -> dialog.dismiss() }
        dialog.show()
        // The dialog closes and the screen finishes after 15 seconds even if nothing is pressed.
        // Closing the dialog before then keeps the screen open for the next patient.
        val close = Runnable {
            dialog.dismiss()
            finish()
        }
        // Every dismissal cancels the pending close, including a back-press cancel and bt_cancel,
        // and also the dismiss the runnable makes itself.
        dialog.setOnDismissListener { handler.removeCallbacks(close) }
        handler.postDelayed(close, 15000)
    }

    /**
     * A variant that shows the same layout with a blinking score and saves nothing. Cancelling the
     * dialog finishes the screen at once, and a separate Handler dismisses the dialog and finishes
     * the screen after 5 seconds.
     */
    private fun scaleResult1(score: String, interpretation: String) {
        val tokenDialogView: View =
            LayoutInflater.from(this@IDRS_Scale).inflate(R.layout.activity_scaleresult, null)
        val blink_anim = AnimationUtils.loadAnimation(this, R.anim.blink)
        val tokenDialogBuilder = AlertDialog.Builder(this).setView(tokenDialogView)
        val tv_tokeninfo = tokenDialogView.findViewById<TextView>(R.id.tv_tokeninfo)
        tv_tokeninfo.text = "Your Risk Score is"
        val tv_interpretation = tokenDialogView.findViewById<TextView>(R.id.tv_interpretation)
        tv_interpretation.text = interpretation
        val tv_tokeno = tokenDialogView.findViewById<TextView>(R.id.tv_tokeno)
        tv_tokeno.text = score
        tv_tokeno.startAnimation(blink_anim)
        val dialog = tokenDialogBuilder.create()
        val btnCalculateRisk = tokenDialogView.findViewById<Button>(R.id.btnCalculateRisk)
        btnCalculateRisk.setOnClickListener {
            printUsb("Your Risk Score is", score, interpretation)
        }
        dialog.setOnCancelListener { dialogInterface ->
            finish()
        }
        dialog.show()
        Handler().postDelayed({
            dialog.dismiss()
            finish()
        }, 5000)
    }

    /**
     * The title is kept only for the receipt; PrintApiService.getResult receives only the score
     * and the message.
     */
    fun printUsb(title: String, score: String, messages: String) {
        pt_title = title
        pt_score = score
        pt_message = messages
        PrintApiService.getResult(
            pt_score,
            pt_message
        )
    }

    /**
     * The receiver prints only when the broadcast grants permission and both the USB manager and
     * the device are present. Any other outcome returns without output.
     */
    private val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ACTION_USB_PERMISSION == action) {
                synchronized(this) {
                    val usbManager =
                        getSystemService(USB_SERVICE) as UsbManager?
                    val usbDevice =
                        intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED,
                            false
                        )
                    ) {
                        if (usbManager != null && usbDevice != null) {
                            val printer: EscPosPrinter = try {
                                // Per the ESC/POS library's constructor, the values are printer
                                // dpi (203), paper width in millimetres (48), and characters per
                                // line (50), followed by the charset name with its printer
                                // code-table number.
                                EscPosPrinter(
                                    UsbConnection(usbManager, usbDevice),
                                    203,
                                    48f,
                                    50,
                                    EscPosCharsetEncoding("windows-1252", 16)
                                )
                            } catch (e: EscPosConnectionException) {
                                // A failed connection is rethrown unchecked and is not caught
                                // anywhere in this receiver.
                                throw RuntimeException(e)
                            }
                            try {
                                val sdf =
                                    SimpleDateFormat("dd/M/yyyy hh:mm:ss")
                                val currentDate = sdf.format(Date())
                                // [C] centres a line and [L] aligns it left, and the font tags set
                                // the size. The trailing 8f is the paper feed in millimetres
                                // before the cut.
                                printer.printFormattedTextAndCut(
                                    """
                                        [C]<font size='big'>$pt_title</font>
                                        [C]<b><font size='big-6'>$pt_score</font></b>
                                        [L]<font size='wide'>$pt_message</font>
                                        [C]<font size='normal'>Thank You</font>
                                        [C]<font size='normal'>$currentDate</font>
                                        [L]
                                        """.trimIndent(),
                                    8f
                                )
                                // Any library exception above skips this call, so the connection
                                // stays open in that case.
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

    /**
     * A touch that starts outside the focused text field clears its focus and hides the keyboard.
     * The event is then passed on as usual, so the tap still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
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
     * This is how long the screen waits with no user interaction before it closes.
     */
    private val inactivityTimeout: Long = 30000 // 30 seconds

    private val handler = Handler(Looper.getMainLooper())

    /**
     * When it fires, the screen finishes; it shares the handler that onDestroy clears.
     */
    private val inactivityRunnable = Runnable {

        navigateToHome()

    }

    /**
     * The system calls this for touches and key presses, so any input restarts the 30-second
     * countdown.
     */
    override fun onUserInteraction() {

        super.onUserInteraction()

        resetInactivityTimer()

    }

    private fun resetInactivityTimer() {

        // The pending run is removed first, so at most one inactivity close is ever queued.
        handler.removeCallbacks(inactivityRunnable)

        handler.postDelayed(inactivityRunnable, inactivityTimeout)

    }

    /**
     * This only finishes the activity; whatever screen lies below it in the back stack is shown
     * next.
     */
    private fun navigateToHome() {

        finish()

    }
}
