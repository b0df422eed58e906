/*
 * Reads and writes strings in one private shared-preferences file.
 */
package com.quatatia.healthscreen.utility

import android.content.Context

class Prefs(context: Context) {
    private val preferences = context.getSharedPreferences("HealthScreenPrefs", Context.MODE_PRIVATE)

    /**
     * A missing key, or a stored null, gives defValue.
     */
    fun getString(key: String, defValue: String = ""): String = preferences.getString(key, defValue) ?: defValue

    /**
     * apply() updates memory at once and writes to disk later.
     */
    fun saveString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
