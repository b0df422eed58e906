/*
 * Groups a device identifier, an IP and a device name, all as non-null strings.
 */
package com.quatatia.healthscreen.models

data class DeviceInfo(
    val deviceId:String,
    val ip:String,
    val deviceName:String
)
