/*
 * Declares the media-control action with a single choice parameter and builds its summary from the
 * chosen command.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_media_desc
import com.zalvefen.tagactions.resources.action_media_name
import com.zalvefen.tagactions.resources.choice_media_next
import com.zalvefen.tagactions.resources.choice_media_pause
import com.zalvefen.tagactions.resources.choice_media_play
import com.zalvefen.tagactions.resources.choice_media_play_pause
import com.zalvefen.tagactions.resources.choice_media_previous
import com.zalvefen.tagactions.resources.param_media_command
import com.zalvefen.tagactions.resources.summary_media

object PlayMusicAction : TagAction(
    id = "play_music",
    name = Res.string.action_media_name,
    description = Res.string.action_media_desc,
) {
    /**
     * These option keys are the exact strings PlayMusicHandler matches on. A key renamed here but
     * not in the handler falls through to the handler's play-pause branch, which also matches this
     * default.
     */
    val COMMAND = ParamSpec(
        "command", Res.string.param_media_command, ParamType.Choice(
            listOf(
                ChoiceOption("play_pause", Res.string.choice_media_play_pause),
                ChoiceOption("play", Res.string.choice_media_play),
                ChoiceOption("pause", Res.string.choice_media_pause),
                ChoiceOption("next", Res.string.choice_media_next),
                ChoiceOption("previous", Res.string.choice_media_previous),
            )
        ), default = "play_pause"
    )
    /**
     * COMMAND is the only entry, so this action exposes exactly one editable parameter.
     */
    override val params = listOf(COMMAND)
    /**
     * Passes the command spec and the stored params to choiceLabel and uses its result as the
     * summary's format argument.
     */
    override fun summary(params: Map<String, String>) =
        UiText.Res(Res.string.summary_media, choiceLabel(COMMAND, params))
}
