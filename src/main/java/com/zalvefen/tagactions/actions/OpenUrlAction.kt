package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_open_url_desc
import com.zalvefen.tagactions.resources.action_open_url_name
import com.zalvefen.tagactions.resources.hint_website_url
import com.zalvefen.tagactions.resources.param_website_url
import com.zalvefen.tagactions.resources.summary_open_url

/** Opens a web page in the browser. */
object OpenUrlAction : TagAction(
    id = "open_url",
    name = Res.string.action_open_url_name,
    description = Res.string.action_open_url_desc,
) {
    val URL = ParamSpec("url", Res.string.param_website_url, ParamType.Url, hint = Res.string.hint_website_url)

    /**
     * A scheme followed by a port number is a host, as in "localhost:8080", so it doesn't count.
     */
    private val SCHEME = Regex("""^[a-zA-Z][a-zA-Z0-9+.-]*:(?!\d+(?:[/?#]|$))""")

    override val params: List<ParamSpec> get() = listOf(URL)

    /**
     * The trimmed URL. A blank one stays blank, so OpenUrlHandler can report it; one without a
     * scheme, e.g. "example.com" from `{ndef}` text, gets "https://".
     */
    fun normalizedUrl(params: Map<String, String>): String {
        val url = param(params, URL).trim()
        return if (url.isBlank() || SCHEME.containsMatchIn(url)) url else "https://$url"
    }

    /**
     * Shows the URL as stored, before it is normalized.
     */
    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_open_url, param(params, URL))
}
