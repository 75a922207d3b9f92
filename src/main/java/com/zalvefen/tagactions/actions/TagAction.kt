package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import org.jetbrains.compose.resources.StringResource

/**
 * Definition of a tag action type. Declares its identity, display
 * resources, and the parameters the user must fill in when configuring it.
 */
abstract class TagAction(
    /** Stable key identifying this action. */
    val id: String,
    val name: StringResource,
    val description: StringResource,
) {
    /** Parameters the user configures for this action. Empty for parameterless actions. */
    open val params: List<ParamSpec> get() = emptyList()

    /** Human-readable line shown for this action; defaults to its name. */
    open fun summary(params: Map<String, String>): UiText = UiText.Res(name)
}
