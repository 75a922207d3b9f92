package com.zalvefen.tagactions.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvefen.tagactions.actions.ActionCatalog
import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.actions.TagAction
import com.zalvefen.tagactions.engine.ActionRunner
import com.zalvefen.tagactions.model.ScannedTag
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.platform.PlatformServices
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.msg_deleted
import com.zalvefen.tagactions.resources.msg_saved
import com.zalvefen.tagactions.resources.ndef_write_failed
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * UI state shared by the Tags and Settings screens: learning, the editor drafts keyed by the
 * editor's content key, and the messages shown in the snackbar. Collects [PlatformServices.scans]
 * for as long as it lives.
 */
class AppViewModel(val platform: PlatformServices) : ViewModel() {

    private val runner = ActionRunner(platform.repository, platform.executor)

    val tags: StateFlow<List<TagMapping>> = platform.repository.tags

    private val _learning = MutableStateFlow(false)
    val learning: StateFlow<Boolean> = _learning.asStateFlow()

    /** The editor key the Tags screen should open next, until [consumePendingEditor]. */
    private val _pendingEditor = MutableStateFlow<String?>(null)
    val pendingEditor: StateFlow<String?> = _pendingEditor.asStateFlow()

    /**
     * Buffered, so messages sent while no one collects (during a configuration change) wait for
     * the next collector instead of being lost.
     */
    private val _messages = Channel<UiText>(Channel.BUFFERED)
    val messages: Flow<UiText> = _messages.receiveAsFlow()

    /** The catalog's actions this platform can execute, in catalog order. */
    val supportedActions: List<TagAction> =
        ActionCatalog.all.filter { platform.executor.isSupported(it.id) }

    /**
     * Drafts outlive the editor's composition (and configuration changes); each is dropped by
     * save, discard or delete.
     */
    private val drafts = mutableMapOf<String, EditorDraft>()

    /** The key of the editor currently on screen, or null. */
    private var shownEditor: String? = null

    private var manualDrafts = 0

    init {
        viewModelScope.launch {
            platform.scans.collect { onScan(it) }
        }
    }

    fun toggleLearning() {
        _learning.update { !it }
    }

    /**
     * Opens the editor on a new draft whose uid is typed in. The key cannot be a uid, since
     * normalized uids hold only hex digits and colons.
     */
    fun addManualTag() {
        val key = "manual-${++manualDrafts}"
        drafts[key] = newDraft(TagMapping(uid = "", name = ""), isNew = true, isManual = true, scanned = null)
        _pendingEditor.value = key
    }

    fun consumePendingEditor() {
        _pendingEditor.value = null
    }

    fun onEditorShown(key: String?) {
        shownEditor = key
    }

    /** Re-reads platform state after the user granted a requirement. */
    fun refresh() {
        platform.requestRefresh()
    }

    fun runNow(mapping: TagMapping) {
        viewModelScope.launch {
            val result = runner.runMapping(mapping)
            _messages.trySend(ActionRunner.resultMessage(mapping.name, result))
        }
    }

    fun setEnabled(mapping: TagMapping, enabled: Boolean) {
        // The stored copy is updated, so a lastTriggered newer than the card's mapping is kept.
        val current = platform.repository.find(mapping.uid) ?: mapping
        platform.repository.upsert(current.copy(enabled = enabled))
    }

    fun existingUids(): Set<String> = tags.value.map { it.uid }.toSet()

    /**
     * The draft for [key], made from the saved mapping with that uid on first request. Null when
     * there is neither a draft nor a saved mapping.
     */
    fun draftFor(key: String): EditorDraft? {
        drafts[key]?.let { return it }
        val saved = platform.repository.find(key) ?: return null
        return newDraft(saved, isNew = false, isManual = platform.supportsManualTagEntry, scanned = null)
            .also { drafts[key] = it }
    }

    /** Saves the draft, or marks its errors and returns false while it has any. */
    fun save(key: String): Boolean {
        val draft = drafts[key] ?: return false
        if (draft.hasErrors(existingUids())) {
            draft.showErrors = true
            return false
        }
        val built = draft.build()
        // A run while the editor was open may have moved lastTriggered on.
        val stored = platform.repository.find(built.uid)
        platform.repository.upsert(if (stored != null) built.copy(lastTriggered = stored.lastTriggered) else built)
        drafts.remove(key)
        _messages.trySend(UiText.Res(Res.string.msg_saved, built.name))
        return true
    }

    fun discard(key: String) {
        drafts.remove(key)
    }

    fun delete(key: String) {
        val draft = drafts.remove(key)
        val uid = draft?.original?.uid ?: key
        val name = platform.repository.find(uid)?.name ?: draft?.original?.name ?: uid
        platform.repository.delete(uid)
        _messages.trySend(UiText.Res(Res.string.msg_deleted, name))
    }

    /** Writes the draft's NDEF text through the scanned tag's writer; the result stays on the draft. */
    fun writeNdef(key: String) {
        val draft = drafts[key] ?: return
        val writer = draft.scanned?.writer ?: return
        if (draft.ndefWriting) return
        draft.ndefWriting = true
        draft.ndefWriteMessage = null
        viewModelScope.launch {
            val result = try {
                writer.write(draft.ndefTextToWrite)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ActionResult.Failure(UiText.Res(Res.string.ndef_write_failed, e.message ?: e.toString()))
            } finally {
                draft.ndefWriting = false
            }
            draft.ndefWriteMessage = result.message
        }
    }

    /**
     * While learning, a scan ends learning and opens its editor. A scan of the tag whose editor is
     * shown goes to that draft. Any other scan runs the tag.
     */
    private fun onScan(tag: ScannedTag) {
        if (_learning.value) {
            _learning.value = false
            val draft = drafts[tag.uid]
            if (draft != null) {
                draft.attachScan(tag)
            } else {
                val saved = platform.repository.find(tag.uid)
                drafts[tag.uid] = newDraft(
                    saved ?: TagMapping(uid = tag.uid, name = ""),
                    isNew = saved == null,
                    isManual = false,
                    scanned = tag,
                )
            }
            _pendingEditor.value = tag.uid
            return
        }
        val shownDraft = if (shownEditor == tag.uid) drafts[tag.uid] else null
        if (shownDraft != null) {
            shownDraft.attachScan(tag)
            return
        }
        // Each run gets its own coroutine, so a long step (a delay) does not hold up later scans.
        viewModelScope.launch {
            val message = try {
                val outcome = runner.run(tag.uid, tag.ndefText)
                // Only unknown-tag messages can be hidden by the setting.
                if (outcome is ActionRunner.Outcome.Unknown && platform.hideUnknownTagMessagesEnabled.value) {
                    return@launch
                }
                ActionRunner.outcomeMessage(outcome)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                UiText.Raw(e.message ?: e.javaClass.simpleName)
            }
            _messages.trySend(message)
        }
    }

    private fun newDraft(
        mapping: TagMapping,
        isNew: Boolean,
        isManual: Boolean,
        scanned: ScannedTag?,
    ) = EditorDraft(
        original = mapping,
        isNew = isNew,
        isManual = isManual,
        defaultActionId = supportedActions.firstOrNull()?.id ?: ActionCatalog.all.first().id,
        scanned = scanned,
    )
}
