/*
 * Copies the action's text to the system clipboard as a plain-text clip labelled "Tag Actions".
 * Blank text fails early, and any thrown exception becomes a Failure carrying its message, or an
 * empty string when it has none.
 */
package com.zalvefen.tagactions.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_copied
import com.zalvefen.tagactions.resources.result_copy_empty
import com.zalvefen.tagactions.resources.result_copy_failed

object ClipboardHandler : AndroidActionHandler {
    override val action = ClipboardAction
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        val text = param(params, ClipboardAction.TEXT)
        // Blank text, including whitespace-only text, is rejected before the clipboard service is
        // fetched, so the current clip is left alone.
        if (text.isBlank()) return ActionResult.Failure(UiText.Res(Res.string.result_copy_empty))
        return try {
            val cm = context.getSystemService(ClipboardManager::class.java)
            cm.setPrimaryClip(ClipData.newPlainText("Tag Actions", text))
            ActionResult.Success(UiText.Res(Res.string.result_copied))
        } catch (e: Exception) {
            ActionResult.Failure(UiText.Res(Res.string.result_copy_failed, e.message.orEmpty()))
        }
    }
}
