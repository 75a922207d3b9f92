package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_wifi_desc
import com.zalvefen.tagactions.resources.action_wifi_name

/** Turns Wi-Fi on or off. */
object WifiAction : ToggleTagAction(
    id = "wifi",
    name = Res.string.action_wifi_name,
    description = Res.string.action_wifi_desc,
)
