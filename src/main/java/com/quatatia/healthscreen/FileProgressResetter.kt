/*
 * Passes -1 as the progress for its file name through the same callback shape FileProgressNotifier
 * uses, ignoring the scope.
 */
package com.quatatia.healthscreen

import kotlinx.coroutines.CoroutineScope

internal class FileProgressResetter(
    private val onProgress: (String, Int) -> Unit,
    private val fileName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onProgress(fileName, -1)
}
