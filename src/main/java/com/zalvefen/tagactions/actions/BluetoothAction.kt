/*
 * Declares the Bluetooth on/off action with id "bluetooth", built on ToggleTagAction with nothing
 * added.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_bluetooth_desc
import com.zalvefen.tagactions.resources.action_bluetooth_name

object BluetoothAction : ToggleTagAction(
    id = "bluetooth", name = Res.string.action_bluetooth_name, description = Res.string.action_bluetooth_desc
)
