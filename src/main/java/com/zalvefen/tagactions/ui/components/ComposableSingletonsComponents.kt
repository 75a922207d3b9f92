/*
 * Keeps two composable lambdas, each rendering a single localized Text inside a RowScope, so
 * button contents can be passed as ready-made slot values.
 */
package com.zalvefen.tagactions.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.nfc_open_settings
import com.zalvefen.tagactions.resources.req_grant
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsComponents {
  /**
   * The string is looked up during composition, not when this object initializes.
   */
  internal var grantButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.req_grant))
  }

  internal var openNfcSettingsButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.nfc_open_settings))
  }
}
