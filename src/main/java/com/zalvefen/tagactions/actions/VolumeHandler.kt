/*
 * Carries out the volume action. It parses and clamps the level, maps the stream choice to one or
 * more AudioManager streams, then scales the level into each stream's own min–max range and sets
 * it with the system volume UI shown. requirements asks for Do Not Disturb access only for the
 * choices that touch ring or notification streams. Every failure comes back as
 * ActionResult.Failure rather than an exception.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.msg_action_failed
import com.zalvefen.tagactions.resources.result_volume_invalid
import com.zalvefen.tagactions.resources.result_volume_set
import com.zalvefen.tagactions.resources.unknown_error
import kotlin.math.round

/**
 * Sets volume by mapping the 0–99 level onto the stream's own min–max range.
 * Ring, notification and all streams require Do Not Disturb access. Below API 28
 * the stream minimum is taken as 0.
 */
object VolumeHandler : AndroidActionHandler {
    override val action = VolumeAction

    override fun requirements(context: Context, params: Map<String, String>): List<Requirement> =
        when (param(params, VolumeAction.STREAM)) {
            VolumeAction.ALL, VolumeAction.RING, VolumeAction.NOTIFICATION ->
                listOf(Requirements.doNotDisturb(context))
            else -> emptyList()
        }

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        // Non-numeric text fails at once. Numbers out of range are clamped, so 150 becomes 99 and
        // -5 becomes 0.
        val level =
            param(params, VolumeAction.LEVEL).toIntOrNull()?.coerceIn(0, 99)
                ?: return ActionResult.Failure(UiText.Res(Res.string.result_volume_invalid))
        val audio = context.getSystemService(AudioManager::class.java)
            ?: return ActionResult.Failure(UiText.Res(Res.string.unknown_error))
        // Any value not listed below, MEDIA included, resolves to STREAM_MUSIC.
        val streams = when (param(params, VolumeAction.STREAM)) {
            VolumeAction.NOTIFICATION -> listOf(AudioManager.STREAM_NOTIFICATION)
            VolumeAction.RING -> listOf(AudioManager.STREAM_RING)
            VolumeAction.ALARM -> listOf(AudioManager.STREAM_ALARM)
            VolumeAction.CALL -> listOf(AudioManager.STREAM_VOICE_CALL)
            VolumeAction.ALL -> listOf(
                AudioManager.STREAM_MUSIC,
                AudioManager.STREAM_ALARM,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.STREAM_RING,
                AudioManager.STREAM_NOTIFICATION,
            )
            else -> listOf(AudioManager.STREAM_MUSIC)
        }
        return try {
            for (stream in streams) {
                val max = audio.getStreamMaxVolume(stream)
                // getStreamMinVolume exists only from API 28, so older versions assume 0.
                val min =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        audio.getStreamMinVolume(stream)
                    } else {
                        0
                    }
                // Level 0 maps to min and 99 maps to max. For example, level 50 with min 1 and max
                // 15 gives 50/99·14 ≈ 7.07, which rounds to 7, so the target is 8.
                val target = min + round(level / 99.0 * (max - min)).toInt()
                // The clamp keeps the target inside the stream's range even if rounding lands
                // outside it.
                audio.setStreamVolume(
                    stream,
                    target.coerceIn(min, max),
                    AudioManager.FLAG_SHOW_UI,
                )
            }
            // The message reports the clamped 0–99 level, not the per-stream index actually set.
            ActionResult.Success(
                UiText.Res(
                    Res.string.result_volume_set,
                    choiceLabel(VolumeAction.STREAM, params),
                    level,
                )
            )
        } catch (e: SecurityException) {
            // Changing ring or notification volume without Do Not Disturb access can throw
            // SecurityException. The loop then stops, so streams set earlier in ALL mode stay
            // changed.
            ActionResult.Failure(UiText.Res(Res.string.msg_action_failed, UiText.Res(action.name), e.message ?: ""))
        } catch (e: Exception) {
            ActionResult.Failure(UiText.Res(Res.string.msg_action_failed, UiText.Res(action.name), e.message ?: ""))
        }
    }
}
