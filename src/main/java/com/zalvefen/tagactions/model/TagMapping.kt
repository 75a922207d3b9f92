/*
 * Holds one serializable mapping from a uid and name to a list of action steps.
 */
package com.zalvefen.tagactions.model

import kotlinx.serialization.Serializable

/**
 * When steps, enabled or lastTriggered are missing from the input, they decode to empty, true and
 * 0.
 */
@Serializable
data class TagMapping(
    val uid: String,
    val name: String,
    val steps: List<ActionStep> = emptyList(),
    val enabled: Boolean = true,
    val lastTriggered: Long = 0L
)
