/*
 * Runs a five-question dry eye questionnaire, adds up the numeric tags of the chosen answers into
 * a score, maps that score to a text band and shows both in a dialog that closes itself and the
 * screen after five seconds. From the dialog the result can be sent to the first connected USB
 * receipt printer. printUsb stores the text in pt_title, pt_score and pt_message, registers
 * usbReceiver and asks the system for USB permission. usbReceiver prints that stored text when the
 * answer comes back granted. The timer and the receiver share the printPending and closeAfterPrint
 * flags, so the screen is not finished while a permission answer is still due, and onDestroy
 * unregisters the receiver.
 */
package com.quatatia.healthscreen.otherscales

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface.OnCancelListener
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.dantsu.escposprinter.EscPosCharsetEncoding
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.usb.UsbConnection
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.dantsu.escposprinter.exceptions.EscPosEncodingException
import com.dantsu.escposprinter.exceptions.EscPosParserException
import com.quatatia.healthscreen.R

class DryEye : AppCompatActivity() {

    /**
     * Bound in onCreate to the five question groups; being lateinit, they throw if read before
     * onCreate has run setContentView and findViewById.
     */
    private lateinit var q1: RadioGroup
    private lateinit var q2: RadioGroup
    private lateinit var q3: RadioGroup
    private lateinit var q4: RadioGroup
    private lateinit var q5: RadioGroup
    /**
     * Reset on each submit, but the sum that is shown is held in a local of the same name inside
     * the click listener.
     */
    var score: Int = 0
    var scorebreathingdifficultychild = 0
    var scoreswellingoverbod = 0
    var scoreswellingswellingface = 0
    var scoreswellnglagchild = 0


    var interpretation=""

    /**
     * Copied in by printUsb and read later by usbReceiver, because the permission answer arrives
     * in a separate callback after printUsb has returned.
     */
    var pt_title=""
    var pt_score=""
    var pt_message=""
    // Set while a USB permission answer is awaited, so the 5-second close waits for usbReceiver.
    private var printPending = false
    // Set when that close came while waiting; usbReceiver then closes the screen.
    private var closeAfterPrint = false

