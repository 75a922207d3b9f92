/*
 * Declares the theater-mode toggle action with its id, display name and description; it inherits
 * the mode parameter and summary from ToggleTagAction.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_theater_desc
import com.zalvefen.tagactions.resources.action_theater_name

object TheaterModeAction : ToggleTagAction(
    id = "theater_mode",
    name = Res.string.action_theater_name,
    description = Res.string.action_theater_desc,
)
