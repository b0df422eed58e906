/*
 * Adapts a no-argument callback into a suspend block that takes a CoroutineScope and ignores it.
 */
package com.quatatia.healthscreen

import kotlinx.coroutines.CoroutineScope

internal class AllCompleteNotifier(
    private val onAllComplete: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onAllComplete()
}
