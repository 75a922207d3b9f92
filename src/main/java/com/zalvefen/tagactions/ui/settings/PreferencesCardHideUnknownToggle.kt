/*
 * Passes each Boolean it is called with to setHideUnknownTagMessagesEnabled, so the object fits a
 * toggle's change callback.
 */
package com.zalvefen.tagactions.ui.settings

import com.zalvefen.tagactions.platform.PlatformServices

private class PreferencesCardHideUnknownToggle(
  private val platform: PlatformServices,
) : Function1<Boolean, Unit> {
  override operator fun invoke(enabled: Boolean) {
    platform.setHideUnknownTagMessagesEnabled(enabled)
  }
}
