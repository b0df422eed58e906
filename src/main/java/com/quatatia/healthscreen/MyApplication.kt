/*
 * Keeps process-wide objects (a lazily opened Room database and its repository, a map of devices,
 * the device's ANDROID_ID and local IP) and reports this device's presence to Firebase Realtime
 * Database under DeviceStatus/<DeviceID>. onCreate publishes the static instance, sets up
 * text-to-speech and prefs, then registers the application as a process lifecycle observer. When
 * the app comes to the foreground it writes status "Online" and records firstSeen once through a
 * transaction. When it goes to the background it writes status "Offline" and a lastSeen timestamp.
 * Both callbacks depend on prefs being set first and on a non-empty "DeviceID" preference.
 */
package com.quatatia.healthscreen

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.quatatia.healthscreen.configuration.NetworkHelper
import com.quatatia.healthscreen.db.AppDatabase
import com.quatatia.healthscreen.db.UserRepository
import com.quatatia.healthscreen.models.DeviceInfo
import com.quatatia.healthscreen.utility.Prefs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.TextToSpeechHelper

class MyApplication : Application(), LifecycleObserver {

    /**
     * Opened on first access only; because repository reads database.userDao(), the first use of
     * repository also opens the database.
     */
    val database by lazy { AppDatabase.getInstance(this) }
    val repository by lazy { UserRepository(database.userDao()) }
    /**
     * Keyed by string; getDeviceList hands out a copy of its values.
     */
    val devices: MutableMap<String, DeviceInfo> = mutableMapOf()

    private lateinit var prefs: Prefs

    /**
     * Set in onCreate and again by init; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String
    var ip: String = ""

    companion object {
        /**
         * Assigned at the start of onCreate so code without a Context can reach the application;
         * reading it earlier throws.
         */
        lateinit var instance: MyApplication
            private set
    }
    override fun onCreate() {
        super.onCreate()
        instance = this
        TextToSpeechHelper.initialize(this)
        // prefs is assigned before the observer is registered, since both lifecycle callbacks read
        // it.
        prefs = Prefs(applicationContext)



        // Register lifecycle observer for app foreground/background events
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, so these fire for the whole app and not for each screen.
        processLifecycle.addObserver(this)

        // Get device ID
        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // Get IP address
        ip = NetworkHelper.getLocalIpAddress() ?: "0.0.0.0"
        println("@@##ip $ip")
    }

    // Lifecycle method for when app moves to the foreground
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {


        // The Firebase key comes from the "DeviceID" preference, not from the deviceId field; an
        // empty preference skips every write.
        if (prefs.getString("DeviceID", "") != null) {

            if (prefs.getString("DeviceID", "") != "") {
                val statusDatabase = FirebaseDatabase.getInstance().getReference("DeviceStatus")

                // Set user status to 'online'
                val userStatusRef = statusDatabase.child(prefs.getString("DeviceID", "")).child("status")
                // setValue has no completion listener, so a failed write is not reported here.
                userStatusRef.setValue("Online")
                val calendar = Calendar.getInstance()

                val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                val currentDateTime = dateFormat.format(calendar.time)


                // Called on every foreground event, but the transaction only writes firstSeen the
                // first time for a given DeviceID.
                saveFirstSeen(prefs.getString("DeviceID", ""))

            }
        }
    }

    // Lifecycle method for when app moves to the background
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {

        // Same guard as the foreground path: no DeviceID preference means no status is written.
        if (prefs.getString("DeviceID", "") != null) {

            if (prefs.getString("DeviceID", "") != "") {
                // Get a reference to the Firebase database node for your user
                val statusDatabase = FirebaseDatabase.getInstance().getReference("DeviceStatus")
                val lastSeenStatus = FirebaseDatabase.getInstance().getReference("DeviceStatus")
                val sycstatus = FirebaseDatabase.getInstance().getReference("DeviceStatus")
                // Set user status to 'offline'
                val userStatusRef = statusDatabase.child(prefs.getString("DeviceID", "")).child("status")
                // lastSeen holds the time the app last left the foreground, in the pattern
                // dd-MM-yyyy HH:mm:ss and the device's default locale.
                val userLastSeen = lastSeenStatus.child(prefs.getString("DeviceID", "")).child("lastSeen")
                val userSyc = sycstatus.child(prefs.getString("DeviceID", "")).child("syc")
                userStatusRef.setValue("Offline")

                val calendar = Calendar.getInstance()

                val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                val currentDateTime = dateFormat.format(calendar.time)
                userLastSeen.setValue(currentDateTime)

            }
        }

    }
    /**
     * The timestamp is formatted once before the transaction, so every retry of doTransaction
     * writes the same string.
     */
    fun saveFirstSeen(deviceID: String) {
        // Get a reference to the value you want to check
        val calendar = Calendar.getInstance()

        val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        val currentDateTime = dateFormat.format(calendar.time)
        val myRef = FirebaseDatabase.getInstance().getReference("DeviceStatus").child(deviceID).child("firstSeen")

        myRef.runTransaction(object : Transaction.Handler {
            // Firebase may first call this with a null local value when it has no cached data; if
            // the server already holds firstSeen, it calls again with that value and the abort
            // branch runs.
            override fun doTransaction(mutableData: MutableData): Transaction.Result {
                // Check if the value already exists
                if (mutableData.value == null) {
                    // Set the value if it doesn't exist
                    mutableData.value = currentDateTime
                    return Transaction.success(mutableData)
                } else {
                    // Abort without changing the value if it already exists
                    return Transaction.abort()
                }
            }

            // An abort gives committed false with a null error, which ends in the "already exists"
            // branch.
            override fun onComplete(databaseError: DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {
                if (committed) {
                    Log.d("Firebase", "Value set successfully")
                } else if (databaseError != null) {
                    Log.d("Firebase", "Transaction failed: ${databaseError.message}")
                } else {
                    Log.d("Firebase", "Value already exists")
                }
            }
        })
    }

    /**
     * Returns a snapshot list, so later changes to devices are not reflected in it.
     */
    fun getDeviceList(): List<DeviceInfo> {
        return devices.values.toList()
    }

    /**
     * Repeats the ANDROID_ID and IP lookups with the given context and overwrites whatever
     * onCreate stored.
     */
    fun init(context: Context) {
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        ip = NetworkHelper.getLocalIpAddress() ?: "0.0.0.0"
    }


}
