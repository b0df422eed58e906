package com.quatatia.healthscreen.model

// The value stored at CONFIG/<androidId>: the id an admin assigns to the device.
class EmployeeInfo {
    var deviceID: String? = null
}
