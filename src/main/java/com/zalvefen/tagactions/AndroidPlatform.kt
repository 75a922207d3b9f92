/*
 * Bridges Android to the shared PlatformServices contract by exposing NFC availability, scanned
 * tags and user settings as flows. Each flow is seeded at construction from the NFC adapter,
 * SharedPreferencesStore or BackgroundMode. Setters write the persistent value first and then
 * publish it, and the silent-scan, hide-unknown and refresh paths also bump refreshTicks so
 * observers know to re-read. The activity side is expected to hand discovered tags to
 * onTagDiscovered, which converts them and pushes them into scans.
 */
package com.zalvefen.tagactions

import android.Manifest
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.provider.Settings

import com.zalvefen.tagactions.actions.AndroidActionExecutor
import com.zalvefen.tagactions.actions.Requirement
import com.zalvefen.tagactions.actions.Requirements
import com.zalvefen.tagactions.data.BackgroundMode
import com.zalvefen.tagactions.data.SharedPreferencesStore
import com.zalvefen.tagactions.data.TagRepository
import com.zalvefen.tagactions.engine.ActionExecutor
import com.zalvefen.tagactions.model.NfcState
import com.zalvefen.tagactions.model.ScannedTag
import com.zalvefen.tagactions.nfc.TagUtils
import com.zalvefen.tagactions.platform.PlatformServices
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.req_notifications

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Android implementation of [PlatformServices].
 *
 * Owns the NFC adapter, the persisted repository, and the flow of scanned tags.
 */
class AndroidPlatform(private val app: Application) : PlatformServices {

    /**
     * Null on devices without NFC hardware, which readNfcState reports as Unsupported; this must
     * be declared above _nfcState, because a property initialised later would still be null when
     * readNfcState runs.
     */
    val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(app)

    private val store = SharedPreferencesStore(app)
    /**
     * The repository wraps the same store instance that the silent-scan and hide-unknown setters
     * write to.
     */
    override val repository: TagRepository = TagRepository(store)
    override val executor: ActionExecutor = AndroidActionExecutor(app)

    /**
     * Captures the NFC state only once here; later changes made in system settings show up only
     * after requestRefresh.
     */
    private val _nfcState = MutableStateFlow(readNfcState())
    override val nfcState: StateFlow<NfcState> = _nfcState.asStateFlow()

    /**
     * With the default overflow policy, tryEmit succeeds while up to 8 tags are waiting for a slow
     * collector, and returns false once all 8 slots are full; with no replay, a tag emitted while
     * nobody collects is dropped.
     */
    private val _scans = MutableSharedFlow<ScannedTag>(extraBufferCapacity = 8)
    override val scans: Flow<ScannedTag> = _scans.asSharedFlow()

    override val supportsBackgroundMode: Boolean = true

    /**
     * Read once here; requestRefresh re-reads it in case the mode changed outside this class.
     */
    private val _backgroundEnabled = MutableStateFlow(BackgroundMode.isEnabled(app))
    override val backgroundEnabled: StateFlow<Boolean> = _backgroundEnabled.asStateFlow()

    // Read synchronously from the store at construction.
    private val _silentScanEnabled = MutableStateFlow(store.isSilentScanEnabled())
    override val silentScanEnabled: StateFlow<Boolean> = _silentScanEnabled.asStateFlow()

    private val _hideUnknownTagMessagesEnabled =
        MutableStateFlow(store.isHideUnknownTagMessagesEnabled())
    override val hideUnknownTagMessagesEnabled: StateFlow<Boolean> =
        _hideUnknownTagMessagesEnabled.asStateFlow()

    /**
     * The notification permission is requested at runtime only from API 33 (TIRAMISU), so older
     * devices get no background requirements.
     */
    override val backgroundRequirements: List<Requirement> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Requirements.permission(
                    app,
                    "notifications",
                    Res.string.req_notifications,
                    listOf(Manifest.permission.POST_NOTIFICATIONS),
                    true,
                ),
            )
        } else {
            emptyList()
        }

    /**
     * A StateFlow skips values equal to the current one, so an ever-growing counter forces every
     * refresh to reach collectors, for example 0 to 1 to 2.
     */
    private val _refreshTicks = MutableStateFlow(0)
    override val refreshTicks: StateFlow<Int> = _refreshTicks.asStateFlow()

    /**
     * runCatching absorbs a lookup failure and the elvis covers a null versionName, so the result
     * is an empty string in either case.
     */
    override val appVersion: String =
        runCatching { app.packageManager.getPackageInfo(app.packageName, 0).versionName }.getOrNull() ?: ""

    override val supportsManualTagEntry: Boolean = false

    override val storageDescription: String? = null

    /**
     * Persist before publishing, so a collector reacting to the new value already sees it in the
     * store.
     */
    override fun setSilentScanEnabled(enabled: Boolean) {
        store.setSilentScanEnabled(enabled)
        _silentScanEnabled.value = enabled
        _refreshTicks.update { it + 1 }
    }

    override fun setHideUnknownTagMessagesEnabled(enabled: Boolean) {
        store.setHideUnknownTagMessagesEnabled(enabled)
        _hideUnknownTagMessagesEnabled.value = enabled
        _refreshTicks.update { it + 1 }
    }

    /**
     * Unlike the other setters, this one does not bump refreshTicks.
     */
    override fun setBackgroundEnabled(enabled: Boolean) {
        BackgroundMode.setEnabled(app, enabled)
        _backgroundEnabled.value = enabled
    }

    /**
     * Tries the NFC settings screen first and falls back to the general settings screen when no
     * activity handles it; NEW_TASK is needed because the application context has no task of its
     * own.
     */
    override fun openNfcSettings() {
        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            app.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            app.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Re-reads NFC and background state, which can change outside the app, then ticks so dependent
     * screens reload.
     */
    override fun requestRefresh() {
        _nfcState.value = readNfcState()
        _backgroundEnabled.value = BackgroundMode.isEnabled(app)
        // Reconcile the background service with the current state.
        BackgroundMode.syncServiceState(app)
        _refreshTicks.update { it + 1 }
    }

    /** Emits a discovered tag to [scans]. */
    fun onTagDiscovered(tag: Tag) {
        // The Boolean from tryEmit is ignored, so a tag that arrives while the buffer is full is
        // silently lost.
        _scans.tryEmit(TagUtils.toScannedTag(tag))
    }

    /**
     * The smart cast on nfcAdapter works because it is a val with no custom getter declared in
     * this class.
     */
    private fun readNfcState(): NfcState = when {
        nfcAdapter == null -> NfcState.Unsupported
        nfcAdapter.isEnabled -> NfcState.Enabled
        else -> NfcState.Disabled
    }
}
