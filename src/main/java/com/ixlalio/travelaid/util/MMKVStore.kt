/*
 * The app's key-value store. Every repository reads and writes through it, each call with a
 * default for a missing key. Values live in the platform's SharedPreferences, set up once by init
 * from the Application class. A Double is kept as the raw bits of a Long.
 */
package com.ixlalio.travelaid.util

import android.content.Context
import android.content.SharedPreferences

object MMKVStore {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("travelaid_store", Context.MODE_PRIVATE)
    }

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getDouble(key: String, default: Double): Double =
        if (prefs.contains(key)) Double.fromBits(prefs.getLong(key, 0L)) else default
    fun putDouble(key: String, value: Double) = prefs.edit().putLong(key, value.toRawBits()).apply()

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
