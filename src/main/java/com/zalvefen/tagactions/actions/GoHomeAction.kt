/*
 * Declares the go-home action under the id "go_home", with its name and description strings; its
 * summary ignores params and is always one fixed string.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_go_home_desc
import com.zalvefen.tagactions.resources.action_go_home_name
import com.zalvefen.tagactions.resources.summary_go_home

object GoHomeAction : TagAction(
    "go_home",
    Res.string.action_go_home_name,
    Res.string.action_go_home_desc,
) {
    override fun summary(params: Map<String, String>): UiText = UiText.Res(Res.string.summary_go_home)
}
