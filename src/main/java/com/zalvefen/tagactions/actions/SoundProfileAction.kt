/*
 * Declares the ringer action, whose only parameter is a four-way choice stored as one of the
 * string constants below, with vibrate as the default. summary shows the chosen option's label, or
 * the raw stored text when that text matches no option.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.choice_ringer_ring
import com.zalvefen.tagactions.resources.choice_ringer_silent
import com.zalvefen.tagactions.resources.choice_ringer_toggle_silent
import com.zalvefen.tagactions.resources.choice_ringer_vibrate
import com.zalvefen.tagactions.resources.param_ringer_mode
import com.zalvefen.tagactions.resources.action_ringer_desc
import com.zalvefen.tagactions.resources.action_ringer_name
import com.zalvefen.tagactions.resources.summary_ringer

object SoundProfileAction : TagAction(
    id = "sound_profile",
    name = Res.string.action_ringer_name,
    description = Res.string.action_ringer_desc,
) {
    /**
     * Can refer to the constants declared below it because const vals are inlined at compile time,
     * so they are never read before they are initialised.
     */
    val PROFILE = ParamSpec(
        key = "profile",
        label = Res.string.param_ringer_mode,
        type = ParamType.Choice(
            listOf(
                ChoiceOption(NORMAL, Res.string.choice_ringer_ring),
                ChoiceOption(VIBRATE, Res.string.choice_ringer_vibrate),
                ChoiceOption(SILENT, Res.string.choice_ringer_silent),
                ChoiceOption(TOGGLE_SILENT, Res.string.choice_ringer_toggle_silent),
            ),
        ),
        default = VIBRATE,
    )

    const val NORMAL = "normal"
    const val VIBRATE = "vibrate"
    const val SILENT = "silent"
    /**
     * Not a ringer mode itself; SoundProfileHandler resolves it from the current mode when the
     * action runs.
     */
    const val TOGGLE_SILENT = "toggle_silent"

    override val params: List<ParamSpec> get() = listOf(PROFILE)

    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_ringer, choiceLabel(PROFILE, params))
}
