/*
 * Turns the configured URL into a view intent and hands it to the shared start helper. A blank URL
 * becomes a localized failure result, and so does any exception thrown while the intent is built
 * or started.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_no_browser
import com.zalvefen.tagactions.resources.result_url_empty
import com.zalvefen.tagactions.resources.result_website_failed
import com.zalvefen.tagactions.resources.result_website_opened

object OpenUrlHandler : AndroidActionHandler {
    override val action = OpenUrlAction
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        val url = OpenUrlAction.normalizedUrl(params)
        // The check runs after normalization, so it sees the same value the intent would use, and
        // a blank value never reaches Uri.parse.
        if (url.isBlank()) return ActionResult.Failure(UiText.Res(Res.string.result_url_empty))
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startForResult(
                intent,
                UiText.Res(Res.string.result_website_opened),
                UiText.Res(Res.string.result_no_browser)
            )
        } catch (e: Exception) {
            // An exception with no message still fills in the failure text, using an empty
            // argument in its place.
            ActionResult.Failure(UiText.Res(Res.string.result_website_failed, e.message ?: ""))
        }
    }
}
