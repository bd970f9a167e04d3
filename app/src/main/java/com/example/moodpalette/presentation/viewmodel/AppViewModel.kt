/*
 * Keeps mood-entry screen state in one MoodUiState flow. The init block subscribes to the
 * repository's entries and recomputes today's entry, the low-mood flag and the streak on each
 * emission. The on...Change methods edit the in-progress selection, and saveMoodEntry writes it as
 * today's entry. Dates are matched as yyyy-MM-dd strings throughout.
 */
package com.example.moodpalette.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.moodpalette.domain.model.MoodEntry
import com.example.moodpalette.domain.repository.AppRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppViewModel @Inject constructor(
    private val repository: AppRepository
) : ViewModel() {

    /**
     * Each update copies the current value, so fields not named in that call keep their values.
     */
    private val _uiState = MutableStateFlow(MoodUiState())
    val uiState: StateFlow<MoodUiState> = _uiState.asStateFlow()

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    init {
        repository.getAllEntries()
            .onEach { entries ->
                val today = LocalDate.now().format(dateFormatter)
                // Null when no entry has today's date; if several share it, the first in list
                // order wins.
                val todayEntry = entries.find { it.date == today }

                val showCrisis = detectLowMoodPattern(entries)
                val streak = calculateStreak(entries)

                _uiState.value = _uiState.value.copy(
                    allEntries = entries,
                    todayEntry = todayEntry,
                    showCrisisResources = showCrisis,
                    streakDays = streak
                )
            }
            .launchIn(viewModelScope)
    }

    /* ---- User interactions ---- */
    fun onHueChange(hue: Float) {
        _uiState.value = _uiState.value.copy(selectedHue = hue)
    }

    fun onSaturationChange(saturation: Float) {
        _uiState.value = _uiState.value.copy(selectedSaturation = saturation)
    }

    fun onLightnessChange(lightness: Float) {
        _uiState.value = _uiState.value.copy(selectedLightness = lightness)
    }

    fun onShapeSizeChange(size: Float) {
        _uiState.value = _uiState.value.copy(selectedShapeSize = size)
    }

    fun onShapeOpacityChange(opacity: Float) {
        _uiState.value = _uiState.value.copy(selectedShapeOpacity = opacity)
    }

    fun onTagSelected(tag: String) {
        val current = _uiState.value.selectedTag
        // Choosing the tag that is already selected clears it to an empty string; choosing a
        // different tag replaces it.
        _uiState.value = _uiState.value.copy(
            selectedTag = if (current == tag) "" else tag
        )
    }

    /* ---- Save / Load ---- */
    fun saveMoodEntry() {
        viewModelScope.launch {
            val state = _uiState.value
            val today = LocalDate.now().format(dateFormatter)
            // Reuses today's entry id when one is loaded, so a repeat save on the same day carries
            // the same id instead of a new UUID.
            val entry = MoodEntry(
                id = state.todayEntry?.id ?: UUID.randomUUID().toString(),
                date = today,
                colorHue = state.selectedHue,
                colorSaturation = state.selectedSaturation,
                colorLightness = state.selectedLightness,
                shapeSize = state.selectedShapeSize,
                shapeOpacity = state.selectedShapeOpacity,
                colorTag = state.selectedTag,
                timestamp = System.currentTimeMillis()
            )
            repository.saveMoodEntry(entry)
            // Set only after saveMoodEntry returns, and stays true until resetSavedFlag is called.
            _uiState.value = _uiState.value.copy(isSaved = true)
        }
    }

    /**
     * Does nothing until the subscription has supplied an entry for today.
     */
    fun loadTodayEntry() {
        val today = _uiState.value.todayEntry
        if (today != null) {
            _uiState.value = _uiState.value.copy(
                selectedHue = today.colorHue,
                selectedSaturation = today.colorSaturation,
                selectedLightness = today.colorLightness,
                selectedShapeSize = today.shapeSize,
                selectedShapeOpacity = today.shapeOpacity,
                selectedTag = today.colorTag
            )
        }
    }

    fun resetSavedFlag() {
        _uiState.value = _uiState.value.copy(isSaved = false)
    }

    fun deleteEntry(id: String) {
        viewModelScope.launch {
            repository.deleteEntry(id)
        }
    }

    /* ---- Helpers ---- */
    private fun detectLowMoodPattern(entries: List<MoodEntry>): Boolean {
        // Checks only the first seven entries in list order. For example, lightness values 0.2,
        // 0.3, 0.1, 0.34, 0.3, 0.5, 0.6 have five below 0.35, so the result is true.
        val recent = entries.take(7)
        if (recent.size < 5) return false
        val heavyCount = recent.count { it.colorLightness < 0.35f }
        return heavyCount >= 5
    }

    /**
     * Counts consecutive days back from today. Entries for today, yesterday and three days ago
     * give 2; with no entry for today, the result is 0.
     */
    private fun calculateStreak(entries: List<MoodEntry>): Int {
        if (entries.isEmpty()) return 0
        var streak = 0
        var checkDate = LocalDate.now()
        val datesSet = entries.map { it.date }.toSet()
        while (datesSet.contains(checkDate.format(dateFormatter))) {
            streak++
            checkDate = checkDate.minusDays(1)
        }
        return streak
    }

    fun getEntriesForMonth(year: Int, month: Int): List<MoodEntry> {
        // Zero-pads year and month to match the start of each date string, and filters only the
        // entries the subscription has already emitted.
        val prefix = String.format("%04d-%02d", year, month)
        return _uiState.value.allEntries.filter { it.date.startsWith(prefix) }
    }
}
