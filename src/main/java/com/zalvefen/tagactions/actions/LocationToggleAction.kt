package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_location_desc
import com.zalvefen.tagactions.resources.action_location_name

/** Turns location services on or off. */
object LocationToggleAction : ToggleTagAction(
    id = "location",
    name = Res.string.action_location_name,
    description = Res.string.action_location_desc,
)
