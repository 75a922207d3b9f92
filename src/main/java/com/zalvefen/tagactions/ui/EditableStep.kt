/*
 * Holds one editor step as Compose snapshot state, so changes to the action id or to any parameter
 * entry are observed by composition; the constructor's map is copied into a new state map.
 */
package com.zalvefen.tagactions.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalvefen.tagactions.actions.ActionCatalog
import com.zalvefen.tagactions.actions.TagAction

/** Mutable view of one configured step in the editor. */
class EditableStep(
    val id: Long,
    actionId: String,
    params: Map<String, String>,
) {
    var actionId by mutableStateOf(actionId)
    val params: SnapshotStateMap<String, String> = mutableStateMapOf<String, String>().apply { putAll(params) }

    /**
     * Looked up again on every read from the current actionId; it is null whenever the catalog
     * lookup returns null.
     */
    val action: TagAction? get() = ActionCatalog.byId(actionId)
}
