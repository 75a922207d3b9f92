/*
 * Turns background tag handling on or off by enabling or disabling the NfcDispatchActivity
 * component. It also starts or stops TagActionsBackgroundService to match. setEnabled writes the
 * component state first, then syncServiceState reads it back through isEnabled to choose start or
 * stop.
 */
package com.zalvefen.tagactions.data

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.zalvefen.tagactions.nfc.NfcDispatchActivity
import com.zalvefen.tagactions.services.TagActionsBackgroundService

object BackgroundMode {
    private fun component(context: Context): ComponentName =
        ComponentName(context, NfcDispatchActivity::class.java)

    fun isEnabled(context: Context): Boolean {
        val state = context.packageManager.getComponentEnabledSetting(component(context))
        // A component whose state was never set reports DEFAULT, and this check counts that as
        // enabled.
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
    }

    fun setEnabled(context: Context, enabled: Boolean) {
        val newState = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // DONT_KILL_APP keeps the app's process alive while the component setting changes.
        context.packageManager.setComponentEnabledSetting(component(context), newState, PackageManager.DONT_KILL_APP)
        syncServiceState(context)
    }

    fun syncServiceState(context: Context) {
        if (isEnabled(context)) {
            TagActionsBackgroundService.start(context)
        } else {
            TagActionsBackgroundService.stop(context)
        }
    }
}
