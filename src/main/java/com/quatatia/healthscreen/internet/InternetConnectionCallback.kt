/*
 * Listener interface with separate hooks for connection gained and connection lost.
 */
package com.quatatia.healthscreen.internet

interface InternetConnectionCallback {
    fun onConnected()
    fun onDisconnected()
}
