/*
 * Provides the base for actions that switch one setting on, off or between the two. Every such
 * action exposes the mode choice first, followed by any subclass parameters. Its summary combines
 * the action name with the selected mode label, and ToggleHandler reads the same MODE spec to
 * decide the target state.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.mode_off
import com.zalvefen.tagactions.resources.mode_on
import com.zalvefen.tagactions.resources.mode_toggle
import com.zalvefen.tagactions.resources.param_when_scanned
import com.zalvefen.tagactions.resources.summary_toggle

import org.jetbrains.compose.resources.StringResource

/** A single-bit setting switched on, off or toggled according to its `mode` parameter. */
abstract class ToggleTagAction(
    id: String,
    name: StringResource,
    description: StringResource,
) : TagAction(id, name, description) {
    /**
     * Defaults to no extra parameters; subclasses override it to append parameters after MODE.
     */
    open val extraParams: List<ParamSpec> get() = emptyList()

    /**
     * Final so that MODE always comes first and no subclass can drop it.
     */
    final override val params: List<ParamSpec> get() = listOf(MODE) + extraParams

    /**
     * The mode label comes from MODE.choiceLabel, so the summary shows the option's label, not its
     * raw value.
     */
    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_toggle, UiText.Res(name), MODE.choiceLabel(params))

    companion object {
        // Defaults to "toggle"; ToggleHandler treats any value other than "on" or "off" as a flip
        // of the current state.
        val MODE = ParamSpec(
            "mode",
            Res.string.param_when_scanned,
            ParamType.Choice(
                listOf(
                    ChoiceOption(value = "toggle", label = Res.string.mode_toggle),
                    ChoiceOption(value = "on", label = Res.string.mode_on),
                    ChoiceOption(value = "off", label = Res.string.mode_off),
                ),
            ),
            default = "toggle",
        )
    }
}
