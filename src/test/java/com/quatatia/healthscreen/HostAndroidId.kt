package com.quatatia.healthscreen

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

// Host setting for every test: an Android device always has an ANDROID_ID, Robolectric's settings
// have none. MyApplication.onCreate reads it before any test code runs, so it is set here, as each
// test's application is set up (registered in META-INF/services).
class HostAndroidId : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e3c9a1b7d2f4c60")
    }
}
