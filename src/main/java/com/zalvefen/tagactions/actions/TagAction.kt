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

/** The subset of [params] to render and run, with visibility predicates applied. */
fun TagAction.visibleParams(values: Map<String, String>): List<ParamSpec> =
    params.filter { it.visibleWhen?.invoke(values) ?: true }

/** The value for [spec], falling back to its default when missing or blank. */
fun Map<String, String>.param(spec: ParamSpec): String = get(spec.key)?.takeIf { it.isNotBlank() } ?: spec.default

/** Key under which a parameter's display name is stored alongside its value. */
fun ParamSpec.nameKey(): String = "${key}_name"

/** The label of the [ParamType.Choice] option currently selected for [this] parameter. */
fun ParamSpec.choiceLabel(params: Map<String, String>): UiText {
    // Blank or missing values become the spec's default, so a blank stored value is never compared
    // against the options.
    val value = params.param(this)
    // Non-Choice parameters have no options, so they always fall through to the raw value.
    val option = (type as? ParamType.Choice)?.options?.firstOrNull { it.value == value }
    // A stored value that matches no option is shown as raw text instead of failing.
    return if (option != null) UiText.Res(option.label) else UiText.Raw(value)
}

/** Human-readable contact for a parameter: the stored name, else the raw value. */
fun ParamSpec.contactDisplay(params: Map<String, String>): String =
    params[nameKey()]?.takeIf { it.isNotBlank() } ?: params.param(this)

/**
 * Call forms of [Map.param], [ParamSpec.choiceLabel] and [ParamSpec.contactDisplay], as most actions
 * and handlers call them. The JVM names keep them apart from the extensions, which compile to the
 * same signatures.
 */
@JvmName("paramOf")
fun param(params: Map<String, String>, spec: ParamSpec): String = params.param(spec)

@JvmName("choiceLabelOf")
fun choiceLabel(spec: ParamSpec, params: Map<String, String>): UiText = spec.choiceLabel(params)

@JvmName("contactDisplayOf")
fun contactDisplay(spec: ParamSpec, params: Map<String, String>): String = spec.contactDisplay(params)
