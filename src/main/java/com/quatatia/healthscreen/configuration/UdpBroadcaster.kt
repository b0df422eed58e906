package com.quatatia.healthscreen.configuration

import android.os.Build
import android.util.Log
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

// Announces this device ("<id>|<name>") on the LAN every few seconds, to the UDP address and port
// of the settings healthscreen.lan.address and healthscreen.lan.udpPort.
class UdpBroadcaster(private val myId: String) {

    fun startBroadcasting() {
        val address = System.getProperty("healthscreen.lan.address", "255.255.255.255")
        val port = System.getProperty("healthscreen.lan.udpPort", "8888").toInt()
        Thread {
            val data = "$myId|${Build.MODEL}".toByteArray()
            DatagramSocket().use { socket ->
                socket.broadcast = true
                while (true) {
                    try {
                        socket.send(DatagramPacket(data, data.size, InetAddress.getByName(address), port))
                    } catch (e: IOException) {
                        Log.w("UdpBroadcaster", "Announcement not sent: ${e.message}")
                    }
                    Thread.sleep(5000)
                }
            }
        }.start()
    }
}
