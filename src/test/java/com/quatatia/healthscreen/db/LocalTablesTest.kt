/*
 * Robolectric tests of local Room tables, each starting from the emptied database that freshApp
 * returns. The advert test works through the view model and waits on its LiveData with awaitValue
 * and on its jobs with awaitOnMain. The contract-date and scale tests call the DAO directly inside
 * runBlocking, moving some calls onto Dispatchers.IO. Scale results are saved through the view
 * model without a job to wait on, so that test polls the table.
 */
package com.quatatia.healthscreen.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalTablesTest {
    /**
     * Every advert has the aid "A1", so the later inserts in advertInsertOrUpdate update the ID1
     * row instead of adding rows, and getById("A1") finds that row.
     */
    private fun ad(adidId: String, order: Int?, toShow: Boolean) =
        Advertisement(adidId, "A1", "Ad", "http://127.0.0.1/ad.jpg", "ad.jpg", null, order, toShow)

    // Adverts: a new aid is inserted; a known aid gets toShow and order; a null order leaves it as it is.
    @Test
    fun advertInsertOrUpdate() {
        val app = freshApp()
        val vm = UserViewModelFactory(app.repository).create(UserViewModel::class.java)
        vm.insertAdvertisement(ad("ID1", 2, true)).awaitOnMain()
        assertEquals(listOf("ID1"), vm.allAdvertisements.awaitValue { it.isNotEmpty() }.map { it.adidId })

        vm.insertAdvertisement(ad("ID2", 5, false)).awaitOnMain()
        // ID2 sets toShow to false, so the list empties: it holds only adverts with toShow true,
        // while the row itself stays stored.
        vm.allAdvertisements.awaitValue { it.isEmpty() }
        vm.insertAdvertisement(ad("ID3", null, true)).awaitOnMain()
        // Trace: ID2 sets order 5 and toShow false, then ID3's null order leaves the whole row
        // alone, so toShow stays false even though ID3 asked for true.
        assertEquals(ad("ID1", 5, false), runBlocking { app.database.userDao().getById("A1") })
        // The lookup by file name still finds the hidden row.
        assertEquals("ID1", runBlocking { vm.getFileByName("ad.jpg") }?.adidId)
    }

    // Contract dates are one row that each save replaces.
    @Test
    fun contractDatesKeepOneRow() = runBlocking {
        val db = freshApp().database
        val dao = db.userDao()
        dao.insertContractDates(ContractDatesEntity(contractStartDate = "2024-01-01", contractEndtDate = "2024-12-31"))
        // The second save replaces the first, so the 2025 dates remain and the raw count below is
        // 1.
        dao.insertContractDates(ContractDatesEntity(contractStartDate = "2025-01-01", contractEndtDate = "2025-12-31"))
        assertEquals("2025-12-31", dao.getContractDates()?.contractEndtDate)
        // The raw query runs on the IO dispatcher, and use closes the cursor after the count is
        // read.
        assertEquals(1, withContext(Dispatchers.IO) { db.query("SELECT COUNT(*) FROM contract_dates", null).use { it.moveToFirst(); it.getInt(0) } })
        dao.clearContractDates()
        assertNull(dao.getContractDates())
    }

    // The scale catalogue and the scales' results: scales added, updated and deleted by ids; results stored until sent.
    @Test
    fun scalesAndScaleResults() = runBlocking {
        val app = freshApp()
        val dao = app.database.userDao()
        listOf("S1", "S2", "S3").forEach { dao.addScale(Scales(scaleId = it, name = "Scale $it", link = "l", modifiedAt = "1")) }
        dao.updateScale(dao.getScaleById("S2")!!.copy(downloaded = true, localPath = "/scales/S2.html"))
        // Only S2 is left, carrying the downloaded flag and local path set by the update above.
        withContext(Dispatchers.IO) { dao.deleteScalesByIds(listOf("S1", "S3")) }
        assertEquals(listOf("S2:/scales/S2.html"), dao.fetchAllScales().map { "${it.scaleId}:${it.localPath}" })

        UserViewModel(app.repository).insertScalesTest(ScalesTest(patientName = "P", name = "IDRS", score = "30",
            interpretations = "Moderate", age = 40, gender = "Male", type = "Health Screen", deviceId = "dev1", EntryTime = "10:00"))
        var stored = emptyList<ScalesTest>()
        // insertScalesTest returns nothing to wait on, so this polls up to 500 times, 10 ms apart
        // (about 5 s), until the row appears.
        repeat(500) { if (stored.isEmpty()) stored = withContext(Dispatchers.IO) { Thread.sleep(10); dao.getAllScaleTest() } }
        assertEquals("IDRS 30 Moderate", stored.single().let { "${it.name} ${it.score} ${it.interpretations}" })
        // Rows are deleted by their local id, passed as a string.
        dao.deleteScaleTest(stored.single().localId.toString())
        assertEquals(0, withContext(Dispatchers.IO) { dao.getAllScaleTest() }.size)
    }
}
