/*
 * Describes the timer action: its two parameters, its summary text and the label fallback.
 * TimerHandler reuses label so the summary and the started timer show the same label.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_timer_desc
import com.zalvefen.tagactions.resources.action_timer_name
import com.zalvefen.tagactions.resources.default_timer_label
import com.zalvefen.tagactions.resources.param_duration_minutes
import com.zalvefen.tagactions.resources.param_timer_label
import com.zalvefen.tagactions.resources.summary_timer

/** Starts a system timer via `ACTION_SET_TIMER`. */
object TimerAction : TagAction(
    id = "start_timer",
    name = Res.string.action_timer_name,
    description = Res.string.action_timer_desc,
) {
    /**
     * Stored as text; TimerHandler parses it and accepts only whole-minute values from 1 to 1440.
     */
    val MINUTES = ParamSpec(
        "minutes",
        Res.string.param_duration_minutes,
        ParamType.Number,
        default = "15",
    )
    val LABEL = ParamSpec("label", Res.string.param_timer_label, ParamType.Text, required = false)

    /**
     * The getter builds a new list on each read, in MINUTES then LABEL order.
     */
    override val params: List<ParamSpec> get() = listOf(MINUTES, LABEL)

    /**
     * Minutes are passed as the raw stored string, so an unparsable value still shows in the
     * summary.
     */
    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_timer, params.param(MINUTES), label(params))

    /**
     * A missing, empty or whitespace-only label, for example "  ", falls back to the default label
     * resource; any other text is used as is.
     */
    fun label(params: Map<String, String>): UiText =
        params.param(LABEL).takeIf { it.isNotBlank() }?.let { UiText.Raw(it) }
            ?: UiText.Res(Res.string.default_timer_label)
}
