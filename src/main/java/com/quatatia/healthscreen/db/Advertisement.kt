/*
 * Room entity for the "advertisement" table, keyed by adidId, with a non-unique index on filePath
 * so several rows may share one path.
 */
package com.quatatia.healthscreen.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "advertisement",
    indices = [Index(value = ["filePath"], unique = false)]
)
data class Advertisement(
    @PrimaryKey
    val adidId: String,

    val aid:String,
    val name: String,

    val adLink:String,
    val adidName:String,

    val filePath: String? = null,

    val orderNumber: Int? = null,
    val toShow: Boolean
)
