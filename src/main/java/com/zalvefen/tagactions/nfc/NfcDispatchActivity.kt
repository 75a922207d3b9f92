/*
 * Handles NFC tag intents. It reads the tag, runs the configured actions for its UID and NDEF
 * text, shows the outcome as a toast and finishes without a transition. Both onCreate and
 * onNewIntent route through handle. The work runs in the application's coroutine scope, with tag
 * I/O on the IO dispatcher.
 */
package com.zalvefen.tagactions.nfc

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import com.zalvefen.tagactions.TagActionsApp
import com.zalvefen.tagactions.actions.AndroidActionExecutor
import com.zalvefen.tagactions.data.BackgroundMode
import com.zalvefen.tagactions.engine.ActionRunner
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.model.resolve
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Transient activity that receives NFC tag intents, runs the matching
 * actions, shows the outcome and closes.
 */
class NfcDispatchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 27 and later use the activity methods; older versions use the equivalent window
        // flags, so a scan can show results while the device is locked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        handle(intent)
    }

    /**
     * A tag scanned while this instance is already running is handled too, with its own coroutine.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        val tag = TagUtils.tagFromIntent(intent)
        Log.i(TAG, "NFC intent received: action=${intent?.action}, hasTag=${tag != null}")
        // An intent without a tag closes the activity at once.
        if (tag == null) {
            close()
            return
        }

        val app = application as TagActionsApp
        // Keep the background service state in sync with the settings.
        BackgroundMode.syncServiceState(app)
        val runner = ActionRunner(app.platform.repository, AndroidActionExecutor(this))
        // Launched in the application-wide scope rather than one tied to this activity.
        app.appScope.launch {
            var message: String
            var showUnknownAction: Boolean
            try {
                val scanned = withContext(Dispatchers.IO) { TagUtils.toScannedTag(tag) }
                val outcome = runner.run(scanned.uid, scanned.ndefText)
                Log.i(TAG, "Tag ${scanned.uid}: $outcome")
                message = resolveOrFallback(ActionRunner.outcomeMessage(outcome))
                showUnknownAction = outcome is ActionRunner.Outcome.Unknown
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Running tag actions failed", e)
                message = "Tag Actions: ${e.message ?: e.javaClass.simpleName}"
                showUnknownAction = false
            }
            // Only an Unknown outcome can be hidden, and only when the hide setting is on; errors
            // are always shown. The toast uses the application context because the activity closes
            // right after.
            if (!showUnknownAction || !app.platform.hideUnknownTagMessagesEnabled.value) {
                Toast.makeText(app, message, Toast.LENGTH_LONG).show()
            }
            close()
        }
    }

    /**
     * A fixed English message is used if the resource text cannot be loaded.
     */
    private suspend fun resolveOrFallback(text: UiText): String = try {
        text.resolve()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w(TAG, "Could not load message text", e)
        "Tag Actions: actions finished"
    }

    private fun close() {
        // Prevents a second finish when the activity is already finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // On API 34 and later the close animation is disabled before finish; older versions
        // override the pending transition after finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        }
        finish()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    private companion object {
        const val TAG = "TagActionsNfc"
    }
}
