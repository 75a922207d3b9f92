/*
 * Sends one media key press, picked from the stored command, to the system audio service and
 * reports whether dispatching it threw.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_media_failed
import com.zalvefen.tagactions.resources.result_media_sent

object PlayMusicHandler : AndroidActionHandler {
    override val action = PlayMusicAction
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        val command = param(params, PlayMusicAction.COMMAND)
        // Any value other than the four explicit keys maps to the play/pause toggle key, including
        // "play_pause" itself and any unknown string.
        val keyCode = when (command) {
            "play" -> KeyEvent.KEYCODE_MEDIA_PLAY
            "pause" -> KeyEvent.KEYCODE_MEDIA_PAUSE
            "next" -> KeyEvent.KEYCODE_MEDIA_NEXT
            "previous" -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
            else -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        }
        return try {
            val am = context.getSystemService(AudioManager::class.java)
            // A key press is a down event followed by an up event with the same key code, so both
            // are sent in that order.
            am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            ActionResult.Success(UiText.Res(Res.string.result_media_sent))
        } catch (e: Exception) {
            // If the exception has no message, the failure text gets an empty argument.
            ActionResult.Failure(UiText.Res(Res.string.result_media_failed, e.message ?: ""))
        }
    }
}
