/*
 * Callback that logs a debug message naming each finished file.
 */
package com.quatatia.healthscreen

import android.util.Log

class DownloadCompleteLogger : (String) -> Unit {
    override fun invoke(fileName: String) {
        Log.d("Download", "$fileName download complete")
    }
}
