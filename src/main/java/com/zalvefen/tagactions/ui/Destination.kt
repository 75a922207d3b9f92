/*
 * Lists the app's top-level navigation destinations, each pairing a string-resource label with an
 * outlined icon for the unselected state and a filled icon for the selected state.
 */
package com.zalvefen.tagactions.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Nfc as FilledNfc
import androidx.compose.material.icons.filled.Settings as FilledSettings
import androidx.compose.material.icons.outlined.Nfc
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.nav_settings
import com.zalvefen.tagactions.resources.nav_tags
import org.jetbrains.compose.resources.StringResource

enum class Destination(
    val label: StringResource,
    val icon: ImageVector,
    val selectedIcon: ImageVector,
) {
    /**
     * Declaration order sets ordinal and entries order: Tags is 0, Settings is 1.
     */
    Tags(Res.string.nav_tags, Icons.Outlined.Nfc, Icons.Filled.FilledNfc),
    Settings(Res.string.nav_settings, Icons.Outlined.Settings, Icons.Filled.FilledSettings),
}
