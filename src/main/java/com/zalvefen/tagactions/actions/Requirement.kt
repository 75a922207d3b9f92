package com.zalvefen.tagactions.actions

import org.jetbrains.compose.resources.StringResource

/**
 * A precondition an action needs before it can work.
 * [label] is always a localized [StringResource].
 */
class Requirement(
    val id: String,
    val label: StringResource,
    val runtimePermissions: List<String> = emptyList(),
    val settingsAction: String? = null,
    val optional: Boolean = false,
    val isMet: () -> Boolean,
) {
    /**
     * True when a permission can be requested or a settings screen opened; otherwise the app
     * offers no way to grant it.
     */
    val canGrant: Boolean get() = runtimePermissions.isNotEmpty() || settingsAction != null
}
