/*
 * Presents a menu of fixed health scales, puts most of them behind a consent dialog, and links to
 * the list of downloaded scales. A button either starts a scale activity directly or calls
 * showConsentDialog with a type code. The dialog's Next button checks the agree box and maps that
 * code to the activity to start. As in SelectScale, one main-looper Handler keeps a single pending
 * close that onCreate arms, each interaction re-arms and onDestroy cancels, and the close also
 * dismisses an open consent dialog. downloadFile queues a file into public Downloads through the
 * system DownloadManager.
 */
package com.quatatia.healthscreen.scalehtml

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.otherscales.Ascvd
import com.quatatia.healthscreen.otherscales.BMIScale
import com.quatatia.healthscreen.otherscales.DryEye
import com.quatatia.healthscreen.otherscales.Gerd
import com.quatatia.healthscreen.otherscales.IDRS_Scale
import com.quatatia.healthscreen.otherscales.TNSS_Scale
import com.quatatia.healthscreen.otherscales.edema_Scale
import com.quatatia.healthscreen.otherscales.vpss_Scale

class StaticSelectScales: AppCompatActivity(){
    // Timeout set to 10 seconds
    private val inactivityTimeout = 10000L
    private val handler = Handler(Looper.getMainLooper())
    private val inactivityRunnable = Runnable {
        navigateToHome()
    }
    /**
     * Holds the most recent consent dialog so the inactivity close can dismiss it; each
     * showConsentDialog call replaces it.
     */
    private var consentDialog: AlertDialog? = null



    @SuppressLint("MissingInflatedId")



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.staticselectscales)

        // Start the timer as soon as the activity is created.
        resetInactivityTimer()
        val btnTNSS: Button = findViewById(R.id.btnTNSS)
        val btnEdema: Button = findViewById(R.id.btnEdema)
        val btnVpss: Button = findViewById(R.id.btnVpss)
        val btnAscvd: Button = findViewById(R.id.btnAscvd)
        val btnGerd: Button = findViewById(R.id.btnGerd)
        val btndryeye: Button = findViewById(R.id.btndryeye)
        val btnBmi: Button = findViewById(R.id.bmiScale)
        val btnIdrs: Button = findViewById(R.id.btnIdrs)
        val btnScale: Button = findViewById(R.id.btnScale)
        val tv_back: TextView = findViewById(R.id.tv_back)
        tv_back.setOnClickListener {
            finish()
        }


        // TNSS is the one scale that skips the consent dialog and opens straight away.
        btnTNSS.setOnClickListener {
            val intent = Intent(this, TNSS_Scale::class.java)
            startActivity(intent)
        }

        btnAscvd.setOnClickListener {
            // Type codes are matched in the when inside showConsentDialog, so a code used here
            // must also appear there.
            showConsentDialog("3")
        }
        btnGerd.setOnClickListener {
            showConsentDialog("4")
        }
        btnEdema.setOnClickListener {
            showConsentDialog("1")
        }

        btnVpss.setOnClickListener {
            showConsentDialog("2")
        }
        btndryeye.setOnClickListener {
            showConsentDialog("5")
        }
        btnBmi.setOnClickListener {
            showConsentDialog("6")
        }
        btnIdrs.setOnClickListener {
            showConsentDialog("7")
        }
        // The downloaded scales list opens directly; each of its scales is a page of its own.
        btnScale.setOnClickListener {
            startActivity(Intent(this, SelectScale::class.java))
        }
    }


    @SuppressLint("MissingInflatedId")
    private fun showConsentDialog(type:String)
    {
        // A fresh dialog and view are inflated on every tap, so the checkbox state from an earlier
        // dialog never carries over.
        val tokenDialogView = LayoutInflater.from(this).inflate(R.layout.activity_consent, null)
        val tokenDialogBuilder = AlertDialog.Builder(this).setView(tokenDialogView)

        val tokenDialog =  tokenDialogBuilder.create()
        consentDialog = tokenDialog
        // The dialog's window takes the touches while it shows, so they reset the timer here.
        val callback = tokenDialog.window!!.callback
        // Kotlin's interface delegation forwards every other Window.Callback method to the
        // dialog's original callback. Only dispatchTouchEvent is wrapped, and it resets the timer
        // before passing the event on unchanged.
        tokenDialog.window!!.callback = object : Window.Callback by callback {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                resetInactivityTimer()
                return callback.dispatchTouchEvent(event)
            }
        }


        val chk_agree=tokenDialogView.findViewById<CheckBox>(R.id.chk_agree)
        val bt_next=tokenDialogView.findViewById<Button>(R.id.bt_next)
        val bt_back = tokenDialogView.findViewById<Button>(R.id.bt_back)

        bt_back.setOnClickListener {
            tokenDialog.dismiss()
        }


        bt_next.setOnClickListener(){

            // If the box is unchecked, the dialog stays open and only a toast is shown. If it is
            // checked, the dialog is dismissed before the chosen screen starts.
            if(chk_agree.isChecked)
            {

                tokenDialog.dismiss()
                // Code 2 and the fallback also finish this menu, so Back from those scales skips
                // past it, while the other codes keep the menu on the stack. The else branch is
                // reached only by a code not listed here, and none of the buttons above pass such
                // a code.
                when(type){
                    "1" -> {
                        val intent = Intent(this, edema_Scale::class.java)
                        startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(this,vpss_Scale::class.java);
                        startActivity(intent)
                        finish()
                    }

                    "3" -> startActivity(Intent(this, Ascvd::class.java))

                    "4" -> startActivity(Intent(this,Gerd::class.java))


                    "5"-> startActivity(Intent(this,DryEye::class.java))

                    "6"-> startActivity(Intent(this,BMIScale::class.java))

                    "7"-> startActivity(Intent(this,IDRS_Scale::class.java))

                    else -> {
                        val intent = Intent(this,vpss_Scale::class.java);
                        startActivity(intent)
                        finish()
                    }
                }


            }else{

                Toast.makeText(applicationContext, "Please agree to consent!", Toast.LENGTH_SHORT).show()
            }
        }

        tokenDialog.show()
    }

    // Reset the inactivity timer on every user interaction.
    override fun onUserInteraction() {
        super.onUserInteraction()
        resetInactivityTimer()
    }

    // Remove any existing callbacks and post a new one after the inactivity timeout.
    private fun resetInactivityTimer() {
        handler.removeCallbacks(inactivityRunnable)
        handler.postDelayed(inactivityRunnable, inactivityTimeout)
    }

    // Close this screen, and a consent dialog still open, after inactivity.
    private fun navigateToHome() {
        // The null check covers the case where no consent dialog has been opened yet.
        consentDialog?.dismiss()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        println("@@## removeCallbacks")
        // The timer is cancelled only here, so it keeps counting while a scale started from this
        // menu is on top and can finish this menu behind it. Removing the callback stops it from
        // firing after destruction.
        handler.removeCallbacks(inactivityRunnable)
    }

    /**
     * Downloads over Wi-Fi or mobile data, including metered and roaming connections, to
     * HealthScreen/Scales/fileName under the shared Downloads directory, and shows a notification
     * on completion. enqueue returns at once, and the transfer runs in the system download
     * service.
     */
    private fun downloadFile(fileName: String, desc: String, url: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
            )
            .setTitle(fileName)
            .setDescription(desc)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "/HealthScreen/Scales/" + fileName
            )

        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

}
