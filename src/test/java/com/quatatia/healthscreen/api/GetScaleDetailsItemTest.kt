/*
 * Checks GetScaleDetailsItem's sync of the scale catalogue. It reads the device's active
 * CDeviceScaleRelationship rows, fetches each listed CScale and downloads its page into the
 * external Scales directory. Local rows that are not listed are removed. Rows with an unchanged
 * modifiedAt keep their stored page. A page whose modifiedAt changed is fetched again. The sync
 * runs in the background, so results are awaited through the DAO.
 */
package com.quatatia.healthscreen.api

import com.quatatia.healthscreen.db.Scales
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import com.quatatia.healthscreen.utility.Prefs
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The device's active scales from the back end replace the local catalogue, each page saved. */
class GetScaleDetailsItemTest : BackendTestBase() {

    /**
     * Adds a device-to-scale link. Its createdAt day comes from the id's last character, so each
     * link is distinct.
     */
    private fun link(scaleId: String, device: String = "dev-1", active: Boolean = true) =
        server.add("CDeviceScaleRelationship", """{"scaleId":"$scaleId","deviceId":"$device","active":$active,"createdAt":"2024-01-0${scaleId.last()}"}""")

    private fun scale(id: String, link: String) =
        server.add("CScale", """{"id":"$id","name":"Scale $id","link":"$link","modifiedAt":"2024-05-01 10:00:00"}""")

    /**
     * The location where a newly downloaded page is saved.
     */
    private fun saved(id: String) = File(app.getExternalFilesDir("Scales"), "$id.html")

    @Test
    fun listedScalesAreKeptOrAddedWithTheirPagesAndUnlistedOnesDeleted() {
        listOf("s1", "s2", "s3").forEach { link(it) }
        // s5 is inactive and s6 belongs to another device, so neither should appear in the local
        // catalogue.
        link("s5", active = false)
        link("s6", device = "dev-2")
        // s1's page is stored under filesDir and not in the Scales directory. If its localPath
        // survives unchanged, the page was not downloaded again.
        val kept = File(app.filesDir, "s1.html").apply { writeText("<p>old</p>") }
        val stale = saved("s3").apply { parentFile!!.mkdirs(); writeText("<p>old three</p>") }
        scale("s1", server.addFile("s1.html", "<p>one</p>".toByteArray()))
        scale("s2", server.addFile("s2.html", "<p>two</p>".toByteArray()))
        scale("s3", server.addFile("s3.html", "<p>three</p>".toByteArray()))
        io {
            dao.addScale(Scales(scaleId = "s1", name = "Scale s1", link = "x", downloaded = true, localPath = kept.path, modifiedAt = "2024-05-01 10:00:00"))
            // s4 is missing from the back end's list, so the sync must delete it.
            dao.addScale(Scales(scaleId = "s4", name = "Gone", link = "x", downloaded = true, localPath = "x", modifiedAt = "2024-05-01 10:00:00"))
            // s3 was saved before the server's page changed.
            dao.addScale(Scales(scaleId = "s3", name = "Scale s3", link = "x", downloaded = true, localPath = stale.path, modifiedAt = "2024-04-01 10:00:00"))
        }

        GetScaleDetailsItem(app).fetchScalesAndSave(app)

        // The condition waits for three results together: exactly s1 to s3 remain, s2 has been
        // downloaded, and s3 has taken the server's newer modifiedAt.
        waitUntil { io { dao.getAllScaleIds().sorted() == listOf("s1", "s2", "s3") && dao.getScaleById("s2")?.downloaded == true &&
            dao.getScaleById("s3")?.modifiedAt == "2024-05-01 10:00:00" } }
        assertEquals(kept.path, io { dao.getScaleById("s1") }!!.localPath)
        assertEquals("<p>two</p>", File(io { dao.getScaleById("s2") }!!.localPath!!).readText())
        assertEquals("<p>three</p>", File(io { dao.getScaleById("s3") }!!.localPath!!).readText())
        // One scale by id, through the shared client.
        assertEquals("Scale s2", RetrofitBuilder.apiService.getScaleById("s2", Prefs(app).getString("auth_token", "")).execute().body()!!.name)
    }

    @Test
    fun failedPageDownloadKeepsTheRowUndownloadedForTheNextSync() {
        link("s1")
        // The link points at a file path the server was never given, so the download of s1 fails.
        scale("s1", server.baseUrl().replace("api/v1/", "files/missing.html"))
        // s2's page breaks off after its first part.
        val cut = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread { cut.accept().use { socket ->
            val request = socket.getInputStream().bufferedReader()
            // Reads until the blank line that ends the request headers.
            while (request.readLine().isNotEmpty()) continue
            // Sends one chunk of 7 bytes, the length of "<p>half", and then closes without the
            // final zero-length chunk. The body is therefore cut off.
            socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n7\r\n<p>half\r\n".toByteArray())
        } }
        link("s2")
        scale("s2", "http://127.0.0.1:${cut.localPort}/s2.html")

        GetScaleDetailsItem(app).fetchScalesAndSave(app)

        waitUntil { io { dao.getScaleById("s1") != null && dao.getScaleById("s2") != null } }
        // Both rows are stored but marked not downloaded, so a later sync retries them.
        assertFalse(io { dao.getScaleById("s1") }!!.downloaded)
        assertFalse(io { dao.getScaleById("s2") }!!.downloaded)
        // No partial page is left in the Scales directory.
        assertFalse(saved("s2").exists())
        cut.close()
    }

    @Test
    fun refusedRelationshipRequestGivesNoScaleIdsAndKeepsTheLocalScales() {
        link("s1")
        io { dao.addScale(Scales(scaleId = "s9", name = "Kept", link = "x", downloaded = true, localPath = "x", modifiedAt = "1")) }
        Prefs(app).saveString("auth_token", "unknown")
        // A refused request makes fetchScaleIds return null rather than an empty list. The sync
        // then leaves the local rows alone.
        assertNull(GetScaleDetailsItem(app).fetchScaleIds())
        GetScaleDetailsItem(app).fetchScalesAndSave(app)
        // The sync is asynchronous. The sleep gives it time to run before the catalogue is
        // checked.
        Thread.sleep(500)
        assertEquals(listOf("s9"), io { dao.getAllScaleIds() })
    }
}
