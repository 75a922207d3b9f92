/*
 * Tries to launch the nearby-sharing intent through the shared start helper, and opens the general
 * system settings screen when that does not succeed.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_couldnt_open
import com.zalvefen.tagactions.resources.result_opened

object QuickShareHandler : AndroidActionHandler {
    override val action = QuickShareAction
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        // Both messages embed the action's localized name as a nested resource argument.
        val result = context.startForResult(
            Intent("com.google.android.gms.share.NEARBY_SHARING"),
            UiText.Res(Res.string.result_opened, UiText.Res(action.name)),
            UiText.Res(Res.string.result_couldnt_open, UiText.Res(action.name))
        )
        // Only a Success result is returned directly. Any other result, including the helper's own
        // failure text, is dropped in favour of the settings fallback.
        if (result is ActionResult.Success) return result
        // Quick Share couldn't be started; open the system settings instead.
        return context.openSettingsScreen(Settings.ACTION_SETTINGS, action)
    }
}
