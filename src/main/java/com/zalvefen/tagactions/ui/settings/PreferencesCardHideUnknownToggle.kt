package com.zalvefen.tagactions.ui.settings

import com.zalvefen.tagactions.platform.PlatformServices

private class PreferencesCardHideUnknownToggle(
  private val receiver: Any,
) : Function1<Boolean, Unit> {
  /**
   * Forwards p1 unchanged. The receiver must be a PlatformServices, or the cast throws.
   */
  override operator fun invoke(p1: Boolean) {
    (receiver as PlatformServices).setHideUnknownTagMessagesEnabled(p1)
  }
}
