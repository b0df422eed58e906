/*
 * Broadcast receiver bound to one download ID: when a broadcast carries that ID, it asks the home
 * screen to request install permission, then unregisters itself.
 */
package com.quatatia.healthscreen

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver(
    private val downloadId: Long,
    private val screen: HomeScreen
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (id == downloadId) {
            context?.let { screen.requestInstallPermission(it) }
            context!!.unregisterReceiver(this)
        }
    }
}
