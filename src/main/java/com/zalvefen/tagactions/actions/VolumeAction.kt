/*
 * Declares the volume action's two inputs, a stream choice and a numeric level, and builds its
 * summary from them. VolumeHandler reads the same specs and constants to pick AudioManager streams
 * and to scale the level.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_volume_desc
import com.zalvefen.tagactions.resources.action_volume_name
import com.zalvefen.tagactions.resources.choice_volume_alarm
import com.zalvefen.tagactions.resources.choice_volume_all
import com.zalvefen.tagactions.resources.choice_volume_call
import com.zalvefen.tagactions.resources.choice_volume_media
import com.zalvefen.tagactions.resources.choice_volume_notification
import com.zalvefen.tagactions.resources.choice_volume_ring
import com.zalvefen.tagactions.resources.hint_volume_level
import com.zalvefen.tagactions.resources.param_volume_level
import com.zalvefen.tagactions.resources.param_volume_type
import com.zalvefen.tagactions.resources.summary_volume

/**
 * Sets the volume of a chosen stream (or all of them) to a level.
 */
object VolumeAction : TagAction(
    id = "set_volume",
    name = Res.string.action_volume_name,
    description = Res.string.action_volume_desc,
) {
    /**
     * These strings are the stored choice values. VolumeHandler matches on them, and any value it
     * does not list falls back to the media stream, so changing one silently redirects it there.
     */
    const val MEDIA = "media"
    const val ALARM = "alarm"
    const val CALL = "call"
    const val RING = "ring"
    const val NOTIFICATION = "notification"
    const val ALL = "all"

    val STREAM = ParamSpec(
        "stream_type", Res.string.param_volume_type,
        ParamType.Choice(
            listOf(
                ChoiceOption(MEDIA, Res.string.choice_volume_media),
                ChoiceOption(ALARM, Res.string.choice_volume_alarm),
                ChoiceOption(CALL, Res.string.choice_volume_call),
                ChoiceOption(RING, Res.string.choice_volume_ring),
                ChoiceOption(NOTIFICATION, Res.string.choice_volume_notification),
                ChoiceOption(ALL, Res.string.choice_volume_all),
            )
        ),
        default = MEDIA,
    )
    /**
     * The default is the string "50" because parameters are stored as text. VolumeHandler parses
     * it, clamps it to 0–99, and fails on non-numeric input.
     */
    val LEVEL = ParamSpec(
        "volume_level", Res.string.param_volume_level, ParamType.Number,
        default = "50", hint = Res.string.hint_volume_level,
    )

    /**
     * The getter builds a new list on each read, with the stream first and the level second.
     */
    override val params: List<ParamSpec>
        get() = listOf(STREAM, LEVEL)

    /**
     * The summary shows the stream's choice label and the raw level text.
     */
    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_volume, choiceLabel(STREAM, params), param(params, LEVEL))
}
