package com.example.moodpalette.domain.model

/**
 * One logged mood: the colour (hue 0..360, saturation and lightness 0..1), the shape's size and
 * opacity, an optional tag, and the day it belongs to as yyyy-MM-dd text.
 */
data class MoodEntry(
    val id: String,
    val date: String,
    val colorHue: Float,
    val colorSaturation: Float,
    val colorLightness: Float,
    val shapeSize: Float,
    val shapeOpacity: Float,
    val colorTag: String,
    val timestamp: Long
)
