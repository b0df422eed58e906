/*
 * Holds a user id with a device id and a device name, none of them nullable.
 */
package com.quatatia.healthscreen.models

data class User(
    val id: String,
    val cDeviceId: String,
    val cDeviceName: String
)
