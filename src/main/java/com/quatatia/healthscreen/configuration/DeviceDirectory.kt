package com.quatatia.healthscreen.configuration

import com.quatatia.healthscreen.MyApplication
import com.quatatia.healthscreen.models.DeviceInfo

// The devices found on the LAN, keyed by device id. The map is MyApplication's, which
// getDeviceList() reads as well; the listener thread writes it while the screen reads it.
object DeviceDirectory {
    private val devices get() = MyApplication.instance.devices

    fun addDevice(device: DeviceInfo) = synchronized(this) { devices[device.deviceId] = device }

    fun removeDevice(deviceId: String) = synchronized(this) { devices.remove(deviceId) }

    fun getAllDevices(): List<DeviceInfo> = synchronized(this) { devices.values.toList() }
}
