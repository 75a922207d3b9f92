package com.zalvefen.tagactions.ui.theme

import androidx.compose.ui.graphics.Color

/** Semantic colors that are not part of the Material color scheme. */
data class StatusColors(
  val granted: Color,
)
