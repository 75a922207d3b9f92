/*
 * Declares the delay action as a TagAction singleton with one numeric parameter, seconds, which
 * defaults to "1", and builds its summary from that value; nothing in this object waits.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_delay_desc
import com.zalvefen.tagactions.resources.action_delay_name
import com.zalvefen.tagactions.resources.hint_delay_seconds
import com.zalvefen.tagactions.resources.param_delay_seconds
import com.zalvefen.tagactions.resources.summary_delay

/** Waits N seconds. */
object DelayAction : TagAction(
    id = "delay",
    name = Res.string.action_delay_name,
    description = Res.string.action_delay_desc,
) {
    /** Seconds to wait. */
    val SECONDS = ParamSpec(
        key = "seconds",
        label = Res.string.param_delay_seconds,
        type = ParamType.Number,
        default = "1",
        hint = Res.string.hint_delay_seconds,
    )

    /**
     * The only parameter, so summary has just the seconds key to read back.
     */
    override val params = listOf(SECONDS)

    /**
     * The seconds string goes into the summary resource as given, unparsed, so "5" shows as 5.
     */
    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_delay, param(params, SECONDS))
}
