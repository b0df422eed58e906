/*
 * Returns creation extras from the given producer when one is supplied and otherwise falls back to
 * the activity's default extras.
 */
package com.quatatia.healthscreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HomeScreenViewModelCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A null producer yields activity.defaultViewModelCreationExtras, while a non-null producer is
     * called again on every invoke.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
