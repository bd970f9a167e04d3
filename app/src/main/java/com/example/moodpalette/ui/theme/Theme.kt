/*
 * Wraps all content in a fixed dark Material 3 colour scheme built from the app's palette,
 * together with the app's Typography. No light scheme is defined, and the screens also set many
 * colours directly.
 */
package com.example.moodpalette.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

private val MoodPaletteColors = darkColorScheme(
    primary = PrimaryPurple,
    onPrimary = OnPrimary,
    secondary = AccentPink,
    tertiary = AccentTeal,
    background = DeepViolet,
    onBackground = OnSurface,
    surface = DarkPurple,
    onSurface = OnSurface,
    surfaceVariant = SurfaceViolet,
    onSurfaceVariant = OnSurfaceDim,
    error = AccentCoral
)

@Composable
fun MoodPaletteTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = MoodPaletteColors, typography = Typography, content = content)
}
