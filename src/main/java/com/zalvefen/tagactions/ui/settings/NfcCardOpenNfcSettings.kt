package com.zalvefen.tagactions.ui.settings

import com.zalvefen.tagactions.platform.PlatformServices

private class NfcCardOpenNfcSettings(
  private val receiver: Any,
) : Function0<Unit> {
  /**
   * The receiver must be a PlatformServices, or this cast throws ClassCastException.
   */
  override operator fun invoke() {
    (receiver as PlatformServices).openNfcSettings()
  }
}
