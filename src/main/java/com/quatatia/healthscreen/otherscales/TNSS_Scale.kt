/*
 * Runs a four-question scale screen where each radio button's tag holds its points and a running
 * total is updated whenever an answer changes. Submitting maps the total to Mild, Moderate or
 * Severe and shows a result dialog that can print the result on a USB receipt printer. Printing
 * stores the text in fields, registers a broadcast receiver and asks for USB permission; the
 * receiver builds the printer and prints once permission is granted. A main-looper handler
 * finishes the screen after 15 seconds without user interaction, and also 15 seconds after the
 * dialog opens unless it is dismissed first.
 */
package com.quatatia.healthscreen.otherscales

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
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

import java.text.SimpleDateFormat
import java.util.Date

class TNSS_Scale : AppCompatActivity() {
    private lateinit var tv_back: TextView

    /**
     * These three fields are written by printUsb and read later by usbReceiver, because printing
     * happens only after the asynchronous permission broadcast arrives.
     */
    var pt_title : String = ""
    var pt_score : String = ""
    var pt_message : String = ""
    /**
     * The same action string is used for the permission PendingIntent and the receiver's filter,
     * so the two must match.
     */
    private val ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION"

    private val inactivityTimeout = 15000L // 15 seconds
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main looper by resetInactivityTimer and cleared in onDestroy.
     */
    private val inactivityRunnable = Runnable { navigateToHome() }
    // The result dialog on show, dismissed in onDestroy so its window does not outlive the screen.
    private var tokenDialog: AlertDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending inactivity and result-dialog callbacks from running after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null)
        tokenDialog?.dismiss()
        try {
            // The receiver is registered only once printUsb finds a printer, so unregistering can
            // throw if that never happened; the catch covers that case.
            unregisterReceiver(usbReceiver)
        } catch (e : Exception){
            Log.i("", "broadcastReceiver is already unregistered")
        }

    }

    private val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ACTION_USB_PERMISSION == action) {
                synchronized(this) {
                    val usbManager =
                        getSystemService(USB_SERVICE) as UsbManager?

                    val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    // When permission is denied, nothing is printed and no message is shown.
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED,
                            false
                        )
                    ) {
                        if (usbManager != null && usbDevice != null) {
                            val printer =
                                try {
                                    // With the EscPosPrinter library, these arguments are printer
                                    // dpi, paper width in millimetres and characters per line,
                                    // followed by the charset encoding.
                                    EscPosPrinter(
                                        UsbConnection(usbManager, usbDevice),
                                        203,
                                        48f,
                                        50,
                                        EscPosCharsetEncoding("windows-1252", 16)
                                    )
                                } catch (e: EscPosConnectionException) {
                                    Toast.makeText(applicationContext, "Print failed: " + e.message, Toast.LENGTH_SHORT).show()
                                    // Leaves onReceive without printing because the connection
                                    // could not be opened.
                                    return
                                }

                            try {
                                // Pads the day to two digits but does not pad the month.
                                val sdf = SimpleDateFormat("dd/M/yyyy HH:mm:ss")
                                val currentDate = sdf.format(Date())

                                // [C] centres each line, the trailing [L] adds a final
                                // left-aligned empty line, and 8f is the paper feed in millimetres
                                // before the cut.
                                printer.printFormattedTextAndCut(
                                    "[C]<font size='big'>${pt_title}</font>\n" +
                                            "[C]<b><font size='big-6'>${pt_score}</font></b>\n" +
                                            "[C]<font size='wide'>${pt_message}</font>\n" +
                                            "[C]<font size='normal'>Thank You</font>\n" +
                                            "[C]<font size='normal'>" + currentDate + "</font>\n[L]",
                                    8f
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
                                // Runs after every print attempt once the printer was built,
                                // whether printing succeeded or not.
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
        enableEdgeToEdge()
        setContentView(R.layout.activity_tnss_scale)

        // Captured by the listeners below and read by the submit button, so it always reflects the
        // current selections.
        var totalScore = 0
        // Score currently selected in each radio group, keyed by group id
        val groupScores = mutableMapOf<Int, Int>()

        resetInactivityTimer()

        val radioGroups = listOf<RadioGroup>(
            findViewById(R.id.radioGroup1),
            findViewById(R.id.radioGroup2),
            findViewById(R.id.radioGroup3),
            findViewById(R.id.radioGroup4)
        )

        tv_back = findViewById(R.id.tv_back)
        tv_back.setOnClickListener {
            finish()
        }

        /* First We will Iterate the all radio and set the click lister in them */
        for (radioGroup in radioGroups) {
            // For example, answering a group with 2 adds 2, since put returns null there and it
            // becomes 0; switching that group to 3 adds 3 - 2 = 1, giving a total of 3.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val selectedRadioButton = findViewById<RadioButton>(checkedId)

                // Each radio button's tag must be an integer string; any other tag makes toInt
                // throw.
                var score = selectedRadioButton.tag.toString().toInt()

                // Add to the running total, replacing this group's previous answer
                totalScore += score - (groupScores.put(group.id, score) ?: 0)

            }
        }

        val submitButton = findViewById<Button>(R.id.btnCalculateRisk)
        submitButton.setOnClickListener {
            // At this point, 'totalScore' holds the sum of all selected answers.
            println("Final Total Score: $totalScore")
            var selectedText = "Please consult your doctor."

            // Bands are 0–5 Mild, 6–9 Moderate and 10 or more Severe; unanswered groups count as
            // 0, so submitting with no answers gives Mild with 0.
            if (totalScore < 6) {
                println("Mild")
                scaleResult(totalScore.toString(), "Mild", selectedText)
            } else if (totalScore >= 6 && totalScore <= 9) {
                println("Moderate")
                scaleResult(totalScore.toString(), "Moderate", selectedText)
            } else {
                println("Severe")
                scaleResult(totalScore.toString(), "Severe", selectedText)
            }
        }

    }


    /**
     * Each call builds a new dialog and replaces the stored tokenDialog reference.
     */
    private fun scaleResult(score : String, interpretation : String, selectedText : String) {
        // Inflate and set up the custom dialog
        val tokenDialogView = LayoutInflater.from(this).inflate(R.layout.activity_scaleresult, null)
        val tokenDialogBuilder = AlertDialog.Builder(this).setView(tokenDialogView)

        val tv_tokeno: TextView = tokenDialogView.findViewById(R.id.tv_tokeno)
        tv_tokeno.text = score

        val tv_interpretation: TextView = tokenDialogView.findViewById(R.id.tv_interpretation)
        tv_interpretation.text = interpretation

        val btnCalculateRisk: Button = tokenDialogView.findViewById(R.id.btnCalculateRisk)
        val bt_cancel: Button = tokenDialogView.findViewById(R.id.bt_cancel)

        btnCalculateRisk.setOnClickListener {
            // Disabled after the first press so one dialog starts only one permission request and
            // print; it stays disabled for the life of this dialog.
            btnCalculateRisk.isEnabled = false
            printUsb("Your Risk Score is", score, interpretation)
        }

        val tokenDialog = tokenDialogBuilder.create()
        // Kept in a field so onDestroy can dismiss it.
        this.tokenDialog = tokenDialog

        tokenDialog.setOnCancelListener {
            tokenDialog.dismiss()
            println("@@##Cancle")
        }

        bt_cancel.setOnClickListener {
            tokenDialog.dismiss()
        }

        // Show the dialog
        tokenDialog.show()

        // Dismiss the dialog and close the screen automatically after 15 seconds, unless the
        // dialog was closed before.
        val close = Runnable {
            tokenDialog.dismiss()
            finish()
        }
        // Closing the dialog by either button or by cancelling removes the pending close, so the
        // screen stays open. When close runs, its own dismiss triggers this listener harmlessly.
        tokenDialog.setOnDismissListener { handler.removeCallbacks(close) }
        handler.postDelayed(close, 15000) // 15000 milliseconds = 15 seconds
    }

    /**
     * If no USB printer is connected, nothing happens, and the dialog's print button stays
     * disabled.
     */
    fun printUsb(title : String, score : String, messages : String) {
        pt_title = title
        pt_score = score
        pt_message = messages
        val usbConnection = UsbPrintersConnections.selectFirstConnected(this)
        val manager = getSystemService(USB_SERVICE) as UsbManager

        if (usbConnection != null) {
            // On Android S and later a mutability flag is required, and it must be mutable so the
            // system can add the device and grant extras that usbReceiver reads.
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }

            // The intent names this app's package, so no other app can receive or redirect it.
            val permissionIntent = PendingIntent.getBroadcast(
                this, 0, Intent(
                    ACTION_USB_PERMISSION
                ).setPackage(packageName), pendingFlags
            )

            val filter = IntentFilter(ACTION_USB_PERMISSION)
            // Registered on each print request and unregistered only in onDestroy.
            registerReceiver(usbReceiver, filter)

            // The answer comes back as the ACTION_USB_PERMISSION broadcast handled by usbReceiver.
            manager.requestPermission(usbConnection.device, permissionIntent)
        }
    }
    /**
     * Every touch or key event restarts the 15-second inactivity countdown.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        resetInactivityTimer()
    }

    private fun resetInactivityTimer() {
        // Removing first keeps at most one inactivity callback pending.
        handler.removeCallbacks(inactivityRunnable)
        handler.postDelayed(inactivityRunnable, inactivityTimeout)
    }

    private fun navigateToHome() {
        finish()
    }
}
