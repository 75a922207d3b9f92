package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_wifi_desc
import com.zalvefen.tagactions.resources.action_wifi_name

/** Turns Wi-Fi on or off. */
object WifiAction : ToggleTagAction(
    id = "wifi",
    nameRes = Res.string.action_wifi_name,
    descRes = Res.string.action_wifi_desc,
)
