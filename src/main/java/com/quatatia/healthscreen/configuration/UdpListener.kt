/*
 * Runs one background thread that reads announcement datagrams, skips this device's own and
 * malformed ones, stores the rest in DeviceDirectory and then calls onUpdate.
 */
package com.quatatia.healthscreen.configuration

import android.util.Log
import com.quatatia.healthscreen.MyApplication
import com.quatatia.healthscreen.models.DeviceInfo
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket

// Receives the announcements of UdpBroadcaster on the port of healthscreen.lan.udpPort and keeps
// the other devices in DeviceDirectory, each with the address its announcement came from.
class UdpListener {

    /**
     * onUpdate runs on the listener thread, once per stored announcement, not on the main thread.
     */
    fun startListening(onUpdate: () -> Unit) {
        val port = System.getProperty("healthscreen.lan.udpPort", "8888").toInt()
        Thread {
            try {
                DatagramSocket(port).use { socket ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val packet = DatagramPacket(buffer, buffer.size)
                        socket.receive(packet)
                        // limit = 2 keeps later bars in the name: "a1|Tab|X" gives id "a1" and
                        // name "Tab|X".
                        val parts = String(packet.data, 0, packet.length).split("|", limit = 2)
                        if (parts.size < 2 || parts[0] == MyApplication.instance.deviceId) continue
                        // Keyed by id, so each repeated announcement replaces the entry and a
                        // changed address wins.
                        DeviceDirectory.addDevice(DeviceInfo(parts[0], packet.address.hostAddress ?: "", parts[1]))
                        onUpdate()
                    }
                }
            } catch (e: IOException) {
                // A socket error, such as the port already being in use, ends listening for good.
                Log.e("UdpListener", "Listening stopped: ${e.message}")
            }
        }.start()
    }
}
