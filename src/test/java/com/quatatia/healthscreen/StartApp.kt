/*
 * Starts the app the way a device would and prints the visible view tree, so a person can see the
 * screen without an emulator. A local BackendServer is started and its URL is set as the base-URL
 * property before the launcher is built. The launcher class is read from the manifest's launch
 * intent rather than named in the code. The looper is then pumped for a while so that network
 * replies can land before printing.
 */
package com.quatatia.healthscreen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.BackendServer

// The README's start command (not part of the test run): Robolectric builds the launcher activity
// that the manifest names, through MyApplication, with the back-end stand-in on loopback, and this
// prints the views the screen shows.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = BackendServer()
        // The property has to be set before the activity is built, since the app reads the
        // back-end address from it.
        System.setProperty("healthscreen.baseUrl", backend.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // The `!!` makes the run fail at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className)
            .asSubclass(android.app.Activity::class.java), launch).setup().get()
        // Thirty rounds of a 100 ms sleep followed by idle give about 3 s. The sleep lets
        // background requests finish, and idle runs the callbacks they post to the main thread.
        for (i in 1..30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        println("Started ${launch.component!!.className} (application ${app.javaClass.name})")
        print(activity.window.decorView.findViewById<View>(android.R.id.content), "")
        // The toast is printed only when one was shown, for example a failed login.
        ShadowToast.getLatestToast()?.let { println("Toast: ${ShadowToast.getTextOfLatestToast()}") }
        backend.stop()
    }

    /**
     * Prints a view and its subtree with two extra spaces of indent per level. A view that is not
     * VISIBLE is skipped together with all its children.
     */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // Views with no id, or whose id has no resource entry name, print without a "#name" part.
        // runCatching turns the lookup failure into null.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Text is flattened to one line and cut to 80 characters. A TextView showing "Scan\nme"
        // prints as "Scan me".
        val text = (view as? TextView)?.text?.toString()?.replace("\n", " ")?.take(80)
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
