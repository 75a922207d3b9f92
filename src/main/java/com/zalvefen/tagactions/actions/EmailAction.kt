/*
 * Describes the email action with three parameters, recipient, subject and body, and summarises it
 * by recipient alone. EmailHandler reads these same ParamSpec objects to fill the draft, so
 * changing a key here changes what it fills in.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_email_desc
import com.zalvefen.tagactions.resources.action_email_name
import com.zalvefen.tagactions.resources.param_email_body
import com.zalvefen.tagactions.resources.param_email_subject
import com.zalvefen.tagactions.resources.param_email_to
import com.zalvefen.tagactions.resources.summary_email

/** Pre-fills an email draft in the user's mail app. */
object EmailAction : TagAction(
    id = "email",
    name = Res.string.action_email_name,
    description = Res.string.action_email_desc,
) {
    /**
     * TO and BODY leave required unset, so they take ParamSpec's default; only SUBJECT passes
     * required = false.
     */
    val TO = ParamSpec("to", Res.string.param_email_to, ParamType.Email)
    val SUBJECT = ParamSpec("subject", Res.string.param_email_subject, ParamType.Text, required = false)
    val BODY = ParamSpec("body", Res.string.param_email_body, ParamType.MultilineText)

    /**
     * All three specs are listed, although summary uses only TO.
     */
    override val params = listOf(TO, SUBJECT, BODY)

    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_email, param(params, TO))
}
