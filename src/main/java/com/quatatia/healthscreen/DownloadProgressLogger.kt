/*
 * Callback that logs a file name with its progress as a percentage.
 */
package com.quatatia.healthscreen

import android.util.Log

class DownloadProgressLogger : (String, Int) -> Unit {
    override fun invoke(fileName: String, progress: Int) {
        Log.d("Progress", "$fileName -> $progress%")
    }
}
