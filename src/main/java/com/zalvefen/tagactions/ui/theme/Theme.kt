/*
 * Builds the app's Material theme by choosing a color scheme for the system's light or dark mode,
 * preferring the platform's dynamic scheme, and supplies status colors through a composition local
 * that descendants read via LocalStatusColors.current.
 */
package com.zalvefen.tagactions.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.zalvefen.tagactions.platform.dynamicColorScheme

// Fallback palettes used where no dynamic color scheme is available.

private val LightColors = lightColorScheme(
  primary = Color(0xFF1E5AA8),
  onPrimary = Color(0xFFFFFFFF),
  primaryContainer = Color(0xFFD6E3FF),
  onPrimaryContainer = Color(0xFF001B3E),
  secondary = Color(0xFF555F71),
  onSecondary = Color(0xFFFFFFFF),
  secondaryContainer = Color(0xFFD9E3F8),
  onSecondaryContainer = Color(0xFF121C2B),
  tertiary = Color(0xFF6E5676),
  onTertiary = Color(0xFFFFFFFF),
  tertiaryContainer = Color(0xFFF8D8FF),
  onTertiaryContainer = Color(0xFF27132F),
)

/**
 * This palette has the same roles as the light one, with dark-mode values, and is used only when
 * dynamicColorScheme returns null.
 */
private val DarkColors = darkColorScheme(
  primary = Color(0xFFA9C7FF),
  onPrimary = Color(0xFF003063),
  primaryContainer = Color(0xFF00468C),
  onPrimaryContainer = Color(0xFFD6E3FF),
  secondary = Color(0xFFBDC7DC),
  onSecondary = Color(0xFF273141),
  secondaryContainer = Color(0xFF3E4759),
  onSecondaryContainer = Color(0xFFD9E3F8),
  tertiary = Color(0xFFDBBCE2),
  onTertiary = Color(0xFF3D2846),
  tertiaryContainer = Color(0xFF553F5D),
  onTertiaryContainer = Color(0xFFF8D8FF),
)

/**
 * The default applies only to readers outside any TagActionsTheme; inside it, the provider below
 * supplies a value for light or dark mode, and this default equals the light-mode value.
 */
val LocalStatusColors = staticCompositionLocalOf { StatusColors(granted = Color(0xFF2E7D32)) }

@Composable
fun TagActionsTheme(content: @Composable () -> Unit) {
  val isDark = isSystemInDarkTheme()
  // The platform's dynamic scheme wins where it provides one; otherwise the fallback palette.
  val colorScheme = dynamicColorScheme(isDark) ?: if (isDark) DarkColors else LightColors
  // This value is rebuilt on each recomposition, so a dark-mode change swaps the granted color
  // along with the scheme.
  val statusColors = StatusColors(granted = if (isDark) Color(0xFF81C784) else Color(0xFF2E7D32))

  CompositionLocalProvider(LocalStatusColors provides statusColors) {
    MaterialTheme(colorScheme = colorScheme, content = content)
  }
}
