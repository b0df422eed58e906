package com.quatatia.healthscreen

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import android.widget.ProgressBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HomeScreen {
    suspend fun trackDownloadProgress(
        downloadList: List<Pair<Long, String>>,
        downloadManager: DownloadManager,
        onComplete: (String) -> Unit,
        onProgress: (String, Int) -> Unit,
        progressBar: ProgressBar,
        onAllComplete: () -> Unit
    ) {
        val completedDownloads = mutableSetOf<Long>()
        val progressMap = mutableMapOf<Long, Int>()

        // Ends only when every distinct id has reached SUCCESSFUL or FAILED; an id with no
        // matching row, or a duplicate id, keeps it polling forever. An empty list skips straight
        // to onAllComplete.
        while (completedDownloads.size < downloadList.size) {
            downloadList.forEach { (id, fileName) ->
                if (completedDownloads.contains(id)) return@forEach

                val query = DownloadManager.Query().setFilterById(id)
                val cursor: Cursor? = downloadManager.query(query)

                cursor?.use {
                    if (it.moveToFirst()) {
                        val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val bytesTotal = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val bytesDownloaded = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                withContext(Dispatchers.Main) { onComplete(fileName) }
                                completedDownloads.add(id)
                                progressMap[id] = 100
                            }
                            DownloadManager.STATUS_FAILED -> {
                                // A failed download whose local file is present still counts as complete
                                val uriStr = it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                                val file = File(Uri.parse(uriStr ?: "").path ?: "")
                                if (file.exists()) {
                                    withContext(Dispatchers.Main) { onComplete(fileName) }
                                    completedDownloads.add(id)
                                    progressMap[id] = 100
                                } else {
                                    withContext(Dispatchers.Main) { onProgress(fileName, 0) }
                                    // Marked done even though nothing was saved, so the loop can
                                    // still finish; its 0 drags the average down.
                                    completedDownloads.add(id)
                                    progressMap[id] = 0
                                }
                            }
                            else -> {
                                // Widened to Long so bytesDownloaded * 100 cannot overflow Int,
                                // e.g. 30000000 of 60000000 gives 50. An unknown total reports 0.
                                val progress = if (bytesTotal > 0) (bytesDownloaded.toLong() * 100 / bytesTotal).toInt() else 0
                                progressMap[id] = progress
                                withContext(Dispatchers.Main) { onProgress(fileName, progress) }
                            }
                        }
                    }
                }
            }

            // Averages only ids that have returned a row so far, e.g. 100 and 40 give 70.
            val overallProgress = if (progressMap.isNotEmpty()) progressMap.values.sum() / progressMap.size else 0
            withContext(Dispatchers.Main) { progressBar.progress = overallProgress }
            // Polls once per second.
            delay(1000)
        }

        withContext(Dispatchers.Main) { onAllComplete() }
    }

}
