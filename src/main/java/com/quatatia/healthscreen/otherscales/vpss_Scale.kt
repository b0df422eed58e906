/*
 * Runs a four-question symptom scale and prints the result on a USB receipt printer. Each radio
 * group writes its checked button's tag into an answer field. The submit button checks that all
 * four are answered, adds the tags as integers and maps the sum to a symptom band. The result
 * appears in a dialog that closes itself after five seconds. Tapping print there copies the texts
 * into the pt_ fields, registers usbReceiver and asks UsbManager for permission on the first
 * connected printer; the receiver prints those fields once permission is granted, and onDestroy
 * unregisters it.
 */
package com.quatatia.healthscreen.otherscales

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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

/**
 * Answers and print texts are mutable fields, so the click listeners, the dialog and the broadcast
 * receiver all read and write the same activity instance.
 */
class vpss_Scale :  AppCompatActivity() {
    private lateinit var optionsGroup1: RadioGroup
    private lateinit var optionsGroup2: RadioGroup
    private lateinit var optionsGroup3: RadioGroup
    private lateinit var optionsGroup4: RadioGroup
    /**
     * Reset to zero on each submit, then set to the sum of the four answers.
     */
    var score = 0
    var scorebreathingdifficultychild = 0
    var scoreswellingoverbod = 0
    var scoreswellingswellingface = 0
    var scoreswellnglagchild = 0
    private var select_beathingdifficulty: RadioButton? = null
    private var select_swellingleg: RadioButton? = null
    private var tv_breathingdifficultychildlaydown: TextView? = null
    private var tv_selectedswellnglagchild: TextView? = null
    /**
     * Each answer stays empty until a button in its group is checked. The submit handler treats
     * empty as unanswered and calls toInt on the rest, so every button tag must parse as an
     * integer.
     */
    var answer1 = ""
    var answer2 = ""
    var answer3 = ""
    var answer4 = ""
    var interpretation = ""
    /**
     * printUsb sets these and usbReceiver reads them later, when the permission broadcast arrives.
     * They carry the print content across that asynchronous gap.
     */
    var pt_title = ""
    var pt_score = ""
    var pt_message = ""

    /**
     * The same string is the PendingIntent's action in printUsb and the action of the receiver's
     * IntentFilter. The two must match for onReceive to run.
     */
    private val ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION"

