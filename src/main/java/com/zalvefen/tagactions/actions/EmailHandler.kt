/*
 * Runs the email action by building a mailto: SENDTO intent whose extras carry the recipient,
 * subject and body from EmailAction's parameters. It then passes the intent to startForResult with
 * a ready message and a no-app message, and startForResult picks which of the two comes back.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_email_ready
import com.zalvefen.tagactions.resources.result_no_email_app

/** Opens a pre-filled [Intent.ACTION_SENDTO] (`mailto:`) draft. No SEND_* permissions are used. */
object EmailHandler : AndroidActionHandler {
    /**
     * Binds this handler to EmailAction, whose ParamSpec keys it reads.
     */
    override val action = EmailAction

    /**
     * EXTRA_EMAIL takes a String array, so the single recipient is wrapped in a one-element array;
     * the bare mailto: URI carries no address itself.
     */
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult =
        context.startForResult(
            intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(param(params, EmailAction.TO)))
                .putExtra(Intent.EXTRA_SUBJECT, param(params, EmailAction.SUBJECT))
                .putExtra(Intent.EXTRA_TEXT, param(params, EmailAction.BODY)),
            success = UiText.Res(Res.string.result_email_ready),
            notFound = UiText.Res(Res.string.result_no_email_app),
        )
}
