/*
 * Keeps the tag JSON string and two boolean settings in the private "tags" preferences file,
 * serving the string through KeyValueStore.
 */
package com.zalvefen.tagactions.data

import android.content.Context
import androidx.core.content.edit

class SharedPreferencesStore(context: Context) : KeyValueStore {
    private val prefs = context.getSharedPreferences("tags", Context.MODE_PRIVATE)

    /**
     * Returns null until write has stored a value.
     */
    override fun read(): String? = prefs.getString(KEY, null)

    override fun write(value: String) {
        // edit without commit applies asynchronously, so later reads see the value at once while
        // the disk write finishes later.
        prefs.edit { putString(KEY, value) }
    }

    /**
     * Both flags read false until their setter has stored a value.
     */
    fun isSilentScanEnabled(): Boolean = prefs.getBoolean(KEY_SILENT_SCAN, false)

    fun setSilentScanEnabled(enabled: Boolean) {
        prefs.edit { putBoolean(KEY_SILENT_SCAN, enabled) }
    }

    fun isHideUnknownTagMessagesEnabled(): Boolean = prefs.getBoolean(KEY_HIDE_UNKNOWN, false)

    fun setHideUnknownTagMessagesEnabled(enabled: Boolean) {
        prefs.edit { putBoolean(KEY_HIDE_UNKNOWN, enabled) }
    }

    private companion object {
        const val KEY = "tags_json"
        const val KEY_SILENT_SCAN = "silent_scan"
        const val KEY_HIDE_UNKNOWN = "hide_unknown_messages"
    }
}
