/*
 * Holds the editing state for one tag mapping as Compose snapshot state and turns it back into a
 * mapping. Steps are seeded from the original. errorFor checks each visible parameter, and
 * hasErrors combines those results with the name and UID checks. build copies the original and
 * replaces only uid, name, steps and enabled, so every other field carries over.
 */
package com.zalvefen.tagactions.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalvefen.tagactions.actions.ParamSpec
import com.zalvefen.tagactions.actions.ParamType
import com.zalvefen.tagactions.actions.nameKey
import com.zalvefen.tagactions.actions.visibleParams
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.ScannedTag
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.err_email
import com.zalvefen.tagactions.resources.err_number
import com.zalvefen.tagactions.resources.err_required
import com.zalvefen.tagactions.resources.err_url
import com.zalvefen.tagactions.resources.manual_uid_error
import com.zalvefen.tagactions.resources.manual_uid_exists
import com.zalvefen.tagactions.util.normalizeUid
import org.jetbrains.compose.resources.StringResource

/**
 * Mutable editor state for a [TagMapping]. Kept as snapshot state holders
 * while editing; converted to the immutable [TagMapping] by [build].
 */
class EditorDraft(
    val original: TagMapping,
    val isNew: Boolean,
    val isManual: Boolean,
    private val defaultActionId: String,
    scanned: ScannedTag?,
) {
    var uidInput by mutableStateOf(original.uid)
    var name by mutableStateOf(original.name)
    var enabled by mutableStateOf(original.enabled)
    var showErrors by mutableStateOf(false)

    var scanned by mutableStateOf(scanned)
    var ndefTextToWrite by mutableStateOf(scanned?.ndefText ?: "")
    var ndefWriteMessage by mutableStateOf<UiText?>(null)
    var ndefWriting by mutableStateOf(false)

    /**
     * Shared by the initial seeding and newStep, so step ids stay unique within this draft. It is
     * declared before steps because the steps initializer calls newStep.
     */
    private var nextStepId = 0L
    val steps: SnapshotStateList<EditableStep> = mutableStateListOf<EditableStep>().apply {
        // A mapping with no steps starts with one step using defaultActionId, so the editor opens
        // with at least one step.
        if (original.steps.isEmpty()) {
            add(newStep())
        } else {
            original.steps.forEach { add(EditableStep(nextStepId++, it.actionId, it.params)) }
        }
    }

    fun newStep() = EditableStep(nextStepId++, defaultActionId, emptyMap())

    fun moveStep(from: Int, to: Int) {
        // Out-of-range indices are ignored. The item is removed first and then inserted at to, so
        // moving 0 to 2 in [A,B,C] gives [B,C,A].
        if (from in steps.indices && to in steps.indices) steps.add(to, steps.removeAt(from))
    }

    fun attachScan(tag: ScannedTag) {
        // Only the first scan pre-fills the NDEF text, and only when the field is still empty;
        // later scans replace scanned but keep the text.
        if (scanned == null && ndefTextToWrite.isEmpty()) {
            ndefTextToWrite = tag.ndefText ?: ""
        }
        scanned = tag
    }

    fun valueOf(step: EditableStep, spec: ParamSpec): String =
        step.params[spec.key] ?: spec.default

    /**
     * Checks the trimmed value, or the spec default, and returns the first failing rule's message;
     * an empty optional value passes.
     */
    fun errorFor(step: EditableStep, spec: ParamSpec): StringResource? {
        val value = valueOf(step, spec).trim()
        if (spec.required && value.isEmpty()) return Res.string.err_required
        if (value.isEmpty()) return null
        // Skip format checks while an `{ndef` placeholder is present.
        if (value.contains("{ndef", ignoreCase = true)) return null
        when (spec.type) {
            ParamType.Email -> if ('@' !in value) return Res.string.err_email
            ParamType.Number -> {
                val n = value.toDoubleOrNull()
                // Non-numeric and negative values fail: "2.5" passes, while "-1" and "abc" fail.
                if (n == null || n < 0.0) return Res.string.err_number
            }
            ParamType.Url -> if (!(value.startsWith("http://") || value.startsWith("https://"))) {
                return Res.string.err_url
            }
            else -> Unit
        }
        return null
    }

    /** UID error, only checked when creating a manual mapping. */
    fun uidError(existingUids: Set<String>): StringResource? {
        // Drafts that are not both manual and new keep their UID, so they report no UID error.
        if (!isManual || !isNew) return null
        val normalized = normalizeUid(uidInput)
        return when {
            normalized == null -> Res.string.manual_uid_error
            normalized in existingUids -> Res.string.manual_uid_exists
            else -> null
        }
    }

    /** True when the name, the UID or any visible step parameter is invalid. */
    fun hasErrors(existingUids: Set<String>): Boolean =
        name.isBlank() ||
            uidError(existingUids) != null ||
            steps.any { step ->
                step.action?.visibleParams(step.params)?.any { errorFor(step, it) != null } == true
            }

    fun build(): TagMapping {
        // A new manual UID is stored normalized, falling back to the trimmed input if it does not
        // normalize; other drafts keep the original UID.
        val uid = if (isManual && isNew) normalizeUid(uidInput) ?: uidInput.trim() else original.uid
        // Steps whose action id does not resolve are dropped, and only visible parameters are
        // saved, so values of hidden parameters are discarded.
        val actionSteps = steps.mapNotNull { step ->
            val action = step.action ?: return@mapNotNull null
            val map = mutableMapOf<String, String>()
            action.visibleParams(step.params).forEach { spec ->
                map[spec.key] = valueOf(step, spec).trim()
                // Contact pick stores the display name alongside the phone
                if (spec.type == ParamType.ContactPhone) {
                    // The name entry is copied as stored, with no trimming and no default.
                    step.params[spec.nameKey()]?.let { map[spec.nameKey()] = it }
                }
            }
            ActionStep(actionId = action.id, params = map)
        }
        return original.copy(
            uid = uid,
            name = name.trim(),
            steps = actionSteps,
            enabled = enabled,
        )
    }
}
