/*
 * Switches Bluetooth for the toggle action. isOn reads the adapter state, and setOn either toggles
 * the adapter directly or falls back to the Bluetooth settings screen.
 */
package com.zalvefen.tagactions.actions

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.zalvefen.tagactions.model.UiText

object BluetoothHandler : ToggleHandler(BluetoothAction) {
    override fun requirements(context: Context, params: Map<String, String>) =
        Requirements.bluetooth(context)

    private fun adapter(context: Context) =
        context.getSystemService(BluetoothManager::class.java)?.adapter
    /**
     * A device with no BluetoothManager or no adapter reads as off instead of throwing.
     */
    override suspend fun isOn(context: Context): Boolean = adapter(context)?.isEnabled == true

    override suspend fun setOn(context: Context, on: Boolean): UiText? {
        // Throws IllegalStateException when no adapter exists, even before the API level is
        // checked.
        val adapter = checkNotNull(adapter(context)) { "Bluetooth isn’t supported on this device" }
        // On API 33+ send the user to the Bluetooth settings instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return openSettingsFor(context, Settings.ACTION_BLUETOOTH_SETTINGS)
        // A SecurityException counts the same as a false return, so both take the settings-screen
        // fallback.
        val ok = try {
            if (on) adapter.enable() else adapter.disable()
        } catch (e: SecurityException) {
            false
        }
        return if (ok) null else
            openSettingsFor(context, Settings.ACTION_BLUETOOTH_SETTINGS)
    }
}
