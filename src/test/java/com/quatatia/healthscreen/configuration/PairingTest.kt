/*
 * Drives MainActivity, the pairing screen, through its pairing paths. These are login against a
 * local BackendServer, registration and assignment through Firebase, direct LAN messages over UDP
 * discovery and TCP, and QR scans returned as activity results. Before each test, fresh loopback
 * ports are chosen for UDP and TCP. The base URL points at a port nothing listens on until a test
 * starts a BackendServer. Every changed system property is restored or cleared afterwards. Screen
 * updates come from background threads, so the private waitUntil idles the main looper while
 * polling.
 */
package com.quatatia.healthscreen.configuration

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.client.android.Intents
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quatatia.healthscreen.HomeScreen
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.firebaseValueAt
import com.quatatia.healthscreen.models.DeviceInfo
import com.quatatia.healthscreen.utility.Prefs
import java.net.DatagramSocket
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendServer

// Pairing by login, on the LAN and by two QR scans: the pairing screen against the back-end stand-in, the Firebase stand-in and, on
// loopback, a second device played by the same LAN classes.
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The device's Android id, which acts as the login name and as this device's key under CONFIG.
     */
    private val androidId get() = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
    /**
     * Captured when the instance is constructed. A null value means the property was unset and is
     * cleared in tearDown.
     */
    private val saved = listOf("healthscreen.baseUrl", "healthscreen.lan.udpPort", "healthscreen.lan.tcpPort")
        .associateWith { System.getProperty(it) }
    /**
     * Only the tests that log in create a back end, so teardown stops it only when one exists.
     */
    private var backend: BackendServer? = null

    @Before
    fun setUp() {
        FirebaseDatabase.reset()
        // The port is bound and then released, so a connection to it is refused. A screen with no
        // back end takes the "Request Failed" path.
        System.setProperty("healthscreen.baseUrl", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/v1/")
        System.setProperty("healthscreen.lan.udpPort", "${DatagramSocket(0).use { it.localPort }}")
        System.setProperty("healthscreen.lan.tcpPort", "${ServerSocket(0).use { it.localPort }}")
    }

    @After
    fun tearDown() {
        backend?.stop()
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    @Test
    fun adminSeesDeviceListAndScanButton() {
        val activity = launchLoggedInAs(ADMIN)
        // Logged in as ADMIN, the screen hides the QR header and shows the device list and the
        // scan button.
        waitUntil { activity.findViewById<View>(R.id.headerCard).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.deviceListCard).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fabScan).visibility)
    }

    @Test
    fun otherUserShowsQrCodeAndPairsWhenAdminSetsId() {
        val activity = launchLoggedInAs("5f0000000000000a1")
        // A user other than ADMIN registers this device in Firebase with an empty deviceID and
        // waits for one to be assigned.
        waitUntil { firebaseValueAt("CONFIG/$androidId/deviceID") == "" }
        assertEquals(androidId, qrText(activity.findViewById<ImageView>(R.id.qrCodeImage)))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.headerCard).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.deviceListCard).visibility)

        // Setting the id in Firebase plays the admin's assignment. The screen must save a token
        // built from it and open HomeScreen.
        FirebaseDatabase.getInstance().getReference("CONFIG/$androidId/deviceID").setValue("DEV-7")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(token("DEV-7"), Prefs(app).getString("auth_token"))
        assertEquals(HomeScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusedLoginToastsAndRegistersDevice() {
        // With no matching user the login fails with 401. The toast joins the error text and the
        // status code, and the device is still registered.
        val activity = launchLoggedInAs(null)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error Login401", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.headerCard).visibility)
        assertEquals("", firebaseValueAt("CONFIG/$androidId/deviceID"))
    }

    @Test
    fun unreachableBackEndToastsRequestFailed() {
        launch()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Request Failed"))
    }

    @Test
    fun lanMessageConfirmedAnswersAckSavesTokenAndOpensHomeScreen() {
        val activity = launch()
        // The message is sent from the admin side and arrives at this screen's MessageServer,
        // which shows a confirmation dialog.
        val answer = sendFromAdminDevice("DEV-42")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Device ID is: DEV-42", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        dialog.findViewById<Button>(R.id.btnConfirm).performClick()
        waitUntil { answer.get() != null }
        // On confirm, this device answers ACK. The sender's success callback receives the
        // responding address.
        assertEquals("confirmed by 127.0.0.1", answer.get())
        assertEquals(token("DEV-42"), Prefs(app).getString("auth_token"))
        assertEquals(HomeScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun lanMessageCancelledAnswersNack() {
        val activity = launch()
        val answer = sendFromAdminDevice("DEV-42")
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnCancel).performClick()
        waitUntil { answer.get() != null }
        // On cancel, this device answers NACK, so the sender's failure callback runs and nothing
        // is saved.
        assertEquals("failed", answer.get())
        assertEquals("", Prefs(app).getString("auth_token"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun pickedDeviceConfirmsScannedIdAndIsDropped() {
        val activity = launchLoggedInAs(ADMIN)
        // device-A is added to the directory by hand and takes the first row. device-B, announced
        // over UDP, is therefore row 1.
        DeviceDirectory.addDevice(DeviceInfo("device-A", "127.0.0.2", "A"))
        val received = otherDevice("ACK")
        val row = deviceRow(activity, 1)
        assertEquals("device-B", row.findViewById<TextView>(R.id.tvDeviceId).text.toString())
        assertEquals("127.0.0.1", row.findViewById<TextView>(R.id.tvDeviceIp).text.toString())
        row.performClick()
        answerScan(activity, "DEV-42")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The picked device answered "ACK:DEV-42", so the admin screen reports it as confirmed and
        // drops it from the directory.
        assertEquals("✅ Confirmed by 127.0.0.1", ShadowToast.getTextOfLatestToast())
        assertEquals("DEV-42", received.get())
        assertTrue(DeviceDirectory.getAllDevices().none { it.deviceId == "device-B" })
    }

    @Test
    fun cancelledLanScanAndRefusedDeliveryToast() {
        val activity = launchLoggedInAs(ADMIN)
        val received = otherDevice("NACK")
        deviceRow(activity).performClick()
        answerScan(activity, null)
        // A cancelled scan sends nothing and only shows a toast.
        assertEquals("❌ QR Scan Cancelled", ShadowToast.getTextOfLatestToast())

        deviceRow(activity).performClick()
        answerScan(activity, "DEV-42")
        // Waits until the toast changes away from the earlier cancellation message.
        waitUntil { ShadowToast.getTextOfLatestToast() != "❌ QR Scan Cancelled" }
        // A NACK reply still shows that the message arrived, but the screen reports the delivery
        // as failed.
        assertEquals("❌ Delivery Failed", ShadowToast.getTextOfLatestToast())
        assertEquals("DEV-42", received.get())
    }

    @Test
    fun scanButtonAssignsSecondScanToFirst() {
        val activity = launchLoggedInAs(ADMIN)
        waitUntil { activity.findViewById<View>(R.id.fabScan).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.fabScan).performClick()
        answerScan(activity, "android-X")
        // The first scan gives a device's Android id and the second gives the id to assign, which
        // is written to that device's CONFIG entry.
        answerScan(activity, "DEV-9")
        assertEquals("DEV-9", firebaseValueAt("CONFIG/android-X/deviceID"))
    }

    @Test
    fun cancelledAssignmentScanToasts() {
        val activity = launchLoggedInAs(ADMIN)
        waitUntil { activity.findViewById<View>(R.id.fabScan).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.fabScan).performClick()
        answerScan(activity, null)
        assertEquals("Scan cancelled", ShadowToast.getTextOfLatestToast())
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    // userId null: the back end knows no user for this device and refuses the login.
    private fun launchLoggedInAs(userId: String?): MainActivity {
        val server = BackendServer().also { backend = it }
        if (userId != null) {
            server.add("User", """{"id":"$userId","cDeviceId":"D1","cDeviceName":"Kiosk 1"}""")
            server.addDevice(androidId, PASSWORD, userId)
        }
        System.setProperty("healthscreen.baseUrl", server.baseUrl())
        return launch()
    }

    // The admin device's side: DirectMessenger sends to this device's MessageServer.
    private fun sendFromAdminDevice(message: String): AtomicReference<String> {
        // Retries until a TCP connection to this screen's MessageServer succeeds, so the message
        // is not sent before it listens.
        waitUntil { runCatching { Socket("127.0.0.1", tcpPort()).close() }.isSuccess }
        val answer = AtomicReference<String>()
        // Success and failure each set a different string, so a test can tell which callback ran.
        DirectMessenger().sendMessage("127.0.0.1", message, { answer.set("confirmed by $it") }, { answer.set("failed") })
        waitUntil { ShadowDialog.getLatestDialog() != null }
        return answer
    }

    // A second device on loopback: it announces itself and answers what it is sent with reply.
    private fun otherDevice(reply: String): AtomicReference<String> {
        // Gives the second device its own TCP port. From here on, tcpPort() refers to this new
        // port and not to the screen's.
        System.setProperty("healthscreen.lan.tcpPort", "${ServerSocket(0).use { it.localPort }}")
        val received = AtomicReference<String>()
        MessageServer().startServer { msg, _, socket, writer ->
            received.set(msg)
            // Answers with the reply and the received message joined by a colon, for example
            // "ACK:DEV-42", and then closes the socket.
            writer.println("$reply:$msg")
            socket.close()
        }
        UdpBroadcaster("device-B").startBroadcasting()
        waitUntil { runCatching { Socket("127.0.0.1", tcpPort()).close() }.isSuccess }
        return received
    }

    private fun deviceRow(activity: MainActivity, position: Int = 0): View {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerDevices)
        // Waits until the adapter has the requested row. A 1000×1000 layout is then forced,
        // because rows only get view holders once the RecyclerView is measured and laid out.
        waitUntil { recycler.adapter!!.itemCount > position }
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        recycler.measure(size, size)
        recycler.layout(0, 0, 1000, 1000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    // The scanner's answer, given back as an activity result; null: the scan was cancelled.
    private fun answerScan(activity: Activity, contents: String?) {
        // Takes the scanner launch that the screen started for a result and delivers the answer to
        // it.
        val scan = shadowOf(activity).nextStartedActivityForResult
        // A null answer is returned as RESULT_CANCELED, with a null RESULT extra.
        val result = if (contents == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
        shadowOf(activity).receiveResult(scan.intent, result, Intent().putExtra(Intents.Scan.RESULT, contents))
        shadowOf(Looper.getMainLooper()).idle()
    }


    /**
     * Reads back the QR bitmap shown in the ImageView and decodes its text with ZXing.
     */
    private fun qrText(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private fun tcpPort() = System.getProperty("healthscreen.lan.tcpPort")!!.toInt()

    /**
     * A pairing token is Base64 of "<deviceId>:PASSWORD" with NO_WRAP.
     */
    private fun token(deviceId: String) = Base64.encodeToString("$deviceId:$PASSWORD".toByteArray(), Base64.NO_WRAP)

    /**
     * Checks the condition first, then sleeps 20 ms and idles the main looper, and repeats. After
     * 10 s, check throws an IllegalStateException reading "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        /**
         * The user id that makes the screen show the admin layout.
         */
        const val ADMIN = "68b17fc0b51757c99"
        /**
         * The device password used both for the seeded login and for the tokens the tests expect.
         */
        const val PASSWORD = "<STATIC_PASSWORD>"
    }
}
