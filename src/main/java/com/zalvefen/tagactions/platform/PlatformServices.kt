package com.zalvefen.tagactions.platform

import com.zalvefen.tagactions.actions.Requirement
import com.zalvefen.tagactions.data.TagRepository
import com.zalvefen.tagactions.engine.ActionExecutor
import com.zalvefen.tagactions.model.NfcState
import com.zalvefen.tagactions.model.ScannedTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Per-platform capabilities used by the shared code. */
interface PlatformServices {
    /**
     * As a StateFlow it always holds a current value, so collectors can render before any change
     * arrives.
     */
    val nfcState: StateFlow<NfcState>
    val repository: TagRepository
    val executor: ActionExecutor

    fun openNfcSettings()

    /** Whether tag scans are read silently. */
    val silentScanEnabled: StateFlow<Boolean>

    fun setSilentScanEnabled(enabled: Boolean)

    val hideUnknownTagMessagesEnabled: StateFlow<Boolean>

    fun setHideUnknownTagMessagesEnabled(enabled: Boolean)

    /**
     * A plain Boolean read once, unlike the flow-backed preferences around it.
     */
    val supportsBackgroundMode: Boolean

    /** The user's background mode preference. */
    val backgroundEnabled: StateFlow<Boolean>

    /** The runtime requirements the user must grant to turn background mode on. */
    val backgroundRequirements: List<Requirement>

    fun setBackgroundEnabled(enabled: Boolean)

    /**
     * A StateFlow emits only when its value changes, so each refresh must produce a new number
     * here for collectors to see it.
     */
    val refreshTicks: StateFlow<Int>

    fun requestRefresh()

    /** Version string of the app. */
    val appVersion: String

    /** Whether a tag id can be entered by hand. */
    val supportsManualTagEntry: Boolean

    /** Emits scanned tags. */
    val scans: Flow<ScannedTag>

    /** Human-readable description of where data is stored; null when there is nothing to show. */
    val storageDescription: String?
}
