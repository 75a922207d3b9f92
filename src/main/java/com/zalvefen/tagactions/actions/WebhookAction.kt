/*
 * Describes the webhook action's inputs: a URL, an HTTP method limited to GET, POST or PUT with
 * GET as default, and an optional multiline body. It summarises a configured instance as its
 * method followed by its URL.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_webhook_desc
import com.zalvefen.tagactions.resources.action_webhook_name
import com.zalvefen.tagactions.resources.hint_webhook_url
import com.zalvefen.tagactions.resources.method_get
import com.zalvefen.tagactions.resources.method_post
import com.zalvefen.tagactions.resources.method_put
import com.zalvefen.tagactions.resources.param_body_json
import com.zalvefen.tagactions.resources.param_method
import com.zalvefen.tagactions.resources.param_url
import com.zalvefen.tagactions.resources.summary_webhook

/**
 * Sends a GET, POST or PUT request to a user-defined URL.
 */
object WebhookAction : TagAction(
    id = "webhook",
    name = Res.string.action_webhook_name,
    description = Res.string.action_webhook_desc,
) {
    /**
     * The URL has no default, unlike METHOD, so it must be supplied.
     */
    val URL = ParamSpec(
        "url", Res.string.param_url, ParamType.Url,
        hint = Res.string.hint_webhook_url,
    )
    /**
     * The choice values are the literal HTTP method names. The summary prints this raw value
     * rather than the localised label.
     */
    val METHOD = ParamSpec(
        "method", Res.string.param_method,
        ParamType.Choice(
            listOf(
                ChoiceOption("GET", Res.string.method_get),
                ChoiceOption("POST", Res.string.method_post),
                ChoiceOption("PUT", Res.string.method_put),
            )
        ),
        default = "GET",
    )
    /**
     * required = false lets the body stay empty, for example with GET requests.
     */
    val BODY = ParamSpec("body", Res.string.param_body_json, ParamType.MultilineText, required = false)

    override val params: List<ParamSpec>
        get() = listOf(URL, METHOD, BODY)

    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_webhook, param(params, METHOD), param(params, URL))
}
