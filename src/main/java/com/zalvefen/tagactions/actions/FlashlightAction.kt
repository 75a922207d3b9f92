package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_flashlight_desc
import com.zalvefen.tagactions.resources.action_flashlight_name

/** Turns the torch on or off. */
object FlashlightAction : ToggleTagAction(
    id = "flashlight",
    name = Res.string.action_flashlight_name,
    description = Res.string.action_flashlight_desc,
)
