package com.zalvefen.tagactions.actions

import android.content.Context

/**
 * Android implementation of a [TagAction].
 */
interface AndroidActionHandler {
    /**
     * The [TagAction] this handler runs; [execute] reads its params through that action's
     * [ParamSpec]s.
     */
    val action: TagAction
    suspend fun execute(context: Context, params: Map<String, String>): ActionResult

    /**
     * What must be true before [execute] will behave normally. Empty means "always
     * ready" (the default for handlers that don't care).
     */
    fun requirements(context: Context, params: Map<String, String>): List<Requirement> =
        emptyList()
}
