/*
 * Shows the scales stored in the local database as a tappable list, and opens a chosen one in the
 * scalehtml Scales screen or explains by toast why it can't. The database read runs on an IO
 * coroutine in lifecycleScope, then switches to the main thread to build the ScaleAdapter, whose
 * item clicks call openScale. One main-looper Handler holds at most one pending close: onCreate
 * arms it, each user interaction re-arms it, and onDestroy cancels it.
 */
package com.quatatia.healthscreen.scalehtml

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.adapter.ScaleAdapter
import com.quatatia.healthscreen.db.AppDatabase
import com.quatatia.healthscreen.db.Scales
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectScale : AppCompatActivity() {

    // Set the timeout duration to 10 seconds.
    private val inactivityTimeout = 10000L  // 10 seconds in milliseconds
    private val handler = Handler(Looper.getMainLooper())
    private val inactivityRunnable = Runnable { navigateToHome() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_select_scale)

        resetInactivityTimer()

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerScales)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val tv_back=findViewById<TextView>(R.id.tv_back)
        tv_back.setOnClickListener {
            finish()
        }
        val db = AppDatabase.getInstance(this)

        // Fetch scales asynchronously
        lifecycleScope.launch(Dispatchers.IO) {
            // This runs off the main thread, and the list arrives only after onCreate has
            // returned, so the RecyclerView shows nothing until the adapter below is set.
            val scalesList = db.userDao().fetchAllScales()

            // Switch to Main thread to update UI
            withContext(Dispatchers.Main) {
                // An empty result still gets an adapter, so the list shows no rows alongside the
                // toast.
                if (scalesList.isEmpty()) {
                    Toast.makeText(this@SelectScale, "No scales available", Toast.LENGTH_SHORT).show()
                }

                recyclerView.adapter = ScaleAdapter(scalesList) { scale ->
                    openScale(scale)
                }
            }
        }
    }

    fun openScale(scale: Scales) {

        // Only a scale with a non-empty link opens. The new screen receives scaleId, scaleName and
        // localPath as extras, and the link itself is not passed.
        if(scale.link.length> 0) {
            // The fully qualified name is needed because the imported db.Scales entity has the
            // same simple name, Scales.
            val intent = Intent(this, com.quatatia.healthscreen.scalehtml.Scales::class.java).apply {
                putExtra("scaleId", scale.scaleId)
                putExtra("scaleName", scale.name)
                putExtra("localPath", scale.localPath)
            }
            startActivity(intent)
        }else{
            Toast.makeText(this, "Scale not available: ${scale.name}", Toast.LENGTH_SHORT).show()
        }
    }

    // Reset the timer on user interaction.
    override fun onUserInteraction() {
        super.onUserInteraction()
        resetInactivityTimer()
    }

    // Remove the old callback and schedule a new navigation if no interaction occurs.
    private fun resetInactivityTimer() {
        // Removing first keeps a single pending close, so repeated taps push the deadline back
        // instead of stacking callbacks.
        handler.removeCallbacks(inactivityRunnable)
        handler.postDelayed(inactivityRunnable, inactivityTimeout)
    }

    // Close this screen after inactivity.
    private fun navigateToHome() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(inactivityRunnable)
    }
}