    /**
     * unregisterReceiver throws when usbReceiver was never registered, which is the case whenever
     * no print was requested; the catch turns that into a log line.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if(usbReceiver!=null)
            {unregisterReceiver(usbReceiver)}

        } catch (e: Exception) {
            Log.i("", "broadcastReceiver is already unregistered")
        }

    }
    /**
     * The same action string is used for the PendingIntent that printUsb hands to
     * requestPermission and for the IntentFilter usbReceiver is registered with; the two must
     * match for the answer to reach onReceive.
     */
    private val ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION"
    private val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ACTION_USB_PERMISSION == action) {
                // The answer has come. A close that waited for it finishes the screen now; the
                // activity goes only after this print has been sent.
                printPending = false
                if (closeAfterPrint) finish()
                // Inside the object expression, this is the receiver itself, so the lock is the
                // receiver object and not the activity.
                synchronized(this) {
                    val usbManager = getSystemService(USB_SERVICE) as UsbManager?
                    val usbDevice: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                    // A denied request, or an answer whose extras lack the device or a UsbManager,
                    // ends here with no message and nothing printed.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbManager != null && usbDevice != null) {

                            val printer: EscPosPrinter
                            try {
                                // The library reads 203, 48f and 50 as printer dpi, printable
                                // width in millimetres and characters per line, and it lays out
                                // the formatted text from them.
                                printer = EscPosPrinter(
                                    UsbConnection(usbManager, usbDevice),
                                    203, 48f, 50,
                                    EscPosCharsetEncoding("windows-1252", 16)
                                )
                            } catch (e: EscPosConnectionException) {
                                // The checked library exceptions are shown in a toast, so they
                                // do not leave onReceive.
                                Toast.makeText(applicationContext, "Print failed: " + e.message, Toast.LENGTH_SHORT).show()
                                return
                            }

                            try {
                                // In the library's markup [C] centres a line and [L] left-aligns
                                // it; the two trailing blank lines and the 8 mm paper feed before
                                // the cut leave space under the message.
                                printer
                                    .printFormattedTextAndCut(
                                        "[C]<font size='big'>" + pt_title
                                                + "</font>\n"
                                                + "[C]<b><font size='big-6'>" + pt_score + "</font></b>\n"    // formatting text middle
                                                + "[L]<font size='wide'>" + pt_message + "</font>"
                                                + "[L]" + "\n" + "[L]" + "\n", 8f
                                    )
                            } catch (e: EscPosConnectionException) {
                                Toast.makeText(applicationContext, "Print failed: " + e.message, Toast.LENGTH_SHORT).show()
                            } catch (e: EscPosParserException) {
                                Toast.makeText(applicationContext, "Print failed: " + e.message, Toast.LENGTH_SHORT).show()
                            } catch (e: EscPosEncodingException) {
                                Toast.makeText(applicationContext, "Print failed: " + e.message, Toast.LENGTH_SHORT).show()
                            } catch (e: EscPosBarcodeException) {
                                Toast.makeText(applicationContext, "Print failed: " + e.message, Toast.LENGTH_SHORT).show()
                            } finally {
                                // Runs after a successful print and after each caught error alike,
                                // so the USB connection is released either way.
                                printer.disconnectPrinter()
                            }
                        }
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dryeye_scale)


        q1 = findViewById(R.id.q1)
        q2 = findViewById(R.id.q2)
        q3 = findViewById(R.id.q3)
        q4 = findViewById(R.id.q4)
        q5 = findViewById(R.id.q5)

        val submitButton = findViewById<Button>(R.id.btnCalculateRisk)
        submitButton.setOnClickListener {
            // Each submit starts again from the current selections; nothing from an earlier tap is
            // carried over.
            score = 0

            val selectedQ1 = q1.checkedRadioButtonId
            val selectedQ2 = q2.checkedRadioButtonId
            val selectedQ3 = q3.checkedRadioButtonId
            val selectedQ4 = q4.checkedRadioButtonId
            val selectedQ5 = q5.checkedRadioButtonId

            // checkedRadioButtonId is -1 when nothing is picked. Questions are checked in order,
            // so only the first unanswered one gets a toast, and nothing is scored until all five
            // have an answer.
            if (selectedQ1 == -1) {
                Toast.makeText(
                    applicationContext,
                    "Select During a typical day in the past month, how often did your eyes feel discomfort!",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (selectedQ2 == -1) {
                Toast.makeText(
                    applicationContext,
                    "Select When your eyes felt discomfort, how intense was this feeling of discomfort at the end of the day, within 2 hours of going to bed!",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (selectedQ3 == -1) {
                Toast.makeText(
                    applicationContext,
                    "Select During a typical day in the past month, how often did your eyes feel dry!",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (selectedQ4 == -1) {
                Toast.makeText(
                    applicationContext,
                    "Select When your eyes felt dry, how intense was this feeling of dryness at the end of the day, within 2 hours of going to bed!",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (selectedQ5 == -1) {
                Toast.makeText(
                    applicationContext,
                    "Select During a typical day in the past month, how often did your eyes look or feel excessively watery?!",
                    Toast.LENGTH_SHORT
                ).show()
            } else

            {
                // The checked ids come from the groups, so each lookup returns the chosen
                // RadioButton of that question.
                val selectedButtonQ1 = findViewById<RadioButton>(selectedQ1)
                val selectedButtonQ2 = findViewById<RadioButton>(selectedQ2)
                val selectedButtonQ3 = findViewById<RadioButton>(selectedQ3)
                val selectedButtonQ4 = findViewById<RadioButton>(selectedQ4)
                val selectedButtonQ5 = findViewById<RadioButton>(selectedQ5)

                // Each answer's value is stored as its RadioButton's tag; a tag that is not an
                // integer string makes toInt throw.
                val TagQ1 = selectedButtonQ1.tag.toString().toInt()
                val TagQ2 = selectedButtonQ2.tag.toString().toInt()
                val TagQ3 = selectedButtonQ3.tag.toString().toInt()
                val TagQ4 = selectedButtonQ4.tag.toString().toInt()
                val TagQ5 = selectedButtonQ5.tag.toString().toInt()

                // This local, not the score field, is what gets banded, shown and later printed.
                val score = TagQ1 + TagQ2 + TagQ3 + TagQ4 + TagQ5
                println("@@## " + score)

                // Example: tags 1, 2, 1, 2, 0 sum to 6, which falls in 6..11 and gives Suspect Dry
                // Eye. A sum of 5 gives No Dry Eye and 12 gives Suspect Sjogren's Syndrome. A sum
                // below 0 or above 100 leaves interpretation empty.
                if (score >= 0 && score <= 5) {
                    interpretation = "No Dry Eye"
                } else if (score >= 6 && score <= 11) {
                    interpretation = "Suspect Dry Eye"
                } else if (score >= 12 && score <= 100) {
                    interpretation = "Suspect Sjogren's Syndrome"
                } else {
                    interpretation = ""
                }

                // The score goes on as a string because the dialog and the printer only display
                // it.
                scaleResult( score.toString(),interpretation)

            }

        }
    }

    /**
     * Shows the same dialog as scaleResult, adding a title line and a blinking score. Here
     * cancelling finishes the activity at once, and the timer finishes it without looking at
     * printPending.
     */
    private fun scaleResult1(score: String, interpretation: String) {
        val tokenDialogView = LayoutInflater.from(this)
            .inflate(R.layout.activity_scaleresult, null)
        val blink_anim = AnimationUtils.loadAnimation(this, R.anim.blink)


        val tokenDialogBuilder =
            AlertDialog.Builder(this)
                .setView(tokenDialogView)

        val tv_title = tokenDialogView.findViewById<TextView>(R.id.tv_tokeninfo)

        tv_title.text = "Your Risk Score is"

        val tv_interpretation = tokenDialogView.findViewById<TextView>(R.id.tv_interpretation)

        tv_interpretation.text = interpretation

        val tv_tokeno = tokenDialogView.findViewById<TextView>(R.id.tv_tokeno)

        tv_tokeno.text = score
        tv_tokeno.startAnimation(blink_anim);


        val dialog: AlertDialog = tokenDialogBuilder.create()

        val btnCalculateRisk = tokenDialogView.findViewById<Button>(R.id.btnCalculateRisk)


        // The button in this layout starts a print of the shown score and band; it does not run a
        // new calculation.
        btnCalculateRisk.setOnClickListener() {

            printUsb(
                "Your Risk Score is",
                score,
                interpretation
            )

        }

        dialog.setOnCancelListener(OnCancelListener {
            finish()
        })
        dialog.show()
        Handler().postDelayed({
            dialog.dismiss()
            finish();
        }, 5000)
    }

    /**
     * Called from the submit listener with the score and band already worked out; the dialog's
     * button sends them to printUsb.
     */
    private fun scaleResult(score: String,interpretation: String) {
        val tokenDialogView = LayoutInflater.from(this)
            .inflate(R.layout.activity_scaleresult, null)

        val tokenDialogBuilder =
            AlertDialog.Builder(this)
                .setView(tokenDialogView)

        // The layout's TextViews are filled before create and show, so the dialog opens with the
        // result already in place.
        val tv_tokeno = tokenDialogView.findViewById<TextView>(R.id.tv_tokeno)

        tv_tokeno.text = score

        val tv_interpretation = tokenDialogView.findViewById<TextView>(R.id.tv_interpretation)

        tv_interpretation.text = interpretation

        val dialog: AlertDialog = tokenDialogBuilder.create()

        val btnCalculateRisk = tokenDialogView.findViewById<Button>(R.id.btnCalculateRisk)


        // Repeated taps are blocked only within this dialog; a new submit builds a new dialog with
        // an enabled button.
        btnCalculateRisk.setOnClickListener() {

            // Disabled on the first tap so repeated taps cannot register the receiver again.
            btnCalculateRisk.isEnabled = false
            printUsb(
                "Your Risk Score is",
                score,
                interpretation
            )

        }


        // Cancelling here only dismisses the dialog; the activity stays open until the timer runs.
        dialog.setOnCancelListener(OnCancelListener {
            dialog.dismiss()
            println("@@##Cancle")
        })
        dialog.show()
        // After 5000 ms the dialog closes and the activity finishes, which runs onDestroy and
        // unregisters usbReceiver. While a print waits for its permission answer, usbReceiver
        // finishes it instead.
        Handler().postDelayed({
            dialog.dismiss()
            // Example: if print is tapped at 4 s and the permission prompt is still open at 5 s,
            // closeAfterPrint is set, and usbReceiver calls finish when the answer arrives.
            if (printPending) closeAfterPrint = true else finish();
        }, 5000)
    }


    /**
     * Called from the dialog button. It stores the text first because usbReceiver reads these
     * fields later, after requestPermission has returned.
     */
    fun printUsb(
        title: String,
        score: String,
        messages: String
    ) {

         pt_title = title
         pt_score = score
         pt_message = messages


        // When selectFirstConnected finds no USB printer, nothing is registered or requested and
        // the tap has no visible effect.
        val usbConnection: UsbConnection? = UsbPrintersConnections.selectFirstConnected(this)
        val usbManager = getSystemService(USB_SERVICE) as UsbManager


        if (usbConnection != null) {
            // Mutable so the system can add the device and grant extras that usbReceiver reads; the
            // intent names this app's package, so no other app can receive or redirect it.
            val permissionIntent = PendingIntent.getBroadcast(
                this, 0, Intent(ACTION_USB_PERMISSION).setPackage(packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )
            val filter = IntentFilter(ACTION_USB_PERMISSION)

            // Registered here rather than in onCreate, so the receiver listens only once a print
            // has been asked for. printPending is set right after so the five-second timer knows
            // to wait for the answer.
            registerReceiver(usbReceiver, filter)
            printPending = true

            // printing continues in usbReceiver once permission is granted
            usbManager.requestPermission(usbConnection.getDevice(), permissionIntent)

        }

    }

}
