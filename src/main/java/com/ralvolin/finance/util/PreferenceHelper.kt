/*
 * Wraps the app's default SharedPreferences with typed getters that supply defaults, and with one
 * setter that chooses the put method by the value's runtime type. Any other non-null value is
 * stored as a Gson JSON string and read back through fromJson, so the writer and reader of a key
 * must agree on its type. Each instance looks up the store lazily on first use, and the companion
 * accessor gives other code direct access to the same store.
 */
package com.ralvolin.finance.util

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.ralvolin.finance.GlobalApp

class PreferenceHelper {

    companion object {

        /**
         * 其他地方也能直接使用
         */
        @JvmStatic
        fun getInstance(): SharedPreferences {
            return PreferenceManager.getDefaultSharedPreferences(GlobalApp.getInstance())
        }
    }

    private val sharedPreferences: SharedPreferences by lazy {
        getInstance()
    }
    /**
     * 使用例子：
     * 1、读取
     * val value = PreferenceHelper().getValue<String>(KEY.TEST_STR)
     * 2、存储
     * PreferenceHelper().setValue(KEY.TEST_STR, "Hello World")
     */

    fun getString(key: String): String {
        // A missing key yields the empty string, so an absent value and a stored "" look the same.
        return sharedPreferences.getString(key, "") ?: ""
    }

    /**
     * With the default of -1, a stored -1 cannot be told apart from a missing key; the same holds
     * for the Float and Long getters.
     */
    fun getInt(key: String, defValue: Int = -1): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    fun getFloat(key: String, defValue: Float = -1f): Float {
        return sharedPreferences.getFloat(key, defValue)
    }

    fun getLong(key: String, defValue: Long = -1L): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    fun getAll(): Map<String, Any?> {
        return sharedPreferences.all
    }

    inline fun <reified T> fromJson(key: String): T {
        // Reads the JSON text that setValue writes for values that are not String, Int, Boolean,
        // Float or Long.
        return Gson().fromJson(getString(key), T::class.java)
    }

    /**
     * Dispatches on the reified type's KClass, so getValue<Int> reaches Int::class and returns
     * getInt with its -1 default.
     */
    inline fun <reified T> getValue(key: String): T {
        @Suppress("UNCHECKED_CAST")
        return when (T::class) {
            String::class -> getString(key) as T
            Int::class -> getInt(key) as T
            Boolean::class -> getBoolean(key) as T
            Float::class -> getFloat(key) as T
            Long::class -> getLong(key) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    fun setValue(key: String, value: Any?) {
        // The put is staged in an editor, and apply() commits it to memory at once while the disk
        // write happens asynchronously.
        sharedPreferences.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> when {
                    // A null value throws instead of removing the key.
                    value == null -> throw UnsupportedOperationException("Not yet implemented")
                    else -> putString(key, Gson().toJson(value))
                }
            }
        }.apply()
    }

}
