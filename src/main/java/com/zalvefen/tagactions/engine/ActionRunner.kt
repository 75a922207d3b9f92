package com.zalvefen.tagactions.engine

import com.zalvefen.tagactions.actions.ActionCatalog
import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.data.TagRepository
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.platform.currentTimeMillis
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.msg_action_failed
import com.zalvefen.tagactions.resources.msg_list_separator
import com.zalvefen.tagactions.resources.msg_missing
import com.zalvefen.tagactions.resources.msg_no_actions
import com.zalvefen.tagactions.resources.msg_not_supported
import com.zalvefen.tagactions.resources.msg_tag_disabled
import com.zalvefen.tagactions.resources.msg_tag_result
import com.zalvefen.tagactions.resources.msg_unknown_action
import com.zalvefen.tagactions.resources.msg_unknown_tag
import com.zalvefen.tagactions.resources.msg_warning
import com.zalvefen.tagactions.resources.unknown_error
import java.util.concurrent.CancellationException

/**
 * Runs the automatic actions assigned to a detected tag.
 */
class ActionRunner(
    private val repository: TagRepository,
    private val executor: ActionExecutor,
) {

    /** What happened for a whole tag. */
    sealed interface Outcome {
        data class Ran(
            val tag: TagMapping,
            val result: ActionResult,
        ) : Outcome

        data class Disabled(val tag: TagMapping) : Outcome
        data class Unknown(val uid: String) : Outcome
    }

    /**
     * Looks the tag up by [uid] and runs its actions in order. An unknown or
     * disabled UID is not a failure — the tag simply does nothing.
     */
    suspend fun run(uid: String, ndefText: String?): Outcome {
        val tag = repository.find(uid) ?: return Outcome.Unknown(uid)
        if (!tag.enabled) return Outcome.Disabled(tag)
        return Outcome.Ran(tag, runMapping(tag, ndefText))
    }

    /**
     * Executes all actions of [tag] once, in order. A failing step does not
     * terminate the chain; the outcome is the combined message, whereby any
     * partial failure escalates the overall result to [ActionResult.Failure].
     */
    suspend fun runMapping(tag: TagMapping, ndefText: String? = null): ActionResult {
        // A tag with no steps counts as a failure and leaves the trigger time unchanged.
        if (tag.steps.isEmpty()) {
            return ActionResult.Failure(UiText.Res(Res.string.msg_no_actions))
        }
        val parts = mutableListOf<UiText>()
        var anyFailed = false

        tag.steps.forEachIndexed { index, step ->
            val number = index + 1
            val action = ActionCatalog.byId(step.actionId)
            if (action == null) {
                anyFailed = true
                // With no catalog entry there is no display name, so the raw id is shown.
                parts += UiText.Res(Res.string.msg_unknown_action, number, step.actionId)
                return@forEachIndexed
            }
            val actionName = UiText.Res(action.name)
            if (!executor.isSupported(action.id)) {
                anyFailed = true
                parts += UiText.Res(Res.string.msg_not_supported, actionName)
                return@forEachIndexed
            }
            val params = substituteNdef(step.params, ndefText)
            // Unmet, non-optional requirements are reported instead of executing the step.
            val missing = executor.requirements(action.id, params).filterNot { it.optional || it.isMet() }
            // The step is skipped, but the chain goes on with the next step.
            if (missing.isNotEmpty()) {
                anyFailed = true
                val labels = missing.map { UiText.Res(it.label) }
                val joined = UiText.Joined(labels, UiText.Res(Res.string.msg_list_separator))
                parts += UiText.Res(Res.string.msg_missing, actionName, joined)
                return@forEachIndexed
            }
            try {
                val result = executor.execute(action.id, params)
                parts += result.message
                if (result is ActionResult.Failure) anyFailed = true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                anyFailed = true
                val reason = e.message?.let { UiText.Raw(it) } ?: UiText.Res(Res.string.unknown_error)
                parts += UiText.Res(Res.string.msg_action_failed, actionName, reason)
            }
        }

        // Recorded even when some steps failed. It is not reached for a tag without steps, nor for
        // unknown or disabled tags.
        repository.markTriggered(tag.uid, currentTimeMillis())
        // With three steps, the message reads "a → b → c".
        val combined = UiText.Joined(parts, UiText.Raw(" → "))
        return if (anyFailed) ActionResult.Failure(combined) else ActionResult.Success(combined)
    }

    companion object {
        /**
         * Matches only "{ndef}" and "{ndef_text}", in any letter case.
         */
        private val NDEF_PLACEHOLDER = Regex("""\{ndef(_text)?\}""", RegexOption.IGNORE_CASE)

        /** Substitutes `{ndef}` (or `{ndef_text}`) with the tag text. */
        fun substituteNdef(params: Map<String, String>, ndefText: String?): Map<String, String> {
            // Null or blank text leaves placeholders such as "{ndef}" in the values unchanged.
            if (ndefText.isNullOrBlank()) return params
            return params.mapValues { (_, v) -> NDEF_PLACEHOLDER.replace(v) { ndefText } }
        }

        /** The message for a tag that ran. A warning is prefixed on failure. */
        fun resultMessage(tagName: String, result: ActionResult): UiText {
            val base = UiText.Res(Res.string.msg_tag_result, tagName, result.message)
            // The warning wraps the full tag message instead of replacing it.
            if (result is ActionResult.Failure) return UiText.Res(Res.string.msg_warning, base)
            return base
        }

        /** The message for a whole outcome. */
        fun outcomeMessage(outcome: Outcome): UiText = when (outcome) {
            is Outcome.Ran -> resultMessage(outcome.tag.name, outcome.result)
            is Outcome.Disabled -> UiText.Res(Res.string.msg_tag_disabled, outcome.tag.name)
            is Outcome.Unknown -> UiText.Res(Res.string.msg_unknown_tag, outcome.uid)
        }
    }
}
