/*
 * Callback run when all downloads finish: shows a short toast on the home screen and hides its
 * circular progress bar.
 */
package com.quatatia.healthscreen

import android.view.View
import android.widget.Toast

class DownloadCompleteAction(private val screen: HomeScreen) : () -> Unit {
        override fun invoke() {
            Toast.makeText(screen, "✅ All downloads complete!", Toast.LENGTH_SHORT).show()
            screen.circularProgressBar.visibility = View.GONE
        }
    }
