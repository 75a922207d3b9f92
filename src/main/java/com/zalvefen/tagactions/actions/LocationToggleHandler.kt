package com.zalvefen.tagactions.actions

import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.zalvefen.tagactions.model.UiText

/**
 * Switches location services via the `Settings.Secure` location mode; without secure-settings
 * access it opens the location settings screen instead.
 */
object LocationToggleHandler : ToggleHandler(LocationToggleAction) {

    /**
     * A missing LocationManager reads as off.
     */
    override suspend fun isOn(context: Context): Boolean =
        context.getSystemService(LocationManager::class.java)
            ?.let { LocationManagerCompat.isLocationEnabled(it) } == true

    override suspend fun setOn(context: Context, on: Boolean): UiText? {
        if (!hasSecureSettings(context)) {
            return openSettingsFor(context, Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }
        // The system derives the enabled state from this mode, so no broadcast is needed.
        @Suppress("DEPRECATION")
        Settings.Secure.putInt(
            context.contentResolver,
            Settings.Secure.LOCATION_MODE,
            if (on) Settings.Secure.LOCATION_MODE_HIGH_ACCURACY else Settings.Secure.LOCATION_MODE_OFF,
        )
        return null
    }
}
