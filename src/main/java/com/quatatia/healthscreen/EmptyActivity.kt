/*
 * Puts the activity_empty layout on screen and then covers it with an expired-contract alert in
 * the same onCreate call.
 */
package com.quatatia.healthscreen

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Displays a non-cancelable dialog stating the contract has expired.
 */
class EmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_empty)
        
        showContractExpiredDialog()
    }

    private fun showContractExpiredDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Contract Expired")
        builder.setMessage("Your contract has expired. Please contact support.")
        // With cancelable off and no buttons added, neither back nor an outside tap dismisses the
        // alert, so it stays up while the activity lives.
        builder.setCancelable(false)
        builder.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
