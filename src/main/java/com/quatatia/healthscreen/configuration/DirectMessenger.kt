package com.quatatia.healthscreen.configuration

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.Socket

// Sends one line to the MessageServer at ip (port of healthscreen.lan.tcpPort) and waits for its
// answer: "ACK:<message>" calls onSuccess with the address that confirmed, anything else onFailure.
class DirectMessenger {

    fun sendMessage(ip: String, message: String, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        val port = System.getProperty("healthscreen.lan.tcpPort", "9999").toInt()
        Thread {
            try {
                Socket(ip, port).use { socket ->
                    PrintWriter(socket.getOutputStream(), true).println(message)
                    val answer = BufferedReader(InputStreamReader(socket.getInputStream())).readLine()
                    if (answer == "ACK:$message") onSuccess(ip) else onFailure()
                }
            } catch (e: IOException) {
                Log.e("DirectMessenger", "Sending to $ip failed: ${e.message}")
                onFailure()
            }
        }.start()
    }
}
