/*
 * Reads and changes Wi-Fi state through the WifiManager from the application context, and reports
 * the state as off when no manager is available. From API 29 setOn does not switch Wi-Fi itself;
 * it opens the Wi-Fi settings screen and returns openSettingsFor's result. Earlier versions call
 * the deprecated setter directly and return null.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import com.zalvefen.tagactions.model.UiText

/**
 * Toggles Wi-Fi. Below API 29 this calls [WifiManager.setWifiEnabled] directly;
 * from API 29 it opens the Wi-Fi settings instead.
 */
object WifiHandler : ToggleHandler(WifiAction) {
    /**
     * The result is nullable, so isOn reads a missing manager as off and setOn skips the call.
     */
    private fun wifi(context: Context): WifiManager? =
        context.applicationContext.getSystemService(WifiManager::class.java)

    override suspend fun isOn(context: Context): Boolean = wifi(context)?.isWifiEnabled == true

    override suspend fun setOn(context: Context, on: Boolean): UiText? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openSettingsFor(context, Settings.ACTION_WIFI_SETTINGS)
        } else {
            @Suppress("DEPRECATION")
            wifi(context)?.setWifiEnabled(on)
            // The boolean from setWifiEnabled is dropped, so this branch returns null whether or
            // not the change took effect.
            null
        }
}
