/*
 * Runs the hotspot action by passing the tethering settings action string to openSettingsScreen
 * and returning its result.
 */
package com.zalvefen.tagactions.actions

import android.content.Context

/**
 * Opens the tethering / hotspot settings screen.
 */
object HotspotHandler : AndroidActionHandler {
    override val action = HotspotAction

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult =
        context.openSettingsScreen("android.settings.TETHER_SETTINGS", action)
}
