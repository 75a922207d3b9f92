package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_sleep_desc
import com.zalvefen.tagactions.resources.action_sleep_name

/**
 * Toggles Do Not Disturb ("Sleep mode"). Needs the Do-Not-Disturb access grant.
 */
object SleepModeAction : ToggleTagAction(
    id = "sleep_mode",
    name = Res.string.action_sleep_name,
    description = Res.string.action_sleep_desc,
)
