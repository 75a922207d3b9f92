/*
 * Declares the action with id "connect_bluetooth_device". It takes a free-text device name and a
 * profile choice of "a2dp" or "headset", and its summary shows only the device name.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_connect_bt_desc
import com.zalvefen.tagactions.resources.action_connect_bt_name
import com.zalvefen.tagactions.resources.choice_bt_a2dp
import com.zalvefen.tagactions.resources.choice_bt_headset
import com.zalvefen.tagactions.resources.hint_bt_device
import com.zalvefen.tagactions.resources.param_bt_device
import com.zalvefen.tagactions.resources.param_bt_profile
import com.zalvefen.tagactions.resources.summary_connect_bt

object ConnectBluetoothAction : TagAction(
    id = "connect_bluetooth_device", name = Res.string.action_connect_bt_name, description = Res.string.action_connect_bt_desc
) {
    /**
     * Stored under the key "device_name", not under the Kotlin name, and shown with a hint
     * resource in the editor.
     */
    val DEVICE = ParamSpec(
        "device_name", Res.string.param_bt_device, ParamType.Text, hint = Res.string.hint_bt_device
    )
    /**
     * Stored under "profile_type" as "a2dp" or "headset", with "a2dp" as the default.
     */
    val PROFILE = ParamSpec(
        "profile_type", Res.string.param_bt_profile, ParamType.Choice(
            listOf(
                ChoiceOption("a2dp", Res.string.choice_bt_a2dp),
                ChoiceOption("headset", Res.string.choice_bt_headset)
            )
        ), default = "a2dp"
    )
    override val params = listOf(DEVICE, PROFILE)
    /**
     * The profile is left out, so two configurations naming the same device with different
     * profiles give the same summary.
     */
    override fun summary(params: Map<String, String>) = UiText.Res(Res.string.summary_connect_bt, param(params, DEVICE))
}
