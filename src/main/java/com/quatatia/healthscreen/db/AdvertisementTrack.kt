/*
 * Room entity for one record of an advertisement id, a time string and a device id.
 */
package com.quatatia.healthscreen.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AdvertisementTrack")
data class AdvertisementTrack(
    @PrimaryKey(autoGenerate = true)
    val localId: Int = 0,
    val advertisementId: String,
    val time: String,
    val deviceId: String
)
