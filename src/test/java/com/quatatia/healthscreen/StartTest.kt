/*
 * Covers the two ways the app starts. One is the manifest launcher, which must be MainActivity
 * showing the pairing views. The other is the boot broadcast, which opens VideoPlayerActivity, and
 * once the loading clip completes the player hands on to the next screen. The saved auth_token
 * decides which screen that is. The shadows' started-activity queues are read in order, so each
 * nextStartedActivity call consumes one entry.
 */
package com.quatatia.healthscreen

import android.content.Intent
import android.view.View
import android.widget.VideoView
import com.quatatia.healthscreen.broadcast.VideoPlayerActivity
import com.quatatia.healthscreen.configuration.MainActivity
import com.quatatia.healthscreen.interfaces.BootReciever
import com.quatatia.healthscreen.utility.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * This is a getter, so every use returns Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // The manifest's launcher, built after MyApplication ran, shows the pairing screen.
    @Test
    fun launcherShowsPairingScreen() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // asSubclass fails the test with a ClassCastException if the manifest's launcher is not a
        // MainActivity.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(MainActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

        // The launcher is built after application creation, so MyApplication.instance must already
        // be that same application object.
        assertSame(app, MyApplication.instance)
        assertTrue(MyApplication.instance.deviceId.isNotEmpty())
        for (id in listOf(R.id.headerCard, R.id.qrCodeImage, R.id.tvSubMessage, R.id.deviceListCard, R.id.recyclerDevices)) {
            assertNotNull(activity.findViewById<View>(id))
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.headerCard).visibility)
    }

    // The boot broadcast opens the video player, which plays raw/loading behind its image, then hands on
    // to the pairing screen, or to the home screen once an auth_token is saved.
    @Test
    fun bootOpensVideoPlayerThenPairingOrHomeScreen() {
        // Two rounds are run. An empty token must lead to MainActivity and a non-empty token must
        // lead to HomeScreen. Each round overwrites the token before broadcasting.
        for ((token, next) in listOf("" to MainActivity::class.java, "YW5kcm9pZC0xOnB3" to HomeScreen::class.java)) {
            Prefs(app).saveString("auth_token", token)
            // setPackage limits the broadcast to this app's receiver. Idling the looper afterwards
            // delivers it.
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Consumes the started intent, so the second round sees only its own.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)

            val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, started).setup().get()
            val video = shadowOf(player.findViewById<VideoView>(R.id.videoView))
            // The clip is addressed by package name and raw resource id.
            assertEquals("android.resource://${app.packageName}/${R.raw.loading}", video.videoURIString)
            assertEquals(ShadowVideoView.START, video.currentVideoState)
            val loadingImage = player.findViewById<View>(R.id.loadingImage)
            assertEquals(View.VISIBLE, loadingImage.visibility)
            // Calling onPrepared with a null player is enough here; the listener must hide the
            // loading image.
            video.onPreparedListener.onPrepared(null)
            assertEquals(View.GONE, loadingImage.visibility)
            // Completion must start the next screen and finish the player, so it does not stay on
            // the back stack.
            video.onCompletionListener.onCompletion(null)
            assertEquals(next.name, shadowOf(player).nextStartedActivity.component!!.className)
            assertTrue(player.isFinishing)
        }
    }

    @Test
    fun otherBroadcastsOpenNothing() {
        // Calls the receiver directly with an action other than boot completed, which must start
        // no activity.
        BootReciever().onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
