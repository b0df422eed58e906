package com.quatatia.healthscreen.configuration

import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkHelper {
    // The first IPv4 address of this device that is not the loopback one, or null when there is none.
    fun getLocalIpAddress(): String? = NetworkInterface.getNetworkInterfaces()?.toList()
        ?.flatMap { it.inetAddresses.toList() }
        ?.firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
}
