/*
 * Sends receipts through PrintApiService and UsbPrintingServiceHealthScreen to a local PrintServer
 * and compares the lines each one posts, in order. Each test gets its own print server through the
 * healthscreen.printUrl property, and the property is restored afterwards. The image test converts
 * PNGs to ESC/POS raster hex and checks that transparent pixels print as white. It also checks the
 * base64-to-hex helper in scalehtml.Scales.
 */
package com.quatatia.healthscreen.api

import com.quatatia.healthscreen.scalehtml.Scales
import com.quatatia.healthscreen.utility.EscPosImageConverter
import com.quatatia.healthscreen.utility.PrintApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.PrintServer

/** Both print services post their lines, in order, to the print service; the image converters. */
@RunWith(RobolectricTestRunner::class)
class PrintServicesTest {
    private lateinit var printer: PrintServer
    private val closedPrintUrl = System.getProperty("healthscreen.printUrl")

    @Before
    fun start() {
        printer = PrintServer()
        System.setProperty("healthscreen.printUrl", printer.url())
    }

    @After
    fun stop() {
        printer.stop()
        System.setProperty("healthscreen.printUrl", closedPrintUrl)
    }

    /**
     * The closing lines of a token receipt. The single-space entries are blank lines on paper.
     */
    private val footer = listOf(" ", "Please take your token receipt and wait for your number to display on the device", " ", "Thank You", " ")

    private fun assertToken(lines: List<String>) {
        // Expected layout: clinic, doctor, a blank line, the token number, then the footer. The
        // last line is a timestamp and is checked separately.
        assertEquals(listOf("City Clinic", "Dr A", " ", "7") + footer, lines.dropLast(1))
        // The timestamp changes on every run, so only its digit pattern is checked: two-two-four
        // digits, then a time with two-digit fields.
        assertTrue(lines.last().matches(Regex("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d")))
    }

    @Test
    fun printApiServiceSendsTokenAndResult() {
        PrintApiService.printToken("City Clinic", "Dr A", "7")
        // nextReceipt waits up to 5000 ms for the next posted receipt.
        assertToken(printer.nextReceipt(5000))
        PrintApiService.getResult("12", "Low risk")
        assertEquals(listOf("Your Risk Score is", " ", "12", " ", "Low risk"), printer.nextReceipt(5000))
    }

    @Test
    fun usbPrintingServiceSendsTokenAndResult() {
        UsbPrintingServiceHealthScreen.printToken("City Clinic", "Dr A", "7")
        assertToken(printer.nextReceipt(5000))
        // Each of the four values is followed by a blank line, except the last.
        UsbPrintingServiceHealthScreen.getResult("BMI", "24.2", "Normal", "WHO")
        assertEquals(listOf("BMI", " ", "24.2", " ", "Normal", " ", "WHO"), printer.nextReceipt(5000))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pixels drawn as on a device, alpha included
    fun imagesBecomeHex() {
        // An 8x4 PNG, left half black, scales to 384x192: GS v 0, then 192 rows of 48 bytes.
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAECAIAAAA8r+mnAAAAEUlEQVR4nGNgQAL/kQAD9SQAOJwv0VI4ni4AAAAASUVORK5CYII="
        val hex = EscPosImageConverter.base64ToEscPosHex(png)
        // The first 16 hex characters are the GS v 0 header 1D 76 30 00. They are followed by the
        // width 0x0030 = 48 bytes per row and the height 0x00C0 = 192 rows, low byte first.
        assertEquals("1D7630003000C000", hex.substring(0, 16))
        // 16 header characters + 192 rows × 48 bytes × 2 hex digits = 18448 characters.
        assertEquals(16 + 192 * 48 * 2, hex.length)
        // The first row is 48 bytes. The first 24 are FF, which covers the 192 black dots of the
        // left half. The remaining 24 are 00 for the white half.
        assertEquals("FF".repeat(24) + "00".repeat(24), hex.substring(16, 112))
        // The same with a transparent right half: it prints white, like paper.
        val logo = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAECAYAAACzzX7wAAAAE0lEQVR42mNgYGD4j4YxAI0VAACEOA/xtsf2kAAAAABJRU5ErkJggg=="
        assertTrue("the transparent half printed black", hex == EscPosImageConverter.base64ToEscPosHex(logo))
        // Turns plain base64 into uppercase hex, two digits per byte.
        assertEquals("0102FF", Scales.base64ToHexString("AQL/"))
    }
}
