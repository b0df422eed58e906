package com.quatatia.healthscreen.configuration

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ServerSocket
import java.net.Socket

// Takes one-line messages from DirectMessenger on the TCP port of healthscreen.lan.tcpPort. Each
// message is handed on with its still open socket, whose writer the receiver answers with.
class MessageServer {

    fun startServer(onMessage: (msg: String, senderIp: String, socket: Socket, writer: PrintWriter) -> Unit) {
        val port = System.getProperty("healthscreen.lan.tcpPort", "9999").toInt()
        Thread {
            try {
                ServerSocket(port).use { server ->
                    while (true) {
                        val socket = server.accept()
                        val msg = BufferedReader(InputStreamReader(socket.getInputStream())).readLine()
                        if (msg == null) {
                            socket.close()
                            continue
                        }
                        onMessage(msg, socket.inetAddress.hostAddress ?: "", socket, PrintWriter(socket.getOutputStream(), true))
                    }
                }
            } catch (e: IOException) {
                Log.e("MessageServer", "Server stopped: ${e.message}")
            }
        }.start()
    }
}
