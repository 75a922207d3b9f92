package com.zalvefen.tagactions.actions

import android.content.Context
import android.content.Intent

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_opened_settings_for
import com.zalvefen.tagactions.resources.result_toggle_off
import com.zalvefen.tagactions.resources.result_toggle_on

/**
 * Shared scaffolding for single-bit toggles: resolve the target bit from `mode`, call the setter
 * and report. Subclasses implement only the state mechanics.
 */
abstract class ToggleHandler(final override val action: ToggleTagAction) : AndroidActionHandler {
    abstract suspend fun isOn(context: Context): Boolean

    /** Set the state and optionally return a specific success [UiText]. */
    abstract suspend fun setOn(context: Context, on: Boolean): UiText?

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        // Unknown values fall to toggle, and isOn is read only in that case.
        val on = when (params.param(ToggleTagAction.MODE)) {
            "on" -> true
            "off" -> false
            else -> !isOn(context) // "toggle"
        }
        // A message from setOn wins, for example when it opened settings instead of switching.
        val message = setOn(context, on) ?: UiText.Res(
            if (on) Res.string.result_toggle_on else Res.string.result_toggle_off,
            UiText.Res(action.name),
        )
        return ActionResult.Success(message)
    }

    /**
     * Returns a message for setOn to pass back, so execute still reports Success.
     */
    protected fun openSettingsFor(context: Context, settingsAction: String): UiText {
        // The context may not be an Activity, so the settings screen starts in a new task.
        context.startActivity(Intent(settingsAction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return UiText.Res(Res.string.result_opened_settings_for, UiText.Res(action.name))
    }
}
