/*
 * Room entity for the scales table, holding each item's link and local download state.
 */
package com.quatatia.healthscreen.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new row starts with downloaded false and no localPath.
 */
@Entity(tableName = "scales")
data class Scales(
    @PrimaryKey(autoGenerate = true) val localId: Int = 0,
    val scaleId: String,
    val name: String,
    val link: String,
    val downloaded: Boolean = false,
    val localPath: String? = null,
    val modifiedAt: String
)
