/*
 * Renders the editing screen for one tag draft that AppViewModel holds under a string key.
 * TagEditorPane looks the draft up and shows an app bar. Its navigation button discards the draft,
 * and its save button closes the pane only when the save succeeds. Below the bar it shows either a
 * placeholder or a scrollable EditorForm. EditorForm edits the draft's properties in place and
 * hands each step to StepCard, while NdefCard offers writing text to the scanned tag. Requirement
 * lists and their met checks are recomputed whenever the platform's refresh tick changes, and
 * validation messages appear only once the draft's showErrors flag is set.
 */
package com.zalvefen.tagactions.ui.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvefen.tagactions.actions.Requirement
import com.zalvefen.tagactions.actions.TagAction
import com.zalvefen.tagactions.actions.visibleParams
import com.zalvefen.tagactions.model.asString
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_label
import com.zalvefen.tagactions.resources.action_unavailable_here
import com.zalvefen.tagactions.resources.add_step
import com.zalvefen.tagactions.resources.back
import com.zalvefen.tagactions.resources.close
import com.zalvefen.tagactions.resources.delete_step
import com.zalvefen.tagactions.resources.delete_tag
import com.zalvefen.tagactions.resources.detail_missing
import com.zalvefen.tagactions.resources.editor_edit
import com.zalvefen.tagactions.resources.editor_new
import com.zalvefen.tagactions.resources.enabled_label
import com.zalvefen.tagactions.resources.err_required
import com.zalvefen.tagactions.resources.manual_uid_label
import com.zalvefen.tagactions.resources.manual_uid_placeholder
import com.zalvefen.tagactions.resources.move_down
import com.zalvefen.tagactions.resources.move_up
import com.zalvefen.tagactions.resources.name_label
import com.zalvefen.tagactions.resources.name_placeholder
import com.zalvefen.tagactions.resources.ndef_capacity
import com.zalvefen.tagactions.resources.ndef_current
import com.zalvefen.tagactions.resources.ndef_hold_tag
import com.zalvefen.tagactions.resources.ndef_text_label
import com.zalvefen.tagactions.resources.ndef_text_placeholder
import com.zalvefen.tagactions.resources.ndef_tip
import com.zalvefen.tagactions.resources.ndef_title
import com.zalvefen.tagactions.resources.ndef_write
import com.zalvefen.tagactions.resources.random_uid_warning
import com.zalvefen.tagactions.resources.save
import com.zalvefen.tagactions.resources.sequence_header
import com.zalvefen.tagactions.resources.step_label
import com.zalvefen.tagactions.resources.uid_line
import com.zalvefen.tagactions.ui.AppViewModel
import com.zalvefen.tagactions.ui.EditableStep
import com.zalvefen.tagactions.ui.EditorDraft
import com.zalvefen.tagactions.ui.components.RequirementRow
import org.jetbrains.compose.resources.stringResource

