/*
 * Describes one mood_entries row, keyed by a String id, holding date text, colour and shape
 * floats, a tag and a timestamp.
 */
package com.example.moodpalette.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mood_entries")
data class MoodEntryEntity(
    @PrimaryKey val id: String,
    val date: String,
    val colorHue: Float,
    val colorSaturation: Float,
    val colorLightness: Float,
    val shapeSize: Float,
    val shapeOpacity: Float,
    val colorTag: String,
    val timestamp: Long
)
