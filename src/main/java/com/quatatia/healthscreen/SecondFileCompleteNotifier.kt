package com.quatatia.healthscreen

import kotlinx.coroutines.CoroutineScope

internal class SecondFileCompleteNotifier(
    private val onComplete: (String) -> Unit,
    private val fileName: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and passes only the file name fixed at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = onComplete(fileName)
}
