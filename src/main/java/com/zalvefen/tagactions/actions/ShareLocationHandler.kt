/*
 * Runs the share-location action as a toggle around LocationShareService. A tap stops any share
 * that is running; otherwise it checks the recipient, turns the duration and interval text into
 * bounded whole minutes and starts the service. requirements lists location and SMS permissions,
 * plus an optional notification permission on Android 13 and later.
 */
package com.zalvefen.tagactions.actions

import android.Manifest
import android.content.Context
import android.os.Build
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.req_location
import com.zalvefen.tagactions.resources.req_notifications
import com.zalvefen.tagactions.resources.result_no_contact
import com.zalvefen.tagactions.resources.result_sharing_started
import com.zalvefen.tagactions.resources.result_sharing_stopped

object ShareLocationHandler : AndroidActionHandler {
    override val action = ShareLocationAction

    override fun requirements(context: Context, params: Map<String, String>): List<Requirement> = buildList {
        // Requests fine and coarse location together, but the requirement counts as met only when
        // fine location is granted.
        add(
            Requirements.permission(
                context, "location", Res.string.req_location,
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            ),
        )
        add(Requirements.sms(context))
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (Tiramisu), and this
        // requirement is marked optional.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(
                Requirements.permission(
                    context, "notifications", Res.string.req_notifications,
                    listOf(Manifest.permission.POST_NOTIFICATIONS), optional = true,
                ),
            )
        }
    }

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        // Tapping while a share is already running stops it.
        if (LocationShareService.isRunning()) {
            // Stops the share whatever params hold, so any share-location tag ends the current
            // share, whichever contact it names.
            LocationShareService.stop(context)
            return ActionResult.Success(UiText.Res(Res.string.result_sharing_stopped))
        }
        val recipient = param(params, ShareLocationAction.CONTACT)
        if (recipient.isBlank()) return ActionResult.Failure(UiText.Res(Res.string.result_no_contact))

        // Fractional text is truncated ("2.5" gives 2) and then clamped to 1..1440, so "0" gives 1
        // and "2000" gives 1440. Unparseable text falls back to 60.
        val durationMinutes = param(params, ShareLocationAction.DURATION).toDoubleOrNull()?.toInt()?.coerceIn(1, 1440) ?: 60
        // Clamped to the parsed duration, as is the fallback of 10 for unparseable text. For example,
        // duration 30 with interval "45" gives 30.
        val intervalMinutes = (param(params, ShareLocationAction.INTERVAL).toDoubleOrNull()?.toInt() ?: 10).coerceIn(1, durationMinutes)

        LocationShareService.start(context, recipient, durationMinutes, intervalMinutes)
        // Reports the clamped duration, not the text that was stored.
        return ActionResult.Success(
            UiText.Res(Res.string.result_sharing_started, contactDisplay(ShareLocationAction.CONTACT, params), durationMinutes),
        )
    }
}
