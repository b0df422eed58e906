package com.quatatia.healthscreen.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single stored auth token row that AppDatabase lists among its entities.
 */
@Entity(tableName = "auth_token")
data class AuthToken(
    @PrimaryKey val id: Int = 1,
    val token: String
)
