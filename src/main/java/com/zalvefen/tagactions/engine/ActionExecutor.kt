package com.zalvefen.tagactions.engine

import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.actions.Requirement

/**
 * Executes the native side of an action and reports what it needs in order to
 * run.
 */
interface ActionExecutor {

    /** Whether this executor has an implementation for [actionId]. */
    fun isSupported(actionId: String): Boolean

    /**
     * The runtime requirements of [actionId] for the given (already
     * NDEF-substituted) [params]. The runner reports unmet, non-optional
     * entries and does not execute.
     */
    fun requirements(actionId: String, params: Map<String, String>): List<Requirement>

    /** Executes the action. [params] is the NDEF-substituted value map. */
    suspend fun execute(actionId: String, params: Map<String, String>): ActionResult
}