/**
 * Editor UI for one tag: the app bar (back/close, title, save) and the draft form.
 * [singlePane] selects a back arrow instead of a close icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TagEditorPane(
    viewModel: AppViewModel,
    draftKey: String,
    singlePane: Boolean,
    snackbarHostState: SnackbarHostState?,
    grant: (Requirement) -> Unit,
    onClose: () -> Unit,
) {
    // The lookup runs again only when draftKey changes, so every recomposition reuses the same
    // draft object that the form below mutates in place. A null result means there is no draft for
    // the key, and the placeholder is shown instead of the form.
    val draft = remember(draftKey) { viewModel.draftFor(draftKey) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(
                            if (draft?.isNew == true) Res.string.editor_new else Res.string.editor_edit,
                        ),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { viewModel.discard(draftKey); onClose() }) {
                        // Both icons sit on the same handler, which discards the draft before
                        // calling onClose, so leaving through the navigation button never saves.
                        if (singlePane) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.back))
                        } else {
                            Icon(Icons.Filled.Close, stringResource(Res.string.close))
                        }
                    }
                },
                actions = {
                    if (draft != null) {
                        // The save button exists only when a draft was found. onClose runs only if
                        // save returns true, so a failed save leaves the editor open on the same
                        // draft.
                        TextButton(
                            onClick = { if (viewModel.save(draftKey)) onClose() },
                        ) {
                            Text(stringResource(Res.string.save))
                        }
                    }
                },
            )
        },
        snackbarHost = { if (snackbarHostState != null) SnackbarHost(snackbarHostState) },
    ) { padding ->
        if (draft == null) {
            // This placeholder appears when draftFor returned null, and only the back or close
            // action remains available.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(Res.string.detail_missing),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        } else {
            // widthIn comes before fillMaxWidth, so the form fills narrow panes but stops at 720dp
            // on wide ones. For example, in a 1000dp pane it is 720dp wide and centred by
            // TopCenter, with 16dp of horizontal padding inside that width.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopCenter,
            ) {
                // onDeleted is the same onClose callback, so after a delete the pane closes
                // without going through discard.
                EditorForm(
                    viewModel = viewModel,
                    draftKey = draftKey,
                    draft = draft,
                    grant = grant,
                    onDeleted = onClose,
                    modifier = Modifier
                        .widthIn(max = 720.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            }
        }
    }
}

/**
 * Lays out the draft's fields from top to bottom, reading and writing draft properties directly,
 * so every keystroke or toggle changes the draft at once. Saving or discarding is left to the app
 * bar, which acts on the same draftKey.
 */
