/*
 * Returns the activity's ViewModelStore, reading it from the activity each time it is invoked.
 */
package com.quatatia.healthscreen

import androidx.activity.ComponentActivity

class HomeScreenViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
