/*
 * Turns an entry's stored HSL numbers into a Compose colour and its hue into a mood word.
 */
package com.example.moodpalette.presentation.ui.screens

import androidx.compose.ui.graphics.Color

/**
 * The colour of an HSL triple: hue 0..360, saturation and lightness 0..1.
 */
fun hslToComposeColor(hue: Float, saturation: Float, lightness: Float): Color =
    Color.hsl(hue, saturation, lightness)

/**
 * A short mood word for a hue (0..360). Each band holds the hue of one TAG_COLORS entry, in order:
 * Anxious 0°, Excited 35°, Joy 42°, Calm 164°, Sad 215°, Tired 265°, Angry 353°.
 */
fun moodDescriptionFromHue(hue: Float): String = when {
    // Each bound is exclusive: 15 gives Energetic, 215 gives Melancholy, and anything from 320 up,
    // 360 included, is Fiery.
    hue < 15f -> "Uneasy"
    hue < 38f -> "Energetic"
    hue < 75f -> "Joyful"
    hue < 195f -> "Peaceful"
    hue < 250f -> "Melancholy"
    hue < 320f -> "Weary"
    else -> "Fiery"
}
