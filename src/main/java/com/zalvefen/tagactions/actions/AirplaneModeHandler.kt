package com.zalvefen.tagactions.actions

import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.zalvefen.tagactions.model.UiText

/**
 * Toggles airplane mode via `Settings.Global` + the airplane broadcast; without secure-settings
 * access it opens the airplane mode settings screen instead.
 */
object AirplaneModeHandler : ToggleHandler(AirplaneModeAction) {

    /**
     * A missing setting reads as 0, which counts as off.
     */
    override suspend fun isOn(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    override suspend fun setOn(context: Context, on: Boolean): UiText? {
        // Without secure-settings access, the settings screen's message is returned instead.
        if (!hasSecureSettings(context)) {
            return openSettingsFor(context, Settings.ACTION_AIRPLANE_MODE_SETTINGS)
        }
        Settings.Global.putInt(
            context.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
            if (on) 1 else 0,
        )
        // Announces the change, with the new value in the "state" extra.
        try {
            context.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on))
        } catch (e: SecurityException) {
            // Only system apps may send this broadcast; the written setting stands.
        }
        // Null means success with no message.
        return null
    }
}
