/*
 * Declares the copy-to-clipboard action with one multiline text parameter and a summary that
 * previews that text.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_clipboard_desc
import com.zalvefen.tagactions.resources.action_clipboard_name
import com.zalvefen.tagactions.resources.param_clipboard_text
import com.zalvefen.tagactions.resources.summary_clipboard

object ClipboardAction : TagAction(
    id = "copy_clipboard", name = Res.string.action_clipboard_name, description = Res.string.action_clipboard_desc
) {
    val TEXT = ParamSpec("text", Res.string.param_clipboard_text, ParamType.MultilineText)
    override val params = listOf(TEXT)
    override fun summary(params: Map<String, String>): UiText {
        val t = param(params, TEXT)
        // Text longer than 30 characters is cut to its first 30 plus an ellipsis. For example, a
        // 45-character text shows 31 characters, while exactly 30 stays whole.
        val short = if (t.length > 30) t.take(30) + "…" else t
        return UiText.Res(Res.string.summary_clipboard, short)
    }
}
