/*
 * Turns a call to the platform's openNfcSettings into a plain no-argument function object for
 * callbacks.
 */
package com.zalvefen.tagactions.ui.settings

import com.zalvefen.tagactions.platform.PlatformServices

private class NfcCardOpenNfcSettings(
  private val platform: PlatformServices,
) : Function0<Unit> {
  override operator fun invoke() {
    platform.openNfcSettings()
  }
}
