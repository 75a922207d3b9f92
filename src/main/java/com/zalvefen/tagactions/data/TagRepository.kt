/*
 * Keeps tag mappings in memory as an observable list and mirrors every change to a key-value store
 * as JSON. On construction, load decodes stored records through StoredTag into TagMapping, and a
 * missing or undecodable value gives an empty list. upsert, delete and markTriggered each hand a
 * list transform to mutate, which applies it to the flow and then writes the whole updated list.
 * Readers observe tags or call find against the current snapshot.
 */
package com.zalvefen.tagactions.data

import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.TagMapping
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Tag mappings repository. A [StateFlow] holds the current list; every
 * mutation is a synchronized read-modify-write persisted to the [KeyValueStore].
 */
class TagRepository(private val store: KeyValueStore) {

    /**
     * ignoreUnknownKeys and coerceInputValues let records with extra keys, or nulls in defaulted
     * fields, still decode instead of dropping to the empty-list fallback in load.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        coerceInputValues = true
    }

    /**
     * load runs once during construction, so the store is read on the constructing thread.
     */
    private val _tags = MutableStateFlow<List<TagMapping>>(load())
    val tags: StateFlow<List<TagMapping>> = _tags.asStateFlow()

    /**
     * Returns the first match, and upsert removes any entry with the same uid before appending.
     */
    fun find(uid: String): TagMapping? = _tags.value.firstOrNull { it.uid == uid }

    // keep sorted by name for a stable list order
    fun upsert(tag: TagMapping) = mutate { list ->
        (list.filterNot { t -> t.uid == tag.uid } + tag).sortedBy { it.name.lowercase() }
    }

    fun delete(uid: String) = mutate { it.filterNot { t -> t.uid == uid } }

    /**
     * An unknown uid leaves the list unchanged but still rewrites the store.
     */
    fun markTriggered(uid: String, timeMillis: Long) = mutate {
        it.map { t -> if (t.uid == uid) t.copy(lastTriggered = timeMillis) else t }
    }

    @Synchronized
    private fun mutate(transform: (List<TagMapping>) -> List<TagMapping>) {
        // The flow updates before the write, so collectors can see a list not yet persisted.
        val updated = _tags.updateAndGet { transform(it) }
        store.write(json.encodeToString(ListSerializer(StoredTag.serializer()), updated.map { StoredTag.from(it) }))
    }

    private fun load(): List<TagMapping> {
        val raw = store.read() ?: return emptyList()
        return try {
            json.decodeFromString(ListSerializer(StoredTag.serializer()), raw).map { it.toMapping() }
        } catch (_: Exception) {
            // Unreadable store: start with an empty list.
            emptyList()
        }
    }

    /**
     * Stored shape. Writes both the [steps] list and the first step's
     * single-action fields; a record without `steps` is turned into a
     * one-step mapping on load.
     */
    @Serializable
    private data class StoredTag(
        val uid: String,
        val name: String = "",
        val enabled: Boolean = true,
        val lastTriggered: Long = 0L,
        val steps: List<ActionStep> = emptyList(),
        val actionId: String = "",
        val params: Map<String, String> = emptyMap(),
    ) {
        fun toMapping(): TagMapping {
            val resolved = when {
                steps.isNotEmpty() -> steps
                actionId.isNotBlank() -> listOf(ActionStep(actionId, params))
                else -> emptyList()
            }
            return TagMapping(uid, name, resolved, enabled, lastTriggered)
        }

        companion object {
            /**
             * A tag with steps [A, B] stores A's actionId and params, and a tag with no steps
             * stores an empty actionId and an empty map.
             */
            fun from(tag: TagMapping) = StoredTag(
                uid = tag.uid,
                name = tag.name,
                enabled = tag.enabled,
                lastTriggered = tag.lastTriggered,
                steps = tag.steps,
                actionId = tag.steps.firstOrNull()?.actionId.orEmpty(),
                params = tag.steps.firstOrNull()?.params ?: emptyMap(),
            )
        }
    }
}
