/*
 * Runs the cast action by handing ACTION_CAST_SETTINGS and this action to openSettingsScreen;
 * params are ignored.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.provider.Settings

object CastHandler : AndroidActionHandler {
    override val action = CastAction
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult =
        context.openSettingsScreen(Settings.ACTION_CAST_SETTINGS, action)

}
