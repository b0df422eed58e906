/*
 * Sets a progress bar to a value fixed at construction when run as a suspend block; the scope goes
 * unused, and because this writes to an Android view it belongs on the main thread.
 */
package com.quatatia.healthscreen

import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope

internal class OverallProgressUpdater(
    private val progressBar: ProgressBar,
    private val overallProgress: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progressBar.progress = overallProgress
    }
}
