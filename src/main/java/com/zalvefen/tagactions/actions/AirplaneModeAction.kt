/*
 * Declares airplane mode as a toggle action with its id and its name and description resources.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_airplane_desc
import com.zalvefen.tagactions.resources.action_airplane_name

object AirplaneModeAction : ToggleTagAction(
    "airplane_mode",
    Res.string.action_airplane_name,
    Res.string.action_airplane_desc,
)
