package com.zalvefen.tagactions.actions

import org.jetbrains.compose.resources.StringResource

/** One editable parameter of a configured action. All user-facing strings are localized resources. */
data class ParamSpec(
    val key: String,
    val label: StringResource,
    val type: ParamType,
    val default: String = "",
    val required: Boolean = true,
    val hint: StringResource? = null,
    val visibleWhen: ((Map<String, String>) -> Boolean)? = null,
)
