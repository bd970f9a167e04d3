/*
 * Declares fixed ARGB colour constants for the app theme; each hex literal carries alpha in its
 * top byte, which is FF here, so every colour is fully opaque.
 */
package com.example.moodpalette.ui.theme

import androidx.compose.ui.graphics.Color

// Primary palette
val DeepViolet = Color(0xFF0D0621)
val DarkPurple = Color(0xFF1A0A2E)
val SurfaceViolet = Color(0xFF251549)
val CardSurface = Color(0xFF1E1035)

val PrimaryPurple = Color(0xFF9B5CFF)
val AccentPink = Color(0xFFFF4D9E)
val AccentCoral = Color(0xFFFF6B6B)
val AccentTeal = Color(0xFF00E5D0)
val AccentAmber = Color(0xFFFFB800)

/**
 * Foreground colours for content drawn on the primary and surface colours above.
 */
val OnPrimary = Color(0xFFFFFFFF)
val OnSurface = Color(0xFFE8D8FF)
val OnSurfaceDim = Color(0xFF9A8CBC)

// Mood emotion colors
val MoodJoy = Color(0xFFFFD166)
val MoodCalm = Color(0xFF06D6A0)
val MoodSad = Color(0xFF4D96FF)
val MoodAnxious = Color(0xFFFF6B6B)
val MoodAngry = Color(0xFFEF233C)
val MoodTired = Color(0xFF8338EC)
val MoodNeutral = Color(0xFFB5B5B5)
