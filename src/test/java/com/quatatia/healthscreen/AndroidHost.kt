package com.quatatia.healthscreen

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

// The Android host for every test (registered in META-INF/services), run as each test's application
// is set up: what a device gives the app and Robolectric's JVM does not.
class AndroidHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Every device has an ANDROID_ID; MyApplication.onCreate reads it before any test code runs.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e3c9a1b7d2f4c60")
        // Retrofit picks its platform once, by the VM's name: on Android it answers enqueue() on the
        // main thread, which the app's callbacks (views, toasts) rely on.
        if (!retrofitOnAndroid) {
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                Class.forName("retrofit2.Platform", true, javaClass.classLoader)
            } finally {
                System.setProperty("java.vm.name", vm)
            }
            retrofitOnAndroid = true
        }
    }

    companion object {
        private var retrofitOnAndroid = false
    }
}