@Composable
private fun EditorForm(
    viewModel: AppViewModel,
    draftKey: String,
    draft: EditorDraft,
    grant: (Requirement) -> Unit,
    onDeleted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val platform = viewModel.platform
    // Each tick re-runs the requirement lookups and their isMet() checks below.
    val refreshTicksState = platform.refreshTicks.collectAsStateWithLifecycle()
    // This is a snapshot taken once per draftKey and passed to uidError. UIDs that appear
    // elsewhere while this editor stays open are not seen until the key changes.
    val existingUids = remember(draftKey) { viewModel.existingUids() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(4.dp))

        // Manual entry vs identifying/scanned tag.
        if (draft.isManual && draft.isNew) {
            // The UID error is computed only after showErrors is set, so the field is not marked
            // red while the user is still typing. A non-null result is a string resource that is
            // shown as supporting text.
            val uidError = if (draft.showErrors) draft.uidError(existingUids) else null
            OutlinedTextField(
                value = draft.uidInput,
                onValueChange = { draft.uidInput = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily.Monospace),
                label = { Text(stringResource(Res.string.manual_uid_label)) },
                placeholder = { Text(stringResource(Res.string.manual_uid_placeholder)) },
                supportingText = uidError?.let { err ->
                    { Text(stringResource(err)) }
                },
                isError = uidError != null,
                singleLine = true,
            )
        } else {
            // Existing tags and tags that were not entered manually show their UID read-only. The
            // tag's tech list is appended on a second line only when it is non-empty, and when
            // scanned is null only the UID line appears.
            val sub = draft.scanned?.techs ?: ""
            Text(
                stringResource(Res.string.uid_line, draft.original.uid) + if (sub.isNotEmpty()) "\n$sub" else "",
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // The warning appears only when a scanned tag reports a random UID; a null scanned value
        // shows nothing.
        if (draft.scanned?.randomUid == true) {
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer,
                ),
            ) {
                Text(
                    stringResource(Res.string.random_uid_warning),
                    modifier = Modifier.padding(12.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                )
            }
        }

        // The required-name error uses isBlank, so a name of only spaces such as "  " is flagged
        // once showErrors is set, just like an empty one.
        OutlinedTextField(
            value = draft.name,
            onValueChange = { draft.name = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(Res.string.name_label)) },
            placeholder = { Text(stringResource(Res.string.name_placeholder)) },
            isError = draft.showErrors && draft.name.isBlank(),
            supportingText = if (draft.showErrors && draft.name.isBlank()) {
                { Text(stringResource(Res.string.err_required)) }
            } else {
                null
            },
            singleLine = true,
        )

        // NDEF writing is offered only for tags that were not entered manually.
        if (!draft.isManual) {
            // The write is requested by draftKey rather than by passing the draft, and the view
            // model resolves which draft and tag to write.
            NdefCard(
                draft = draft,
                onWrite = { viewModel.writeNdef(draftKey) },
            )
        }

        // Action chain.
        Text(
            stringResource(Res.string.sequence_header, draft.steps.size),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleSmall,
        )
        // key(step.id) ties each StepCard's remembered values to its step rather than its
        // position. Without it, moving or deleting a step could hand one step's cached
        // requirements or met flags to another.
        draft.steps.forEachIndexed { index, step ->
            key(step.id) {
                // The requirements are cached on the action id, on a copy of the params made with
                // toMap so they compare by content, and on the refresh tick. A change to any of
                // these recomputes them. isSupported is not cached and is re-evaluated on every
                // recomposition.
                StepCard(
                    draft = draft,
                    step = step,
                    index = index,
                    supportedActions = viewModel.supportedActions,
                    isSupported = platform.executor.isSupported(step.actionId),
                    requirements = remember(step.actionId, step.params.toMap(), refreshTicksState.value) {
                        platform.executor.requirements(step.actionId, step.params.toMap())
                    },
                    refreshTick = refreshTicksState.value,
                    grant = grant,
                )
            }
        }

        // The new step built by draft.newStep is appended at the end of the list, so it becomes
        // the last StepCard.
        OutlinedButton(
            onClick = { draft.steps.add(draft.newStep()) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(Res.string.add_step))
        }

        // The label's weight of 1f takes the remaining width, which pushes the switch to the end
        // of the row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(Res.string.enabled_label), modifier = Modifier.weight(1f))
            Switch(
                checked = draft.enabled,
                onCheckedChange = { draft.enabled = it },
            )
        }

        // Deleting is offered only for drafts that are not new. It deletes by key and then closes
        // at once, with no confirmation step.
        if (!draft.isNew) {
            TextButton(
                onClick = { viewModel.delete(draftKey); onDeleted() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            ) {
                Text(
                    stringResource(Res.string.delete_tag),
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
        // This spacer keeps the last control clear of the bottom edge of the scroll area.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * NDEF text write card for the scanned tag. The write button needs a writable tag,
 * non-blank text and no write in progress.
 */
@Composable
private fun NdefCard(
    draft: EditorDraft,
    onWrite: () -> Unit,
) {
    // scanned may be null. In that case the capacity and current-text lines are skipped, and
    // because writer is then null too, the hold-tag hint shows and the write button stays
    // disabled.
    val tag = draft.scanned
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
        ),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(Res.string.ndef_title), style = MaterialTheme.typography.titleSmall)
            tag?.ndefCapacityBytes?.let {
                Text(stringResource(Res.string.ndef_capacity, it), style = MaterialTheme.typography.bodySmall)
            }
            tag?.ndefText?.let {
                Text(stringResource(Res.string.ndef_current, it), style = MaterialTheme.typography.bodySmall)
            }
            OutlinedTextField(
                value = draft.ndefTextToWrite,
                onValueChange = { draft.ndefTextToWrite = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(Res.string.ndef_text_label)) },
                placeholder = { Text(stringResource(Res.string.ndef_text_placeholder)) },
                supportingText = { Text(stringResource(Res.string.ndef_tip)) },
                singleLine = true,
            )
            // The hint tracks the same writer check as the button below, so it is visible exactly
            // when a missing writer is what keeps the button disabled.
            if (tag?.writer == null) {
                Text(stringResource(Res.string.ndef_hold_tag), style = MaterialTheme.typography.bodySmall)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // All three conditions must hold. For example, with a writer present but the text
                // set to " ", the button is disabled, and while ndefWriting is true a second write
                // cannot be started.
                Button(
                    onClick = onWrite,
                    enabled = tag?.writer != null && draft.ndefTextToWrite.isNotBlank() && !draft.ndefWriting,
                ) {
                    Text(stringResource(Res.string.ndef_write))
                }
                // The spinner and the result message are independent, so both can show at once if
                // a message remains from an earlier write.
                if (draft.ndefWriting) {
                    Spacer(Modifier.width(12.dp))
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                }
                // asString turns the stored message into display text, and the row shows the
                // message until the draft clears ndefWriteMessage.
                draft.ndefWriteMessage?.let {
                    Spacer(Modifier.width(8.dp))
                    Text(it.asString(), style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

/**
 * Draws one step: a numbered header with reorder and delete buttons, an action picker, the
 * action's description and parameter fields, and one requirement row per requirement. It changes
 * draft.steps and the step's fields directly. refreshTick is passed in so that each requirement's
 * isMet result is re-checked whenever the tick changes.
 */
@Composable
private fun StepCard(
    draft: EditorDraft,
    step: EditableStep,
    index: Int,
    supportedActions: List<TagAction>,
    isSupported: Boolean,
    requirements: List<Requirement>,
    refreshTick: Int,
    grant: (Requirement) -> Unit,
) {
    val action = step.action
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(Res.string.step_label, index + 1),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                )
                // With three steps, the first gets down and delete, the middle gets up, down and
                // delete, and the last gets up and delete. Each move swaps through draft.moveStep
                // using the current index.
                if (index > 0) {
                    IconButton(onClick = { draft.moveStep(index, index - 1) }) {
                        Icon(Icons.Filled.ArrowUpward, stringResource(Res.string.move_up))
                    }
                }
                if (index < draft.steps.lastIndex) {
                    IconButton(onClick = { draft.moveStep(index, index + 1) }) {
                        Icon(Icons.Filled.ArrowDownward, stringResource(Res.string.move_down))
                    }
                }
                // Delete is hidden for a lone step, so this card can never empty the list. Removal
                // is by step object, not by index.
                if (draft.steps.size > 1) {
                    IconButton(onClick = { draft.steps.remove(step) }) {
                        Icon(Icons.Filled.Close, stringResource(Res.string.delete_step))
                    }
                }
            }

            // Action picker: the supported actions plus the step's current action.
            val choices = (supportedActions + listOfNotNull(action)).distinct()
            // The step's own action is added to the choices and duplicates are removed, so the
            // current selection still appears even when it is not in supportedActions. If
            // step.action is null, none of the options carries step.actionId.
            ChoiceField(
                label = stringResource(Res.string.action_label),
                options = choices.map { it.id to stringResource(it.name) },
                selected = step.actionId,
                onSelect = { step.actionId = it },
            )

            // The description, the availability warning and the parameter fields all need a
            // resolved action. Steps with an unknown action id show only the picker and the
            // requirement rows.
            if (action != null) {
                Text(
                    stringResource(action.description),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // An unsupported action stays selectable and editable; this only adds the
                // error-coloured notice.
                if (!isSupported) {
                    Text(
                        stringResource(Res.string.action_unavailable_here),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // visibleParams receives the step's current params, so which fields appear can
                // change as other values are edited. Field errors are requested only once
                // showErrors is set.
                action.visibleParams(step.params).forEach { p ->
                    ParamField(
                        spec = p,
                        value = draft.valueOf(step, p),
                        values = step.params,
                        error = if (draft.showErrors) draft.errorFor(step, p) else null,
                    )
                }
            }

            // One permission row per requirement of this step.
            requirements.forEach { r ->
                val met = remember(r, refreshTick) { r.isMet() }
                // met is cached on the requirement and the tick, so each new refresh tick re-runs
                // isMet and the row's state can change without any edit to the step.
                RequirementRow(requirement = r, isMet = met, onGrant = grant)
            }
        }
    }
}
