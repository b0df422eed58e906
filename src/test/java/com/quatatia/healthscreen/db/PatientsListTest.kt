/*
 * Tests the patients list in MainActivity: two patients are stored, one dated today and one in
 * 2000, and then the activity is started. Because the rows arrive on the main looper, the test
 * idles it until the RecyclerView has two children or 10 s pass. It then reads each row's two text
 * views. The old patient shows up too, so the list is not limited to today.
 */
package com.quatatia.healthscreen.db

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.healthscreen.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PatientsListTest {
    // The patients list screen shows every stored patient, name and patient id.
    @Test
    fun showsStoredPatients() {
        val app = freshApp()
        val today = app.repository.formattedDate
        runBlocking {
            app.repository.insert(patient("D1", 1, today, id = "P1"))
            app.repository.insert(patient("D2", 1, "01-01-2000", id = "P2"))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewUsers)
        val end = System.currentTimeMillis() + 10_000
        // When time runs out the loop ends without failing, and the assertion below then reports
        // whatever rows were found.
        while (list.childCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val rows = (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // text1 holds the patient's name and text2 the patient id.
            row.findViewById<TextView>(android.R.id.text1).text.toString() + "/" +
                row.findViewById<TextView>(android.R.id.text2).text
        }
        assertEquals(listOf("Name P1/P1", "Name P2/P2"), rows)
    }
}
