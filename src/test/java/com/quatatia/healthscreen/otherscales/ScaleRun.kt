package com.quatatia.healthscreen.otherscales

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.db.AppDatabase
import com.quatatia.healthscreen.db.ScalesTest
import com.quatatia.healthscreen.scalehtml.StaticSelectScales
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsbManager
import stubs.PrintServer

/** Shared steps of the scale tests: the menu, the form, the result dialog and both printers. */
object ScaleRun {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the risk calculator menu, taps [button] and, when the consent dialog shows, agrees. */
    fun <T : Activity> fromMenu(button: Int, scale: Class<T>): T {
        val menu = Robolectric.buildActivity(StaticSelectScales::class.java).setup().get()
        menu.tap(button)
        ShadowDialog.getLatestDialog()?.let { consent ->
            consent.findViewById<CheckBox>(R.id.chk_agree).isChecked = true
            consent.findViewById<View>(R.id.bt_next).performClick()
        }
        val started = shadowOf(menu).nextStartedActivity
        assertNotNull("the menu opened no scale", started)
        return Robolectric.buildActivity(scale, started).setup().get()
    }

    fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
    }
    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /** Checks the radio button of [group] whose tag is [tag]. */
    fun Activity.pick(group: Int, tag: String) {
        findViewById<RadioGroup>(group).findViewWithTag<RadioButton>(tag).performClick()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The latest result dialog's score and band. */
    fun result(): Pair<String, String> = ShadowDialog.getLatestDialog().let {
        it.findViewById<TextView>(R.id.tv_tokeno).text.toString() to
            it.findViewById<TextView>(R.id.tv_interpretation).text.toString()
    }

    fun printResult() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCalculateRisk).performClick()
    }

    /** Runs [work] on a background thread, as Room requires, and returns its result. */
    fun <T> offMain(work: () -> T): T {
        val thread = Executors.newSingleThreadExecutor()
        try {
            return thread.submit(Callable { work() }).get()
        } finally {
            thread.shutdown()
        }
    }

    /** The stored scale test for [patient], once the view model's background insert has landed. */
    fun stored(patient: String): ScalesTest? {
        repeat(100) {
            offMain { AppDatabase.getInstance(app).userDao().getAllScaleTest() }
                .lastOrNull { it.patientName == patient }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** Attaches a USB printer (a printer-class interface with a bulk OUT endpoint) to the USB host. */
    fun attachPrinter(): UsbDevice {
        val usb = UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2)
        usb.setEndpoints(arrayOf(UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
        val config = UsbConfiguration(1, "print", 0, 50).apply { setInterfaces(arrayOf(usb)) }
        val device = UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Maker", "Printer", "1.0",
            arrayOf(config), "1", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "1" })
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(device, true)
        return device
    }

    /**
     * Answers the app's pending USB permission request the way the system does (its PendingIntent,
     * explicit to the app, with the device and the grant filled in).
     */
    fun grant(device: UsbDevice) {
        val request = PendingIntent.getBroadcast(app, 0, Intent("com.android.example1.USB_PERMISSION")
            .setPackage(app.packageName), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        assertNotNull("no USB permission was requested for this app alone", request)
        request.send(app, 0, Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
            .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
        idle()
    }

    /** [grant]s the request and returns the bytes the printer received. */
    fun grantAndRead(device: UsbDevice): String {
        grant(device)
        val out = shadowOf(RecordingUsbManager.opened!!).outgoingDataStream
        return String(out.readNBytes(out.available()), charset("windows-1252"))
    }

    const val CUT = "\u001DV\u0001"

    /** Prints the shown result; the USB printer gets the title, [shown] and the cut. */
    fun printsOnUsb(printer: UsbDevice, vararg shown: String, beforeGrant: () -> Unit = {}) {
        printResult()
        beforeGrant()
        val printed = grantAndRead(printer)
        (listOf("Your Risk Score is") + shown + CUT).forEach { assertTrue(it, printed.contains(it)) }
    }

    /** Prints the shown result with the printer unplugged before the grant: the screen toasts it. */
    fun printFailureIsToasted(printer: UsbDevice) {
        printResult()
        RecordingUsbManager.unplugged = true
        try {
            grant(printer)
        } finally {
            RecordingUsbManager.unplugged = false
        }
        assertEquals("Print failed: Unable to open the USB printer.", toast())
    }
}

/** Robolectric's USB host, remembering the connection that the app last opened, or none when unplugged. */
@Implements(UsbManager::class)
class RecordingUsbManager : ShadowUsbManager() {
    @Implementation
    override fun openDevice(device: UsbDevice?): UsbDeviceConnection? =
        (if (unplugged) null else super.openDevice(device)).also { opened = it }

    companion object {
        var opened: UsbDeviceConnection? = null
        var unplugged = false
    }
}

/** The print-service stand-in on loopback, with healthscreen.printUrl pointing at it meanwhile. */
class PrintService : ExternalResource() {
    lateinit var server: PrintServer
    private var url: String? = null

    override fun before() {
        server = PrintServer()
        url = System.setProperty("healthscreen.printUrl", server.url())
    }

    override fun after() {
        server.stop()
        url?.let { System.setProperty("healthscreen.printUrl", it) } ?: System.clearProperty("healthscreen.printUrl")
    }

    fun next(): List<String>? = server.nextReceipt(10_000)
}
