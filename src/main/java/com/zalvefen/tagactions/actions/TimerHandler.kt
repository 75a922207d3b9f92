/*
 * Starts a countdown in the system timer app with an ACTION_SET_TIMER intent. It validates the
 * minutes, resolves the label to plain text and launches the intent. It reports success, or
 * failure for bad input or a missing handler.
 */
package com.zalvefen.tagactions.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.AlarmClock

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.default_timer_label
import com.zalvefen.tagactions.resources.result_timer_failed
import com.zalvefen.tagactions.resources.result_timer_invalid
import com.zalvefen.tagactions.resources.result_timer_started

import org.jetbrains.compose.resources.getString

/**
 * Starts a system timer via `AlarmClock.ACTION_SET_TIMER`, in the background.
 */
object TimerHandler : AndroidActionHandler {
    override val action = TimerAction

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        // Fractions are truncated before the range check: "2.7" becomes 2, while "0.5" becomes 0
        // and fails, as do non-numeric text and values above 1440.
        val minutes = params.param(TimerAction.MINUTES).toDoubleOrNull()?.toInt()
            ?.takeIf { it in 1..1440 }
            ?: return ActionResult.Failure(
                UiText.Res(Res.string.result_timer_invalid),
            )
        val label = TimerAction.label(params)
        // Intent extras need a plain string, so a resource label is resolved here with getString.
        val message = (label as? UiText.Raw)?.value ?: getString(Res.string.default_timer_label)

        // EXTRA_LENGTH is in seconds, so 15 minutes becomes 900; NEW_TASK is needed to start an
        // activity from a non-activity context.
        val intent = Intent(AlarmClock.ACTION_SET_TIMER)
            .putExtra(AlarmClock.EXTRA_LENGTH, minutes * 60)
            .putExtra(AlarmClock.EXTRA_MESSAGE, message)
            .putExtra(AlarmClock.EXTRA_SKIP_UI, true) // run in background, no alarm-app screen
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            ActionResult.Success(UiText.Res(Res.string.result_timer_started, minutes, label))
        } catch (e: ActivityNotFoundException) {
            // Only a missing timer handler is caught; other exceptions propagate, and a null
            // exception message becomes empty.
            ActionResult.Failure(UiText.Res(Res.string.result_timer_failed, e.message.orEmpty()))
        }
    }
}
