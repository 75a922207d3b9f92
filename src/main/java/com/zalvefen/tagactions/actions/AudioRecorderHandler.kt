/*
 * Runs the audio-recorder action by building a RECORD_SOUND_ACTION intent from MediaStore and
 * passing it to startForResult. Any exception thrown on the way becomes a Failure that carries the
 * exception message, or an empty string when it has none.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_no_recorder
import com.zalvefen.tagactions.resources.result_recorder_failed
import com.zalvefen.tagactions.resources.result_recorder_opened

object AudioRecorderHandler : AndroidActionHandler {
    override val action = AudioRecorderAction
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult = try {
            val intent = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
            // The opened text and the no-recorder text both go to startForResult, which picks the
            // result. The params map is never read.
            context.startForResult(intent, UiText.Res(Res.string.result_recorder_opened), UiText.Res(Res.string.result_no_recorder))
        } catch (e: Exception) {
            ActionResult.Failure(UiText.Res(Res.string.result_recorder_failed, e.message.orEmpty()))
        }
}
