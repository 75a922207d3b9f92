/*
 * Describes the launch-app action with two parameters: a choice listing known app packages plus a
 * custom entry, and a free-text package field shown only when that custom entry is picked.
 * packageName and appLabel turn the stored params into the package to launch and the name to show.
 * The summary and LaunchAppHandler both go through them, so they agree on how the custom entry is
 * read.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_launch_app_desc
import com.zalvefen.tagactions.resources.action_launch_app_name
import com.zalvefen.tagactions.resources.choice_app_clock
import com.zalvefen.tagactions.resources.choice_app_custom
import com.zalvefen.tagactions.resources.choice_app_keep
import com.zalvefen.tagactions.resources.choice_app_maps
import com.zalvefen.tagactions.resources.choice_app_spotify
import com.zalvefen.tagactions.resources.choice_app_whatsapp
import com.zalvefen.tagactions.resources.choice_app_youtube
import com.zalvefen.tagactions.resources.hint_custom_package
import com.zalvefen.tagactions.resources.param_app
import com.zalvefen.tagactions.resources.param_custom_package
import com.zalvefen.tagactions.resources.summary_launch_app

object LaunchAppAction : TagAction(
    "launch_app",
    Res.string.action_launch_app_name,
    Res.string.action_launch_app_desc,
) {
    /**
     * Stored as the app choice in place of a package name; packageName, appLabel and the
     * visibility rule all compare against it.
     */
    const val CUSTOM = "custom"

    /**
     * Each option's value is the package name itself, so picking the YouTube entry makes
     * packageName return "com.google.android.youtube" with no lookup.
     */
    val APP = ParamSpec(
        "app_choice",
        Res.string.param_app,
        ParamType.Choice(
            listOf(
                ChoiceOption("com.spotify.music", Res.string.choice_app_spotify),
                ChoiceOption("com.google.android.apps.maps", Res.string.choice_app_maps),
                ChoiceOption("com.google.android.youtube", Res.string.choice_app_youtube),
                ChoiceOption("com.google.android.deskclock", Res.string.choice_app_clock),
                ChoiceOption("com.google.android.keep", Res.string.choice_app_keep),
                ChoiceOption("com.whatsapp", Res.string.choice_app_whatsapp),
                ChoiceOption(CUSTOM, Res.string.choice_app_custom),
            ),
        ),
        default = "com.spotify.music",
    )

    /**
     * The visibleWhen lambda gets the params map, so this field appears only while app_choice
     * equals CUSTOM.
     */
    val CUSTOM_PACKAGE = ParamSpec(
        "custom_package",
        Res.string.param_custom_package,
        ParamType.Text,
        hint = Res.string.hint_custom_package,
        // Only asked when the custom choice is selected.
        visibleWhen = { param(it, APP) == CUSTOM },
    )

    override val params = listOf(APP, CUSTOM_PACKAGE)

    /**
     * For example, app_choice "custom" with custom_package "  org.sample.notes " gives
     * "org.sample.notes"; a blank custom field gives "", which the handler rejects.
     */
    fun packageName(params: Map<String, String>): String {
        val choice = param(params, APP)
        return if (choice == CUSTOM) param(params, CUSTOM_PACKAGE).trim() else choice
    }

    /**
     * A custom choice has no option label, so the typed package is shown, or "?" while it is
     * blank.
     */
    fun appLabel(params: Map<String, String>): UiText {
        val choice = param(params, APP)
        return if (choice == CUSTOM) {
            UiText.Raw(packageName(params).ifBlank { "?" })
        } else {
            choiceLabel(APP, params)
        }
    }

    /**
     * The summary embeds the same label the handler shows in its result messages.
     */
    override fun summary(params: Map<String, String>): UiText = UiText.Res(Res.string.summary_launch_app, appLabel(params))
}
