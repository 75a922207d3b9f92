/*
 * Declares the cast-settings action with id "cast_settings". Its summary is one fixed string
 * resource, whatever the params map holds.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_cast_desc
import com.zalvefen.tagactions.resources.action_cast_name
import com.zalvefen.tagactions.resources.summary_cast

object CastAction : TagAction(
    id = "cast_settings", name = Res.string.action_cast_name, description = Res.string.action_cast_desc
) {
    override fun summary(params: Map<String, String>) = UiText.Res(Res.string.summary_cast)
}
