/*
 * Implements Sleep mode as Do Not Disturb limited to alarms. It reads and writes the interruption
 * filter through NotificationManager, which needs the DND access grant listed in requirements.
 */
package com.zalvefen.tagactions.actions

import android.app.NotificationManager
import android.content.Context
import com.zalvefen.tagactions.model.UiText

object SleepModeHandler : ToggleHandler(SleepModeAction) {

    override fun requirements(context: Context, params: Map<String, String>): List<Requirement> =
        listOf(Requirements.doNotDisturb(context))

    /**
     * Any other filter, including priority-only or total silence, reads as off.
     */
    override suspend fun isOn(context: Context): Boolean =
        notificationManager(context).currentInterruptionFilter ==
            NotificationManager.INTERRUPTION_FILTER_ALARMS

    override suspend fun setOn(context: Context, on: Boolean): UiText? {
        notificationManager(context).setInterruptionFilter(
            if (on) NotificationManager.INTERRUPTION_FILTER_ALARMS
            else NotificationManager.INTERRUPTION_FILTER_ALL,
        )
        return null
    }
}
