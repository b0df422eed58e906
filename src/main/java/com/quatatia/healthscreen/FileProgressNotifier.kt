/*
 * Fixes a file name and a progress value when constructed, so every run of this suspend block
 * passes those same two values to the callback and ignores its scope.
 */
package com.quatatia.healthscreen

import kotlinx.coroutines.CoroutineScope

internal class FileProgressNotifier(
    private val onProgress: (String, Int) -> Unit,
    private val fileName: String,
    private val progress: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onProgress(fileName, progress)
}
