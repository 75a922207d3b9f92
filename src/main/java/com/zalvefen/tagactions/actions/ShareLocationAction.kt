/*
 * Declares the location-sharing action with three parameters: a contact phone number, a duration
 * in minutes and an update interval in minutes. Like every parameter value, the duration and
 * interval defaults of 60 and 10 are stored as strings. ShareLocationHandler reads these same
 * three specs.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_share_location_desc
import com.zalvefen.tagactions.resources.action_share_location_name
import com.zalvefen.tagactions.resources.param_contact
import com.zalvefen.tagactions.resources.param_duration_minutes
import com.zalvefen.tagactions.resources.param_interval_minutes
import com.zalvefen.tagactions.resources.summary_share_location

object ShareLocationAction : TagAction(
    id = "share_location",
    name = Res.string.action_share_location_name,
    description = Res.string.action_share_location_desc,
) {
    val CONTACT = ParamSpec("phone", Res.string.param_contact, ParamType.ContactPhone)
    val DURATION = ParamSpec("duration", Res.string.param_duration_minutes, ParamType.Number, default = "60")
    val INTERVAL = ParamSpec("interval", Res.string.param_interval_minutes, ParamType.Number, default = "10")

    override val params: List<ParamSpec> get() = listOf(CONTACT, DURATION, INTERVAL)

    /**
     * Shows the duration text as stored, so "5000" appears here even though the handler caps the
     * run at 1440 minutes.
     */
    override fun summary(params: Map<String, String>): UiText = UiText.Res(
        Res.string.summary_share_location,
        contactDisplay(CONTACT, params),
        param(params, DURATION),
    )
}
