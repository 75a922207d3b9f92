/*
 * Declares the quick-share action, which has a fixed localized summary.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_quick_share_desc
import com.zalvefen.tagactions.resources.action_quick_share_name
import com.zalvefen.tagactions.resources.summary_quick_share

object QuickShareAction : TagAction(
    id = "quick_share",
    name = Res.string.action_quick_share_name,
    description = Res.string.action_quick_share_desc,
) {
    /**
     * The params map is ignored, so the summary is the same whatever is stored.
     */
    override fun summary(params: Map<String, String>) =
        UiText.Res(Res.string.summary_quick_share)
}