    /**
     * Prints the pt_ fields once UsbManager reports that the user answered the permission request
     * made in printUsb.
     */
    private val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Any other broadcast action is ignored.
            if (ACTION_USB_PERMISSION == action) {
                // Locks on the receiver object itself, not on the activity.
                synchronized(this) {
                    val usbManager = getSystemService(USB_SERVICE) as UsbManager?
                    val usbDevice =
                        intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    // Defaults to false, so a broadcast without the extra is treated as a denial
                    // and nothing prints.
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED,
                            false
                        )
                    ) {
                        if (usbManager != null && usbDevice != null) {

                            // The constructor takes printer resolution, paper width in
                            // millimetres, characters per line and a charset encoding, in that
                            // order. If opening the connection fails, the toast is shown and
                            // onReceive returns without printing.
                            val printer = try {
                                EscPosPrinter(
                                    UsbConnection(usbManager, usbDevice),
                                    203,
                                    48f,
                                    50,
                                    EscPosCharsetEncoding("windows-1252", 16)
                                )
                            } catch (e: EscPosConnectionException) {
                                // Any printer error is shown in a toast instead of leaving
                                // onReceive on the main thread.
                                Toast.makeText(applicationContext, "Print failed: " + e.message, Toast.LENGTH_SHORT).show()
                                return
                            }
                            try {
                                // Prints the title centred in big type, the score centred in bold
                                // and the message left-aligned in wide type, then two empty
                                // left-aligned lines. The 8.0f is the paper feed in millimetres
                                // before the cut.
                                printer.printFormattedTextAndCut(
                                    "[C]<font size='big'>" + pt_title + "</font>\n"
                                            + "[C]<b><font size='big-6'>" + pt_score + "</font></b>\n"
                                            + "[L]<font size='wide'>" + pt_message + "</font>" + """[L]
[L]
""", 8.0f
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
                                // Runs whether printing succeeded or threw one of the four caught
                                // exceptions, so the USB connection is always released here.
                                printer.disconnectPrinter()
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is registered only after printUsb finds a printer. If that never happened,
        // unregistering throws, and the exception is caught and logged.
        try {
            unregisterReceiver(usbReceiver)
        } catch (e: java.lang.Exception) {
            Log.i("", "broadcastReceiver is already unregistered")
        }
    }

    /**
     * Wires the four radio groups and the submit button. No answer is preset, so every answer
     * field starts empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vpss_scale)
        optionsGroup1 = findViewById(R.id.optionsGroup1)

        // Only a checked button's tag is stored.
        optionsGroup1.setOnCheckedChangeListener({ group, checkedId ->
            val radioButton =
                group.findViewById<RadioButton>(checkedId)
            val isChecked = radioButton.isChecked
            if (isChecked) {
                answer1 = radioButton.tag.toString()
            }
        })
        optionsGroup2 = findViewById(R.id.optionsGroup2)
        optionsGroup2.setOnCheckedChangeListener({ group, checkedId ->
            val radioButton =
                group.findViewById<RadioButton>(checkedId)
            val isChecked = radioButton.isChecked
            if (isChecked) {
                answer2 = radioButton.tag.toString()
            }
        })
        optionsGroup3 = findViewById(R.id.optionsGroup3)
        optionsGroup3.setOnCheckedChangeListener({ group, checkedId ->
            val radioButton =
                group.findViewById<RadioButton>(checkedId)
            val isChecked = radioButton.isChecked
            if (isChecked) {
                answer3 = radioButton.tag.toString()
            }
        })
        optionsGroup4 = findViewById(R.id.optionsGroup4)
        optionsGroup4.setOnCheckedChangeListener({ group, checkedId ->
            val radioButton =
                group.findViewById<RadioButton>(checkedId)
            val isChecked = radioButton.isChecked
            if (isChecked) {
                answer4 = radioButton.tag.toString()
            }
        })
        val submitButton: Button = findViewById(R.id.btnCalculateRisk)

        // Only the first unanswered question is reported, checked in order from 1 to 4. Nothing is
        // computed until all four have answers.
        submitButton.setOnClickListener {
            score = 0
            if (answer1 == "") {
                Toast.makeText(applicationContext,"Please Select of Question 1!",Toast.LENGTH_SHORT).show()
            }
            else if (answer2 == "") {
                Toast.makeText(applicationContext,"Please Select of Question 2!",Toast.LENGTH_SHORT).show()
            }
            else if (answer3 == "") {
                Toast.makeText(applicationContext,"Please Select of Question 3!",Toast.LENGTH_SHORT).show()
            }
            else if (answer4 == "") {
                Toast.makeText(applicationContext,"Please Select of Question 4!",Toast.LENGTH_SHORT).show()
            }
            else {
                // Example: tags "2", "3", "1" and "4" sum to 10, which falls in the 9 to 16 band
                // and reads Moderately Symptomatic.
                score=answer1.toInt()+answer2.toInt()+answer3.toInt()+answer4.toInt()
                // Bands are up to 8 mild, 9 to 16 moderate, and 17 to 23 severe.
                if(score<=8){
                    interpretation="Mildly Symptomatic"
                }
                else if(score>=9 && score<=16){
                    interpretation="Moderately Symptomatic"
                }
                else if(score>=17 && score<=23){
                    interpretation="Severely Symptomatic"
                }
                // The score is passed as text because the dialog and the printer use it only as a
                // string.
                scaleResult(score.toString(),interpretation)

            }
        }
    }



    /**
     * Shows the score and band in a dialog built from the result layout, with a button that starts
     * USB printing.
     */
    private fun scaleResult(score: String,interpretation:String) {
        //inflate Layout
        val tokenDialogView: View =
            LayoutInflater.from(this).inflate(R.layout.activity_scaleresult, null)

        // AlertDialogBuilder
        val tokenDialogBuilder = AlertDialog.Builder(this).setView(tokenDialogView)

        // The score goes into the view with id tv_tokeno.
        val tv_tokeno: TextView = tokenDialogView.findViewById(R.id.tv_tokeno)
        tv_tokeno.text = score

        val tv_interpretation: TextView = tokenDialogView.findViewById(R.id.tv_interpretation)
        tv_interpretation.text = interpretation

        // This button in the result layout acts as the print button. It shares its id with the
        // activity's submit button, but the lookup is scoped to the dialog view, so the two don't
        // clash.
        val btnCalculateRisk: Button = tokenDialogView.findViewById(R.id.btnCalculateRisk)

        btnCalculateRisk.setOnClickListener {
            // Disabled on the first tap so repeated taps cannot register the receiver again.
            btnCalculateRisk.isEnabled = false
            // The fixed title is printed above the score.
            printUsb(
                "Your Risk Score is",
                score,
                interpretation
            )
        }
        // AlertDialog
        val tokenDialog = tokenDialogBuilder.create()
        // Handles back press or an outside tap; the println only writes to standard output.
        tokenDialog.setOnCancelListener(DialogInterface.OnCancelListener { dialog ->
            dialog.dismiss()
            println("@@##Cancle")
        })
        tokenDialog.show()
        // Posts to a Handler on the current thread, dismissing the dialog 5000 ms after it is
        // shown. If the dialog is already gone, the dismiss has no visible effect.
        Handler().postDelayed({

            // close the result dialog after the delay
            tokenDialog.dismiss()
        }, 5000)
    }

    /**
     * Stores the print texts, then starts the asynchronous permission request that leads to
     * usbReceiver doing the printing.
     */
    fun printUsb(title: String, score: String, messages: String) {
        pt_title = title
        pt_score = score
        pt_message = messages
        // Takes the first USB printer the library reports as connected. When there is none,
        // nothing is registered or requested, nothing prints and the user sees no message.
        var usbConnection = UsbPrintersConnections.selectFirstConnected(this)
        val usbManager = getSystemService(USB_SERVICE) as UsbManager

        if (usbConnection != null) {
            // On Android 12+ a mutability flag must be given. It must be FLAG_MUTABLE so
            // UsbManager can add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to the broadcast. The
            // intent names this app's package, so no other app can receive or redirect it.
            val permissionIntent = PendingIntent.getBroadcast(
                this, 0, Intent(
                    ACTION_USB_PERMISSION
                ).setPackage(packageName), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )
            val filter =
                IntentFilter(ACTION_USB_PERMISSION)
            // Registered before the permission request so the reply broadcast is not missed. Each
            // call registers it again.
            registerReceiver(usbReceiver, filter)
            // The answer arrives later in usbReceiver.onReceive, which is where printing actually
            // happens.
            usbManager.requestPermission(usbConnection.device, permissionIntent)
        }
    }

    /**
     * Prints the same content as the receiver, but reads the device and permission extras from the
     * activity's own starting intent instead of a broadcast. It prints only if that intent carries
     * both a granted permission and a device.
     */
    fun printReceipt() {
        synchronized(this) {

            val usbManager = getSystemService(USB_SERVICE) as UsbManager?
            val usbDevice =
                intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
            if (intent.getBooleanExtra(
                    UsbManager.EXTRA_PERMISSION_GRANTED,
                    false
                )
            ) {
                if (usbManager != null && usbDevice != null) {

                    val printer = try {
                        EscPosPrinter(
                            UsbConnection(usbManager, usbDevice),
                            203,
                            48f,
                            50,
                            EscPosCharsetEncoding("windows-1252", 16)
                        )
                    } catch (e: EscPosConnectionException) {
                        // Unlike in the receiver, failures here are rethrown wrapped in
                        // RuntimeException instead of being shown in a toast.
                        throw java.lang.RuntimeException(e)
                    }
                    try {
                        printer.printFormattedTextAndCut(
                            "[C]<font size='big'>" + pt_title + "</font>\n"
                                    + "[C]<b><font size='big-6'>" + pt_score + "</font></b>\n"
                                    + "[L]<font size='wide'>" + pt_message + "</font>" + """[L]
[L]
""", 8.0f
                        )
                        // Disconnects only after a successful print, because any exception's
                        // rethrow skips this call.
                        printer.disconnectPrinter()
                    } catch (e: EscPosConnectionException) {
                        throw java.lang.RuntimeException(e)
                    } catch (e: EscPosParserException) {
                        throw java.lang.RuntimeException(e)
                    } catch (e: EscPosEncodingException) {
                        throw java.lang.RuntimeException(e)
                    } catch (e: EscPosBarcodeException) {
                        throw java.lang.RuntimeException(e)
                    }

                }
            }

        }
    }
}
