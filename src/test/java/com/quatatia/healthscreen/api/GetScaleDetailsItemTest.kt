package com.quatatia.healthscreen.api

import com.quatatia.healthscreen.db.Scales
import com.quatatia.healthscreen.utility.Prefs
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J10: the device's active scales from the back end replace the local catalogue, each page saved. */
class GetScaleDetailsItemTest : BackendTestBase() {

    private fun link(scaleId: String, device: String = "dev-1", active: Boolean = true) =
        server.add("CDeviceScaleRelationship", """{"scaleId":"$scaleId","deviceId":"$device","active":$active,"createdAt":"2024-01-0${scaleId.last()}"}""")

    private fun scale(id: String, link: String) =
        server.add("CScale", """{"id":"$id","name":"Scale $id","link":"$link","modifiedAt":"2024-05-01 10:00:00"}""")

    @Test
    fun listedScalesAreKeptOrAddedWithTheirPagesAndUnlistedOnesDeleted() {
        listOf("s1", "s2", "s3").forEach { link(it) }
        link("s5", active = false)
        link("s6", device = "dev-2")
        val kept = File(app.filesDir, "s1.html").apply { writeText("<p>old</p>") }
        scale("s1", server.addFile("s1.html", "<p>one</p>".toByteArray()))
        scale("s2", server.addFile("s2.html", "<p>two</p>".toByteArray()))
        scale("s3", server.addFile("s3.html", "<p>three</p>".toByteArray()))
        io {
            dao.addScale(Scales(scaleId = "s1", name = "Scale s1", link = "x", downloaded = true, localPath = kept.path, modifiedAt = "2024-05-01 10:00:00"))
            dao.addScale(Scales(scaleId = "s4", name = "Gone", link = "x", downloaded = true, localPath = "x", modifiedAt = "2024-05-01 10:00:00"))
        }

        GetScaleDetailsItem(app).fetchScalesAndSave(app)

        waitUntil { io { dao.getAllScaleIds().sorted() == listOf("s1", "s2", "s3") && dao.getScaleById("s3")?.downloaded == true } }
        assertEquals(kept.path, io { dao.getScaleById("s1") }!!.localPath)
        assertEquals("<p>two</p>", File(io { dao.getScaleById("s2") }!!.localPath!!).readText())
    }

    @Test
    fun failedPageDownloadKeepsTheRowUndownloadedForTheNextSync() {
        link("s1")
        scale("s1", server.baseUrl().replace("api/v1/", "files/missing.html"))

        GetScaleDetailsItem(app).fetchScalesAndSave(app)

        waitUntil { io { dao.getScaleById("s1") } != null }
        assertFalse(io { dao.getScaleById("s1") }!!.downloaded)
    }

    @Test
    fun refusedRelationshipRequestGivesNoScaleIds() {
        link("s1")
        Prefs(app).saveString("auth_token", "unknown")
        assertTrue(GetScaleDetailsItem(app).fetchScaleIds().isEmpty())
    }
}
