/*
 * Applies the ringer choice through AudioManager. requirements asks for Do Not Disturb access only
 * for the choices that can set silent mode. execute maps the choice to a ringer mode, sets it and
 * reports the mode it applied.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.media.AudioManager
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.choice_ringer_ring
import com.zalvefen.tagactions.resources.choice_ringer_silent
import com.zalvefen.tagactions.resources.choice_ringer_vibrate
import com.zalvefen.tagactions.resources.result_ringer_set

object SoundProfileHandler : AndroidActionHandler {
    override val action = SoundProfileAction

    override fun requirements(context: Context, params: Map<String, String>): List<Requirement> =
        when (param(params, SoundProfileAction.PROFILE)) {
            SoundProfileAction.SILENT, SoundProfileAction.TOGGLE_SILENT ->
                listOf(Requirements.doNotDisturb(context))
            else -> emptyList()
        }

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        val audio = context.getSystemService(AudioManager::class.java)

        // Vibrate and any unrecognised value both give vibrate.
        val mode = when (param(params, SoundProfileAction.PROFILE)) {
            SoundProfileAction.NORMAL -> AudioManager.RINGER_MODE_NORMAL
            SoundProfileAction.SILENT -> AudioManager.RINGER_MODE_SILENT
            // Silent becomes normal; normal or vibrate becomes silent.
            SoundProfileAction.TOGGLE_SILENT ->
                if (audio.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                    AudioManager.RINGER_MODE_NORMAL
                } else {
                    AudioManager.RINGER_MODE_SILENT
                }

            else -> AudioManager.RINGER_MODE_VIBRATE
        }

        audio.ringerMode = mode

        // Labels the mode that was applied, so a toggle reports where it ended up, for example
        // going from silent to ring.
        val label = when (mode) {
            AudioManager.RINGER_MODE_NORMAL -> Res.string.choice_ringer_ring
            AudioManager.RINGER_MODE_SILENT -> Res.string.choice_ringer_silent
            else -> Res.string.choice_ringer_vibrate
        }
        return ActionResult.Success(UiText.Res(Res.string.result_ringer_set, UiText.Res(label)))
    }
}
