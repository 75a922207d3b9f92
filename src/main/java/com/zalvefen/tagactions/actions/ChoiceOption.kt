package com.zalvefen.tagactions.actions

import org.jetbrains.compose.resources.StringResource

/** A dropdown option: stored [value] + a [label] shown to the user. */
data class ChoiceOption(val value: String, val label: StringResource)
