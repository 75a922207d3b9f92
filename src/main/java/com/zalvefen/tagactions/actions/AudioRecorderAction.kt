/*
 * Declares the action with id "audio_recorder". Its summary is one fixed string resource that
 * ignores the params map, so every configuration of it reads the same.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_recorder_desc
import com.zalvefen.tagactions.resources.action_recorder_name
import com.zalvefen.tagactions.resources.summary_recorder

object AudioRecorderAction : TagAction(
    id = "audio_recorder", name = Res.string.action_recorder_name, description = Res.string.action_recorder_desc
) {
    override fun summary(params: Map<String, String>) = UiText.Res(Res.string.summary_recorder)
}
