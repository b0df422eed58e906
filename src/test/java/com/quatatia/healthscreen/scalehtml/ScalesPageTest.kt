/*
 * Covers the downloadable scale pages: SelectScale lists the rows stored by Room, a tapped row
 * opens Scales with the page saved on disk, and Scales' download button and JavaScript bridge are
 * driven directly. Database setup runs through offMain because Room refuses the main thread, and
 * the list is awaited by polling, since its read finishes on another thread. The bridge test
 * relies on RecordingUsbManager to read what was printed or to act as an unplugged printer.
 */
package com.quatatia.healthscreen.scalehtml

import android.app.DownloadManager
import android.os.Environment
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.db.AppDatabase
import com.quatatia.healthscreen.db.Scales as ScaleRow
import com.quatatia.healthscreen.otherscales.RecordingUsbManager
import com.quatatia.healthscreen.otherscales.ScaleRun
import com.quatatia.healthscreen.otherscales.ScaleRun.app
import com.quatatia.healthscreen.otherscales.ScaleRun.offMain
import com.quatatia.healthscreen.otherscales.ScaleRun.tap
import com.quatatia.healthscreen.otherscales.ScaleRun.toast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingUsbManager::class])
class ScalesPageTest {
    /**
     * Robolectric's WebView shadow records the last loaded URL, evaluated JavaScript and
     * registered interfaces, which the tests read.
     */
    private fun web(page: Scales) = shadowOf(page.findViewById<WebView>(R.id.webView))

    /** SelectScale's list once its background read has come back, laid out. */
    private fun listed(list: SelectScale): RecyclerView {
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerScales)
        // Up to 200 rounds of idling with 20 ms sleeps, about four seconds, wait for the adapter;
        // then a fixed 800 by 800 measure and layout creates the row views that getChildAt
        // returns.
        repeat(200) {
            ScaleRun.idle()
            if (recycler.adapter != null) {
                recycler.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
                recycler.layout(0, 0, 800, 800)
                return recycler
            }
            Thread.sleep(20)
        }
        throw AssertionError("the scales were never listed")
    }

    @Test
    fun aTappedScaleOpensItsDownloadedPage_oneWithoutLinkToasts() {
        // As GetScaleDetailsItem saves them: <scaleId>.html in the app's Scales folder, its path in the row.
        val page = File(app.getExternalFilesDir("Scales"), "fssg.html").apply { writeText("<html></html>") }
        // runBlocking is needed for the DAO's suspend inserts; the tables are cleared first so
        // only these two rows are listed, and the test takes the first row to be Draft.
        offMain { runBlocking {
            AppDatabase.getInstance(app).clearAllTables()
            AppDatabase.getInstance(app).userDao().addScale(ScaleRow(scaleId = "draft", name = "Draft", link = "", modifiedAt = "1"))
            AppDatabase.getInstance(app).userDao().addScale(ScaleRow(scaleId = "fssg", name = "FSSG", link = "http://127.0.0.1:9/fssg",
                downloaded = true, localPath = page.absolutePath, modifiedAt = "1"))
        } }
        val menu = Robolectric.buildActivity(StaticSelectScales::class.java).setup().get()
        menu.findViewById<android.view.View>(R.id.btnScale).performClick()
        val list = Robolectric.buildActivity(SelectScale::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val recycler = listed(list)
        recycler.getChildAt(0).performClick()
        assertEquals("Scale not available: Draft", toast())
        assertNull(shadowOf(list).nextStartedActivity)
        recycler.getChildAt(1).performClick()

        val opened = Robolectric.buildActivity(Scales::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The local file is loaded, not the row's link.
        assertEquals("file://" + page.absolutePath, web(opened).lastLoadedUrl)
        // The shadow never finishes a load by itself, so the test calls the client's
        // onPageFinished, after which the page's generateForm call must have been evaluated.
        web(opened).webViewClient.onPageFinished(opened.findViewById(R.id.webView), web(opened).lastLoadedUrl)
        assertTrue(web(opened).lastEvaluatedJavascript.startsWith("generateForm('single','en',{"))
    }

    @Test
    fun noStoredScalesToasts() {
        offMain { AppDatabase.getInstance(app).clearAllTables() }
        assertEquals(0, listed(Robolectric.buildActivity(SelectScale::class.java).setup().get()).adapter!!.itemCount)
        assertEquals("No scales available", toast())
    }

    @Test
    fun downloadQueuesThePageUntilItIsSaved_thenLoadsIt() {
        val page = Robolectric.buildActivity(Scales::class.java).setup().get()
        val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "downloaded.html")
        // Deleted first so the first tap finds no saved page and queues a download.
        saved.delete()
        page.tap(R.id.btnDownload)
        assertEquals("Downloading to Download Folder...", toast())
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
        saved.parentFile!!.mkdirs()
        saved.writeText("<html></html>")
        // Once the file exists, a second tap loads it from disk.
        page.tap(R.id.btnDownload)
        assertEquals("file://" + saved.path, web(page).lastLoadedUrl)
    }

    @Test
    fun bridge_patientParsesTheResult_printGoesToUsb_downloadAndEndcampToast() {
        val printer = ScaleRun.attachPrinter()
        val web = web(Robolectric.buildActivity(Scales::class.java).setup().get())
        // Each of the four interface names must map to a WebAppInterface.
        fun bridge(name: String) = web.getJavascriptInterface(name) as Scales.WebAppInterface
        // The JSON a page hands to patient: the options give the patient line, and the
        // interpretation gives the final and reflux scores and the text.
        val result = """{"mode":"single","options":{"doctorName":"Doe","patientName":"Roe","patientAge":"39","patientGender":"Female"},
            "results":{"qna":{"q1":{"title":"Q1","question_id":"1","label":"Often","score":3,"answer":"2","b64data":""}},
            "interpretation":{"finalInterpretation":"Likely reflux","finalResult":7,"dyspeptic":3,"reflux":4}}}"""
        val out = ByteArrayOutputStream()
        val console = System.out
        // patient writes its parsed lines to standard output, which is captured here and restored
        // even if the call throws.
        System.setOut(PrintStream(out, true))
        try {
            bridge("patient").patient(result)
        } finally {
            System.setOut(console)
        }
        listOf("@@##Scales Patient: Roe, Age: 39, Gender: Female", "@@##Scales Final Score: 7", "@@##Scales Reflux Score: 4",
            "@@##Scales Interpretation: Likely reflux").forEach { assertTrue(it, out.toString().contains(it)) }

        // The printer library turns the markup into commands, so the received bytes must hold the
        // plain text and the cut.
        bridge("print").print("[C]<b>FSSG 7</b>\n[L]Likely reflux\n")
        val printed = ScaleRun.grantAndRead(printer)
        listOf("FSSG 7", "Likely reflux", ScaleRun.CUT).forEach { assertTrue(it, printed.contains(it)) }
        // An unplugged printer is reported, and the page stays.
        RecordingUsbManager.unplugged = true
        bridge("print").print("[C]<b>FSSG 7</b>\n")
        ScaleRun.grant(printer)
        RecordingUsbManager.unplugged = false
        assertEquals("Print failed: Unable to open the USB printer.", toast())

        // download and endcamp each toast the text they are given.
        bridge("download").download("Saved")
        assertEquals("Saved", toast())
        bridge("endcamp").endcamp("Camp ended")
        assertEquals("Camp ended", toast())
    }
}
