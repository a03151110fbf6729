/*
 * Keeps optional boolean flags in SharedPreferences, where a missing key stands for null.
 */
package com.bribeno.connectplus.data.repository

import android.content.SharedPreferences
import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class EnvironmentRepositoryImpl(
    private val preferences: SharedPreferences
) : EnvironmentRepository {

    /**
     * The contains check comes first because getBoolean alone returns its false default for a
     * missing key.
     */
    override fun getBoolean(key: String): Boolean? =
        if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    override fun saveBoolean(key: String, value: Boolean?) {
        preferences.edit().apply {
            // Null removes the key, so the next read returns null. apply writes in the background.
            if (value == null) remove(key) else putBoolean(key, value)
        }.apply()
    }
}
