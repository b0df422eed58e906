/*
 * Pairs a display unit with the backend and decides whether this unit acts as an admin or as a
 * device waiting to be set up. On launch it logs in with the Base64 form of "ANDROID_ID:password".
 * An admin sees the list of units found over UDP and can send a scanned code to one of them, or
 * run a two-step scan that writes a device ID into Firebase. Any other unit shows its own
 * ANDROID_ID as a QR code and waits, either for Firebase to fill in its deviceID or for a
 * confirmed message on the local message server. Either path ends by saving an auth token and
 * opening HomeScreen.
 */
package com.quatatia.healthscreen.configuration

import android.annotation.SuppressLint
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.integration.android.IntentIntegrator
import com.quatatia.healthscreen.HomeScreen
import com.quatatia.healthscreen.MyApplication
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import com.quatatia.healthscreen.model.EmployeeInfo
import com.quatatia.healthscreen.models.DeviceInfo
import com.quatatia.healthscreen.models.UserResponse
import com.quatatia.healthscreen.utility.Prefs
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before login() runs. The login callback and onActivityResult
     * dereference it with !!.
     */
    var firebaseDatabase: FirebaseDatabase? = null
    /**
     * Points at whichever CONFIG node was written last, by addAndroidToFirebase or by the second
     * scan step.
     */
    var databaseReference: DatabaseReference? = null
    /**
     * This unit's ANDROID_ID. It is set in onCreate, handed to UdpBroadcaster and copied into
     * MyApplication.
     */
    private lateinit var myId: String
    /**
     * Assigned just after login() starts; it is only read from later callbacks.
     */
    private lateinit var prefs: Prefs



    /**
     * Takes the value 1 or 2 in the two-step FAB scan. It picks the branch in onActivityResult and
     * is appended to the scanner prompt.
     */
    private var scanStep = 1
    /**
     * The row last tapped in the device list, which becomes the target of the next qrLauncher
     * result.
     */
    private var pickedDevice: DeviceInfo? = null

    /**
     * Backs the adapter. The UDP listener replaces its contents on each update, and a confirmed
     * delivery removes one entry.
     */
    private val deviceList = mutableListOf<DeviceInfo>()
    lateinit var adapter: DeviceAdapter


    /**
     * This is a field initializer, so the launcher is registered before the activity starts, which
     * the Activity Result API requires. Scanned text goes to the chosen unit's IP through
     * DirectMessenger. Nothing is sent when the list is empty.
     */
    private val qrLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            val qrMessage = result.contents
            if (deviceList.isNotEmpty()) {
                // If no row was tapped, the first listed unit is used.
                val device = pickedDevice ?: deviceList[0]
                val messenger = DirectMessenger()

                messenger.sendMessage(
                    ip = device.ip,
                    message = qrMessage!!,
                    onSuccess = { confirmedBy ->
                        runOnUiThread {
                            Toast.makeText(this, "✅ Confirmed by $confirmedBy", Toast.LENGTH_SHORT).show()
                            // The device is also removed from DeviceDirectory, because the UDP
                            // listener rebuilds the list from it. Without this, the device would
                            // reappear on the next refresh.
                            DeviceDirectory.removeDevice(device.deviceId)
                            deviceList.remove(device)
                            adapter.notifyDataSetChanged()
                        }
                    },
                    onFailure = {
                        runOnUiThread {
                            Toast.makeText(this, "❌ Delivery Failed", Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            }
        } else {
            // The scan result has null contents when the user backs out of the scanner.
            Toast.makeText(this, "❌ QR Scan Cancelled", Toast.LENGTH_SHORT).show()
        }
    }
/**
 * Suppresses the lint warning for reading ANDROID_ID.
 */
@SuppressLint("HardwareIds")
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_config)
        // Must run before login(), because the login response can reach addAndroidToFirebase,
        // which uses this instance.
        firebaseDatabase = FirebaseDatabase.getInstance()
        login()
        prefs = Prefs(this)
    val fab = findViewById<FloatingActionButton>(R.id.fabScan)
        myId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        MyApplication.instance.deviceId = myId
    // Tapping a row records the device and opens the scanner; the result comes back to qrLauncher.
    adapter = DeviceAdapter(deviceList) { device ->
        pickedDevice = device
        val options = ScanOptions()
        options.setPrompt("Scan a QR Code")
        options.setBeepEnabled(true)
        options.setOrientationLocked(false)
        qrLauncher.launch(options)
    }
    val recycler = findViewById<RecyclerView>(R.id.recyclerDevices)
    recycler.layoutManager = LinearLayoutManager(this)
    recycler.adapter = adapter


    val tvDeviceID:TextView=findViewById(R.id.tvDeviceID)
        tvDeviceID.setText(getDeviceIpAddress().substringAfterLast("."))


    val tvsubmessgae:TextView=findViewById(R.id.tvSubMessage)
        tvsubmessgae.setText(
            Html.fromHtml(
                "<font color='#000000'><b>Step 1:</b></font> Open the Admin app on your mobile and connect both the device and mobile to the same Wi-Fi network.<br><br>" +
                        "<font color='#000000'><b>Step 2:</b></font> In the Admin app, you will see a list of devices on the same network.<br><br>" +
                        "<font color='#000000'><b>Step 3:</b></font> Select the device ID from the list, A scanner will appear.<br><br>" +
                        "<font color='#000000'><b>Step 4:</b></font> Scan the QR code that you have.<br><br>" +
                        "<font color='#000000'><b>Step 5:</b></font> A confirmation dialog will appear once the process is complete.<br><br>" +
                        "<font color='#000000'><b>Step 6:</b></font> Stick the Scanned QR code on the back of Device,and some other place on the Device.",
                Html.FROM_HTML_MODE_LEGACY
            )
        )


    // Begins the two-step scan at step 1, handled in onActivityResult.
    fab.setOnClickListener {
        startScanner("Please Scan QR Code which is on Health Screen")
    }

    // Announces this unit, identified by myId, to others on the network.
    val broadcaster = UdpBroadcaster(myId)
    broadcaster.startBroadcasting()

    // The callback does not run on the UI thread, so the list is rebuilt inside runOnUiThread.
    UdpListener().startListening {
        runOnUiThread {
            deviceList.clear()
            deviceList.addAll(DeviceDirectory.getAllDevices())
            adapter.notifyDataSetChanged()
        }
    }

    // Each incoming message opens a dialog for the user. The socket stays open until the user
    // answers, so the sender gets an ACK or a NACK.
    MessageServer().startServer { msg, senderIp, socket, writer ->
        runOnUiThread {
            val dialogView = layoutInflater.inflate(R.layout.custom_configure_dialog, null)

            val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)
            val btnConfirm = dialogView.findViewById<Button>(R.id.btnConfirm)
            val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)

            tvMessage.text = Html.fromHtml(
                "Device ID is: <font color='#FFD700'><b>$msg</b></font>",
                Html.FROM_HTML_MODE_LEGACY
            )

            // Create dialog
            val dialog = AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .create()

            btnConfirm.setOnClickListener {
                // The reply is written on a separate thread, because Android forbids network I/O
                // on the main thread. The socket is closed after one reply.
                Thread {
                    writer.println("ACK:$msg")
                    writer.flush()
                    socket.close()
                }.start()

                val android_deviceID = msg
                val staticpassword = "<STATIC_PASSWORD>"

                // Builds the same "id:password" Base64 token as login(), but uses the received
                // device ID instead of this unit's ANDROID_ID.
                prefs.saveString("auth_token",
                    Base64.encodeToString("$android_deviceID:$staticpassword".toByteArray(),
                        Base64.NO_WRAP))

                val intent = Intent(this@MainActivity, HomeScreen::class.java)
                startActivity(intent)
                // Finishing the activity means Back does not return to the pairing screen.
                finish()
                dialog.dismiss()
            }

            btnCancel.setOnClickListener {
                Thread {
                    // The sender is told the request was refused. No token is saved and the
                    // activity stays open.
                    writer.println("NACK:$msg")
                    writer.flush()
                    socket.close()
                }.start()
                dialog.dismiss()
            }

            dialog.show()
        }
    }
}



    /**
     * The request is sent asynchronously. Its callback sets the screen to either the admin view or
     * the device view.
     */
    private fun login(){
               var android_deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
               val staticpassword = "<STATIC_PASSWORD>"

               System.out.println("@@##Dev deviceID "+android_deviceID)
               System.out.println("@@##Dev base64 "+"$android_deviceID:$staticpassword".toByteArray())

        val apiService = RetrofitBuilder.apiService
        val call = apiService.login(
            Base64.encodeToString("$android_deviceID:$staticpassword".toByteArray(), Base64.NO_WRAP),
        )

        call.enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                System.out.println("@@##response.code "+response.code())
                // Both conditions must hold. Any other status goes to the error branch below.
                if (response.code() == 200 && response.isSuccessful) {
                    val userResponse = response.body()
                    // Admin rights are granted only when the returned user id equals this fixed
                    // value. Every other user, and a null body, falls to the device view.
                    if (userResponse != null && userResponse.user.id.equals("68b17fc0b51757c99")) {
                        System.out.println("You are Admin")
                        //Admin
                        val headerCard: MaterialCardView =findViewById(R.id.headerCard)
                        headerCard.setVisibility(View.GONE)
                        val deviceListCard:LinearLayout=findViewById(R.id.deviceListCard)
                        deviceListCard.setVisibility(View.VISIBLE)
                        val fab:com.google.android.material.floatingactionbutton.FloatingActionButton=findViewById(R.id.fabScan)
                        fab.setVisibility(View.VISIBLE)


                    }else{
                        System.out.println("You are not Admin")
                        //Not Admin
                        try {
                            val barcodeEncoder = BarcodeEncoder()
                            // Encodes this unit's ANDROID_ID as a 400×400 pixel QR image. The
                            // admin scans this as the first code in the two-step flow.
                            val bitmap = barcodeEncoder.encodeBitmap(android_deviceID, BarcodeFormat.QR_CODE, 400, 400)
                            val qrImageView: ImageView = findViewById(R.id.qrCodeImage)
                            qrImageView.setImageBitmap(bitmap)
                            // Creates this unit's CONFIG node and starts waiting for a deviceID to
                            // be assigned.
                            addAndroidToFirebase(android_deviceID)
                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }

                        val headerCard: MaterialCardView =findViewById(R.id.headerCard)
                        headerCard.setVisibility(View.VISIBLE)
                        val deviceListCard:LinearLayout=findViewById(R.id.deviceListCard)
                        deviceListCard.setVisibility(View.GONE)
                        val fab:com.google.android.material.floatingactionbutton.FloatingActionButton=findViewById(R.id.fabScan)
                        fab.setVisibility(View.GONE)
                    }
                } else {

                    // A failed login still shows the QR code and registers the node, so the unit
                    // can be paired without a login. The FAB is not hidden on this path.
                    try {
                        val barcodeEncoder = BarcodeEncoder()
                        val bitmap = barcodeEncoder.encodeBitmap(android_deviceID, BarcodeFormat.QR_CODE, 400, 400)
                        val qrImageView: ImageView = findViewById(R.id.qrCodeImage)
                        qrImageView.setImageBitmap(bitmap)
                        addAndroidToFirebase(android_deviceID)
                    } catch (e: WriterException) {
                        e.printStackTrace()
                    }

                    val headerCard: MaterialCardView =findViewById(R.id.headerCard)
                    headerCard.setVisibility(View.VISIBLE)
                    val deviceListCard:LinearLayout=findViewById(R.id.deviceListCard)
                    deviceListCard.setVisibility(View.GONE)
                    Toast.makeText(this@MainActivity, "Error Login" + response.code(), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // A network failure only shows a toast. No QR code is drawn and no Firebase node is
            // created.
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                System.out.println("API Call Failed: "+t.message)
                Toast.makeText(this@MainActivity, "Request Failed: ${t.message}", Toast.LENGTH_SHORT)
                    .show()
            }
        })




    }


    private fun getDeviceIpAddress(): String {
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val ipInt = wifiInfo.ipAddress

        // A value of 0 means there is no Wi-Fi address.
        return if (ipInt != 0) {
            String.format(
                "%d.%d.%d.%d",
                ipInt and 0xff,
                ipInt shr 8 and 0xff,
                ipInt shr 16 and 0xff,
                ipInt shr 24 and 0xff
            )
        } else {
            "0.0.0.0"
        }
    }

    private fun addAndroidToFirebase(androidID:String) {

        System.out.println("@@## Add Android ID "+androidID)

        // Each unit owns the node CONFIG/<its ANDROID_ID>, and setValue replaces whatever was
        // stored there.
        databaseReference = firebaseDatabase!!.getReference("CONFIG").child(androidID)

        val master = EmployeeInfo()
        // The empty deviceID marks the unit as not yet paired. The listener below ignores empty
        // values.
        master.deviceID=""

        databaseReference!!.setValue(master)


        // A ValueEventListener fires once with the current value and again on each change. The
        // first call sees the empty placeholder and does nothing.
        databaseReference!!.child("deviceID")
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val newDeviceID = snapshot.getValue(String::class.java)

                    // A null or empty value means no device ID has been assigned yet.
                    if (newDeviceID != null && newDeviceID.length>0){
                        System.out.println("@@## deviceID changed: " + newDeviceID)

                        var android_deviceID = newDeviceID
                        val staticpassword = "<STATIC_PASSWORD>"
                        // The token is built from the assigned device ID, not from this unit's
                        // ANDROID_ID.
                        prefs.saveString("auth_token", Base64.encodeToString("$android_deviceID:$staticpassword".toByteArray(), Base64.NO_WRAP))
                        val intent = Intent(this@MainActivity, HomeScreen::class.java)
                        startActivity(intent)
                        finish()
                        // Detaches the listener so that a later write cannot open HomeScreen again
                        // after this activity has finished.
                        firebaseDatabase!!.getReference("CONFIG").child(androidID).child("deviceID").removeEventListener(this)
                    }






                }

                override fun onCancelled(error: DatabaseError) {
                    System.out.println("@@## Failed to read deviceID: " + error.message)
                }
            })


    }

    /**
     * Handles the IntentIntegrator scans started by startScanner. qrLauncher results do not arrive
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when the result did not come from the scanner.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data) ?: return
        if (result.contents == null) {
            Toast.makeText(this, "Scan cancelled", Toast.LENGTH_SHORT).show()
        } else {
            // Step 1 keeps the first code, which is the ANDROID_ID a unit shows, and then opens
            // the second scan right away.
            if (scanStep == 1) {
                qr1Result = result.contents
                scanStep = 2
                startScanner("Please Scan QR Code which is give you by Examplecorp")
            } else if(scanStep == 2) {
                qr2Result = result.contents
                scanStep = 1
                // Writes the second code as the deviceID under CONFIG/<first code>. That is the
                // node the scanned unit listens to, so the write sends it to HomeScreen.
                databaseReference = qr1Result?.let { firebaseDatabase!!.getReference("CONFIG").child(it) }
                val master = EmployeeInfo()
                master.deviceID = qr2Result
                databaseReference!!.setValue(master)
            }
        }
    }

    private fun startScanner(message:String) {
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        // The step number is appended, so a step 1 prompt ends in " 1".
        integrator.setPrompt(message+" "+scanStep)
        integrator.setCameraId(0)
        integrator.setBeepEnabled(true)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }
    /**
     * These are filled in by steps 1 and 2 of onActivityResult and are never cleared.
     */
    private var qr1Result: String? = null
    private var qr2Result: String? = null
}
