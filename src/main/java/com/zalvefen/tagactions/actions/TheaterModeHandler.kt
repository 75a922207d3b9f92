/*
 * Runs the theater-mode toggle by reading and setting the notification interruption filter through
 * NotificationManager. ToggleHandler.execute picks the target state and calls setOn.
 */
package com.zalvefen.tagactions.actions

import android.app.NotificationManager
import android.content.Context

import com.zalvefen.tagactions.model.UiText

object TheaterModeHandler : ToggleHandler(TheaterModeAction) {
    /**
     * Only INTERRUPTION_FILTER_NONE counts as on, so priority or alarms-only filters read as off
     * and a toggle moves them to NONE.
     */
    override suspend fun isOn(context: Context): Boolean =
        notificationManager(context).currentInterruptionFilter ==
            NotificationManager.INTERRUPTION_FILTER_NONE

    override suspend fun setOn(context: Context, on: Boolean): UiText? {
        // Turning off always restores INTERRUPTION_FILTER_ALL, whatever filter was active before.
        notificationManager(context).setInterruptionFilter(
            if (on) NotificationManager.INTERRUPTION_FILTER_NONE
            else NotificationManager.INTERRUPTION_FILTER_ALL,
        )
        // Null makes ToggleHandler fall back to its generic on/off message.
        return null
    }

    /**
     * The params map is ignored; the only requirement is the one from Requirements.doNotDisturb.
     */
    override fun requirements(context: Context, params: Map<String, String>): List<Requirement> =
        listOf(Requirements.doNotDisturb(context))
}
