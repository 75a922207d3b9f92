/*
 * Declares the hotspot action under the id "hotspot", with its name and description strings; its
 * summary ignores params and is always one fixed string.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_hotspot_desc
import com.zalvefen.tagactions.resources.action_hotspot_name
import com.zalvefen.tagactions.resources.summary_hotspot

object HotspotAction : TagAction(
    "hotspot",
    Res.string.action_hotspot_name,
    Res.string.action_hotspot_desc,
) {
    override fun summary(params: Map<String, String>): UiText = UiText.Res(Res.string.summary_hotspot)
}
