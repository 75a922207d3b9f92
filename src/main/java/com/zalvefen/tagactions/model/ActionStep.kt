package com.zalvefen.tagactions.model

import kotlinx.serialization.Serializable

/**
 * One step: an action plus the parameter values that were entered for it.
 */
@Serializable
data class ActionStep(
    val actionId: String,
    val params: Map<String, String> = emptyMap(),
)
