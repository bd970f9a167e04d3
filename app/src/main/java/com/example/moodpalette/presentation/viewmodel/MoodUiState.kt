/*
 * Holds one immutable snapshot of the mood screen's state; because it is a data class, a changed
 * state comes from copy() rather than mutation.
 */
package com.example.moodpalette.presentation.viewmodel

import com.example.moodpalette.domain.model.MoodEntry

/**
 * The defaults describe the state before anything loads: no history, no entry for today, nothing
 * saved, crisis resources hidden and a zero streak.
 */
data class MoodUiState(
    val allEntries: List<MoodEntry> = emptyList(),
    val todayEntry: MoodEntry? = null,
    val selectedHue: Float = 45f,
    val selectedSaturation: Float = 0.8f,
    val selectedLightness: Float = 0.5f,
    val selectedShapeSize: Float = 0.6f,
    val selectedShapeOpacity: Float = 0.8f,
    val selectedTag: String = "",
    val isSaved: Boolean = false,
    val showCrisisResources: Boolean = false,
    val streakDays: Int = 0
)
