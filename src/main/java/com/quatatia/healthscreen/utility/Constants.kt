/*
 * Helpers for hashing text and for the date and time strings the app stores.
 */
package com.quatatia.healthscreen.utility

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Constants {
    /**
     * Lowercase hex with two digits per byte, so always 32 characters; Kotlin encodes the text as
     * UTF-8 first.
     */
    fun GenerateMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    // Day-month-year, the format UserRepository queries TodaysDate with.
    fun getCurrentDateTime(): String = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())

    /**
     * Fixed at GMT+05:30 whatever the device's own time zone is.
     */
    fun getCurrentTimeInGMT530(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT+05:30") }.format(Date())

    /**
     * Computed anew on every read; the JvmName lets Java call it as currentTimeInGMT530().
     */
    val currentTimeInGMT530: String @JvmName("currentTimeInGMT530") get() = getCurrentTimeInGMT530()
}
